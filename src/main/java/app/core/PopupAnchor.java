package app.core;

import android.view.ViewTreeObserver;

/**
 * A popup's anchor: the observer its layout listener was added to, and that listener, which
 * AttachStateListener removes when the anchor leaves the window.
 */
public class PopupAnchor {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
