/*
 * Wraps a single Annotation in a final public field as an EmptyOptions value.
 */
package app.core;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements EmptyOptions {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }
}
