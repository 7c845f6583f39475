/*
 * Holds one card's views and its mutable UI state: three text views, three lists of views, and
 * four plain fields that other code reads and writes directly.
 */
package app.core;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class CardViewHolder3 {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView summaryView;
    public final List genreViews;
    public final List castViews;
    public final List imageViews;
    public boolean expanded;
    public int pageCount;
    public int selectedIndex;
    public String currentText;

    public CardViewHolder3(TextView titleView, TextView subtitleView, TextView summaryView, ArrayList genreViews, ArrayList castViews, ArrayList imageViews) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.genreViews = genreViews;
        this.castViews = castViews;
        this.imageViews = imageViews;
        // selectedIndex starts at -1, so nothing is selected until other code sets an index.
        // currentText starts as an empty string rather than null.
        this.selectedIndex = -1;
        this.currentText = "";
    }
}
