/*
 * Gives each home screen hosted by HomeActivity a set of hooks that do nothing by default (views
 * null, keys and sections false, lifecycle empty), so a subclass overrides only the names it uses.
 * Each dispatch method calls its group of alias hooks in a fixed order. The view lookups return
 * the first non-null view, and the key and section dispatches stop at the first true. The
 * lifecycle, refresh, settings and reset dispatches call every hook in their group. The only state
 * is the host activity, set once in the constructor.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.lantatix.canales.HomeActivity;

import java.util.List;

/**
 * A home screen hosted by HomeActivity. Subclasses override the hooks under the names they use;
 * HomeActivity drives them through the dispatch methods at the end.
 */
public abstract class BaseScreen {
    /**
     * getHost and getHome both return this one reference.
     */
    public final HomeActivity activity;

    public BaseScreen(HomeActivity activity) {
        this.activity = activity;
    }

    public final HomeActivity getHost() {
        return activity;
    }

    public final HomeActivity getHome() {
        return activity;
    }

    // The screen's root view.
    public View getRootView() { return null; }
    /**
     * Fallback root views, which rootView consults in declaration order after getRootView.
     */
    public View createView() { return null; }
    public View getDefaultView() { return null; }
    public View getContentView() { return null; }
    public View getMenuView() { return null; }
    public View getRefreshView() { return null; }
    public View getFocusRoot() { return null; }
    public View getFocusAnchor() { return null; }

    // The view that takes focus first.
    public View getDefaultFocus() { return null; }
    /**
     * Fallback focus views, which focusView consults in declaration order after getDefaultFocus.
     */
    public View getInitialFocus() { return null; }
    public View getInitialFocusView() { return null; }
    public View getFocusView() { return null; }
    public View getFirstFocusView() { return null; }
    public View defaultFocusView() { return null; }
    public View getFocusTarget() { return null; }
    public View getSelectedTabView() { return null; }
    public View getPrimaryView() { return null; }
    public View getHeaderView() { return null; }
    public View getScreenView() { return null; }

    // Keys; true when consumed.
    public boolean handleKey(KeyEvent e) { return false; }
    /**
     * Alias key hooks, which dispatchKeyEvent tries after handleKey.
     */
    public boolean onKeyEvent(KeyEvent e) { return false; }
    public boolean onKey(KeyEvent e) { return false; }
    public boolean handleKeyEvent(KeyEvent e) { return false; }
    public boolean dispatchKey(KeyEvent e) { return false; }
    public boolean onKeyDown(KeyEvent e) { return false; }

    // A section asked for by name (launcher or menu); true when the screen opened it.
    public boolean openSection(String section) { return false; }
    /**
     * Alias section hooks, which dispatchSection tries after openSection.
     */
    public boolean handleNavigation(String section) { return false; }
    public boolean handleSection(String section) { return false; }

    // First show, once the root view is in place.
    public void onLoad() {}
    public void onFirstShow() {}
    public void onInit() {}
    public void onAttach() {}
    public void onHostReady() {}

    public void onStart() {}
    public void bindExpiryOnStart() {}
    public void bindMenu() {}

    // Back on screen.
    public void onShow() {}
    public void onShown() {}
    public void onResume() {}
    public void onResume2() {}
    public void onResumeScreen() {}
    public void bindExpiryOnShow() {}
    public void onMenuChanged() {}
    public void restoreFocus() {}
    public void onFocusRestored() {}

    public void onPause() {}

    // Leaving the screen.
    public void onHide() {}
    public void onHidden() {}
    public void onExit() {}
    public void onLeaveScreen() {}

    // Reload of the data.
    public void onRefresh() {}
    public void onEnter() {}
    public void onRefreshed() {}
    public void onRefreshScreen() {}
    public void onReload() {}
    public void onListsChanged() {}
    public void onDataChanged() {}

    // Settings changed; the list holds the keys that changed.
    public void onSettingsChanged(List<String> keys) {}
    public void onFilterChanged(List<String> keys) {}
    public void onTagsChanged(List<String> keys) {}
    public void onParentalChanged(List<String> keys) {}
    public void onParentalFilterChanged(List<String> keys) {}
    public void onPrefsChanged(List<String> keys) {}
    public void onPreferencesChanged(List<String> keys) {}
    /**
     * onDataChanged(List) is a different overload from the no-argument onDataChanged, which
     * dispatchRefresh calls, so overriding one does not answer the other dispatch.
     */
    public void onDataLoaded(List<?> keys) {}
    public void onItemsLoaded(List<?> keys) {}
    public void onDataChanged(List<?> keys) {}
    public void giveUpdate(List<?> keys) {}

    // Session or account data cleared.
    public void onReset() {}
    public void reset() {}
    public void resetState() {}
    public void onCleared() {}
    public void onSessionCleared() {}
    public void clearCaches() {}
    public void onDataReset() {}
    public void onDataRefresh() {}
    public void clearSessionAndReload() {}
    /**
     * This no-argument overload runs on reset; the List overload of onParentalChanged runs on a
     * settings change.
     */
    public void onParentalChanged() {}
    public void onDetach() {}

    public View rootView() {
        // The array initializer calls all eight candidates on every call, even after one has
        // returned a view. If a screen overrides only getContentView and getMenuView, rootView
        // returns the content view because it comes earlier; with no override it returns null.
        View[] views = {getRootView(), createView(), getDefaultView(), getContentView(), getMenuView(),
                getRefreshView(), getFocusRoot(), getFocusAnchor()};
        for (View v : views) if (v != null) return v;
        return null;
    }

    public View focusView() {
        // As in rootView, all eleven candidates are evaluated on each call before the first
        // non-null one is picked.
        View[] views = {getDefaultFocus(), getInitialFocus(), getInitialFocusView(), getFocusView(),
                getFirstFocusView(), defaultFocusView(), getFocusTarget(), getSelectedTabView(),
                getPrimaryView(), getHeaderView(), getScreenView()};
        for (View v : views) if (v != null) return v;
        return null;
    }

    public final boolean dispatchKeyEvent(KeyEvent e) {
        // Short-circuits: once a hook returns true, the later hooks are not called for that event,
        // and the result is true.
        return handleKey(e) || onKeyEvent(e) || onKey(e) || handleKeyEvent(e) || dispatchKey(e) || onKeyDown(e);
    }

    public final boolean dispatchSection(String section) {
        return openSection(section) || handleNavigation(section) || handleSection(section);
    }

    public final void dispatchCreated() {
        // Every hook of the group runs, in the order written, whatever the earlier ones did.
        onLoad(); onFirstShow(); onInit(); onAttach(); onHostReady();
    }

    public final void dispatchStart() {
        onStart(); bindExpiryOnStart(); bindMenu();
    }

    public final void dispatchResume() {
        onShow(); onShown(); onResume(); onResume2(); onResumeScreen(); bindExpiryOnShow(); onMenuChanged();
        // restoreFocus and onFocusRestored run last, after the show, resume, expiry and menu
        // hooks.
        restoreFocus(); onFocusRestored();
    }

    public final void dispatchPause() {
        onPause();
    }

    public final void dispatchStop() {
        onHide(); onHidden(); onExit(); onLeaveScreen();
    }

    public final void dispatchRefresh() {
        onRefresh(); onEnter(); onRefreshed(); onRefreshScreen(); onReload(); onListsChanged(); onDataChanged();
    }

    public final void dispatchSettingsChanged(List<String> keys) {
        // The same keys list object is handed to all eleven hooks in turn, so a hook that changes
        // it changes what the later hooks see.
        onSettingsChanged(keys); onFilterChanged(keys); onTagsChanged(keys); onParentalChanged(keys);
        onParentalFilterChanged(keys); onPrefsChanged(keys); onPreferencesChanged(keys); onDataLoaded(keys);
        onItemsLoaded(keys); onDataChanged(keys); giveUpdate(keys);
    }

    public final void dispatchReset() {
        // Eleven no-argument hooks run in this order, ending with onDetach.
        onReset(); reset(); resetState(); onCleared(); onSessionCleared(); clearCaches(); onDataReset(); onDataRefresh();
        clearSessionAndReload(); onParentalChanged(); onDetach();
    }
}
