/*
 * Sets a static field by reflection: call hands the argument array to checkArguments, then writes
 * its last element with a null receiver, which Field.set accepts only for static fields.
 */
package app.core;

import java.lang.reflect.Field;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class FieldSetter extends CallableMember implements Callable2 {
    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException {
        Intrinsics.checkNotNullParameter(objArr, "args");
        checkArguments(objArr);
        Field field = (Field) this.member;
        field.set((Object) null, ArraysKt.last(objArr));
        return Unit.INSTANCE;
    }

    public FieldSetter(Field field, boolean z, boolean z2) {
        super(field, z, z2);
    }
}
