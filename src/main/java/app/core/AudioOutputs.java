/*
 * Routes a player's audio to a chosen output device, or clears the choice when the device is null.
 */
package app.core;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioOutputs {
    public static void applyOutputDevice(PlaybackSink output, Object device) {
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) device;
        AudioPlayer player = (AudioPlayer) output;
        // The preference is stored first so that both the route monitor and an existing AudioTrack
        // receive the same device; with no track yet, only the stored value is updated.
        player.preferredDevice = audioDeviceInfo == null ? null : new AudioDevice(audioDeviceInfo);
        AudioRouteMonitor routeMonitor = player.routeMonitor;
        if (routeMonitor != null) {
            routeMonitor.setDevice(audioDeviceInfo);
        }
        AudioTrack audioTrack = player.audioTrack;
        if (audioTrack != null) {
            AudioTrackHelper.setPreferredDevice(audioTrack, player.preferredDevice);
        }
    }
}
