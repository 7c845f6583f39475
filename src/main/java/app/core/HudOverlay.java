/*
 * Abstract base for an overlay that a game screen drives: subclasses handle key events, per-frame
 * updates and drawing, while onRelease and onFocusChanged default to doing nothing. It keeps a
 * per-key cooldown table for throttling repeated input and a lazily read best score for the card
 * title. It also holds a PlayScreen reference that must be assigned before showMessage is called.
 */
package app.core;

import android.graphics.Canvas;
import kotlin.jvm.internal.Intrinsics;

public abstract class HudOverlay {

    public final CardDetails info;

    public final GameHost player;
    public final int slot;

    public PlayScreen frame;
    public float scale;

    /**
     * Filled on the first consumeRecord call and kept afterwards, so later calls compare against
     * that first-read value even after updateRecord has changed the stored one.
     */
    public Integer cachedRecord;

    public final float[] cooldowns;

    public HudOverlay(GameHost p, CardDetails info, int slot) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(info, "info");
        this.player = p;
        this.info = info;
        this.slot = slot;
        int length = Key.values().length;
        // There is one slot per Key constant, indexed by ordinal. The start value of -10 lets the
        // first trigger of a key pass once the current time minus -10 reaches minInterval.
        float[] initialCooldowns = new float[length];
        for (int index = 0; index < length; index++) {
            initialCooldowns[index] = -10.0f;
        }
        this.cooldowns = initialCooldowns;
    }

    public abstract void onEvent(Key key, boolean pressed, boolean repeated);

    public abstract void update(float delta);

    public void onRelease() {
    }

    public void onFocusChanged(boolean focused) {
    }

    public abstract void draw(Canvas canvas);

    public final boolean tryTrigger(Key t, boolean onlyOnce, float minInterval) {
        Intrinsics.checkNotNullParameter(t, "t");
        int ordinal = t.ordinal();
        float[] lastTriggered = this.cooldowns;
        GameHost remoteDevice = this.player;
        // Only throttled calls can be refused; when onlyOnce is false, the call always succeeds
        // and still stamps the time. For example, last 3.0, now 3.2 and minInterval 0.5 give 0.2 <
        // 0.5, so the result is false and the stamp stays 3.0.
        if (onlyOnce && remoteDevice.getTiempo() - lastTriggered[ordinal] < minInterval) {
            return false;
        }
        lastTriggered[ordinal] = remoteDevice.getTiempo();
        return true;
    }

    public final boolean consumeRecord(int nClicks, int totalPencoz) {
        Integer cached = this.cachedRecord;
        CardDetails info = this.info;
        GameHost player = this.player;
        int record = cached != null ? cached.intValue() : player.getRecords().getRecord(nClicks, info.title);
        this.cachedRecord = Integer.valueOf(record);
        // A score of zero or less returns false and leaves the stored record untouched.
        if (totalPencoz <= 0) {
            return false;
        }
        player.getRecords().updateRecord(nClicks, totalPencoz, info.title, true);
        // A negative stored record counts as none, so any positive score wins. With a record of 5,
        // a score of 7 returns true and a score of 5 returns false.
        return record < 0 || totalPencoz > record;
    }

    public final void showMessage(String titulo, String[] lineas, boolean consumesCoin, boolean feeling) {
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(lineas, "lineas");
        // Throws the uninitialized-property exception, named "marco", if frame was never set.
        PlayScreen playScreen = this.frame;
        if (playScreen != null) {
            playScreen.showResult(titulo, lineas, consumesCoin, feeling, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("marco");
            throw null;
        }
    }
}
