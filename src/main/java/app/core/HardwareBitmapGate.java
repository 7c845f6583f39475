package app.core;

import coil.size.Size;

/** Decides whether hardware bitmaps may be decoded, for a size on the main thread or on a worker. */
public interface HardwareBitmapGate {
    boolean allowsOnMainThread(Size size);

    boolean allowsOnWorkerThread();
}
