package app.core;

/**
 * Immutable pairing of a provider with a resolver; neither is checked for null.
 */
public final class ProviderPair {

    public final Provider2 first;
    public final Resolver2 second;

    public ProviderPair(
            final Provider2 provider,
            final Resolver2 member
    ) {
        this.first = provider;
        this.second = member;
    }
}
