/*
 * Abstract base whose subclasses bind and unbind an Insets2 view and create an InsetsSnapshot
 * store; its constructors and reset keep no state.
 */
package app.core;

public abstract class BaseSession {

    public BaseSession() {
        this(new InsetsSnapshot());
    }

    public BaseSession(InsetsSnapshot insets) {
    }

    public abstract void bind(Insets2 view);

    public abstract InsetsSnapshot createStore();

    public abstract void unbind(Insets2 view);

    public final void reset() {
    }
}
