package app.core;

public interface Factory2 {
    /**
     * Builds a SuspendAction from a source object and image options.
     */
    SuspendAction create(Object source, ImageOptions options);
}
