/*
 * Pairs a text label with a LiveStream; only the label is null-checked, so the stream may be null.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import kotlin.jvm.internal.Intrinsics;

public final class LabeledLiveStream {
    public final String label;

    public final LiveStream stream;

    public LabeledLiveStream(String str, LiveStream liveStream) {
        Intrinsics.checkNotNullParameter(str, "etiqueta");
        this.label = str;
        this.stream = liveStream;
    }
}
