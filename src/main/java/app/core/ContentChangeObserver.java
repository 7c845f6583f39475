package app.core;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    public final AudioRouteMonitor monitor;
    public final ContentResolver resolver;
    public final Uri uri;

    public ContentChangeObserver(AudioRouteMonitor audioRouteMonitor, Handler handler, ContentResolver contentResolver, Uri uri) {
        this.monitor = audioRouteMonitor;
        super(handler);
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        AudioRouteMonitor audioRouteMonitor = this.monitor;
        audioRouteMonitor.update(k9.d(audioRouteMonitor.context, audioRouteMonitor.attributes, audioRouteMonitor.device));
    }
}
