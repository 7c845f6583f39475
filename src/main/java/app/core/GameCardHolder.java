/*
 * Holds the views of a game card and builds styled labels for it. The constructor keeps the frame,
 * the title, and the two lists as contentRef and stateRef, which stay reassignable. It also keeps
 * the status text, header row, empty text, owner layout and the two text rows; the outer
 * LinearLayout passed first is not stored. Both label builders delegate to
 * KeyNavigator.createTextView, one through the owner held here and one through a navigator passed
 * in.
 */
package app.core;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GameCardHolder {
    public final FrameLayout root;
    public final TextView title;
    public Object contentRef;
    public Object stateRef;
    public final TextView statusText;
    public final LinearLayout headerRow;
    public final TextView emptyText;
    public final Object owner;
    public final Object standingRows;
    public final Object gameRows;

    // Binding-style constructor; the outer layout is not kept.
    public GameCardHolder(LinearLayout rootLayout, FrameLayout frame, TextView titleView, RecyclerView firstList,
            RecyclerView secondList, TextView statusView, LinearLayout row, TextView emptyView,
            LinearLayout ownerLayout, TextView standingsView, TextView gamesView) {
        this.root = frame;
        this.title = titleView;
        this.contentRef = firstList;
        this.stateRef = secondList;
        this.statusText = statusView;
        this.headerRow = row;
        this.emptyText = emptyView;
        this.owner = ownerLayout;
        this.standingRows = standingsView;
        this.gameRows = gamesView;
    }


    /**
     * Builds a bold title of size 18 in the navigator's accent color, empty at first; it stays on
     * one line and ends with an ellipsis when the text is too long.
     */
    public final TextView createTitleView() {
        TextView a = ((KeyNavigator) this.owner).createTextView("", 18.0f, ((KeyNavigator) this.owner).accentTextColor, Typeface.DEFAULT_BOLD);
        a.setLetterSpacing(0.08888889f);
        a.setSingleLine();
        a.setEllipsize(TextUtils.TruncateAt.END);
        return a;
    }

    /**
     * Static, so a caller can build a bold size-15 label in the navigator's highlight color
     * without a holder.
     */
    public static final TextView createCenteredLabel(KeyNavigator nav, String text) {
        TextView a = nav.createTextView(text, 15.0f, nav.colorHighlight, Typeface.DEFAULT_BOLD);
        a.setLetterSpacing(0.06666667f);
        // Gravity 17 is Gravity.CENTER, which centers the text both horizontally and vertically.
        a.setGravity(17);
        return a;
    }

}
