/*
 * Holds the property name and type that an inline class wraps, and prints both in toString.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class InlineClassRepresentation extends InlineClassBase {
    public final Name underlyingPropertyName;
    public final CardContract underlyingType;

    public InlineClassRepresentation(Name name, CardContract cardContract) {
        // Only the type is null-checked; the name may be null.
        Intrinsics.checkNotNullParameter(cardContract, "underlyingType");
        this.underlyingPropertyName = name;
        this.underlyingType = cardContract;
    }

    @Override
    public final String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ')';
    }
}
