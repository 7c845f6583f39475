/*
 * Handles D-pad keys for one item view in a row or grid on several search and catalog screens. At
 * a row's edges it moves focus to a search field, the neighbouring row, a side column list or a
 * rail. onKey switches on kind, casts owner and state to that screen and row type, and reads the
 * screen's fields or calls its focus and scroll methods. Row and column are fixed at construction,
 * so each item view needs its own listener. Every kind except 9 acts only on ACTION_DOWN.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import com.lantatix.canales.temas.red.BuscadorRedActivity;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key listener for an item placed at row and column. Kind chooses the owning screen and the type
 * of state. Returning true consumes the key and stops the default focus search; returning false
 * leaves focus to the system.
 */
public final class DpadKeyListener2 implements View.OnKeyListener {

    /**
     * Kinds 0–8, and any value above 9, come from the first constructor and select the screen
     * class that owner is cast to; values above 9 reach the default branch, which expects
     * RejillaFlujoActivity. The second constructor always sets 9.
     */
    public final int kind;
    /**
     * row is the item's row index. Kinds 1, 4, 5 and 6 compare it with activity.items; the grid
     * kinds (7, 8 and default) treat it as a grid row holding 5 or 6 items.
     */
    public final int row;
    public final Object owner;
    /**
     * column is the item's position in its row. It is compared with the row's item count, or used
     * as a child index of the row layout.
     */
    public final int column;
    /**
     * For kinds 0–6 and 9, state is the row data whose item count bounds column. For kinds 7, 8
     * and default, it is the LinearLayout holding the row's views, whose children are focused
     * directly.
     */
    public final Object state;

    /**
     * Takes row and column first, then kind, state and owner, in a different order from the second
     * constructor.
     */
    public DpadKeyListener2(int row, int column, int kind, Object state, BaseActivity owner) {
        this.kind = kind;
        this.row = row;
        this.owner = owner;
        this.column = column;
        this.state = state;
    }

    public DpadKeyListener2(LobbyPage page, int row, int column, CategoryGroup4 group) {
        this.kind = 9;
        this.owner = page;
        this.row = row;
        this.column = column;
        this.state = group;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int column = this.column;
        int row = this.row;
        // target holds the view to focus in the RIGHT branches and in the default branch's UP
        // case; it stays null when no suitable view exists, and the key is still consumed.
        View target = null;
        Object state = this.state;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                {
                    BuscadorFlujoActivity activity = (BuscadorFlujoActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ActorGroup group = (ActorGroup) state;
                    Intrinsics.checkNotNullParameter(group, "$x");
                    // Key-up events return false, so only key-down presses are acted on.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            // LEFT returns false unless column is 0, RIGHT returns false unless
                            // column is the last (column >= actors.size() - 1), and any other key
                            // returns false. Edge presses fall through to return true, keeping
                            // focus on the item. For example, with 4 actors, RIGHT at column 3 is
                            // consumed, while at column 2 it goes to the system.
                            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT ? keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || column < group.actors.size() - 1 : column != 0) {
                                return false;
                            }
                        } else {
                            // UP from any row below the first is left to the system's focus
                            // search; only the first row redirects to the search field.
                            if (row != 0) {
                                return false;
                            }
                            View field = activity.searchField;
                            if (field == null) {
                                // An unset searchField throws
                                // UninitializedPropertyAccessException, so the throw null after it
                                // never runs.
                                Intrinsics.throwUninitializedPropertyAccessException("campo");
                                throw null;
                            }
                            field.requestFocus();
                        }
                        // Reached by UP on row 0 and by LEFT or RIGHT at the row's edges.
                        return true;
                    }
                    return false;
                }
            case 1:
                {
                    BuscadorKaiActivity activity = (BuscadorKaiActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    CategoryGroup4 group = (CategoryGroup4) state;
                    Intrinsics.checkNotNullParameter(group, "$x");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Unlike kind 0, vertical moves are handled here through the activity
                        // rather than left to the system.
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    if (row == 0) {
                                        View field = activity.searchField;
                                        if (field == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("campo");
                                            throw null;
                                        }
                                        field.requestFocus();
                                        break;
                                    }
                                    // UP from a lower row calls scrollToItem with the row above;
                                    // for example, row 3 passes 2.
                                    activity.scrollToItem(row - 1);
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // DOWN moves only while a row below exists. On the last row, for
                                // example row 2 of 3, the test 2 < 2 fails and the key is still
                                // consumed, so focus cannot leave downward.
                                if (row < activity.items.size() - 1) {
                                    activity.scrollToItem(row + 1);
                                }
                                break;
                            // LEFT at column 0 and RIGHT at the last column are consumed without
                            // moving; inside the row both return false, so the system moves focus
                            // between neighbours.
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (column == 0) {
                                    break;
                                }
                                return false;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (column >= group.items.size() - 1) {
                                    break;
                                }
                                return false;
                            default:
                                return false;
                        }
                        return true;
                    }
                    return false;
                }
            case 2:
                {
                    BuscadorLatinoActivity activity = (BuscadorLatinoActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ChannelGroup19 group = (ChannelGroup19) state;
                    Intrinsics.checkNotNullParameter(group, "$x");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            // Follows the same rules as kind 0, bounded by group.items and
                            // focusing activity.campo.
                            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT ? keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || column < group.items.size() - 1 : column != 0) {
                                return false;
                            }
                        } else {
                            if (row != 0) {
                                return false;
                            }
                            View field = activity.campo;
                            if (field == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("campo");
                                throw null;
                            }
                            field.requestFocus();
                        }
                        return true;
                    }
                    return false;
                }
            case 3:
                {
                    BuscadorRedActivity activity = (BuscadorRedActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    NamedSection section = (NamedSection) state;
                    Intrinsics.checkNotNullParameter(section, "$x");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            // Follows the same rules as kind 0, bounded by the section's items.
                            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT ? keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || column < section.items.size() - 1 : column != 0) {
                                return false;
                            }
                        } else {
                            if (row != 0) {
                                return false;
                            }
                            View field = activity.searchField;
                            if (field == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("campo");
                                throw null;
                            }
                            field.requestFocus();
                        }
                        return true;
                    }
                    return false;
                }
            case 4:
                {
                    BuscadorSoloActivity activity = (BuscadorSoloActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    CatalogItem5 item = (CatalogItem5) state;
                    Intrinsics.checkNotNullParameter(item, "$x");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Follows the same rules as kind 1, but vertical moves go through
                        // focusCarousel.
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    if (row == 0) {
                                        View field = activity.searchField;
                                        if (field == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("campo");
                                            throw null;
                                        }
                                        field.requestFocus();
                                        break;
                                    }
                                    activity.focusCarousel(row - 1);
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (row < activity.items.size() - 1) {
                                    activity.focusCarousel(row + 1);
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (column == 0) {
                                    break;
                                }
                                return false;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (column >= item.items.size() - 1) {
                                    break;
                                }
                                return false;
                            default:
                                return false;
                        }
                        return true;
                    }
                    return false;
                }
            case 5:
                {
                    BuscadorXciptvActivity activity = (BuscadorXciptvActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    NamedGroup group = (NamedGroup) state;
                    Intrinsics.checkNotNullParameter(group, "$x");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    if (row == 0) {
                                        View field = activity.searchField;
                                        if (field == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("campo");
                                            throw null;
                                        }
                                        field.requestFocus();
                                        break;
                                    }
                                    activity.scrollToItem(row - 1);
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (row < activity.items.size() - 1) {
                                    activity.scrollToItem(row + 1);
                                }
                                break;
                            // Unlike kinds 1 and 4, LEFT at column 0 jumps to the search field
                            // instead of only being consumed.
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (column == 0) {
                                    View field = activity.searchField;
                                    if (field == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("campo");
                                        throw null;
                                    }
                                    field.requestFocus();
                                    break;
                                }
                                return false;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (column >= group.items.size() - 1) {
                                    break;
                                }
                                return false;
                            default:
                                return false;
                        }
                        return true;
                    }
                    return false;
                }
            case 6:
                {
                    BuscadorXdgoActivity activity = (BuscadorXdgoActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    CatalogSection section = (CatalogSection) state;
                    Intrinsics.checkNotNullParameter(section, "$x");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Follows the kind 1 layout with selectItem for vertical moves, except for
                        // the LEFT edge.
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    if (row == 0) {
                                        View field = activity.searchField;
                                        if (field == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("campo");
                                            throw null;
                                        }
                                        field.requestFocus();
                                        break;
                                    }
                                    activity.selectItem(row - 1);
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (row < activity.items.size() - 1) {
                                    activity.selectItem(row + 1);
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (column == 0) {
                                    // LEFT at column 0 passes focus to rail through
                                    // BottomNavBar.focusSelected; an unset rail throws
                                    // UninitializedPropertyAccessException.
                                    BottomNavBar rail = activity.rail;
                                    if (rail == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("riel");
                                        throw null;
                                    }
                                    BottomNavBar.focusSelected(rail);
                                    break;
                                }
                                return false;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (column >= section.items.size() - 1) {
                                    break;
                                }
                                return false;
                            default:
                                return false;
                        }
                        return true;
                    }
                    return false;
                }
            case 7:
                {
                    CatalogoXciptvActivity activity = (CatalogoXciptvActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // state is the row's LinearLayout, whose children are indexed by column.
                    ViewGroup group = (LinearLayout) state;
                    Intrinsics.checkNotNullParameter(group, "$f");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    // UP on a lower row calls moveToRow with the row above and the
                                    // same column; from row 0, focus goes to searchButton.
                                    if (row > 0) {
                                        activity.moveToRow(row - 1, column);
                                        break;
                                    }
                                    View button = activity.searchButton;
                                    if (button == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
                                        throw null;
                                    }
                                    button.requestFocus();
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                {
                                    int nextRow = row + 1;
                                    // Rows hold 5 items, so nextRow * 5 is the index of the next
                                    // row's first item, and DOWN moves only if that index exists.
                                    // For example, 12 items fill rows 0–2: from row 1, 10 < 12
                                    // moves; from row 2, 15 < 12 fails and the key is consumed.
                                    if (nextRow * 5 < activity.items.size()) {
                                        activity.moveToRow(nextRow, column);
                                    }
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                {
                                    // At column 0, focus goes to columnList at columnIndex through
                                    // MediaHelpers.scrollToPositionSafely; elsewhere, the previous
                                    // child in the row takes focus.
                                    if (column == 0) {
                                        RecyclerView rvCol = activity.columnList;
                                        if (rvCol == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("rvCol");
                                            throw null;
                                        }
                                        MediaHelpers.scrollToPositionSafely(rvCol, activity.columnIndex, 10);
                                        break;
                                    }
                                    group.getChildAt(column - 1).requestFocus();
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    // getChildAt returns null past the last child, so RIGHT at the
                                    // row's end is consumed without moving; a non-focusable
                                    // neighbour is skipped the same way.
                                    View childAt = group.getChildAt(column + 1);
                                    if (childAt != null) {
                                        if (childAt.isFocusable()) {
                                            target = childAt;
                                        }
                                        if (target != null) {
                                            target.requestFocus();
                                        }
                                    }
                                    break;
                                }
                            default:
                                return false;
                        }
                        return true;
                    }
                    return false;
                }
            case 8:
                {
                    CatalogoXdgoActivity activity = (CatalogoXdgoActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ViewGroup group = (LinearLayout) state;
                    Intrinsics.checkNotNullParameter(group, "$f");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // This screen has no search-button jump: UP on row 0 is consumed
                                // without moving.
                                if (row > 0) {
                                    activity.moveToRow(row - 1, column);
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                {
                                    int nextRow = row + 1;
                                    // Rows hold 6 items here. For example, 13 items fill rows 0–2,
                                    // so DOWN from row 1 (12 < 13) moves, and from row 2 (18 < 13)
                                    // it does not.
                                    if (nextRow * 6 < activity.items.size()) {
                                        activity.moveToRow(nextRow, column);
                                    }
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                {
                                    // At column 0, focus goes to colRecycler at selectedColumn
                                    // through AppHelpers.focusPosition.
                                    if (column == 0) {
                                        RecyclerView rvCol = activity.colRecycler;
                                        if (rvCol == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("rvCol");
                                            throw null;
                                        }
                                        AppHelpers.focusPosition(rvCol, activity.selectedColumn, 10);
                                        break;
                                    }
                                    group.getChildAt(column - 1).requestFocus();
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    View childAt = group.getChildAt(column + 1);
                                    if (childAt != null) {
                                        if (childAt.isFocusable()) {
                                            target = childAt;
                                        }
                                        if (target != null) {
                                            target.requestFocus();
                                        }
                                    }
                                    break;
                                }
                            default:
                                return false;
                        }
                        return true;
                    }
                    return false;
                }
            case 9:
                {
                    LobbyPage page = (LobbyPage) owner;
                    Intrinsics.checkNotNullParameter(page, "this$0");
                    CategoryGroup4 group = (CategoryGroup4) state;
                    Intrinsics.checkNotNullParameter(group, "$f");
                    // lastColumn is the row's final index; for example, 5 items give 4. With no
                    // ACTION_DOWN filter here, the page decides the result for every event, and a
                    // null keyEvent throws NullPointerException before delegating.
                    int lastColumn = group.items.size() - 1;
                    Intrinsics.checkNotNull(keyEvent);
                    return page.onDpadRepeat(this.row, this.column, lastColumn, keyCode, keyEvent);
                }
            default:
                {
                    RejillaFlujoActivity activity = (RejillaFlujoActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ViewGroup group = (LinearLayout) state;
                    Intrinsics.checkNotNullParameter(group, "$f");
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    if (row > 0) {
                                        activity.focusGridRow(row - 1, column);
                                        break;
                                    }
                                    // From row 0, searchInput is preferred when set; otherwise
                                    // focus goes to the view of the selected column in rvCol.
                                    // findViewHolderForAdapterPosition returns null when that
                                    // position has no laid-out holder, and then nothing gains
                                    // focus but the key is still consumed.
                                    View returnView = activity.searchInput;
                                    if (returnView != null) {
                                        target = returnView;
                                    } else {
                                        RecyclerView rvCol = activity.rvCol;
                                        if (rvCol == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("rvCol");
                                            throw null;
                                        }
                                        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rvCol.findViewHolderForAdapterPosition(activity.selectedColumn);
                                        if (holder != null) {
                                            target = holder.itemView;
                                        }
                                    }
                                    if (target != null) {
                                        target.requestFocus();
                                    }
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                {
                                    int nextRow = row + 1;
                                    // Uses 5 items per row against gridItems, as in kind 7.
                                    if (nextRow * 5 < activity.gridItems.size()) {
                                        activity.focusGridRow(nextRow, column);
                                    }
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                {
                                    // At column 0, focus goes to rvCol at selectedColumn through
                                    // CommonUtils.scrollToPositionAndFocus.
                                    if (column == 0) {
                                        RecyclerView rvCol = activity.rvCol;
                                        if (rvCol == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("rvCol");
                                            throw null;
                                        }
                                        CommonUtils.scrollToPositionAndFocus(rvCol, activity.selectedColumn, 10);
                                        break;
                                    }
                                    group.getChildAt(column - 1).requestFocus();
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    // Follows the same RIGHT rule as kinds 7 and 8: there is no
                                    // move past the last or a non-focusable child, and the key is
                                    // still consumed.
                                    View childAt = group.getChildAt(column + 1);
                                    if (childAt != null) {
                                        if (childAt.isFocusable()) {
                                            target = childAt;
                                        }
                                        if (target != null) {
                                            target.requestFocus();
                                        }
                                    }
                                    break;
                                }
                            default:
                                return false;
                        }
                        return true;
                    }
                    return false;
                }
        }
    }
}
