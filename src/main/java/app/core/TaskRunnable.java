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

/**
 * One runnable whose behaviour is chosen by kind. Target and argument are cast per case, so a kind
 * paired with the wrong objects throws ClassCastException when it runs.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;

    public Object target;

    public final Object argument;

    /**
     * The flag is not stored; only kind, target and argument are kept.
     */
    public TaskRunnable(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 tells the menu callback first, then deals with the overflow popup.
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.argument;
                MenuBuilder menu = presenter.menu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChanged(menu);
                    }
                }
                View menuView = (View) presenter.menuView;
                // A null window token means the menu view is detached, so no popup is shown then.
                // pendingShow is still cleared below.
                if (menuView != null && menuView.getWindowToken() != null) {
                    OverflowMenuPopup popup = (OverflowMenuPopup) this.target;
                    if (!popup.isShowing()) {
                        // A popup without an anchor is not shown, and the presenter keeps its
                        // previous popup reference.
                        if (popup.anchorView != null) {
                            popup.show(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, whether or not a popup was shown.
                presenter.pendingShow = null;
                return;
            }
            // Kind 1 stores the argument as the callbacks' activity.
            case 1:
                ((RecreatorCallbacks) this.target).activity = this.argument;
                return;
            // Kind 2 removes the callbacks from the application.
            case 2:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreatorCallbacks) this.argument);
                return;
            case 3: {
                try {
                    // Kind 3 prefers the stop method that takes a reason string and falls back to
                    // the two-argument one when that method is null.
                    Method method = ActivityRecreator.stopMethodWithReason;
                    Object thread = this.target;
                    if (method != null) {
                        method.invoke(thread, this.argument, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.stopMethodLegacy.invoke(thread, this.argument, Boolean.FALSE);
                    }
                } catch (RuntimeException e2) {
                    // Only the framework's own "Unable to stop" failure is passed on
                    if (e2.getClass() == RuntimeException.class && e2.getMessage() != null && e2.getMessage().startsWith("Unable to stop")) {
                        throw e2;
                    }
                } catch (Throwable th) {
                    // Any other failure, reflection errors included, is logged and swallowed.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                return;
            }
            case 4: {
                // The dispatcher's target may already be null; the typeface is then dropped.
                TypefaceTarget typefaceTarget = (TypefaceTarget) ((Dispatcher2) this.target).target;
                if (typefaceTarget != null) {
                    typefaceTarget.applyTypeface((Typeface) this.argument);
                }
                return;
            }
            case 5:
                ((Channel2) this.target).attach((ChannelPeer) this.argument);
                return;
            case 6:
                // Kind 6 resumes the continuation with the throwable wrapped as a failure result.
                MediaUtils.unwrapIntercepted((Continuation) this.target).resumeWith(AppUiUtils.toWrapper((Throwable) this.argument));
                return;
            case 7: {
                // Kind 7 drains the queue. Each polled task becomes the new target, so a
                // re-dispatch resumes with the next task and none is lost.
                TaskQueue taskQueue;
                QueueDispatcher dispatcher;
                int i3 = 0;
                while (true) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th2) {
                        // A throwing task is logged and does not stop the drain.
                        CoroutineFailures.logUncaught(EmptyCoroutineContext.INSTANCE, th2);
                    }
                    taskQueue = (TaskQueue) this.argument;
                    Runnable runnable = taskQueue.poll();
                    if (runnable == null) {
                        return;
                    }
                    this.target = runnable;
                    // After 16 tasks in a row, hand the loop back to the dispatcher if it asks for it
                    if (++i3 < 16) {
                        continue;
                    }
                    // i3 is never reset, so from the 16th task on this check runs after every
                    // task.
                    dispatcher = taskQueue.worker;
                    if (dispatcher.isDispatchBlocked()) {
                        break;
                    }
                }
                // The same runnable is handed back with target already set to the next polled
                // task.
                dispatcher.dispatch(taskQueue, this);
                return;
            }
            case 8: {
                // Kinds 8 and 9 rotate the featured banner every 9 s and differ only in the list
                // refreshed. They advance only while section 1 is selected, neither the row list
                // nor the tabs hold focus, and tags are pending.
                HomeSectionView homeSectionView = (HomeSectionView) this.target;
                if (homeSectionView.selectedSection == 1) {
                    ContentRow row = (ContentRow) homeSectionView.rowAdapter;
                    if (row == null || !row.recycler.hasFocus()) {
                        View sectionTabs = homeSectionView.sectionTabs;
                        if ((sectionTabs == null || !sectionTabs.hasFocus()) && !homeSectionView.pendingTags.isEmpty()) {
                            // lastKeyCode serves as the rotation index. With 3 pending tags and a
                            // start of 0 it yields 1, 2, 0, 1 and so on.
                            int index = homeSectionView.lastKeyCode = (homeSectionView.lastKeyCode + 1) % homeSectionView.pendingTags.size();
                            FeaturedBanner banner = (FeaturedBanner) homeSectionView.focusTracker;
                            if (banner != null) {
                                ContentItem item = (ContentItem) homeSectionView.pendingTags.get(index);
                                String string = ((HomeActivity) this.argument).getString(R.string.dpm_featured);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                banner.showItem(item, string);
                            }
                            // Read again after showItem, so the refresh uses whatever item the
                            // banner now holds.
                            FeaturedBanner currentBanner = (FeaturedBanner) homeSectionView.focusTracker;
                            if (currentBanner != null) {
                                ContentItem currentItem = currentBanner.currentItem;
                                if (currentItem != null) {
                                    homeSectionView.refreshMyListSeries(currentItem);
                                }
                            }
                        }
                    }
                }
                // Reposted on every run, so the rotation continues until it is removed from the
                // handler.
                homeSectionView.handler.postDelayed(this, 9000L);
                return;
            }
            case 9: {
                HomeSectionView homeSectionView2 = (HomeSectionView) this.target;
                if (homeSectionView2.selectedSection == 1) {
                    ContentRow row = (ContentRow) homeSectionView2.rowAdapter;
                    if (row == null || !row.recycler.hasFocus()) {
                        View sectionTabs = homeSectionView2.sectionTabs;
                        if ((sectionTabs == null || !sectionTabs.hasFocus()) && !homeSectionView2.pendingTags.isEmpty()) {
                            int index = homeSectionView2.lastKeyCode = (homeSectionView2.lastKeyCode + 1) % homeSectionView2.pendingTags.size();
                            FeaturedBanner banner = (FeaturedBanner) homeSectionView2.focusTracker;
                            if (banner != null) {
                                ContentItem item = (ContentItem) homeSectionView2.pendingTags.get(index);
                                String string = ((HomeActivity) this.argument).getString(R.string.dpm_featured);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                banner.showItem(item, string);
                            }
                            FeaturedBanner currentBanner = (FeaturedBanner) homeSectionView2.focusTracker;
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
                // Kind 10 reschedules itself first, so the early return below still keeps the 8 s
                // loop alive.
                sectionHomeScreen.handler.postDelayed(this, 8000L);
                if (sectionHomeScreen.active) {
                    StyleDescriptor selectedItem = sectionHomeScreen.getSelectedItem();
                    if (selectedItem != null) {
                        int count = ((Number) selectedItem.fillFocused.invoke()).intValue();
                        // Rotation needs at least two entries.
                        if (count > 1) {
                            View currentFocus = ((HomeActivity) this.argument).getCurrentFocus();
                            LinearLayout shortcut = sectionHomeScreen.atajo;
                            if (shortcut == null) {
                                // An uninitialised shortcut button throws here instead of skipping
                                // the step.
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
                                // With count 3 the index goes 0, 1, 2, 0.
                                sectionHomeScreen.selectedIndex = (sectionHomeScreen.selectedIndex + 1) % count;
                                sectionHomeScreen.rebuildContent();
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                // Kind 11 advances the secondary list every 7 s. It needs more than 2 items, the
                // list must be shown, and focus must be outside it.
                final LobbyPage lobbyPage = (LobbyPage) this.target;
                RecyclerView recyclerView = lobbyPage.secondaryList;
                RecyclerView.Adapter adapter;
                int itemCount;
                if (recyclerView != null && (adapter = recyclerView.getAdapter()) != null) {
                    itemCount = adapter.getItemCount();
                } else {
                    itemCount = 0;
                }
                if (recyclerView != null && itemCount > 2 && recyclerView.isShown() && !ViewTreeUtils.INSTANCE.isDescendantOf(((HomeActivity) this.argument).getCurrentFocus(), recyclerView)) {
                    // The modulo is itemCount - 1, so the last position is never scrolled to. With
                    // 5 items the index cycles 0 to 3.
                    lobbyPage.bannerIndex = (lobbyPage.bannerIndex + 1) % (itemCount - 1);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    final LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(lobbyPage.bannerIndex, 0);
                    }
                    lobbyPage.updateTabWidths();
                }
                // Reposted whether or not it scrolled.
                lobbyPage.mainHandler.postDelayed(this, 7000L);
                return;
            }
            // Any other kind passes the argument to the target's accept.
            default:
                ((ValueCallback2) this.target).accept(this.argument);
                return;
        }
    }

    /**
     * Same fields as the other constructor, with the argument given first.
     */
    public TaskRunnable(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}
