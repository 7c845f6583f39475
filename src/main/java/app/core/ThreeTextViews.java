/*
 * Keeps three TextView references, fixed at construction, so they can be passed around as one
 * value.
 */
package app.core;

import android.widget.TextView;

public final class ThreeTextViews {
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    public ThreeTextViews(TextView firstView, TextView secondView, TextView thirdView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
