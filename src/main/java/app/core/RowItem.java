/*
 * A plain holder whose fields are all final and set once in the constructor, so a card's views,
 * action and colours stay paired together.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;

/** The views of a built row card, with its action and gradient colours. */
public final class RowItem {
    public final FrameLayout layout;
    public final ImageView icon;
    public final TextView label;
    /**
     * The action takes no arguments; what it does is decided by whoever builds the card.
     */
    public final Function0 action;
    /**
     * startColor and endColor are the two ends of the card's gradient.
     */
    public final int startColor;
    public final int endColor;

    public RowItem(FrameLayout layout, ImageView icon, TextView label, Function0 action, int startColor, int endColor) {
        this.layout = layout;
        this.icon = icon;
        this.label = label;
        this.action = action;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
