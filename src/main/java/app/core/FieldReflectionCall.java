package app.core;

import java.lang.reflect.Field;

import app.core.Pf;
import app.core.Qb;
import app.core.Ub;
import app.core.ZR;

// Tipo: Callable para acceder a un campo.
public final class FieldReflectionCall extends Pf implements Ub {
    public final Object receiver;

    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        ZR.o(args, "args");
        Qb.i(this, args);
        return ((Field) this.a).get(this.receiver);
    }

    public FieldReflectionCall(Field field, Object receiver) {
        super(field, false);
        ZR.o(field, "field");
        this.receiver = receiver;
    }
}
