/*
 * Handles D-pad keys for two rows on a series screen, chosen by mode. With mode 0, up focuses the
 * selected season's view in tempFila, or scrolls to the top when that child is missing. Down is
 * swallowed, and left/right are swallowed only at the ends of the list returned by
 * currentEpisodes(). Any other mode makes up scroll to the top and down focus the current episode
 * in caps. In that mode, left/right are swallowed at the ends of the seasons list. Key-up events
 * are never consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.appletv.FichaSerieApple;
import kotlin.jvm.internal.Intrinsics;

public final class SerieKeyListener3 implements View.OnKeyListener {
    /**
     * 0 selects the first behaviour; every other value selects the default branch.
     */
    public final int mode;
    public final FichaSerieApple screen;
    public final int position;

    public SerieKeyListener3(FichaSerieApple scr, int pos, int modeValue) {
        this.mode = modeValue;
        this.screen = scr;
        this.position = pos;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (mode) {
            case 0: {
                int classInit = FichaSerieApple.initMarker;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                boolean handled = false;
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    ViewGroup temFila = screen.tempFila;
                    if (temFila == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tempFila");
                        throw null;
                    }
                    // getChildAt returns null for an index outside the row's children, which leads
                    // to the scroll-to-top fallback.
                    View focused = temFila.getChildAt(screen.getSelectedSeason());
                    if (focused != null) {
                        focused.requestFocus();
                    } else {
                        screen.scrollToTop();
                    }
                    return true;
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (position == 0) handled = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && position >= screen.currentEpisodes().size() - 1) {
                        handled = true;
                    }
                    return handled;
                } else {
                    // Down is consumed without action, so focus never moves down from this row.
                    return true;
                }
            }
            default: {
                int classInit = FichaSerieApple.initMarker;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                boolean handled = false;
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    screen.scrollToTop();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    RecyclerView caps = screen.caps;
                    if (caps == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("caps");
                        throw null;
                    }
                    // Down moves focus into the episode list at the episode reported as focused,
                    // not at this item's position.
                    BuildFlags.focusPosition(caps, screen.getFocusedEpisodeIndex());
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (position == 0) handled = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && position >= screen.getSeasons().size() - 1) {
                        handled = true;
                    }
                    return handled;
                }
            }
        }
    }
}
