/*
 * Immutable record of width, height, a timestamp and an ext string; a null ext throws at
 * construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionInfo {
    public final String ext;
    public final int height;
    public final long timestamp;
    public final int width;

    public ExtensionInfo(int w, int h, long ts, String ext) {
        Intrinsics.checkNotNullParameter(ext, "ext");
        timestamp = ts;
        this.ext = ext;
        width = w;
        height = h;
    }
}
