/*
 * Singleton coroutine-context element that acts as its own key: fold hands itself to the operation
 * once, and plus, minusKey and get are delegated to Ac3Util helpers with this element as the
 * receiver.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class SelfKeyedElement implements KeyProvider, CoroutineContextKey {
    public static final SelfKeyedElement INSTANCE = new SelfKeyedElement();

    public SelfKeyedElement() {
    }

    @Override
    public final Context2 plus(Context2 context) {
        return Ac3Util.plusContext(this, context);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Being a single element, folding is one call of operation with initial and this.
        return operation.invoke(initial, this);
    }

    // This element serves as its own key.
    @Override
    public final CoroutineContextKey getKey() {
        return this;
    }

    @Override
    public final Context2 minusKey(CoroutineContextKey coroutineContextKey) {
        return Ac3Util.minusKeyContext(this, coroutineContextKey);
    }

    @Override
    public final KeyProvider get(CoroutineContextKey coroutineContextKey) {
        return Ac3Util.getElement(this, coroutineContextKey);
    }
}
