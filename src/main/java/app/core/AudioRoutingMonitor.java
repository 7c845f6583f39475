/*
 * Forwards routing changes of one AudioTrack to a route monitor. The constructor registers a
 * callback on the track with a Handler on the constructing thread's looper, so that thread must
 * have a Looper, and callbacks are delivered there. The callback reaches onRoutingChanged through
 * the static dispatchRoutingChanged. release unregisters the callback and clears the field, and
 * any callback that arrives later is dropped.
 */
package app.core;

import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AudioRoutingMonitor {
    public final AudioTrack audioTrack;
    public final AudioRouteMonitor routeMonitor;
    public RoutingCallback callback;

    public AudioRoutingMonitor(AudioTrack audioTrack, AudioRouteMonitor routeMonitor) {
        this.audioTrack = audioTrack;
        this.routeMonitor = routeMonitor;
        this.callback = new RoutingCallback(this);
        audioTrack.addOnRoutingChangedListener(this.callback, new Handler(Looper.myLooper()));
    }

    public static void dispatchRoutingChanged(AudioRoutingMonitor monitor, AudioRouting routing) {
        monitor.onRoutingChanged(routing);
    }

    private void onRoutingChanged(AudioRouting routing) {
        // Ignore callbacks arriving after release.
        if (callback == null) {
            return;
        }
        // A routing with no routed device is skipped, so the route monitor only hears about a
        // concrete device.
        if (routing.getRoutedDevice() != null) {
            routeMonitor.onDeviceChanged(routing.getRoutedDevice());
        }
    }

    public void release() {
        RoutingCallback current = this.callback;
        // release may run only once. A second call finds the callback already null and throws
        // NullPointerException.
        Objects.requireNonNull(current);
        this.audioTrack.removeOnRoutingChangedListener(current);
        this.callback = null;
    }
}
