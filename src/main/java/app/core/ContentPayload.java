/*
 * Read-only accessors for a clip with its content info, flags and source.
 */
package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    ClipData getClip();

    ContentInfo getContentInfo();

    int getFlags();

    int getSource();
}
