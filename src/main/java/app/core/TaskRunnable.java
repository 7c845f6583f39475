/*
 * Runs repeating UI timers, plus a generic callback, chosen by kind. Kinds 8 and 9 rotate a home
 * section's featured banner through its pending items every 9 seconds and then refresh the series
 * or movie entry for the shown item. Kind 10 advances a section screen's selection every 8
 * seconds. Kind 11 scrolls a lobby page's secondary list every 7 seconds. Any other kind passes
 * argument to target as a ValueCallback2. Each timed run reposts itself on its owner's handler, so
 * each run schedules the next.
 */
package app.core;

import kotlin.coroutines.EmptyCoroutineContext;
import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run. target and argument must have the types that branch casts to; kind
     * 8, for example, needs a HomeSectionView target and a HomeActivity argument.
     */
    public final int kind;

    public Object target;

    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                HomeSectionView homeSectionView = (HomeSectionView) this.target;
                // Rotates only while section 1 is selected and neither the row list nor the
                // section tabs hold focus, so the banner does not change under the user's focus.
                if (homeSectionView.selectedSection == 1) {
                    ContentRow row = (ContentRow) homeSectionView.rowAdapter;
                    if (row == null || !row.recycler.hasFocus()) {
                        View sectionTabs = homeSectionView.sectionTabs;
                        if ((sectionTabs == null || !sectionTabs.hasFocus()) && !homeSectionView.pendingTags.isEmpty()) {
                            // lastKeyCode is the rotation cursor: with 4 pending items starting
                            // from 0 it shows 1, 2, 3, 0. The modulo keeps it in range even if the
                            // list shrank.
                            int index = homeSectionView.lastKeyCode = (homeSectionView.lastKeyCode + 1) % homeSectionView.pendingTags.size();
                            MediaCardView banner = (MediaCardView) homeSectionView.focusTracker;
                            if (banner != null) {
                                ContentItem item = (ContentItem) homeSectionView.pendingTags.get(index);
                                String string = ((HomeActivity) this.argument).getString(R.string.dpm_featured);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                banner.showItem(item, string);
                            }
                            MediaCardView currentBanner = (MediaCardView) homeSectionView.focusTracker;
                            if (currentBanner != null) {
                                ContentItem currentItem = currentBanner.currentItem;
                                if (currentItem != null) {
                                    homeSectionView.refreshMyListSeries(currentItem);
                                }
                            }
                        }
                    }
                }
                // Reposted even when no rotation happened, so the 9 second cycle continues.
                homeSectionView.handler.postDelayed(this, 9000L);
                return;
            }
            // Same rotation as kind 8, but it refreshes the movie entry instead of the series
            // entry.
            case 9: {
                HomeSectionView homeSectionView2 = (HomeSectionView) this.target;
                if (homeSectionView2.selectedSection == 1) {
                    ContentRow row = (ContentRow) homeSectionView2.rowAdapter;
                    if (row == null || !row.recycler.hasFocus()) {
                        View sectionTabs = homeSectionView2.sectionTabs;
                        if ((sectionTabs == null || !sectionTabs.hasFocus()) && !homeSectionView2.pendingTags.isEmpty()) {
                            int index = homeSectionView2.lastKeyCode = (homeSectionView2.lastKeyCode + 1) % homeSectionView2.pendingTags.size();
                            MediaCardView banner = (MediaCardView) homeSectionView2.focusTracker;
                            if (banner != null) {
                                ContentItem item = (ContentItem) homeSectionView2.pendingTags.get(index);
                                String string = ((HomeActivity) this.argument).getString(R.string.dpm_featured);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                banner.showItem(item, string);
                            }
                            MediaCardView currentBanner = (MediaCardView) homeSectionView2.focusTracker;
                            if (currentBanner != null) {
                                ContentItem currentItem = currentBanner.currentItem;
                                if (currentItem != null) {
                                    homeSectionView2.refreshMyListMovie(currentItem);
                                }
                            }
                        }
                    }
                }
                homeSectionView2.handler.postDelayed(this, 9000L);
                return;
            }
            case 10: {
                final SectionHomeScreen sectionHomeScreen = (SectionHomeScreen) this.target;
                // Posted before the checks, so the early returns below still leave the next tick
                // scheduled.
                sectionHomeScreen.handler.postDelayed(this, 8000L);
                if (sectionHomeScreen.active) {
                    StyleDescriptor selectedItem = sectionHomeScreen.getSelectedItem();
                    if (selectedItem != null) {
                        // The value from fillFocused is the number of entries cycled through; with
                        // 1 or fewer there is nothing to advance.
                        int count = ((Number) selectedItem.fillFocused.invoke()).intValue();
                        if (count > 1) {
                            View currentFocus = ((HomeActivity) this.argument).getCurrentFocus();
                            LinearLayout shortcut = sectionHomeScreen.atajo;
                            if (shortcut == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("atajo");
                                throw null;
                            }
                            if (currentFocus != shortcut) {
                                ArrayList list = sectionHomeScreen.accessItems;
                                // Leave the selection alone while one of the access items has focus
                                for (Object optionRow : list) {
                                    if (((OptionRow) optionRow).rootLayout == currentFocus) {
                                        return;
                                    }
                                }
                                // Wraps around: with count 3 the index goes 0, 1, 2, 0.
                                // rebuildContent then redraws for the new index.
                                sectionHomeScreen.selectedIndex = (sectionHomeScreen.selectedIndex + 1) % count;
                                sectionHomeScreen.rebuildContent();
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                final LobbyPage lobbyPage = (LobbyPage) this.target;
                RecyclerView recyclerView = lobbyPage.getSecondaryList();
                RecyclerView.Adapter adapter;
                int itemCount;
                if (recyclerView != null && (adapter = recyclerView.getAdapter()) != null) {
                    itemCount = adapter.getItemCount();
                } else {
                    itemCount = 0;
                }
                // Scrolls only when the list has more than 2 items, is on screen, and focus is
                // outside it.
                if (recyclerView != null && itemCount > 2 && recyclerView.isShown() && !AppUiUtils.isDescendantOf(((HomeActivity) this.argument).getCurrentFocus(), recyclerView)) {
                    // The modulus is itemCount - 1, so the last position never starts a scroll:
                    // with 5 items bannerIndex goes 1, 2, 3, 0 and never reaches 4.
                    lobbyPage.bannerIndex = (lobbyPage.bannerIndex + 1) % (itemCount - 1);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    final LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        // Offset 0 aligns the chosen item with the list's start edge.
                        linearLayoutManager.scrollToPositionWithOffset(lobbyPage.bannerIndex, 0);
                    }
                    lobbyPage.updateTabWidths();
                }
                // Reposted on every run, whatever the checks above decided.
                lobbyPage.getMainHandler().postDelayed(this, 7000L);
                return;
            }
            default:
                ((ValueCallback2) this.target).accept(this.argument);
                return;
        }
    }

    /**
     * Stores the same fields as the other constructor, with the parameters in a different order.
     */
    public TaskRunnable(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}
