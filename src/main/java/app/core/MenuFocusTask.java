/*
 * Runnable bound to a home screen, whose kind picks the job: kind 0 advances the shown catalog
 * item to the next one, and any other kind re-shows the item held in the screen's callbacks field.
 * Both read the owner's fields when run, so they act on whatever state the screen has at that
 * moment.
 */
package app.core;

import com.lantatix.canales.HomeActivity;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Auto-advance is skipped with fewer than two items, while the menu is open, or
                // when focus is outside the MUELLE zone.
                if (screen.allItems.size() < 2) {
                    return;
                }
                MenuController menus = screen.menus;
                // A null menus field throws an uninitialized-property error instead of skipping.
                if (menus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menus");
                    throw null;
                } else if (menus.isOpen()) {
                    return;
                } else {
                    if (screen.classifyFocus(((HomeActivity) screen.activity).getCurrentFocus()) != HomeScreen3.FocusZone.MUELLE) {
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
                        // Matches by identity, not equals.
                        if (((CatalogItem4) it.next()) == screen.selectedItem) {
                            break;
                        }
                        index++;
                    }
                    // If the selected item is not in the list, the stored pendingIndex is reused
                    // without stepping. For example, with 3 items and the selected one at index 2,
                    // index becomes 3 and the modulo wraps it to 0.
                    if (index < 0) {
                        index = screen.pendingIndex;
                    } else {
                        index++;
                    }
                    screen.pendingIndex = index % screen.allItems.size();
                    item = (CatalogItem4) screen.allItems.get(screen.pendingIndex);
                    screen.showItem(item, false);
                    screen.scheduleAutoScroll();
                    return;
                }
            default:
                HomeScreen3 screen2 = this.owner;
                Intrinsics.checkNotNullParameter(screen2, "this$0");
                RowState pendingItem = screen2.callbacks;
                if (pendingItem != null) {
                    screen2.showItem(pendingItem.item, pendingItem.follow);
                    return;
                }
                return;
        }
    }
}
