/*
 * Holds the root view of a guide entry and its title, time and subtitle text views, all set once
 * through the constructor.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

public final class GuideItemHolder {
    public final TextView title;
    public final View root;
    public final TextView timeText;
    public final TextView subtitle;

    public GuideItemHolder(View root, TextView title, TextView timeText, TextView subtitle) {
        this.title = title;
        this.root = root;
        this.timeText = timeText;
        this.subtitle = subtitle;
    }
}
