/*
 * A FieldCaller whose kind 1 checks the argument count and then calls callWith with the first
 * argument; other kinds use FieldCaller.call.
 */
package app.core;

import java.lang.reflect.Field;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectiveMethodCall extends FieldCaller {
    public final int kind;

    public ReflectiveMethodCall(Field field, boolean bound, int i) {
        super(field, bound);
        this.kind = i;
    }

    @Override
    public void call(Object[] objArr) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(objArr, "args");
                CommonUtils.checkArgumentCount(this, objArr);
                // ArraysKt.first throws NoSuchElementException on an empty array.
                callWith(ArraysKt.first(objArr));
                return;
            default:
                super.call(objArr);
                return;
        }
    }
}
