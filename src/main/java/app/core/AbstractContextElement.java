/*
 * Base for a context element that also acts as a one-entry set under its ContextKey: adding,
 * lookup and key removal are delegated to Ac3Util, with this element passed in as the receiver.
 */
package app.core;

public abstract class AbstractContextElement implements ContextElement {

    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final ContextSet plus(ContextSet context) {
        return Ac3Util.plusContext(this, context);
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        // A single element folds with exactly one call of the operation, given the initial value
        // and this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return Ac3Util.getElementOf(this, key);
    }

    @Override
    public ContextSet minusKey(ContextKey key) {
        return Ac3Util.minusElement(this, key);
    }
}
