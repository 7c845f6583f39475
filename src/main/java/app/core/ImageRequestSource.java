package app.core;

/**
 * Component that holds an [ImageRequest2].
 */
public interface ImageRequestSource extends CallableDescriptor2, EmptyMarker {

    /**
     * Gives callers the held request through the interface.
     */
    public ImageRequest2 getRequest();
}
