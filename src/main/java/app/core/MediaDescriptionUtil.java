/*
 * Static helpers for the media URI of a MediaDescription: reading goes straight to the platform
 * getter, while setting on a builder is delegated to PlatformCompat.
 */
package app.core;

import android.media.MediaDescription;
import android.net.Uri;

public abstract class MediaDescriptionUtil {
    public static Uri getMediaUri(MediaDescription mediaDescription) {
        return mediaDescription.getMediaUri();
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        PlatformCompat.setMediaUri(builder, uri);
    }
}
