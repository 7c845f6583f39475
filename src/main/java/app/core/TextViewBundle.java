/*
 * Holds three text views; by position, the second constructor argument becomes subtitleView and
 * the third timeView.
 */
package app.core;

import android.widget.TextView;

public final class TextViewBundle {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;

    public TextViewBundle( TextView tv0,  TextView day,  TextView title) {
        this.titleView = tv0;
        this.subtitleView = day;
        this.timeView = title;
    }

}
