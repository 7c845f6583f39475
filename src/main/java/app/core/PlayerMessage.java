/*
 * A message bound for a player's playback thread. send may be called only once; it posts the
 * message to the player's handler, or marks it done right away if the player is released or its
 * thread is dead. Another thread can block in waitUntilProcessed until markProcessed sets
 * delivered and notifies, or until the timeout runs out.
 */
package app.core;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeoutException;

public final class PlayerMessage {
    public Object payload;
    public int type;
    public final MessageTarget target;
    public final PlaybackEngine player;
    public final Looper looper;
    public final Clock clock;
    public boolean sent;
    public boolean processed;
    public boolean delivered;

    public PlayerMessage(PlaybackEngine player, MessageTarget target, ResultSource source, int i, Clock clock, Looper looper) {
        this.player = player;
        this.target = target;
        this.looper = looper;
        this.clock = clock;
    }

    public final synchronized void waitUntilProcessed(long j) throws InterruptedException, TimeoutException {
        Assertions.checkState(this.sent);
        // Waiting on the playback thread itself would block the thread that must deliver the
        // message, so it is rejected.
        Assertions.checkState(this.looper.getThread() != Thread.currentThread());
        ((ClockFactory) this.clock).getClass();
        long deadline = SystemClock.elapsedRealtime() + j;
        // A zero or negative timeout skips waiting and throws at once unless the message is
        // already delivered.
        while (j > 0) {
            if (this.delivered) {
                break;
            }
            this.clock.getClass();
            wait(j);
            ((ClockFactory) this.clock).getClass();
            // wait can return early, so the remaining time is recomputed. For a 500 ms timeout
            // woken after 200 ms, the loop waits 300 more.
            j = deadline - SystemClock.elapsedRealtime();
        }
        if (!this.delivered) {
            throw new TimeoutException("Message delivery timed out.");
        }
    }

    public final synchronized void markProcessed(boolean z) {
        // Once processed is true it stays true; a later false result cannot clear it.
        this.processed = z | this.processed;
        this.delivered = true;
        // Wakes any thread blocked in waitUntilProcessed.
        notifyAll();
    }

    public final void send() {
        Assertions.checkState(!this.sent);
        this.sent = true;
        PlaybackEngine player = this.player;
        // Locking the player makes the release check and the post one step with respect to other
        // code that locks the player.
        synchronized (player) {
            if (!player.released && player.playbackLooper.getThread().isAlive()) {
                player.handler.obtainMessage(14, this).sendToTarget();
            } else {
                PlayerLog.warn("Ignoring messages sent after release.");
                markProcessed(false);
            }
        }
    }
}
