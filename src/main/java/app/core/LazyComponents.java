/*
 * Holds a ComponentFactory plus two volatile slots that start null and whose writes are visible
 * across threads.
 */
package app.core;

public final class LazyComponents {

    public final ComponentFactory source;

    public volatile DialogHolder cache;

    public volatile Dispatcher fallback;

    public LazyComponents(ComponentFactory componentFactory) {
        this.source = componentFactory;
    }
}
