/*
 * Substitution that replaces nothing: substitute returns null for every type, and toString labels
 * it as empty.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class EmptyTypeSubstitution extends RequestKey {
    @Override
    public final TypeProjection substitute(KotlinType type) {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty TypeSubstitution";
    }
}
