/*
 * Routes D-pad key-down events in RejillaFlujoActivity, with behaviour fixed by the mode given at
 * construction. In mode 0, down focuses the first grid row if there are grid items, left focuses
 * the filter button or else the column list, and up and right are swallowed. In other modes, right
 * focuses the search input or else the grid list, left scrolls the column list to the selected
 * column and focuses it, and up and down are swallowed. Other keys and non-down actions return
 * false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FlowActivityKeyListener implements View.OnKeyListener {
    public final RejillaFlujoActivity activity;
    /**
     * Zero selects the first branch of onKey; every other value falls through to the default
     * branch.
     */
    public final int mode;

    public FlowActivityKeyListener(RejillaFlujoActivity rejillaFlujoActivity, int mode) {
        this.mode = mode;
        this.activity = rejillaFlujoActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Starts true so that a direction key reaching a branch that does nothing, such as down
        // with an empty grid, is still reported as consumed.
        boolean handled = true;
        // Stays false unless the action is ACTION_DOWN, so key-up events for these keys are never
        // consumed.
        boolean result = false;
        final RejillaFlujoActivity activity = this.activity;
        switch (mode) {
            case 0:
                int index = RejillaFlujoActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // In mode 0, up and right are consumed without moving focus.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                                    handled = false;
                                } else if (!activity.gridItems.isEmpty()) {
                                    activity.focusGridRow(0, 0);
                                }
                            } else {
                                // The filter button is optional; when it is null, focus falls back
                                // to rvCol.
                                View target = activity.filterButton;
                                if (target == null) {
                                    target = activity.rvCol;
                                    if (target == null) {
                                        // rvCol must be assigned before any left press, otherwise
                                        // this throws, and the throw null after it is never
                                        // reached.
                                        Intrinsics.throwUninitializedPropertyAccessException("rvCol");
                                        throw null;
                                    }
                                }
                                target.requestFocus();
                            }
                        }
                    }
                    result = handled;
                }
                return result;
            default:
                int initialIndex = RejillaFlujoActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    handled = false;
                                } else {
                                    // The search input takes priority; when it is null, focus goes
                                    // to rvRej, which must already be assigned.
                                    View searchInput = activity.searchInput;
                                    if (searchInput == null) {
                                        searchInput = activity.rvRej;
                                        if (searchInput == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("rvRej");
                                            throw null;
                                        }
                                    }
                                    searchInput.requestFocus();
                                }
                            } else {
                                RecyclerView columnsView = activity.rvCol;
                                if (columnsView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("rvCol");
                                    throw null;
                                }
                                // Focus returns to the column list at the activity's
                                // selectedColumn rather than at whichever column last had focus.
                                CommonUtils.scrollToPositionAndFocus(columnsView, activity.selectedColumn, 10);
                            }
                        }
                    }
                    result = handled;
                }
                return result;
        }
    }
}
