package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Construction fails when source is null, so source is never null afterwards.
 */
public final class ContentHolder extends ContentState {
    public final ContentSource source;

    public ContentHolder(ContentSource source) {
        super();
        Intrinsics.checkNotNullParameter(source, "j");
        this.source = source;
    }
}
