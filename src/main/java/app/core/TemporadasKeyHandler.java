package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for two lists: mode 0 and every other mode apply different key rules;
 * direction only matters for Up.
 */
public final class TemporadasKeyHandler implements View.OnKeyListener {
    public final int direction;
    public final TemporadasIboProActivity activity;
    public final int mode;

    public TemporadasKeyHandler(TemporadasIboProActivity activity, int direction, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.direction = direction;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning true consumes the key; unhandled codes and actions other than 0 return false
        // and pass through.
        int dir = this.direction;
        boolean handled = false;
        TemporadasIboProActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int defaultIndex = TemporadasIboProActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Mode 0: Left scrolls the seasons list to the selected season, Right is
                    // swallowed, and Up is swallowed only when direction is 0.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            RecyclerView seasons = activity.seasonsView;
                            if (seasons == null) Intrinsics.throwUninitializedPropertyAccessException("rvTemps");
                            RecyclerFactory.scrollTo(seasons, activity.selectedSeason);
                            handled = true;
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            handled = true;
                        }
                    } else if (dir == 0) {
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                int defaultIndex = TemporadasIboProActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Other modes: Right scrolls the episodes list to the resume index, or to 0
                    // when that index is negative; Left is swallowed; Up with direction 0
                    // moves focus to the back button.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                RecyclerView episodes = activity.episodesView;
                                if (episodes == null) Intrinsics.throwUninitializedPropertyAccessException("rvCaps");
                                int resume = activity.findResumeIndex();
                                RecyclerFactory.scrollTo(episodes, resume >= 0 ? resume : 0);
                                handled = true;
                            }
                        } else {
                            handled = true;
                        }
                    } else if (dir == 0) {
                        View back = activity.backButton;
                        if (back == null) Intrinsics.throwUninitializedPropertyAccessException("atras");
                        back.requestFocus();
                        handled = true;
                    }
                }
                return handled;
            }
        }
    }
}
