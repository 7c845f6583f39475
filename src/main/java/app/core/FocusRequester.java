/*
 * Runnable that moves focus to one ImageView, usually posted so the focus request happens after
 * layout.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

public final class FocusRequester implements Runnable {
    public final ImageView target;
    public final int mode;

    public FocusRequester(ImageView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        // Every branch calls requestFocus on the same target. Modes 0 and 1 first run a Kotlin
        // null check, and the only difference between them is the name that check reports.
        switch(this.mode) {
            case 0:
                View view = this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$m");
                view.requestFocus();
                return;
            case 1:
                view = this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$j");
                view.requestFocus();
                return;
            default:
                view = this.target;
                view.requestFocus();
        }
    }
}
