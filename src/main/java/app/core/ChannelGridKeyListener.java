/*
 * Handles remote-control keys for one cell of the activity's channel grid, identified by its row,
 * its column and the LinearLayout holding that row. Only key-down events are acted on. The menu
 * and red keys open the channel menu for the cell's stream, and the four D-pad keys move focus
 * between cells, to the bBuscar view from the top row, or to the sidebar from the first column.
 * Returning true consumes the key, so the platform's default focus search does not run for handled
 * keys.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGridKeyListener implements View.OnKeyListener {
    public final int column;
    public final int row;
    public final TvXciptvActivity activity;
    public final LiveStream stream;
    public final LinearLayout container;

    public ChannelGridKeyListener(int row, TvXciptvActivity activity, int column, LinearLayout container, LiveStream stream) {
        this.row = row;
        this.activity = activity;
        this.column = column;
        this.container = container;
        this.stream = stream;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int i = TvXciptvActivity.INIT_MARKER;
        TvXciptvActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewGroup f = this.container;
        Intrinsics.checkNotNullParameter(f, "$f");
        // Key-up events return false and pass on; repeated key-down events count as key-down, so a
        // held key is handled on each repeat.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_PROG_RED) {
            activity.openChannelMenu(this.stream);
            return true;
        }
        int column = this.column;
        int row = this.row;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // The top row has no row above, so focus leaves the grid for bBuscar instead.
                if (row > 0) {
                    activity.focusCell(row - 1, column);
                } else {
                    View searchButton = activity.bBuscar;
                    // Reading bBuscar before it is assigned throws
                    // UninitializedPropertyAccessException rather than returning null.
                    if (searchButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
                        throw null;
                    }
                    searchButton.requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // A next row exists only if the grid holds more items than the rows so far,
                // counted as five per row; with 12 items, row 1 moves down because 10 < 12, while
                // row 2 stays because 15 is not below 12. The key is consumed either way, so focus
                // never escapes below the last row.
                if ((row + 1) * 5 < activity.gridItems.size()) {

                    activity.focusCell(row + 1, column);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (column == 0) {
                    // The first column has no left neighbour, so focus goes to the sidebar.
                    activity.focusSidebar(null);
                } else {
                    f.getChildAt(column - 1).requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // getChildAt returns null past the last child, so the rightmost cell consumes the
                // key without moving focus; a neighbour that is not focusable is likewise left
                // alone.
                View childAt = f.getChildAt(column + 1);
                if (childAt != null) {
                    if (!childAt.isFocusable()) {
                        childAt = null;
                    }
                    if (childAt != null) {
                        childAt.requestFocus();
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
