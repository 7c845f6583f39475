/*
 * Binds a reflected Method to a fixed receiver object so that it can be called through Callable2
 * with an argument array.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectiveCallable extends ReflectedMethod implements Callable2 {
    public final Object target;

    public ReflectiveCallable(Method method, Object obj) {
        // An empty list goes to ReflectedMethod's constructor; the receiver comes from target.
        super(method, EmptyList.INSTANCE);
        this.target = obj;
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(objArr, "args");
        // Checks the argument count before invoking, then hands Method.invoke a copy of the array;
        // exceptions thrown by the method arrive wrapped in InvocationTargetException.
        CommonUtils.checkArgumentCount(this, objArr);
        return this.method.invoke(this.target, Arrays.copyOf(objArr, objArr.length));
    }
}
