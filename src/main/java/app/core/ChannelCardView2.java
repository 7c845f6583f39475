package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A badge of the vivo cards: a label of the given text size, hidden until shown. */
public final class ChannelCardView2 extends FrameLayout {
    public final TextView label;

    public ChannelCardView2(Context context, int textSize) {
        super(context);
        label = new TextView(context);
        label.setTextSize(textSize);
        label.setVisibility(GONE);
        addView(label);
    }
}
