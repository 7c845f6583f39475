/*
 * Bound property reference whose value is the simple class name of its receiver, so a receiver of
 * class a.b.Foo gives "Foo". Reflection comes from ImplLoader, and state is read from that
 * reflected object.
 */
package app.core;

import kotlin.jvm.internal.PropertyReference;
public final class ReceiverNameFunction extends PropertyReference implements StateProvider {
    public ReceiverNameFunction(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final Disposable3 computeReflected() {
        return ImplLoader.instance.reflected(this);
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public final Object get() {
        return this.receiver.getClass().getSimpleName();
    }

    @Override
    public final Callback5 getState() {
        // The reflected object must also implement StateProvider, or the cast throws.
        return ((StateProvider) getReflected()).getState();
    }
}
