/*
 * Attach-state listener whose behaviour depends on type. For any type other than 0 or 1, attaching
 * the view adds the ResultSupplier target to VpnManager's listeners, invokes it once, and then
 * requests refreshIp(false). Detaching removes it again, so the supplier stays registered only
 * while the view is attached. Types 0 and 1 do nothing on attach. On detach they remove the
 * PopupAnchor's global layout listener and then unregister this listener from the view.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

/**
 * Types 0 and 1 target a PopupAnchor, and any other type a ResultSupplier.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int type;
    public final Object target;

    public AttachStateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void attachHook(View view) {
    }

    private final void detachHook(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (type) {
            case 0:
            case 1:
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "x");
                VpnManager.INSTANCE.getListeners().add((ResultSupplier) target);
                ((ResultSupplier)target).invoke();
                VpnManager.INSTANCE.refreshIp(false);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Object obj = target;
        switch (type) {
            case 0: {
                PopupAnchor popupAnchor = (PopupAnchor) obj;
                ViewTreeObserver viewTreeObserver = popupAnchor.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when a listener is removed
                    // from it, so the view's current observer is fetched and stored first.
                    if (!viewTreeObserver.isAlive()) {
                        popupAnchor.treeObserver = view.getViewTreeObserver();
                    }
                    popupAnchor.treeObserver.removeGlobalOnLayoutListener(popupAnchor.layoutListener);
                }
                // Removing itself makes this cleanup run once for each time this listener was
                // added.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1: {
                PopupAnchor listenerHolder = (PopupAnchor) obj;
                ViewTreeObserver viewTreeObserver2 = listenerHolder.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        listenerHolder.treeObserver = view.getViewTreeObserver();
                    }
                    listenerHolder.treeObserver.removeGlobalOnLayoutListener(listenerHolder.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(view, "x");
                VpnManager vpnManager2 = VpnManager.INSTANCE;
                // Undoes the registration made on attach; if the supplier is not in the
                // collection, remove leaves it unchanged.
                VpnManager.INSTANCE.getListeners().remove((ResultSupplier) obj);
                return;
        }
    }
}
