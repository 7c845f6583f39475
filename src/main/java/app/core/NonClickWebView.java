/*
 * WebView that still lets super handle touches and clicks but always returns false, so neither
 * counts as consumed by this view.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NonClickWebView extends WebView {
    public NonClickWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Super runs first so the page still gets the event. Only the consumed result is
        // overridden.
        super.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return false;
    }
}
