/*
 * Immutable set of three boolean flags copied from a FeatureFlagsBuilder, compared by value;
 * DEFAULT holds whatever a fresh builder produces.
 */
package app.core;

public final class FeatureFlags {

    public static final FeatureFlags DEFAULT = new FeatureFlagsBuilder().build();

    public final boolean primary;

    public final boolean secondary;

    public final boolean tertiary;

    public FeatureFlags(FeatureFlagsBuilder builder) {
        this.primary = builder.primary;
        this.secondary = builder.secondary;
        this.tertiary = builder.tertiary;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || FeatureFlags.class != other.getClass()) {
            return false;
        }
        final FeatureFlags that = (FeatureFlags) other;
        if (this.primary != that.primary || this.secondary != that.secondary || this.tertiary != that.tertiary) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Packs the flags as bits, so each of the eight combinations gets its own hash from 0 to
        // 7; for example, primary and tertiary true gives 4 + 0 + 1 = 5.
        return (this.primary ? 1 : 0) * 4 + (this.secondary ? 1 : 0) * 2 + (this.tertiary ? 1 : 0);
    }
}
