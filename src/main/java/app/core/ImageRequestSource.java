package app.core;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

/**
 * Component that holds an [TypeProjection].
 */
public interface ImageRequestSource extends CallableDescriptor2, EmptyMarker {

    /**
     * Gives callers the held request through the interface.
     */
    public TypeProjection getRequest();
}
