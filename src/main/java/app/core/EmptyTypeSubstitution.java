package app.core;

/**
 * Substitution with no mappings: every type maps to null.
 */
public final class EmptyTypeSubstitution extends RequestKey {
    @Override
    public final ImageRequest2 substitute(KotlinType type) {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty TypeSubstitution";
    }
}
