/*
 * Wraps an InputContentInfo so that content supplied by the keyboard can be handled through the
 * ClipSource interface, passing each call straight to the wrapped object.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoHolder implements ClipSource {
    public final InputContentInfo inputInfo;

    /**
     * Takes the object untyped and casts it, so anything other than an InputContentInfo throws
     * ClassCastException.
     */
    public ContentInfoHolder(Object obj) {
        this.inputInfo = (InputContentInfo) obj;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.inputInfo.getDescription();
    }

    @Override
    public final Object getContent() {
        return this.inputInfo;
    }

    @Override
    public final Uri getUri() {
        return this.inputInfo.getContentUri();
    }

    @Override
    public final void release() {
        // Releases the temporary URI permission that came with the content.
        this.inputInfo.releasePermission();
    }

    @Override
    public final Uri getAlternateUri() {
        return this.inputInfo.getLinkUri();
    }

    public ContentInfoHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.inputInfo = new InputContentInfo(uri, clipDescription, uri2);
    }
}
