/*
 * Receives each audio focus change and posts it, with the change code and the value 0, to the
 * stored Handler, so the work runs on that Handler's thread rather than the caller's.
 */
package app.core;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final Handler handler;
    public final PlaybackOwner owner;


    public AudioFocusListener(PlaybackOwner owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        handler.post(new FocusScrollTask2(i, 0, this));
    }
}
