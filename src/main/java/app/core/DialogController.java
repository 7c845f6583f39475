/*
 * A dialog exposing its popup content view, visibility, show and dismiss.
 */
package app.core;

public interface DialogController {
    PopupView getContentView();

    boolean isShowing();

    void dismiss();

    void show();
}
