/*
 * Keeps an AudioRouteMonitor's audio format in step with device changes: on every add or remove
 * event it resolves a format from the monitor's context, attributes and current device and passes
 * it to onFormatChanged.
 */
package app.core;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import androidx.media3.common.util.Util;

public final class AudioDeviceListener extends AudioDeviceCallback {

    public final AudioRouteMonitor owner;

    public AudioDeviceListener(AudioRouteMonitor audioRouteMonitor) {
        this.owner = audioRouteMonitor;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioRouteMonitor audioRouteMonitor = this.owner;
        audioRouteMonitor.onFormatChanged(AudioFormatResolver.resolve(audioRouteMonitor.context, audioRouteMonitor.audioAttributes, audioRouteMonitor.currentDevice));
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        // If the removed devices include the current one, it is cleared first, so the resolve
        // below runs with a null device instead of one that has gone.
        if (Util.contains(audioDeviceInfoArr, this.owner.currentDevice)) {
            this.owner.currentDevice = null;
        }
        AudioRouteMonitor audioRouteMonitor = this.owner;
        audioRouteMonitor.onFormatChanged(AudioFormatResolver.resolve(audioRouteMonitor.context, audioRouteMonitor.audioAttributes, audioRouteMonitor.currentDevice));
    }
}
