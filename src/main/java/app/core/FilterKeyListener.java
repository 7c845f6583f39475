package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;

/**
 * D-pad handling for one row at position. Mode 0 and any other mode give two key maps; returning
 * true stops the framework's own focus move.
 */
public final class FilterKeyListener implements View.OnKeyListener {
    public final int mode;
    public final MatchHolder holder;
    public final int position;
    public final DeportesMiareaActivity activity;

    public FilterKeyListener(MatchHolder holder, int position, DeportesMiareaActivity activity, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int kc, KeyEvent ev) {
        // handled starts true, so a matched key is consumed unless its branch clears it. consumed
        // stays false for key-up and other actions.
        boolean handled = true;
        boolean consumed = false;
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.holder, "$h");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Only key-down events are handled
                if (ev.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (kc) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            holder.recordButton.requestFocus();
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Up from the first row returns to the filter list at the selected
                            // filterMode entry. On other rows the default focus search runs.
                            if (position == 0) {
                                RecyclerView recyclerView = activity.filterList;
                                if (recyclerView == null) {
                                    // The string is the field label reported in the error; throw
                                    // null ends the branch either way.
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rvFiltros");
                                    throw null;
                                }
                                AppHelpers.scrollToPosition(recyclerView, activity.filterMode);
                            } else {
                                handled = false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down is swallowed only on the last row
                            if (position < activity.filteredEvents.size() - 1) {
                                handled = false;
                            }
                            break;
                        default:
                            handled = false;
                            break;
                    }
                    consumed = handled;
                }
                return consumed;
            // Here the listener scrolls eventList itself, so on key-down up and down are always
            // consumed, even at either end of the list.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.holder, "$h");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (ev.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (kc) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (position != 0) {
                                RecyclerView recyclerView2 = activity.eventList;
                                if (recyclerView2 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rvLista");
                                    throw null;
                                }
                                AppHelpers.scrollToPosition(recyclerView2, position - 1);
                                break;
                            } else {
                                RecyclerView recyclerView3 = activity.filterList;
                                if (recyclerView3 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rvFiltros");
                                    throw null;
                                }
                                AppHelpers.scrollToPosition(recyclerView3, activity.filterMode);
                                break;
                            }
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (position < activity.filteredEvents.size() - 1) {
                                RecyclerView recyclerView4 = activity.eventList;
                                if (recyclerView4 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rvLista");
                                    throw null;
                                }
                                AppHelpers.scrollToPosition(recyclerView4, position + 1);
                                break;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            holder.card.requestFocus();
                            break;
                        // Right is consumed with no action, so focus cannot leave the row to the
                        // right.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            break;
                        default:
                            handled = false;
                            break;
                    }
                    consumed = handled;
                }
                return consumed;
        }
    }
}
