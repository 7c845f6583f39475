/*
 * Bundles three text views, for title, subtitle and detail, so they can be passed around and
 * updated together.
 */
package app.core;

import android.widget.TextView;

public final class InfoViews {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    public InfoViews(TextView titleText, TextView subtitleText, TextView detailText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
