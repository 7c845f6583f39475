package app.core;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * Estilo Android listener para cerrar un popup
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public final SpinnerPopup popup;

    /**
     * Crea un nuevo listener con parámetros
     */
    public PopupDismissListener(SpinnerPopup spinnerPopup, LayoutListener layoutListener) {
        this.popup = spinnerPopup;
        this.layoutListener = layoutListener;
    }

    // Quita el listener de layout al cerrarse el popup
    @Override  // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // The observer is looked up at dismiss time, not stored. The layout listener is removed so
        // it stops firing once the popup is closed.
        ViewTreeObserver viewTreeObserver = this.popup.spinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
