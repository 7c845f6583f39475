/*
 * Runnable for a HomeFeaturedScreen that does one of two jobs by caseIndex. Case 0 steps the
 * featured item forward through itemSnapshot and re-arms itself through scheduleAutoAdvance. Any
 * other value re-shows the item held by cardAdapter with its selected flag.
 */
package app.core;

import com.lantatix.canales.HomeActivity;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedRunnable2 implements Runnable {
    public final HomeFeaturedScreen owner;
    public final int caseIndex;

    public DelayedRunnable2(HomeFeaturedScreen homeFeaturedScreen, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = homeFeaturedScreen;
    }

    @Override  
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                HomeFeaturedScreen screen = this.owner;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Advance to the item after the current one while the bar has focus.
                if (screen.itemSnapshot.size() >= 2 && screen.classifyFocus(((HomeActivity) screen.activity).getCurrentFocus()) == FocusSection.BARRA) {
                    // Finds currentItem by identity (==), not equals; i ends at -1 if it is absent
                    // from the snapshot.
                    Iterator it = screen.itemSnapshot.iterator();
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        if (((CatalogEntry) it.next()) == screen.currentItem) {
                            break;
                        }
                        i++;
                    }
                    // The next index wraps: with 3 items and the current one at 1, (1 + 1) % 3 =
                    // 2, and from 2 it becomes 0. If the current item is absent, the stored
                    // pageCount is reused modulo size. The result is saved back to pageCount.
                    int index = screen.pageCount = (i < 0 ? screen.pageCount : i + 1) % screen.itemSnapshot.size();
                    screen.showItem((CatalogEntry) screen.itemSnapshot.get(index), false);
                    // Rescheduled only on this path, so the cycle stops once fewer than two items
                    // remain or focus is outside BARRA.
                    screen.scheduleAutoAdvance();
                    return;
                }
                return;
            default:
                HomeFeaturedScreen featuredScreen = this.owner;
                Intrinsics.checkNotNullParameter(featuredScreen, "this$0");
                SelectableItem view = featuredScreen.cardAdapter;
                if (view != null) {
                    featuredScreen.showItem(view.item, view.selected);
                    return;
                }
                return;
        }
    }
}
