/*
 * Wraps an ActionModeView delegate as a Cell whose nullability is fixed: it never reports itself
 * marked nullable and always reports definitely-not-null. substitute turns a replacement type into
 * a non-null form and rewraps any bound that TypeChecks.isDynamic flags. withNullability(true)
 * unwraps to the delegate, while the attribute and delegate replacements build a fresh wrapper, so
 * an instance is never changed in place.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSimpleType extends Cell implements NullabilityMarker {

    public final ActionModeView delegate;

    public DelegatingSimpleType(ActionModeView delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final boolean isDefinitelyNotNull() {
        return true;
    }

    @Override
    public final NullableKindType substitute(KotlinType replacement) {
        Intrinsics.checkNotNullParameter(replacement, "replacement");
        // Types for which neither TypeChecks.isDynamic nor isFlexible holds pass through
        // untouched, nullability included.
        NullableKindType type = replacement.self();
        if (!TypeChecks.isDynamic(type) && !TypeChecks.isFlexible(type)) {
            return type;
        }
        NullableKindType result;
        if (type instanceof ActionModeView) {
            ActionModeView simple = (ActionModeView) type;
            ActionModeView notNull = simple.withNullability(false);
            result = notNull;
            // The check runs on the original simple type, but the wrapper holds the non-null copy,
            // so a dynamic input comes back as a new wrapper around notNull.
            if (TypeChecks.isDynamic(simple)) {
                result = new DelegatingSimpleType(notNull);
            }
        } else {
            // Only ActionModeView and FlexibleType are handled; any other self() result ends in
            // IllegalStateException.
            if (!(type instanceof FlexibleType)) {
                throw new IllegalStateException(("Incorrect type: " + type).toString());
            }
            FlexibleType flexible = (FlexibleType) type;
            ActionModeView lower = flexible.lowerBound;
            ActionModeView lowerNotNull = lower.withNullability(false);
            ActionModeView t1 = TypeChecks.isDynamic(lower) ? new DelegatingSimpleType(lowerNotNull) : lowerNotNull;
            ActionModeView upper = flexible.upperBound;
            ActionModeView upperNotNull = upper.withNullability(false);
            ActionModeView t2 = TypeChecks.isDynamic(upper) ? new DelegatingSimpleType(upperNotNull) : upperNotNull;
            // Both bounds are made non-null independently before the flexible type is rebuilt, and
            // the abbreviation of the original type is put back on the result.
            result = LidomUtils.replaceAbbreviation(DialogUtils.createFlexibleType(t1, t2), LidomUtils.getAbbreviation(type));
        }
        return result;
    }

    @Override
    public final NullableKindType replaceAttributesType(Attributes newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        return new DelegatingSimpleType(delegate.replaceAttributesSimple(newAttributes));
    }

    @Override
    public final ActionModeView withNullability(boolean newNullability) {
        // false keeps this wrapper; true drops it and returns the delegate made nullable.
        return newNullability ? delegate.withNullability(true) : this;
    }

    @Override
    public final ActionModeView replaceAttributesSimple(Attributes newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        return new DelegatingSimpleType(delegate.replaceAttributesSimple(newAttributes));
    }

    @Override
    public final ActionModeView getDelegate() {
        return this.delegate;
    }

    @Override
    public final Cell replaceDelegate(ActionModeView delegate) {
        return new DelegatingSimpleType(delegate);
    }
}
