/*
 * Immutable pair holding a Provider2 and a Coil WeakMemoryCache, both fixed at construction.
 */
package app.core;

import coil.memory.WeakMemoryCache;
public final class ProviderPair {

    public final Provider2 first;
    public final WeakMemoryCache second;

    public ProviderPair(
            final Provider2 provider,
            final WeakMemoryCache member
    ) {
        this.first = provider;
        this.second = member;
    }
}
