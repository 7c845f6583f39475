/*
 * Exposes a clip's description, main and alternate URIs, and content, plus a release step.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipSource {

    ClipDescription getDescription();

    void release();

    Uri getUri();

    Object getContent();

    Uri getAlternateUri();
}
