/*
 * Reacts to the audio-becoming-noisy broadcast by handing work to a Handler. onReceive ignores
 * every other action and posts this object, and run then clears play-when-ready on the wrapped
 * player, but only while the session reports its receiver as registered.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
    public final Handler handler;
    public final HostWrapper player;
    public final CodecFactory session;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.handler.post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.session.receiverRegistered) {
            this.player.exoPlayer.updatePlayWhenReady(-1, 3, false);
        }
    }

    public NoisyAudioReceiver(CodecFactory audioBecomingNoisyManager, Handler handler, HostWrapper helper) {
        this.session = audioBecomingNoisyManager;
        this.handler = handler;
        this.player = helper;
    }
}
