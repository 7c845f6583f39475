/*
 * Wraps a single type projection as an image request source whose supertypes and builtIns both
 * come from that projection. getOverriddenDescriptors may call getDispatchReceiver, which reaches
 * the builtIns through the projected type's constructor, so both depend on the projection having a
 * type with a constructor.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class CapturedTypeConstructor implements ImageRequestSource {
    public final TypeProjection projection;
    public SupertypeCache cachedType;

    public CapturedTypeConstructor(TypeProjection projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        this.projection = projection;
        projection.getProjectionKind();
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final TypeProjection getRequest() {
        return this.projection;
    }

    @Override
    public final ClassifierDescriptor getReturnType() {
        return null;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        TypeProjection projection = this.projection;
        // Kind 3 makes the projected type the one supertype. Any other kind falls back to the
        // builtIns nullable Any type, so the collection always has exactly one element.
        KotlinType supertype = projection.getProjectionKind() == 3 ? projection.getType() : getDispatchReceiver().getNullableAnyType();
        Intrinsics.checkNotNullExpressionValue(supertype, "if (projection.projectio\u2026 builtIns.nullableAnyType");
        return MediaUtils.singletonList2(supertype);
    }

    @Override
    public final List getParameters() {
        // There are no type parameters, so the shared empty list is returned.
        return EmptyList.INSTANCE;
    }

    @Override
    public final Constants getDispatchReceiver() {
        Constants builtIns = this.projection.getType().getConstructor().getDispatchReceiver();
        Intrinsics.checkNotNullExpressionValue(builtIns, "projection.type.constructor.builtIns");
        return builtIns;
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ')';
    }
}
