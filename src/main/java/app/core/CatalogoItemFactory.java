/*
 * Builds RecyclerView item views for the catalog screen in code, and kind picks the layout. Kind 0
 * gives a single focusable row with a caps title and a value. Any other kind gives a horizontal
 * strip of six poster cards. All sizes come from activity.scale (dp, density, matchParent,
 * wrapContent). Each built view stores its child views in its tag (a TextViewPair or a
 * CardViews5), so they can be reached later from the returned view alone.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CatalogoItemFactory extends Lambda implements Function2 {
    public final int kind;
    public final CatalogoXdgoActivity activity;
    
    /**
     * Arity 2 matches invoke's two arguments.
     */
    public CatalogoItemFactory(final CatalogoXdgoActivity activity, final int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CatalogoXdgoActivity activity = this.activity;
        // Only kind 0 has its own case; every other value falls to the poster-strip layout.
        switch (kind) {
            case 0: {
                // Single row: a title on the left and a value on the right
                ((Number)o2).intValue();
                final LinearLayout linearLayout = new LinearLayout(activity);
                // Orientation 0 is LinearLayout.HORIZONTAL and gravity 16 is
                // Gravity.CENTER_VERTICAL, so title and value sit side by side, vertically centred
                // in the 26dp row.
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                linearLayout.setBackground(activity.scale.stateDrawableGradient());
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                linearLayout.setPadding(activity.scale.dp(11), 0, activity.scale.dp(11), 0);
                final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(activity.scale.matchParent, activity.scale.dp(26));
                // The 3.5dp margin is fractional, so it is computed from density directly and
                // truncated: at density 2.0 it is 7px, at 1.5 it is 5.25 cut to 5px.
                layoutParams.bottomMargin = (int) (3.5f * activity.scale.density);
                linearLayout.setLayoutParams(layoutParams);
                final ViewFactory2 titleFactory = activity.scale;
                final TextView title = titleFactory.label("", 10.0f, -1, true, 1);
                title.setAllCaps(true);
                title.setDuplicateParentStateEnabled(true);
                title.setTextColor(ViewFactory2.stateColors(-16052973, -1, -16715521));
                // Width 0 with weight 1 makes the title take whatever width the value leaves. The
                // value keeps its natural size.
                linearLayout.addView(title, new LinearLayout.LayoutParams(0, activity.scale.wrapContent, 1.0f));
                final ViewFactory2 valueFactory = activity.scale;
                final TextView value = valueFactory.label("", 10.0f, -1, true, 1);
                // Duplicating parent state makes the state colours follow the row's focus and
                // press, because the row, not the text, is the focusable and clickable view.
                value.setDuplicateParentStateEnabled(true);
                value.setTextColor(ViewFactory2.stateColors(-16052973, -1, -16715521));
                final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(activity.scale.wrapContent, activity.scale.wrapContent);
                layoutParams2.setMarginStart(activity.scale.dp(8));
                linearLayout.addView(value, layoutParams2);
                linearLayout.setTag(new TextViewPair(title, value));
                return linearLayout;
            }
            default: {
                // Horizontal strip of six poster cards
                ((Number)o2).intValue();
                final LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(0);
                // Turning off child and padding clipping lets each card's content draw past the
                // strip's bounds and padding instead of being cut off.
                linearLayout2.setClipChildren(false);
                linearLayout2.setClipToPadding(false);
                linearLayout2.setPadding(activity.scale.dp(6), activity.scale.dp(6), 0, activity.scale.dp(4));
                // Six cards of 94dp, each with a 7.5dp end margin, after 6dp start padding, make
                // the strip 6 + 6 × 101.5 = 615dp wide.
                for (int i = 0; i < 6; ++i) {
                    final FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setFocusable(true);
                    frameLayout.setClickable(true);
                    frameLayout.setBackground(ViewFactory2.roundedBackground(activity.scale, -15066074, 6, 0, 0, false, 28));
                    // The outline comes from the rounded background and clipToOutline clips every
                    // child to it, so the centre-cropped image gets the same rounded corners.
                    frameLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    frameLayout.setClipToOutline(true);
                    frameLayout.setForeground(activity.scale.focusFrameDrawable());
                    final ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A FrameLayout draws children in the order added. The image comes first, the
                    // placeholder text over it, then the bottom gradient with the caption on top.
                    frameLayout.addView(imageView, new FrameLayout.LayoutParams(activity.scale.matchParent, activity.scale.matchParent));
                    final ViewFactory2 placeholderFactory = activity.scale;
                    final TextView placeholder = placeholderFactory.text("", 11.0f, -1381654, false, 4);
                    placeholder.setGravity(17);
                    placeholder.setPadding(activity.scale.dp(6), 0, activity.scale.dp(6), 0);
                    frameLayout.addView(placeholder, new FrameLayout.LayoutParams(activity.scale.matchParent, activity.scale.matchParent));
                    final FrameLayout frameLayout2 = new FrameLayout(activity);
                    frameLayout2.setBackground(ViewFactory2.gradient(GradientDrawable.Orientation.BOTTOM_TOP, -234156781, -871690989,
                            724243));
                    final ViewFactory2 captionFactory = activity.scale;
                    final TextView caption = captionFactory.label("", 7.5f, -1, true, 2);
                    caption.setAllCaps(true);
                    caption.setPadding(activity.scale.dp(5), 0, activity.scale.dp(5), activity.scale.dp(6));
                    // Gravity 80 is Gravity.BOTTOM. The caption sits at the bottom of the 50dp
                    // gradient, and the gradient is itself pinned to the card's bottom.
                    frameLayout2.addView(caption, new FrameLayout.LayoutParams(activity.scale.matchParent, activity.scale.wrapContent, 80));
                    frameLayout.addView(frameLayout2, new FrameLayout.LayoutParams(activity.scale.matchParent, activity.scale.dp(50), 80));
                    frameLayout.setTag(new CardViews5(imageView, caption, placeholder));
                    final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(activity.scale.dp(94), activity.scale.dp(131));
                    layoutParams3.setMarginEnd((int) (7.5f * activity.scale.density));
                    linearLayout2.addView(frameLayout, layoutParams3);
                }
                // The strip gets RecyclerView.LayoutParams, like the row, since both are used as
                // RecyclerView item views. It spans the full width, and its height wraps the 131dp
                // cards.
                linearLayout2.setLayoutParams(new RecyclerView.LayoutParams(activity.scale.matchParent, activity.scale.wrapContent));
                return linearLayout2;
            }
        }
    }
}
