/*
 * MemberInvoker for a reflected Field that reports the field's generic type and no parameter
 * types. Its call reads the field's value, taking the receiver from the first argument when
 * rawType is non-null.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class FieldCaller extends MemberInvoker {
    public FieldCaller(Field m, boolean isStatic) {
        super(m, m.getGenericType(), isStatic ? m.getDeclaringClass() : null, new Type[0]);
    }

    @Override
    public Object call(Object[] arr) throws IllegalAccessException{

        Intrinsics.checkNotNullParameter(arr, "args");
        invokeWithArgs(arr);
        // When rawType is null, Field.get receives a null receiver, which works only for static
        // fields.
        return ((Field)member).get(rawType!= null?ArraysKt.first(arr):null);
    }
}
