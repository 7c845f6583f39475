/*
 * Registers and removes an AudioDeviceCallback on the system AudioManager looked up from the given
 * context; the same callback object must be passed to unregister for it to be removed.
 */
package app.core;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioManager;
import android.os.Handler;

abstract public class AudioDeviceCallbacks {

    // Registra un callback de dispositivos de audio
    public static void registerAudioCallback(Context context, AudioDeviceCallback audioDeviceCallback, Handler handler) {
        Object systemService = context.getSystemService("audio");
        // getClass() throws NullPointerException if the context returns no audio service, before
        // the cast is tried.
        systemService.getClass();
        AudioManager audioManager = (AudioManager) systemService;
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, handler);
    }

    // Anula el registro del callback de dispositivos de audio
    public static void unregisterAudioCallback(Context context, AudioDeviceCallback audioDeviceCallback) {
        Object systemService = context.getSystemService("audio");
        systemService.getClass();
        AudioManager audioManager = (AudioManager) systemService;
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
    }
}
