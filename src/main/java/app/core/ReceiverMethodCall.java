/*
 * Binds a reflected method to a fixed value for its first parameter and exposes only the remaining
 * parameters. call puts the receiver in front of the caller's arguments and invokes through
 * callMethod with a null target.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverMethodCall extends CallableMember implements Callable2 {

    public final Object receiver;

    public ReceiverMethodCall(final Method method, final Object receiver) {
        super(method, false, tailParameterTypes(method));
        this.receiver = receiver;
    }

    // The first parameter is filled by the bound receiver, so only the rest are exposed.
    private static Type[] tailParameterTypes(Method method) {
        Intrinsics.checkNotNullParameter(method, "method");
        final Type[] all = method.getGenericParameterTypes();
        Intrinsics.checkNotNullExpressionValue(all, "method.genericParameterTypes");
        // For a method taking (A, B, C) the exposed types are (B, C); with one parameter or none,
        // nothing is exposed.
        return (Type[]) (all.length <= 1 ? new Type[0] : ArrayRanges.copyOfRange(all, 1, all.length));
    }

    @Override
    public final Object call(final Object[] args) throws IllegalAccessException, InvocationTargetException
    {
        Intrinsics.checkNotNullParameter(args, "args");
        // The count is checked against the exposed parameters only, so args must not contain the
        // receiver.
        CommonUtils.checkArgumentCount(this, args);
        final ArgList argList = new ArgList(2);
        argList.add(receiver);
        argList.addSpread(args);
        final ArrayList list = argList.list;
        // The receiver travels as the first argument, not as the call target, which is why the
        // target is null.
        return callMethod(null, list.toArray(new Object[list.size()]));
    }

}
