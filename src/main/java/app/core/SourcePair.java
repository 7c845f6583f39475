/*
 * Mutable holder pairing a DrmSession with its media Format; both fields start null.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSession;
public final class SourcePair {
    public DrmSession session;
    public Format format;
}
