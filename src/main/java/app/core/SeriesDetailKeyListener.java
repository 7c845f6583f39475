/*
 * D-pad key handler for views in a SeriesDetailActivity, with two behaviours chosen by number: 0
 * for a child of the screen's buttons container, any other value for a season entry. position is
 * the view's index within its row and decides when focus is at an edge. Only ACTION_DOWN events
 * are handled; key-up and other actions return false, leaving the view's default handling in
 * place.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesDetailKeyListener implements View.OnKeyListener
{
    public final SeriesDetailActivity activity;
    public final int number;
    public final int position;
    
    public SeriesDetailKeyListener(final int position, final SeriesDetailActivity activity, final int number) {
        this.number = number;
        this.position = position;
        this.activity = activity;
    }
    
    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        final int position = this.position;
        final SeriesDetailActivity activity = this.activity;
        switch (this.number) {
            default: {
                final int flags = SeriesDetailActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up focuses the last button and down jumps to the first episode.
                    // Left and right are consumed only at the row ends, so focus stays
                    // within the seasons.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    // With 3 seasons only position 2 consumes right; other
                                    // positions return false so focus moves to the next season.
                                    return position == activity.seasons.size() - 1;
                                }
                            }
                            else {
                                // Only the first season consumes left, so focus cannot leave the
                                // row on that side.
                                return position == 0;
                            }
                        }
                        else {
                            activity.focusFirstEpisode();
                            return true;
                        }
                        return false;
                    }
                    // The result is whether the last button actually took focus; false lets the
                    // system search for a focus target itself.
                    return activity.getLastButton().requestFocus();
                }
                break;
            }
            case 0: {
                final int flags = SeriesDetailActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        default: {
                            return false;
                        }
                        // Horizontal moves are always consumed, so focus never leaves a button
                        // sideways.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            return true;
                        }
                        case KeyEvent.KEYCODE_DPAD_DOWN: {
                            final DetailPanel ui = activity.screen;
                            if (ui != null) {
                                // Only the last button sends down to the first episode; earlier
                                // ones return false and take the default focus search.
                                if (position == ui.getButtons().getChildCount() - 1) {
                                    activity.focusFirstEpisode();
                                    return true;
                                }
                                return false;
                            }
                            // An unset screen throws UninitializedPropertyAccessException naming
                            // property "f"; the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("f");
                            throw null;
                        }
                    }
                }
                break;
            }
        }
        return false;
    }
}
