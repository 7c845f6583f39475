/*
 * Static wrappers that each forward to one Android framework call for resources, audio tracks,
 * storage or media descriptions.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.storage.StorageManager;

import com.ziontv.tv.R;

public abstract class PlatformCompat {
    public static int getEditModeBackgroundColor(Resources resources) {
        // Passing a null theme resolves the colour without any theme attributes.
        return resources.getColor(R.color.exo_edit_mode_background_color, null);
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder withTransferMode(AudioTrack.Builder builder) {
        // Mode 1 is AudioTrack.MODE_STREAM, so audio is written while it plays instead of being
        // loaded up front.
        return builder.setTransferMode(1);
    }

    public static Object getStorageManager(Context context) {
        // The return type is Object, so callers must cast to StorageManager.
        return context.getSystemService(StorageManager.class);
    }

    public static void setPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
