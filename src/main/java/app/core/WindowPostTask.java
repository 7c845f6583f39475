package app.core;

import android.app.Activity;
import android.view.Window;

/**
 * Posted after a dialog is shown: when its content is taller than 86% of the screen height, the
 * window is capped at that height and given the width number, scaled by the styler (as
 * DeferredAction does for the dialogs whose factory is a ViewFactory).
 */
public final class WindowPostTask implements Runnable {
    public final Activity activity;
    public final DialogHolder dialog;
    public final Window window;
    public final ViewStyler styler;
    public final int number;

    public WindowPostTask(Activity activity, DialogHolder dialog, Window window, ViewStyler styler, int number) {
        this.activity = activity;
        this.dialog = dialog;
        this.window = window;
        this.styler = styler;
        this.number = number;
    }

    @Override
    public final void run() {
        int height = (int) (this.activity.getResources().getDisplayMetrics().heightPixels * 0.86d);
        // A shorter dialog keeps its current window size.
        if (this.dialog.content.getHeight() > height) {
            this.window.setLayout(this.styler.scaled(this.number), height);
        }
    }
}
