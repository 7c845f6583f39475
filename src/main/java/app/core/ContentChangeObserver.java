/*
 * ContentObserver bound to an AudioCapabilitiesReceiver. On any content change it passes the
 * result of k9.d, built from the receiver's context, attributes and device, to the receiver's
 * update. The resolver and uri are only stored here, and callbacks arrive on the given handler.
 */
package app.core;

import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    public final AudioCapabilitiesReceiver monitor;
    public final ContentResolver resolver;
    public final Uri uri;

    public ContentChangeObserver(AudioCapabilitiesReceiver audioRouteMonitor, Handler handler, ContentResolver contentResolver, Uri uri) {
        super(handler);
        this.monitor = audioRouteMonitor;
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        AudioCapabilitiesReceiver audioRouteMonitor = this.monitor;
        // selfChange is ignored, so a change from any source triggers a refresh.
        audioRouteMonitor.update(k9.d(audioRouteMonitor.context, audioRouteMonitor.attributes, audioRouteMonitor.device));
    }
}
