/*
 * D-pad key handler for a browse screen with a category list, a row of sort tabs and a five-column
 * item grid. Mode 0 treats position as a category index. In that mode, Up on category 0 moves
 * focus to the first sort tab. Right selects the category if needed, then moves into the grid, or
 * to the current sort tab when filteredItems is empty. Any other mode treats position as a grid
 * index and moves focus up to the current sort tab from the first row, or back to the category
 * list from the first column. It also consumes Down on the last row and Right on the last item.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GridKeyListener implements View.OnKeyListener {
    public final int mode;
    public final int position;
    public final StreamBrowseActivity owner;

    public GridKeyListener(int position, StreamBrowseActivity owner, int mode) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (mode) {
            case 0: {
                boolean z = false;
                StreamBrowseActivity streamBrowseActivity = this.owner;
                Intrinsics.checkNotNullParameter(streamBrowseActivity, "this$0");
                // Only key-down events are handled. Key-up events pass through
                // unconsumed.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                int pos = this.position;
                switch (keyCode) {
                    // Up is consumed only from the first category; from any other category it
                    // passes through to the default focus search.
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (pos != 0) {
                            return false;
                        }
                        ArrayList arrayList = streamBrowseActivity.sortTabs;
                        if (arrayList != null) {
                            ((TextView) arrayList.get(0)).requestFocus();
                            z = true;
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ordenes");
                            throw null;
                        }
                    // Down, Left and every other key without its own case return false, so the
                    // system's default focus handling moves focus.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    default:
                        return false;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (pos != streamBrowseActivity.selectedCategory) {
                            // Any posted callbackHolder run is removed from the handler before
                            // selectCategory is called directly, so the queued run and the direct
                            // call don't both happen.
                            streamBrowseActivity.handler.removeCallbacks(streamBrowseActivity.callbackHolder);
                            streamBrowseActivity.selectCategory(pos, false);
                        }
                        // This check runs after selectCategory, so it reads filteredItems in the
                        // state that call leaves.
                        if (!streamBrowseActivity.filteredItems.isEmpty()) {
                            RecyclerView gridList = streamBrowseActivity.gridList;
                            if (gridList != null) {
                                AppHelpers.scrollToPosition(gridList, 0);
                                z = true;
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("rvGrid");
                                throw null;
                            }
                        } else {
                            ArrayList arrayList2 = streamBrowseActivity.sortTabs;
                            if (arrayList2 != null) {
                                ((TextView) arrayList2.get(streamBrowseActivity.sortMode)).requestFocus();
                                z = true;
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("ordenes");
                                throw null;
                            }
                        }
                }
                return z;
            }
            default: {
                boolean handled = false;
                StreamBrowseActivity streamBrowseActivity = this.owner;
                Intrinsics.checkNotNullParameter(streamBrowseActivity, "this$0");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Positions 0 to 4 form the first grid row, since each row holds five
                        // items.
                        if (this.position < 5) {
                            ArrayList arrayList = streamBrowseActivity.sortTabs;
                            if (arrayList != null) {
                                ((TextView) arrayList.get(streamBrowseActivity.sortMode)).requestFocus();
                                handled = true;
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("ordenes");
                                throw null;
                            }
                        } else {
                            return false;
                        }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        int pos = this.position;
                        // Example with 12 items: for position 10, 15 >= 12 and 10/5 == 11/5 == 2,
                        // so Down is consumed. For position 7, 12 >= 12 but 7/5 is 1, not 2, so
                        // Down passes through and focus can drop into the shorter last row.
                        if (pos + 5 >= streamBrowseActivity.filteredItems.size() && pos / 5 == (streamBrowseActivity.filteredItems.size() - 1) / 5) {
                            handled = true;
                            break;
                        } else {
                            return false;
                        }
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // The first column holds positions where position % 5 is 0, for example 0,
                        // 5 and 10.
                        if (this.position % 5 == 0) {
                            RecyclerView categoryList = streamBrowseActivity.categoryList;
                            if (categoryList != null) {
                                // Left from the first column goes to the category list at
                                // selectedCategory rather than to the category beside the row, and
                                // the key is consumed.
                                AppHelpers.scrollToPosition(categoryList, streamBrowseActivity.selectedCategory);
                                handled = true;
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                                throw null;
                            }
                        } else {
                            return false;
                        }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        int pos = this.position;
                        // Right is consumed only on the last item, so focus stays in the grid
                        // there; on other items the default focus search moves it.
                        if (pos != streamBrowseActivity.filteredItems.size() - 1) {
                            return false;
                        }
                        handled = true;
                        break;
                    }
                    default:
                        return false;
                }
                return handled;
            }
        }
    }
}
