/*
 * Handles D-pad presses for grid screens made of rows of items, with one branch for each screen
 * type. Each branch acts only on ACTION_DOWN and returns false for any other action and for keys
 * other than the four arrows. An arrow is consumed when the branch moves focus itself, or when the
 * move would leave the grid's edge. Otherwise the branch returns false, so the framework's own
 * focus search moves to the neighbouring view. The row and column are captured at construction and
 * never updated here.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.crvck.DeportesCrvckActivity;
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import com.lantatix.canales.temas.flujo.FichaSerieFlujo;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.master.CatalogoMasterActivity;
import com.lantatix.canales.temas.red.CatalogoRedActivity;
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo;

import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One D-pad key listener shared by several screens. kind picks the screen and the type owner is
 * cast to, and a mismatched owner throws ClassCastException on the first key.
 */
public final class KeyNavListener2 implements View.OnKeyListener {
    /**
     * Selects the branch in onKey. Values 0 to 7 each drive one screen type, and any other value
     * uses the FeaturedBanner2 branch.
     */
    public final int kind;
    /**
     * Meaning depends on kind. In kinds 0, 5, 6 and 7 it is the item's position within its row,
     * and in kinds 1 to 4 and the default branch it is the row index.
     */
    public final int column;
    public final Object owner;
    /**
     * Also depends on kind. It is the row index in kinds 0 and 5, and the item position within the
     * row in kinds 1 to 4 and the default. In kinds 6 and 7 it is the item count, so right stops
     * at column row - 1.
     */
    public final int row;

    /**
     * Stores the four values unchanged; neither this constructor nor onKey checks their ranges.
     */
    public KeyNavListener2(Object owner, int column, int row, int kind) {
        this.kind = kind;
        this.column = column;
        this.owner = owner;
        this.row = row;
    }

    // D-pad navigation; returns true when the key press is consumed.
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Starts as consumed, and each branch clears it only for the keys it leaves to the default
        // focus search.
        boolean handled = true;
        int row = this.row;
        int column = this.column;
        // Stays false for key-up and other actions, so only an ACTION_DOWN event can consume a
        // key.
        boolean result = false;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                {
                    // Kind 0: row indexes menuItems and column is the position within that row. Up
                    // and down call scrollToRow with the neighbouring row and 0.
                    VodBrowseActivity grid = (VodBrowseActivity) owner;
                    Intrinsics.checkNotNullParameter(grid, "this$0");
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // At the top row nothing moves, but handled stays true, so the
                                // press is swallowed instead of letting focus leave the grid.
                                if (row > 0) {
                                    grid.scrollToRow(row - 1, 0);
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // Same at the bottom: with 3 rows, row 2 fails 2 < 2 and the press
                                // is consumed without moving.
                                if (row < grid.menuItems.size() - 1) {
                                    grid.scrollToRow(row + 1, 0);
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // Only the first item opens the menu; from any later item, false
                                // lets focus move to the previous item.
                                if (column == 0) {
                                    grid.showMenu();
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    // getOrNull returns null for an out-of-range row, and that
                                    // case counts as an empty row.
                                    ItemGroup2 gridRow = (ItemGroup2) CollectionsKt.getOrNull(grid.menuItems, row);
                                    List items;
                                    int size;
                                    if (gridRow != null && (items = gridRow.items) != null) {
                                        size = items.size();
                                    } else {
                                        size = 0;
                                    }
                                    // Right is consumed on the last item so focus cannot leave the
                                    // row. With 5 items, column 4 meets 4 >= 4 and is swallowed,
                                    // while column 2 passes on. An empty or missing row gives size
                                    // - 1 = -1, so right is always consumed there.
                                    if (column >= size - 1) {
                                        break;
                                    }
                                    handled = false;
                                    break;
                                }
                            default:
                                handled = false;
                                break;
                        }
                        result = handled;
                    }
                    return result;
                }
            case 1:
                {
                    int defaultIndex = CatalogoFlujoActivity.DEFAULT_INDEX;
                    // Kind 1: column picks the row and row picks the item within it. Vertical
                    // moves restore the item offset last saved for the target row, with 0 when
                    // none is saved.
                    CatalogoFlujoActivity activity = (CatalogoFlujoActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    int action = event.getAction();
                    Number fallback = 0;
                    if (action == KeyEvent.ACTION_DOWN) {
                        // The offsets are keyed by row index, and get boxes the int target into an
                        // Integer key, so it matches boxed keys.
                        HashMap offsets = activity.getLastPositions();
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    // Up always selects column - 1 with that row's saved offset.
                                    // Example with offsets {2=7}: from column 3 it calls
                                    // selectRow(2, 7), and from column 4, with no entry for 3, it
                                    // calls selectRow(3, 0).
                                    int target = column - 1;
                                    Number saved = (Integer) offsets.get(target);
                                    activity.selectRow(target, (saved != null ? saved : fallback).intValue());
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // Down stops once column reaches rows.size(). This matches the
                                // right-key lookup at column - 1, where column runs one above the
                                // list index.
                                if (column < activity.rows.size()) {
                                    int target = column + 1;
                                    Number saved = (Integer) offsets.get(target);
                                    activity.selectRow(target, (saved != null ? saved : fallback).intValue());
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // At the first item left is swallowed, keeping focus inside the
                                // grid; from any other item it passes on.
                                if (row == 0) {
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    // The current row's actors are read at column - 1, and a
                                    // missing row counts as empty, so right is consumed there.
                                    ActorGroup category = (ActorGroup) CollectionsKt.getOrNull(activity.rows, column - 1);
                                    List items;
                                    int size;
                                    if (category != null && (items = category.actors) != null) {
                                        size = items.size();
                                    } else {
                                        size = 0;
                                    }
                                    if (row >= size - 1) {
                                        break;
                                    }
                                    handled = false;
                                    break;
                                }
                            default:
                                handled = false;
                                break;
                        }
                        result = handled;
                    }
                    return result;
                }
            case 2:
                {
                    int defaultIndex = CatalogoLatinoActivity.DEFAULT_INDEX;
                    // Kind 2 has the same layout as kind 1, but rows come from categories indexed
                    // directly by column. Its edges lead out to the search button and back to the
                    // category list.
                    CatalogoLatinoActivity activity = (CatalogoLatinoActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    int action = event.getAction();
                    Number fallback = 0;
                    if (action == KeyEvent.ACTION_DOWN) {
                        HashMap offsets = activity.getRowPositions();
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    // Above the first row, focus goes to the search button instead
                                    // of another row.
                                    if (column > 0) {
                                        int target = column - 1;
                                        Number saved = (Integer) offsets.get(target);
                                        activity.selectItem(target, (saved != null ? saved : fallback).intValue());
                                        break;
                                    }
                                    View buscar = activity.searchButton;
                                    // Throws UninitializedPropertyAccessException if the search
                                    // button was never assigned, before any focus request is made.
                                    if (buscar == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("buscar");
                                        throw null;
                                    }
                                    buscar.requestFocus();
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // The last row is categories.size() - 1; down there is consumed
                                // without moving.
                                if (column < activity.categories.size() - 1) {
                                    int target = column + 1;
                                    Number saved = (Integer) offsets.get(target);
                                    activity.selectItem(target, (saved != null ? saved : fallback).intValue());
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // At the first item, left calls returnToCategories and consumes
                                // the key. The second test repeats the condition only to choose
                                // the return value.
                                if (row == 0) {
                                    activity.returnToCategories();
                                }
                                if (row == 0) {
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    // Right stops at the category's last item as in kind 0, with a
                                    // null category or item list counted as empty.
                                    ChannelGroup19 category = (ChannelGroup19) CollectionsKt.getOrNull(activity.categories, column);
                                    List items;
                                    int size;
                                    if (category != null && (items = category.items) != null) {
                                        size = items.size();
                                    } else {
                                        size = 0;
                                    }
                                    if (row >= size - 1) {
                                        break;
                                    }
                                    handled = false;
                                    break;
                                }
                            default:
                                handled = false;
                                break;
                        }
                        result = handled;
                    }
                    return result;
                }
            case 3:
                {
                    int defaultIndex = CatalogoMasterActivity.DEFAULT_INDEX;
                    // Kind 3 is like kind 1, but a row with no saved position keeps the current
                    // item index. Example: at column 2 and row 4 with nothing saved for row 3,
                    // down calls scrollToIndex(3, 4).
                    CatalogoMasterActivity activity = (CatalogoMasterActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        HashMap positions = activity.getPositions();
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // Up at the first row is consumed and does nothing.
                                if (column > 0) {
                                    int target = column - 1;
                                    Number saved = (Integer) positions.get(target);
                                    activity.scrollToIndex(target, (saved == null ? Integer.valueOf(row) : saved).intValue());
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // The row count comes from getAllItems() on each press, so it
                                // follows the list's size at that moment.
                                if (column < activity.getAllItems().size() - 1) {
                                    int target = column + 1;
                                    Number saved = (Integer) positions.get(target);
                                    activity.scrollToIndex(target, (saved == null ? Integer.valueOf(row) : saved).intValue());
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // Left at the first item is swallowed; from any other item it
                                // passes on.
                                if (row == 0) {
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    NamedList3 namedList = (NamedList3) CollectionsKt.getOrNull(activity.getAllItems(), column);
                                    List items;
                                    int size;
                                    if (namedList != null && (items = namedList.items) != null) {
                                        size = items.size();
                                    } else {
                                        size = 0;
                                    }
                                    if (row >= size - 1) {
                                        break;
                                    }
                                    handled = false;
                                    break;
                                }
                            default:
                                handled = false;
                                break;
                        }
                        result = handled;
                    }
                    return result;
                }
            case 4:
                {
                    int defaultIndex = CatalogoRedActivity.DEFAULT_INDEX;
                    // Kind 4 mirrors kind 2 with a CatalogoRedActivity. Its buscar view sits above
                    // the first row, returnToMenu runs at the first item, and getRowOffsets()
                    // supplies saved offsets that default to 0.
                    CatalogoRedActivity activity = (CatalogoRedActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    int action = event.getAction();
                    Number fallback = 0;
                    if (action == KeyEvent.ACTION_DOWN) {
                        HashMap offsets = activity.getRowOffsets();
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    if (column > 0) {
                                        int target = column - 1;
                                        Number saved = (Integer) offsets.get(target);
                                        activity.selectRow(target, (saved != null ? saved : fallback).intValue());
                                        break;
                                    }
                                    // Throws if buscar was never assigned; otherwise focus moves
                                    // up to it.
                                    View buscar = activity.buscar;
                                    if (buscar == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("buscar");
                                        throw null;
                                    }
                                    buscar.requestFocus();
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (column < activity.categories.size() - 1) {
                                    int target = column + 1;
                                    Number saved = (Integer) offsets.get(target);
                                    activity.selectRow(target, (saved != null ? saved : fallback).intValue());
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (row == 0) {
                                    // Left from the first item returns to the menu and consumes
                                    // the key; elsewhere it passes on.
                                    activity.returnToMenu();
                                }
                                if (row == 0) {
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    // Right stops at the section's last item, with a missing
                                    // section or a null item list treated as empty.
                                    NamedSection section = (NamedSection) CollectionsKt.getOrNull(activity.categories, column);
                                    List items;
                                    int size;
                                    if (section != null && (items = section.items) != null) {
                                        size = items.size();
                                    } else {
                                        size = 0;
                                    }
                                    if (row >= size - 1) {
                                        break;
                                    }
                                    handled = false;
                                    break;
                                }
                            default:
                                handled = false;
                                break;
                        }
                        result = handled;
                    }
                    return result;
                }
            case 5:
                {
                    DeportesCrvckActivity.Companion companion = DeportesCrvckActivity.Companion;
                    // Kind 5 mirrors kind 0: row indexes entries and column is the item position,
                    // with up and down bounded by the entry count.
                    DeportesCrvckActivity activity = (DeportesCrvckActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                if (row > 0) {
                                    activity.scrollToRow(row - 1, 0);
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (row < activity.entries.size() - 1) {
                                    activity.scrollToRow(row + 1, 0);
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // Left from the first item passes the current row to
                                // RecyclerFactory.focusPosition for menuList. It throws if
                                // menuList is unset.
                                if (column == 0) {
                                    RecyclerView rvMenu = activity.menuList;
                                    if (rvMenu == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("rvMenu");
                                        throw null;
                                    }
                                    RecyclerFactory.focusPosition(rvMenu, row);
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    // Each section is a Pair whose second element is its item
                                    // list. A missing section counts as empty.
                                    kotlin.Pair pair = (kotlin.Pair) CollectionsKt.getOrNull(activity.entries, row);
                                    List second;
                                    int size;
                                    if (pair != null && (second = (List) pair.getSecond()) != null) {
                                        size = second.size();
                                    } else {
                                        size = 0;
                                    }
                                    // Example: a section with 4 items consumes right at column 3
                                    // and lets it pass from column 1.
                                    if (column >= size - 1) {
                                        break;
                                    }
                                    handled = false;
                                    break;
                                }
                            default:
                                handled = false;
                                break;
                        }
                        result = handled;
                    }
                    return result;
                }
            case 6:
                {
                    int defaultIndex = FichaSerieFlujo.DEFAULT_INDEX;
                    // Kind 6: column is the item position and row holds the item count, so left
                    // stops at column 0 and right at column row - 1.
                    FichaSerieFlujo flujo = (FichaSerieFlujo) owner;
                    Intrinsics.checkNotNullParameter(flujo, "this$0");
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    // Up leaves the item row: it passes bloques, blockPage and 10
                                    // to RecyclerFactory.focusPosition. It throws if bloques is
                                    // unset.
                                    RecyclerView bloques = flujo.bloques;
                                    if (bloques == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("bloques");
                                        throw null;
                                    }
                                    RecyclerFactory.focusPosition(bloques, flujo.blockPage, 10);
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                {
                                    // Down hands focus to moveFocusDown, and the key is consumed.
                                    flujo.moveFocusDown();
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (column == 0) {
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                // Example: row 6 means 6 items, so column 5 meets 5 >= 5 and is
                                // swallowed, while column 2 passes on.
                                if (column >= row - 1) {
                                    break;
                                }
                                handled = false;
                                break;
                            default:
                                handled = false;
                                break;
                        }
                        result = handled;
                    }
                    return result;
                }
            case 7:
                {
                    int defaultIndex = FichaSerieXdgo.INITIAL_INDEX;
                    // Kind 7 uses the same left and right bounds as kind 6, with a different
                    // target for up.
                    FichaSerieXdgo xdgo = (FichaSerieXdgo) owner;
                    Intrinsics.checkNotNullParameter(xdgo, "this$0");
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    // Up passes chips, selectedSeason and 10 to
                                    // RecyclerFactory.focusPosition. It throws if chips is unset.
                                    RecyclerView chips = xdgo.chips;
                                    if (chips == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("chips");
                                        throw null;
                                    }
                                    RecyclerFactory.focusPosition(chips, xdgo.selectedSeason, 10);
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // Down is consumed with no action, so focus cannot leave downward
                                // from this row.
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (column == 0) {
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (column >= row - 1) {
                                    break;
                                }
                                handled = false;
                                break;
                            default:
                                handled = false;
                                break;
                        }
                        result = handled;
                    }
                    return result;
                }
            default:
                {
                    // Any other kind drives a FeaturedBanner2. Column picks the row in getItems()
                    // and row picks the item, while savedPositions supplies offsets, with the
                    // current item index as the fallback.
                    FeaturedBanner2 panel = (FeaturedBanner2) owner;
                    Intrinsics.checkNotNullParameter(panel, "this$0");
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        HashMap offsets = panel.savedPositions;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                {
                                    if (column > 0) {
                                        int target = column - 1;
                                        Number saved = (Integer) offsets.get(target);
                                        panel.scrollToPosition(target, (saved == null ? Integer.valueOf(row) : saved).intValue());
                                        break;
                                    }
                                    // At the first row, up scrolls to the start when
                                    // hasSourceItems() is true and otherwise calls the listener
                                    // function. Both paths consume the key.
                                    if (panel.hasSourceItems()) {
                                        panel.scrollToStart();
                                        break;
                                    }
                                    panel.getListener().invoke();
                                    break;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // Down stops at the last row, getItems().size() - 1, and is
                                // consumed there without moving.
                                if (column < panel.getItems().size() - 1) {
                                    int target = column + 1;
                                    Number saved = (Integer) offsets.get(target);
                                    panel.scrollToPosition(target, (saved == null ? Integer.valueOf(row) : saved).intValue());
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (row == 0) {
                                    break;
                                }
                                handled = false;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                {
                                    // Right stops at the last item of the current row, treating a
                                    // missing row or null item list as empty.
                                    ChannelGroup15 panelRow = (ChannelGroup15) CollectionsKt.getOrNull(panel.getItems(), column);
                                    List items;
                                    int size;
                                    if (panelRow != null && (items = panelRow.items) != null) {
                                        size = items.size();
                                    } else {
                                        size = 0;
                                    }
                                    if (row >= size - 1) {
                                        break;
                                    }
                                    handled = false;
                                    break;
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
    }

    /**
     * Same as the other constructor, with the owner typed as BaseActivity; the owner's runtime
     * type must still match kind.
     */
    public KeyNavListener2(BaseActivity owner, int column, int row, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.column = column;
        this.row = row;
    }
}
