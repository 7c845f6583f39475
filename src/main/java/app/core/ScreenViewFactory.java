/*
 * Builds row views for RecyclerView lists in the home live section, with kind choosing the layout.
 * Kind 0 builds a horizontal match row of weighted columns and tags it with a MatchHolder2. Kind 1
 * builds a single focusable text row. Any other kind builds a channel row with an icon, two texts
 * and a divider, tagged with a ChannelViewHolder6. The parent and view type are only checked and
 * don't shape the result, so each call builds a fresh view from the section's activity and theme.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenViewFactory extends Lambda implements Function2 {
    public final int kind;
    public final HomeLiveSection section;

    public ScreenViewFactory(HomeLiveSection homeLiveSection, int i) {
        super(2);
        this.kind = i;
        this.section = homeLiveSection;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                // A null parent throws NullPointerException even though the parent is not
                // otherwise used.
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                HomeLiveSection homeLiveSection = this.section;
                // The section's activity must be a HomeActivity, or this cast throws
                // ClassCastException.
                HomeActivity context = (HomeActivity) homeLiveSection.activity;
                LinearLayout linearLayout = new LinearLayout(context);
                // Gravity 16 is Gravity.CENTER_VERTICAL, so children line up on the row's vertical
                // middle.
                linearLayout.setGravity(16);
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                ViewFactory2 viewFactory2 = homeLiveSection.theme;
                // Height is 77.5 density-scaled units, rounded: at density 2.0 that is 155 px, and
                // the bottom margin below is round(5.5 * 2.0) = 11 px.
                RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(viewFactory2.fillSize, kotlin.math.MathKt.roundToInt(77.5f * viewFactory2.density));
                sizedLayoutParams.bottomMargin = kotlin.math.MathKt.roundToInt(5.5f * viewFactory2.density);
                linearLayout.setLayoutParams(sizedLayoutParams);
                linearLayout.setOnClickListener(new DetailClickListener(homeLiveSection, 0));
                linearLayout.setOnFocusChangeListener(new FocusScaleListener(homeLiveSection, 0));
                LinearLayout linearLayout2 = new LinearLayout(context);
                // Orientation 1 is vertical and gravity 1 centers children horizontally, which
                // stacks the logo over its caption.
                linearLayout2.setOrientation(1);
                linearLayout2.setGravity(1);
                linearLayout2.setPadding(homeLiveSection.theme.pxValue(3), homeLiveSection.theme.pxValue(6), homeLiveSection.theme.pxValue(3), 0);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                TextView textViewCore = homeLiveSection.theme.textViewCore("", 10.0f, -1, false, 1);
                textViewCore.setGravity(17);
                // The 44x44 logo goes in first, then the caption across the full column width with
                // a small top margin.
                linearLayout2.addView(imageView, new LinearLayout.LayoutParams(viewFactory2.pxValue(44), viewFactory2.pxValue(44)));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize);
                layoutParams.topMargin = viewFactory2.pxValue(3);
                linearLayout2.addView(textViewCore, layoutParams);
                TextView textViewCore2 = homeLiveSection.theme.textViewCore("", 17.0f, -1, false, 1);
                // 8388613 is Gravity.END, so this text aligns to its end edge, next to the image
                // that follows it in the row.
                textViewCore2.setGravity(8388613);
                ImageView imageView2 = new ImageView(context);
                imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Middle box of the row; two centered texts, each full width and wrapped in
                // height, are added to it below.
                ViewGroup createHomeLayout = UiHelpers.createHomeLayout(context, 1, 17);
                TextView textViewCore3 = homeLiveSection.theme.textViewCore("", 23.0f, -1, true, 1);
                textViewCore3.setGravity(17);
                TextView textViewCore4 = homeLiveSection.theme.textViewCore("", 11.0f, -1, false, 1);
                textViewCore4.setGravity(17);
                createHomeLayout.addView(textViewCore3, new LinearLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                createHomeLayout.addView(textViewCore4, new LinearLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                ImageView imageView3 = new ImageView(context);
                imageView3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                TextView textViewCore5 = homeLiveSection.theme.textViewCore("", 17.0f, -1, false, 1);
                // Each child gets width 0 and a weight, so LinearLayout splits the row width by
                // weight rather than by content; the directly added children weigh 87.5, 175, 40,
                // 120, 40 and 175.
                linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, viewFactory2.fillSize, 87.5f));
                // Spacers are added between the columns in exactly this order, so reordering these
                // calls reorders the row.
                HomeLiveSection.addSpacer(linearLayout, homeLiveSection, 47.5f);
                linearLayout.addView(textViewCore2, new LinearLayout.LayoutParams(0, viewFactory2.wrapSize, 175.0f));
                HomeLiveSection.addSpacer(linearLayout, homeLiveSection, 10.0f);
                linearLayout.addView(imageView2, new LinearLayout.LayoutParams(0, viewFactory2.pxValue(40), 40.0f));
                linearLayout.addView(createHomeLayout, new LinearLayout.LayoutParams(0, viewFactory2.wrapSize, 120.0f));
                linearLayout.addView(imageView3, new LinearLayout.LayoutParams(0, viewFactory2.pxValue(40), 40.0f));
                HomeLiveSection.addSpacer(linearLayout, homeLiveSection, 10.0f);
                linearLayout.addView(textViewCore5, new LinearLayout.LayoutParams(0, viewFactory2.wrapSize, 175.0f));
                HomeLiveSection.addSpacer(linearLayout, homeLiveSection, 8.0f);
                // The holder keeps all ten sub-views and is stored as the row's tag, so later code
                // can reach them from the row view alone.
                MatchHolder2 matchHolder2 = new MatchHolder2(linearLayout, linearLayout2, imageView, textViewCore, imageView2, textViewCore2, textViewCore3, textViewCore4, imageView3, textViewCore5);
                linearLayout.setTag(matchHolder2);
                return linearLayout;
            case 1:
                ViewGroup viewGroup2 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                HomeLiveSection homeLiveSection2 = this.section;
                TextView textViewCore6 = homeLiveSection2.theme.textViewCore("", 15.0f, -1, false, 1);
                textViewCore6.setFocusable(true);
                textViewCore6.setClickable(true);
                // Gravity 16 centers the text vertically within the 40-unit-tall row set below.
                textViewCore6.setGravity(16);
                textViewCore6.setBackground(homeLiveSection2.theme.stateDrawableGrads(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-13631231, -3663581, -3663581, -3663581}), null, null));
                textViewCore6.setTextColor(ViewFactory2.focusTextColor(-1, -1, -10934));
                // setPadding takes left, top, right, bottom, so only horizontal padding is set: 14
                // before the text and 8 after it.
                textViewCore6.setPadding(homeLiveSection2.theme.pxValue(14), 0, homeLiveSection2.theme.pxValue(8), 0);
                ViewFactory2 viewFactory22 = homeLiveSection2.theme;
                textViewCore6.setLayoutParams(new RecyclerView.LayoutParams(viewFactory22.fillSize, viewFactory22.pxValue(40)));
                // Unlike the other two kinds, no tag is set here; the TextView itself is the whole
                // row.
                return textViewCore6;
            default:
                ViewGroup viewGroup3 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup3, "<anonymous parameter 0>");
                HomeLiveSection homeLiveSection3 = this.section;
                HomeActivity context2 = (HomeActivity) homeLiveSection3.activity;
                FrameLayout frameLayout = new FrameLayout(context2);
                frameLayout.setFocusable(true);
                frameLayout.setClickable(true);
                frameLayout.setBackground(homeLiveSection3.theme.stateDrawableGrads(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-13631231, -3663581, -3663581, -3663581}), null, null));
                // Row height is theme.pxValue(44), and the inner LinearLayout added later fills
                // it.
                RecyclerView.LayoutParams sizedLayoutParams2 = new RecyclerView.LayoutParams(homeLiveSection3.theme.fillSize, homeLiveSection3.theme.pxValue(44));
                ViewFactory2 viewFactory23 = homeLiveSection3.theme;
                frameLayout.setLayoutParams(sizedLayoutParams2);
                LinearLayout linearLayout3 = new LinearLayout(context2);
                linearLayout3.setGravity(16);
                ImageView imageView4 = new ImageView(context2);
                imageView4.setScaleType(ImageView.ScaleType.FIT_CENTER);
                TextView textViewCore7 = homeLiveSection3.theme.textViewCore("", 16.0f, -1, false, 1);
                TextView textViewCore8 = homeLiveSection3.theme.textViewCore("", 16.0f, -1, false, 1);
                ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(viewFactory23.pxValue(34), viewFactory23.pxValue(34));
                layoutParams2.setMarginStart(viewFactory23.pxValue(12));
                linearLayout3.addView(imageView4, layoutParams2);
                ViewGroup.MarginLayoutParams layoutParams3 = new LinearLayout.LayoutParams(viewFactory23.wrapSize, viewFactory23.wrapSize);
                layoutParams3.setMarginStart(viewFactory23.pxValue(13));
                linearLayout3.addView(textViewCore7, layoutParams3);
                // Width 0 with weight 1 lets the second text take all the width left after the
                // icon and first text, less 8 on each side.
                ViewGroup.MarginLayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, viewFactory23.wrapSize, 1.0f);
                layoutParams4.setMarginStart(viewFactory23.pxValue(8));
                layoutParams4.setMarginEnd(viewFactory23.pxValue(8));
                linearLayout3.addView(textViewCore8, layoutParams4);
                frameLayout.addView(linearLayout3, new FrameLayout.LayoutParams(viewFactory23.fillSize, viewFactory23.fillSize));
                // Thin bottom divider line
                View view = new View(context2);
                view.setBackgroundColor(536870911);
                // Height 1 with gravity 80, Gravity.BOTTOM, pins the line along the frame's bottom
                // edge, over the content.
                frameLayout.addView(view, new FrameLayout.LayoutParams(viewFactory23.fillSize, 1, 80));
                // Only the icon and the two texts go into the holder; the frame, the inner layout
                // and the divider are not kept.
                ChannelViewHolder6 channelViewHolder6 = new ChannelViewHolder6(imageView4, textViewCore7, textViewCore8);
                frameLayout.setTag(channelViewHolder6);
                return frameLayout;
        }
    }
}
