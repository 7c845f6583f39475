/*
 * Wraps a ChannelList as a BaseScreen by handing it to the superclass; one constructor also takes
 * an AnnotationContext and null-checks the list.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationsWrapper extends BaseScreen {
    public AnnotationsWrapper(ChannelList annotations, AnnotationContext context) {
        super(annotations);
        Intrinsics.checkNotNullParameter(annotations, "annotations");
    }

    public AnnotationsWrapper(ChannelList annotations) {
        super(annotations);
    }
}
