/*
 * Stateless factory that builds a new SourceDispatcher for each target and item; all instances are
 * equal and share one hash code.
 */
package app.core;

public final class DefaultLoaderFactory implements ResultFactory2 {
    @Override
    public final Callback4 create(AnimatedImageTarget animatedImageTarget, ListItem listItem) {
        return new SourceDispatcher(animatedImageTarget, listItem);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DefaultLoaderFactory;
    }

    @Override
    public final int hashCode() {
        return DefaultLoaderFactory.class.hashCode();
    }
}
