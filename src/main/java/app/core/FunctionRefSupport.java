/*
 * Thin FunctionRefCore subclass whose two constructors forward arity, owner, name, signature and
 * flags; the receiver-less form passes CallableRefBase.NO_RECEIVER as the receiver.
 */
package app.core;

public abstract class FunctionRefSupport extends FunctionRefCore {

    public FunctionRefSupport(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, CallableRefBase.NO_RECEIVER, owner, name, signature, flags);
    }

    public FunctionRefSupport(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
