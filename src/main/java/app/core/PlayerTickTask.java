/*
 * Self-rescheduling task for PlayerRy. Mode 0 saves progress and posts itself again after 15 s,
 * and any other mode updates the bar and posts itself again after 500 ms. Once posted, it repeats
 * on the player's handler until removed from it.
 */
package app.core;

import com.lantatix.canales.temas.ryzen.PlayerRy;

public final class PlayerTickTask implements Runnable {
    public final int mode;
    public final PlayerRy player;

    public PlayerTickTask(PlayerRy playerRy, int i) {
        this.mode = i;
        this.player = playerRy;
    }

    @Override
    public final void run() {
        PlayerRy player = this.player;
        switch (this.mode) {
            case 0:
                int i = PlayerRy.DEFAULT_ZOOM_MODE;
                player.saveProgress();
                player.handler.postDelayed(this, 15000L);
                return;
            default:
                int i2 = PlayerRy.DEFAULT_ZOOM_MODE;
                player.updateBar();
                player.handler.postDelayed(this, 500L);
                return;
        }
    }
}
