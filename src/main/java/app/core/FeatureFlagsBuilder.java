package app.core;

/**
 * Collects the three flags of a FeatureFlags; every flag starts off.
 */
public final class FeatureFlagsBuilder {
    public boolean primary;
    public boolean secondary;
    public boolean tertiary;

    public final FeatureFlagsBuilder setPrimary(boolean value) {
        this.primary = value;
        return this;
    }

    public final FeatureFlagsBuilder setSecondary(boolean value) {
        this.secondary = value;
        return this;
    }

    public final FeatureFlagsBuilder setTertiary(boolean value) {
        this.tertiary = value;
        return this;
    }

    public final FeatureFlags build() {
        return new FeatureFlags(this);
    }
}
