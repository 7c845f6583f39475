/*
 * Wraps a Cell delegate together with an AttributeSet2 and reports that set through getAttributes.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AttributedDelegate extends BaseCell {
    public final AttributeSet2 attributes;

    public AttributedDelegate(Cell delegate, AttributeSet2 attributes) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.attributes = attributes;
    }

    @Override
    public final DelegatingCell buildCell(Cell delegate) {
        // Rewrapping another delegate passes this same attribute set reference, so the attributes
        // carry over unchanged to the new wrapper.
        return new AttributedDelegate(delegate, this.attributes);
    }

    @Override
    public final AttributeSet2 getAttributes() {
        return this.attributes;
    }
}
