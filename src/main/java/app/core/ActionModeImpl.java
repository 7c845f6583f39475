/*
 * An action mode that runs through the window's context bar. It owns a menu whose item clicks and
 * mode changes come back here and pass on to the callback. Title, subtitle and custom view are
 * read from and written to actionBar.contextView. finish and invalidate act only while
 * actionBar.activeMode is this instance. finish nulls the callback, so after that menu selections
 * return false and mode changes do nothing.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends Action implements MenuCallback { public ActionModeCallback callback;
    public final Context context; public final MenuBuilder menu; public WeakReference<View> viewRef; public final ActionBarWindow actionBar;
    public ActionModeImpl(ActionBarWindow actionBar, Context context, CallbackWrapper callback) { this.actionBar=actionBar; this.context=context; this.callback=callback;
            MenuBuilder builder = new MenuBuilder(context);
            // Setting mCallback to this instance routes the menu's onMenuItemSelected and
            // onMenuModeChange to the overrides below.
            builder.mDefaultShowAsAction = 1; menu = builder;
            builder.mCallback = this; }
    /**
     * Returns false once finish has cleared the callback, so late clicks are ignored.
     */
    @Override public final boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) { ActionModeCallback cb = callback; return cb != null && cb.onActionItemClicked2(this, item); }
    @Override public final void finish() {
        ActionBarWindow actionBar = this.actionBar;
            // A mode that was replaced or already finished ignores the call, so calling finish
            // twice is harmless.
            if (actionBar.activeMode != this) return;
            // With deferClose set, onDestroyActionMode2 is not called here. Instead the mode and
            // its callback are stored in deferredMode and deferredCallback on the action bar.
            if (!actionBar.deferClose) { callback.onDestroyActionMode2(this); }
            else { actionBar.deferredMode = this; actionBar.deferredCallback = callback; } callback = null; actionBar.setModeVisible(false); ActionBarContextView contextView = actionBar.contextView;
            // killMode runs only when the context view has no close view. activeMode is cleared
            // last, after the bar is hidden and hide-on-scroll is restored from hideOnScroll.
            if (contextView.mClose == null) { contextView.killMode(); } actionBar.overlay.setHideOnContentScrollEnabled(actionBar.hideOnScroll); actionBar.activeMode = null; }
    @Override public final void onMenuModeChange(MenuBuilder builder) { if (callback == null) return;
            // The menu is re-prepared through invalidate, then the overflow opens if the context
            // view has a presenter.
            invalidate(); OverflowMenuPresenter presenter = actionBar.contextView.mActionMenuPresenter; if (presenter != null) presenter.showOverflowMenu(); }
    /**
     * The view is held weakly, so this returns null if it was never set or has been collected.
     */
    @Override public final View getCustomView() { Reference ref = viewRef; return ref != null ? (View) ref.get() : null; }
    @Override public final MenuBuilder getMenu() { return menu; }
    /**
     * Each call builds a new inflater bound to this mode's context.
     */
    @Override public final MenuInflater getMenuInflater() { return new SupportMenuInflater(context); }
    @Override public final CharSequence getSubtitle() { return actionBar.contextView.getSubtitle(); }
    @Override public final CharSequence getTitle() { return actionBar.contextView.getTitle(); }
    @Override public final void invalidate() {
        ActionBarWindow actionBar = this.actionBar;
            // finish nulls the callback before it clears activeMode, so once this check passes the
            // callback below is non-null.
            if (actionBar.activeMode != this) return;
            MenuBuilder menu = this.menu;
            menu.stopDispatchingItemsChanged();
            // Item-change dispatch is paused during onPrepareActionMode2. The finally block resumes
            // it even if the callback throws.
            try { callback.onPrepareActionMode2(this, menu); } finally { menu.startDispatchingItemsChanged(); } }
    @Override public final boolean isTitleOptional() { return actionBar.contextView.mTitleOptional; }
    @Override public final void setCustomView(View view) { actionBar.contextView.setCustomView(view);
            // Only a weak reference is kept here; the context view holds the view itself.
            viewRef = new WeakReference<>(view); }
    @Override public final void setSubtitle(int resId) { setSubtitle(actionBar.context.getResources().getString(resId)); }
    @Override public final void setSubtitle(CharSequence subtitle) { actionBar.contextView.setSubtitle(subtitle); }
    @Override public final void setTitle(int resId) { setTitle(actionBar.context.getResources().getString(resId)); }
    @Override public final void setTitle(CharSequence title) { actionBar.contextView.setTitle(title); }
    /**
     * The hint goes to the inherited titleOptionalHint field, while isTitleOptional reads the
     * value back from the context view.
     */
    @Override public final void setTitleOptional(boolean optional) { this.titleOptionalHint = optional;
        actionBar.contextView.setTitleOptional(optional); }
}
