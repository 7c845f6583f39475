/*
 * Returns a reflected field's value on a receiver fixed at construction. call checks the argument
 * array, casts the inherited a back to Field and reads it from receiver. For a static field the
 * receiver may be null.
 */
package app.core;

import java.lang.reflect.Field;

import app.core.Pf;
import app.core.Ub;
import kotlin.jvm.internal.Intrinsics;

// Tipo: Callable para acceder a un campo.
public final class FieldReflectionCall extends Pf implements Ub {
    public final Object receiver;

    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        Intrinsics.checkNotNullParameter(args, "args");
        checkArguments(args);
        return ((Field) this.a).get(this.receiver);
    }

    public FieldReflectionCall(Field field, Object receiver) {
        super(field, false);
        Intrinsics.checkNotNullParameter(field, "field");
        this.receiver = receiver;
    }
}
