/*
 * One global-layout listener class whose kind selects the target type it serves. Kind 0 refreshes
 * a spinner's text direction and alignment when its popup is closed and then unregisters itself,
 * so it acts once. Kinds 1, 2 and the default case keep a popup in step with its anchor on every
 * layout pass, showing it again while the anchor is attached or shown and dismissing it otherwise.
 * The target passed in must match the kind, or the cast throws ClassCastException.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                SpinnerWidget spinnerWidget = (SpinnerWidget) obj;
                if (!spinnerWidget.getInternalPopup().isShowing()) {
                    spinnerWidget.textDirectionHelper.update(spinnerWidget.getTextDirection(), spinnerWidget.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinnerWidget.getViewTreeObserver();
                // A null observer leaves this listener registered.
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            case 1:
                SpinnerPopup spinnerPopup = (SpinnerPopup) obj;
                View spinner = spinnerPopup.spinner;
                // Keep the popup only while the spinner is attached and visible on screen
                if (spinner.isAttachedToWindow() && spinner.getGlobalVisibleRect(spinnerPopup.visibleRect)) {
                    spinnerPopup.updateLayout();
                    spinnerPopup.show();
                    return;
                } else {
                    spinnerPopup.dismiss();
                    return;
                }
            case 2:
                PopupAnchor popupAnchor = (PopupAnchor) obj;
                if (popupAnchor.isShowing()) {
                    ArrayList arrayList = popupAnchor.entries;
                    // Only the first entry's dismissed flag is checked; an empty list or a
                    // dismissed first popup leaves everything untouched.
                    if (arrayList.size() > 0 && !((SourceTriple) arrayList.get(0)).first.dismissed) {
                        View view = popupAnchor.anchorView;
                        // A missing or hidden anchor dismisses the whole group; otherwise each
                        // entry's popup is shown again.
                        if (view == null || !view.isShown()) {
                            popupAnchor.dismiss();
                            return;
                        } else {
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                ((SourceTriple) it.next()).first.show();
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                ListenerHolder2 listenerHolder2 = (ListenerHolder2) obj;
                // Same rule as kind 2, applied to a single popup.
                if (listenerHolder2.isShowing() && !listenerHolder2.popup.dismissed) {
                    View view2 = listenerHolder2.anchorView;
                    if (view2 == null || !view2.isShown()) {
                        listenerHolder2.dismiss();
                        return;
                    } else {
                        listenerHolder2.popup.show();
                        return;
                    }
                }
                return;
        }
    }
}
