package app.core;

import com.lantatix.canales.HomeActivity;

import java.util.Iterator;

/**
 * Kind 0 advances the home screen to the next item; any other kind applies the pending selection.
 */
public final class MenuFocusTask implements Runnable {
    public final int kind;
    public final HomeScreen3 owner;

    public MenuFocusTask(HomeScreen3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CatalogItem4 item;
        switch (this.kind) {
            case 0:
                HomeScreen3 screen = this.owner;
                ZR.o(screen, "this$0");
                // Rotation needs at least two items, and also stops while menus are open or focus
                // is outside the MUELLE zone.
                if (screen.allItems.size() < 2) {
                    return;
                }
                GenreBinding menus = screen.menus;
                if (menus == null) {
                    ZR.r0("menus");
                    throw null;
                } else if (menus.isOpen()) {
                    return;
                } else {
                    if (screen.classifyFocus(((HomeActivity) screen.activity).getCurrentFocus()) != FocusZone.MUELLE) {
                        return;
                    }
                    // Advance to the item after the selected one, wrapping around the list.
                    Iterator it = screen.allItems.iterator();
                    int index = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((CatalogItem4) it.next()) == screen.selectedItem) {
                            break;
                        }
                        index++;
                    }
                    // When the selected item is not in the list, pendingIndex is reused as is.
                    if (index < 0) {
                        index = screen.pendingIndex;
                    } else {
                        index++;
                    }
                    // The modulo wraps past the end; selected at index 2 of 3 gives 3 % 3 = 0.
                    screen.pendingIndex = index % screen.allItems.size();
                    item = (CatalogItem4) screen.allItems.get(screen.pendingIndex);
                    screen.showItem(item, false);
                    screen.scheduleAutoScroll();
                    return;
                }
            // Shows the pending selection, if one is set, with its own immediate flag; otherwise
            // nothing happens.
            default:
                HomeScreen3 screen2 = this.owner;
                ZR.o(screen2, "this$0");
                PendingSelection pendingItem = screen2.callbacks;
                if (pendingItem != null) {
                    screen2.showItem(pendingItem.item, pendingItem.immediate);
                    return;
                }
                return;
        }
    }
}
