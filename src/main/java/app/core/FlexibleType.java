/*
 * Models a type bounded by a lower and an upper KotlinTypeX. Its arguments, constructor, member
 * scope, annotations and nullability are all answered by whatever type the subclass returns from
 * getDelegate. Subclasses must supply both getDelegate and renderType, and toString goes through
 * Renderer.DEFAULT.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class FlexibleType extends UnwrappedKotlinType implements FlexibleTypeMarker {
    public final KotlinTypeX lowerBound;
    public final KotlinTypeX upperBound;

    public FlexibleType(KotlinTypeX lowerBound, KotlinTypeX upperBound) {
        Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
        Intrinsics.checkNotNullParameter(upperBound, "upperBound");
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public final List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final AttributeSet2 getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public final TypeScope getMemberScope() {
        return getDelegate().getMemberScope();
    }

    @Override
    public String toString() {
        return Renderer.DEFAULT.renderType(this);
    }

    /**
     * Unlike the other delegating members this one is not final, so a subclass may supply its own
     * annotations.
     */
    @Override
    public MemberScope getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    public final boolean isNullableType() {
        return getDelegate().isNullableType();
    }

    /**
     * Every delegating query calls this again each time, so the subclass decides per call which
     * type answers.
     */
    public abstract KotlinTypeX getDelegate();

    public abstract String renderType(Renderer renderer, RenderOptions options);
}
