/*
 * Pairs a label with a live stream; only the label is null-checked, so the stream may be null.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import kotlin.jvm.internal.Intrinsics;

// La etiqueta descriptiva y el stream asociado, emparejados.
public final class LabeledStream {
    public final String label;

    public final LiveStream stream;

    public LabeledStream(String etiqueta, LiveStream stream) {
        Intrinsics.checkNotNullParameter(etiqueta, "etiqueta");
        this.label = etiqueta;
        this.stream = stream;
    }
}
