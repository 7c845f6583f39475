/*
 * Groups eight view references for one channel row, from the container to the name, logo, number,
 * program, time and next texts, so a row can be filled without looking its views up again.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChannelRowViews {
    public final LinearLayout caja;
    public final TextView nameText;
    public final FrameLayout logoFrame;
    public final ImageView logoImage;
    public final TextView numberText;
    public final TextView programText;
    public final TextView timeText;
    public final TextView nextText;

    /**
     * Arguments are stored as given, with no null checks and no view creation.
     */
    public ChannelRowViews(LinearLayout caja, TextView nameText, FrameLayout logoFrame, ImageView logoImage, TextView numberText, TextView programText, TextView timeText, TextView nextText) {
        this.caja = caja;
        this.nameText = nameText;
        this.logoFrame = logoFrame;
        this.logoImage = logoImage;
        this.numberText = numberText;
        this.programText = programText;
        this.timeText = timeText;
        this.nextText = nextText;
    }
}
