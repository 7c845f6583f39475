/*
 * Wraps another AnnotationProvider and forwards each of its four overridden calls to it, returning
 * the delegate's result unchanged. enhanceTypeArgument and applyAnnotations check their arguments
 * before forwarding, so a null topLevelType or annotations throws before the delegate is reached.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class DelegatingAnnotationProvider extends AnnotationProvider {
    public final AnnotationProvider delegate;

    public DelegatingAnnotationProvider(AnnotationProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final TypeProjection enhanceType(KotlinType kotlinType) {
        return this.delegate.enhanceType(kotlinType);
    }

    @Override
    public final KotlinType enhanceTypeArgument(int i, KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "topLevelType");
        UiHelpers.throwNullParam(i, "position");
        return this.delegate.enhanceTypeArgument(i, kotlinType);
    }

    @Override
    public final ChannelList applyAnnotations(ChannelList channelList) {
        Intrinsics.checkNotNullParameter(channelList, "annotations");
        return this.delegate.applyAnnotations(channelList);
    }

    @Override
    public final boolean isNullabilityEnabled() {
        return this.delegate.isNullabilityEnabled();
    }
}
