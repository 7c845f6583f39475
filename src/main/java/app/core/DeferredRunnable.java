/*
 * A Runnable whose kind field picks one of three jobs. Kinds 0 and 1 refresh a dialog's scroll
 * indicators, using its scroll view or its list view. Kind 2 runs a Callable held in first and
 * posts the result through the Handler in receiver to the callback in second.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import java.util.concurrent.Callable;

public final class DeferredRunnable implements Runnable {
    public final int kind;

    public Object receiver;

    public Object first;

    public Object second;

    /**
     * Creates a kind 2 task and leaves receiver, first and second null. They must be assigned
     * before run, or the casts in the default branch will fail.
     */
    public DeferredRunnable() {
        this.kind = 2;
    }

    /**
     * The value of i becomes kind, and kind must be 0 or 1 to reach the scroll branches, because
     * any other value takes the Callable path.
     */
    public DeferredRunnable(AlertDialogController alertDialogController, View view, View view2, int i) {
        this.kind = i;
        this.receiver = alertDialogController;
        this.first = view;
        this.second = view2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AlertDialogController.updateScrollIndicators(((AlertDialogController) this.receiver).scrollView, (View) this.first, (View) this.second);
                break;
            case 1:
                AlertDialogController.updateScrollIndicators(((AlertDialogController) this.receiver).listView, (View) this.first, (View) this.second);
                break;
            default:
                // Runs the task and posts its result (null on failure) to the handler
                Object obj = null;
                try {
                    obj = ((Callable) this.first).call();
                } catch (Exception e) {
                }
                ((Handler) this.receiver).post(new TaskRunnable(12, (ResultCallback) ((ValueCallback2) this.second), obj, false));
                break;
        }
    }
}
