/*
 * Builds card views for an EventsPanel's lists as a two-argument function taking a parent
 * ViewGroup and an integer. Each call returns a new focusable, clickable FrameLayout that holds
 * one full-size ImageView and carries RecyclerView layout params sized through the panel's
 * ViewFactory. The parent is only null-checked, and the card is never added to it. index picks the
 * look: 0 makes a 216 by 324 card, and any other value makes a 228 by 316 card with a
 * state-drawable foreground.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantatix.canales.HomeActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardViewFactory extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke; only 0 is special, and every other value builds the second
     * card.
     */
    public final int index;
    public final EventsPanel owner;

    public CardViewFactory(EventsPanel eventsPanel, int i) {
        super(2);
        this.index = i;
        this.owner = eventsPanel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter((ViewGroup) obj, "<anonymous parameter 0>");
                EventsPanel eventsPanel = this.owner;
                eventsPanel.getClass();
                // The panel's context must be a HomeActivity, or the cast throws.
                FrameLayout frameLayout = new FrameLayout((HomeActivity) eventsPanel.context);
                ViewFactory viewFactory = eventsPanel.layoutFactory;
                // Width, height and end margin are each passed through the factory's scaleDimen
                // rather than used as raw pixels.
                int scaleDimen = viewFactory.scaleDimen(216);
                int scaleDimen2 = viewFactory.scaleDimen(324);
                RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(scaleDimen, scaleDimen2);
                sizedLayoutParams.setMarginEnd(viewFactory.scaleDimen(16));
                frameLayout.setLayoutParams(sizedLayoutParams);
                frameLayout.setFocusable(true);
                frameLayout.setClickable(true);
                frameLayout.setForeground(viewFactory.createFocusDrawable());
                ImageView imageView = new ImageView((HomeActivity) eventsPanel.context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageView imageView2 = imageView;
                imageView2.setBackground(ViewFactory.createGradientSimple(eventsPanel.layoutFactory, -13421773, 10, 0, 0, false, 28));
                // Clipping to the outline makes the cropped image follow the background drawable's
                // outline.
                imageView2.setClipToOutline(true);
                frameLayout.addView(imageView2, new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.matchParent));
                // This card gives the focus listener mode 1; the other branch passes 0.
                frameLayout.setOnFocusChangeListener(new FocusScaleListener4(eventsPanel, 1));
                return frameLayout;
            default:
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter((ViewGroup) obj, "<anonymous parameter 0>");
                EventsPanel eventsPanel2 = this.owner;
                eventsPanel2.getClass();
                FrameLayout frameLayout2 = new FrameLayout((HomeActivity) eventsPanel2.context);
                ViewFactory viewFactory2 = eventsPanel2.layoutFactory;
                int scaleDimen3 = viewFactory2.scaleDimen(228);
                int scaleDimen4 = viewFactory2.scaleDimen(316);
                RecyclerView.LayoutParams sizedLayoutParams2 = new RecyclerView.LayoutParams(scaleDimen3, scaleDimen4);
                sizedLayoutParams2.setMarginEnd(viewFactory2.scaleDimen(4));
                frameLayout2.setLayoutParams(sizedLayoutParams2);
                frameLayout2.setFocusable(true);
                frameLayout2.setClickable(true);
                // The focus look is a state drawable wrapped around a createGradientSimple
                // drawable, instead of the factory's focus drawable used in the first branch.
                frameLayout2.setForeground(ViewFactory.createStateDrawable(ViewFactory.createGradientSimple(eventsPanel2.layoutFactory, 0, 0, 2, -15388316, false, 16), null, null));
                ImageView imageView3 = new ImageView((HomeActivity) eventsPanel2.context);
                // FIT_XY stretches the image to fill the card, ignoring its aspect ratio.
                imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
                frameLayout2.addView(imageView3, new FrameLayout.LayoutParams(viewFactory2.matchParent, viewFactory2.matchParent));
                frameLayout2.setOnFocusChangeListener(new FocusScaleListener4(eventsPanel2, 0));
                return frameLayout2;
        }
    }
}
