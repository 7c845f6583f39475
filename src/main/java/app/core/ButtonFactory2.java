/*
 * Builds two focusable, clickable TV buttons from a ViewFactory: a horizontal play button with an
 * icon and a label, and a framed icon-only button. Each one wires its click to the given Function0
 * through a ClickHandler9 and gets its background from createSelectorDrawable over two ViewFactory
 * drawables. Each child copies the container's drawable state, so its tint and text colors switch
 * together with the container's focus.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.collections.SetsKt;

public abstract class ButtonFactory2 {
    // D-pad key codes: left, right, up, down
    public static final Set DIRECTION_KEYS = SetsKt.setOf(new Integer[]{21, 22, 19, 20});

    public static final LinearLayout createPlayButton(final ViewFactory viewFactory, String text, final Function0 onClick) {
        LinearLayout linearLayout = new LinearLayout(viewFactory.context);
        // Orientation 0 is horizontal and gravity 17 is center, so the icon and the label sit side
        // by side in the middle of the row.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(17);
        linearLayout.setFocusable(true);
        linearLayout.setClickable(true);
        linearLayout.setOnClickListener(new ClickHandler9(27, onClick));
        linearLayout.setBackground(ViewFactory.createSelectorDrawable(ViewFactory.createGradient(viewFactory, -1, 52, 0, 0, false, 28),
                ViewFactory.createGradient(viewFactory, 872415231, 52, 2, 1442840575, false, 16), null));
        ImageView imageView = new ImageView(viewFactory.context);
        imageView.setImageResource(R.drawable.sm_ic_play);
        // Without duplicated parent state the icon would never see the row's focus, and its tint
        // list would not switch.
        imageView.setDuplicateParentStateEnabled(true);
        imageView.setImageTintList(ViewFactory.createSelectionColors(viewFactory, -16777216, -1));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewFactory.scaleDimen(36), viewFactory.scaleDimen(36));
        layoutParams.setMarginEnd(viewFactory.scaleDimen(14));
        linearLayout.addView(imageView, layoutParams);
        TextView textWithSize = viewFactory.setTextWithSize(text, 30, -1, true, 1);
        // The label does the same, so its text color follows the row's focus together with the
        // icon.
        textWithSize.setDuplicateParentStateEnabled(true);
        textWithSize.setTextColor(ViewFactory.createSelectionColors(viewFactory, -16777216, -1));
        linearLayout.addView(textWithSize);
        return linearLayout;
    }

    public static final FrameLayout createIconButton(ViewFactory viewFactory, int iconRes, final Function0 onClick) {
        FrameLayout frameLayout = new FrameLayout(viewFactory.context);
        frameLayout.setFocusable(true);
        frameLayout.setClickable(true);
        frameLayout.setOnClickListener(new ClickHandler9(28, onClick));
        frameLayout.setBackground(ViewFactory.createSelectorDrawable(ViewFactory.createGradient(viewFactory, -1, 0, 0, 0, true, 14),
                viewFactory.createRect(true, 872415231, 0, 2, 1442840575), null));
        ImageView imageView = new ImageView(viewFactory.context);
        imageView.setImageResource(iconRes);
        imageView.setDuplicateParentStateEnabled(true);
        imageView.setImageTintList(ViewFactory.createSelectionColors(viewFactory, -16777216, -1));
        // Gravity 17 centers the scaled 36 by 36 icon inside the frame.
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(viewFactory.scaleDimen(36), viewFactory.scaleDimen(36), 17));
        return frameLayout;
    }
}
