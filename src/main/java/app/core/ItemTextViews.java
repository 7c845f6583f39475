/*
 * Groups the title, subtitle and duration TextViews of one item so they can be stored and passed
 * together as one object.
 */
package app.core;

import android.widget.TextView;

public final class ItemTextViews {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;

    public ItemTextViews(TextView titleView, TextView subtitleView, TextView durationView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }
}
