/*
 * Decides, for the item at a fixed position in a series sheet row, whether a D-pad press is
 * consumed (true) or left to normal focus movement (false). The constructor used sets mode. Mode 0
 * sends up from position 0 to episodeRow at selectedIndex, blocks down at the last of
 * currentEpisodes and consumes left and right outright. Mode 1 sends up to buttonRow's first child
 * and down to the start of chapterRow, and blocks left and right at the ends of getEpisodes. Only
 * ACTION_DOWN events are examined; every other action returns false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.master.FichaSerieMaster;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navegación con el D-pad en las filas de la ficha de serie.
 */
public final class SerieKeyListener2 implements View.OnKeyListener {

    /**
     * Index of the item this listener belongs to, fixed at construction and compared against both
     * ends of the episode list.
     */
    public final int position;
    public final FichaSerieMaster serieScreen;
    public final int mode;

    public SerieKeyListener2(int position, FichaSerieMaster fichaSerieMaster) {
        this.mode = 0;
        this.position = position;
        this.serieScreen = fichaSerieMaster;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Starts true, so any key a case does not release is consumed.
        boolean handled = true;

        FichaSerieMaster serieInfo = this.serieScreen;
        int index = this.position;
        boolean result = false;

        switch (mode) {
            case 0:

                int defaultIndex = FichaSerieMaster.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(serieInfo, "this$0");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Position 3 returns false and focus moves normally; position 0
                            // scrolls the episode row instead.
                            if (index != 0) {
                                handled = false;
                            }
                            if (!handled) {
                                break;
                            } else {
                                RecyclerView temFila = serieInfo.episodeRow;
                                if (temFila != null) {
                                    MediaHelpers.scrollToPositionSafely(temFila, serieInfo.selectedIndex, 10);
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tempFila");
                                    throw null;
                                }
                            }
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // With 5 episodes, position 4 is consumed so focus cannot move past
                            // the last item, while position 2 falls through with false; an empty
                            // list gives -1 here, so every position is consumed.
                            if (index >= serieInfo.currentEpisodes().size() - 1) {
                                break;
                            } else {
                                handled = false;
                            }
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        // In mode 0, left and right are consumed at any position.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            break;
                        default:
                            handled = false;
                            break;
                    }
                    result = handled;
                }
                return result;
            default:
                Intrinsics.checkNotNullParameter(serieInfo, "this$0");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            ViewGroup botones = serieInfo.buttonRow;
                            if (botones != null) {
                                // True is returned even when buttonRow has no child to focus.
                                View childAt = botones.getChildAt(0);
                                if (childAt != null) {
                                    childAt.requestFocus();
                                    break;
                                }
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("botones");
                                throw null;
                            }
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            RecyclerView caps = serieInfo.chapterRow;
                            if (caps != null) {
                                MediaHelpers.scrollToPositionSafely(caps, 0, 10);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("caps");
                                throw null;
                            }
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (index != 0) {
                                handled = false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // This end check uses getEpisodes, whereas mode 0 uses
                            // currentEpisodes.
                            if (index >= serieInfo.getEpisodes().size() - 1) {
                                break;
                            } else {
                                // Falls through into default, which keeps the result false.
                                handled = false;
                            }
                        default:
                            handled = false;
                            break;
                    }
                    result = handled;
                }
                return result;
        }
    }

    /**
     * Swapping the argument order is what selects mode 1 over the other constructor.
     */
    public SerieKeyListener2(FichaSerieMaster fichaSerieMaster, int position) {
        this.mode = 1;
        this.serieScreen = fichaSerieMaster;
        this.position = position;
    }
}
