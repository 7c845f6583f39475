/*
 * Immutable holder for two TextViews, kept as primaryView and secondaryView in constructor
 * argument order.
 */
package app.core;

import android.widget.TextView;

public final class TextViewPair {
    public final TextView primaryView;
    public final TextView secondaryView;

    public TextViewPair(TextView titleView, TextView descView) {
        this.primaryView = titleView;
        this.secondaryView = descView;
    }
}
