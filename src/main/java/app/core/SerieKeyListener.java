/*
 * Handles D-pad keys on a series detail screen, either on a season chip or on an episode row. The
 * constructor argument order picks the mode, and position is that chip's or row's index. onKey
 * sends mode 0 to the chip handler and any other mode to the episode handler. Both handlers return
 * true to consume a key, which is how focus is held at the ends of a row or list.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.xciptv.FichaSerieXciptv;
import kotlin.jvm.internal.Intrinsics;

public final class SerieKeyListener implements View.OnKeyListener {
    public final int mode;
    public final int position;
    public final FichaSerieXciptv serie;

    /**
     * Argument order (series, index) selects season-chip mode.
     */
    public SerieKeyListener(FichaSerieXciptv fichaSerieXciptv, int i) {
        this.mode = 0;
        this.serie = fichaSerieXciptv;
        this.position = i;
    }

    /**
     * Argument order (index, series) selects episode-row mode.
     */
    public SerieKeyListener(int i, FichaSerieXciptv fichaSerieXciptv) {
        this.mode = 1;
        this.position = i;
        this.serie = fichaSerieXciptv;
    }

    // Key handling for an episode row: up from the first episode returns to the season chips.
    private boolean onEpisodeKey(FichaSerieXciptv fichaSerieXciptv, int i, View view, int i2, KeyEvent keyEvent) {
        // Only key-down events are handled, so the matching key-up passes through unconsumed.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (i2) {
            // Only the first episode takes focus back to the chip of the selected
            // season.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (i != 0) {
                    return false;
                }
                // chips is a lateinit view; reading it before it is set throws
                // UninitializedPropertyAccessException naming chips.
                RecyclerView r0 = fichaSerieXciptv.chips;
                if (r0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chips");
                    throw null;
                }
                MediaHelpers.scrollToPositionSafely(r0, fichaSerieXciptv.getSelectedSeason(), 10);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down is consumed on the last episode so focus cannot leave the
                // list.
                if (i >= fichaSerieXciptv.currentEpisodes().size() - 1) {
                    // With no episodes, size - 1 is -1, so Down is consumed on every row.
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            // Left and Right are always consumed, so focus never moves sideways out of an episode
            // row.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            default:
                return false;
        }
    }

    // Key handling for a season chip: down moves to the resume episode of the selected season, or the first one.
    private boolean onSeasonChipKey(FichaSerieXciptv fichaSerieXciptv, int i, View view, int i2, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (i2) {
            case KeyEvent.KEYCODE_DPAD_UP:
                fichaSerieXciptv.playButton().requestFocus();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                kotlin.Pair findResumePosition = fichaSerieXciptv.findResumePosition();
                // findResumePosition gives a (season, episode) pair, and its episode is used only
                // when that season is the selected one, otherwise 0. A resume point of (2, 5) with
                // season 2 selected scrolls to 5; with season 1 selected, it scrolls to 0.
                int intValue = (findResumePosition == null || ((Number) findResumePosition.getFirst()).intValue() != fichaSerieXciptv.getSelectedSeason()) ? 0 : ((Number) findResumePosition.getSecond()).intValue();
                fichaSerieXciptv.scrollEpisodesTo(intValue);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left on the first chip and Right on the last are consumed so focus stays on the
                // chip row; with no seasons, Right is consumed on every chip.
                if (i == 0) {
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (i >= fichaSerieXciptv.getSeasons().size() - 1) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int i2 = this.mode;
        int i3 = this.position;
        FichaSerieXciptv fichaSerieXciptv = this.serie;
        switch (i2) {
            case 0:
                return onSeasonChipKey(fichaSerieXciptv, i3, view, i, keyEvent);
            default:
                return onEpisodeKey(fichaSerieXciptv, i3, view, i, keyEvent);
        }
    }
}
