/*
 * Bridges the app's content payload types to the platform View receive-content API. receiveContent
 * converts the payload to a ContentInfo, lets the view consume it and maps the remainder back. The
 * result is null when the view consumed everything, the same payload when the view returned the
 * ContentInfo unchanged, and otherwise a new wrapper around the returned ContentInfo.
 */
package app.core;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;
import java.util.Objects;

public abstract class ReceiveContentCompat {

    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        ContentInfo info = (ContentInfo) Objects.requireNonNull(payload.source.toContentInfo());
        ContentInfo result = view.performReceiveContent(info);
        if (result == null) {
            return null;
        } else {
            return result == info ? payload : new ContentPayload(new ListenerBase(result));
        }
    }

    public static void setReceiveContentListener(View view, String[] mimeTypes, ContentListener listener) {
        // A null listener clears any receive-content listener registered for the view.
        if (listener == null) {
            view.setOnReceiveContentListener(mimeTypes, null);
        } else {
            view.setOnReceiveContentListener(mimeTypes, new ContentListenerAdapter(listener));
        }
    }

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }
}
