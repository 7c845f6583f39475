/*
 * Base for a screen driven by a GameHost: subclasses must draw and handle keys, and may override
 * show/hide, per-frame update and back handling, which default to doing nothing or returning
 * false.
 */
package app.core;

import android.graphics.Canvas;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

public abstract class GameScreen {
    public final GameHost host;

    public GameScreen(GameHost player) {
        Intrinsics.checkNotNullParameter(player, "p");
        this.host = player;
    }

    public void onShow() {}

    public void onHide() {}

    public boolean consumesBack() {
        return false;
    }

    public void update(float dt) {}

    public abstract void draw(Canvas canvas);

    public abstract void handleInput(Key key, boolean first, boolean repeat) throws JSONException;
}
