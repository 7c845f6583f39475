/*
 * Implements two TvRedActivity callbacks behind one Function2, chosen by index. Index 0 binds a
 * LiveStream's status into a row by reading the ItemViewHolder10 stored in the row's tag. Any
 * other index builds such a row for a RecyclerView and stores that holder in it. Both cases rely
 * on that tag: a view that reaches case 0 without the holder is left unchanged. Each sizer read
 * throws the uninitialized-property error for "p" when the activity has not set the sizer.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.red.TvRedActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvRedLambda extends Lambda implements kotlin.jvm.functions.Function2 {
    public final int index;

    public final TvRedActivity activity;

    public TvRedLambda(TvRedActivity m, int what) {
        super(2);
        this.index = what;
        this.activity = m;
    }

    @Override
    public final Object invoke(Object v, Object ch) {
        TvRedActivity activity = this.activity;
        switch (index) {
            case 0:
                {
                    View v2 = (View) v;
                    LiveStream lic = (LiveStream) ch;
                    Intrinsics.checkNotNullParameter(v2, "v");
                    Intrinsics.checkNotNullParameter(lic, "ch");
                    Object tag = v2.getTag();
                    // A missing or different tag gives null instead of a cast failure.
                    ItemViewHolder10 h = tag instanceof ItemViewHolder10 ? (ItemViewHolder10) tag : null;
                    // Only rows built by the default case carry this holder; for any other view
                    // the update is skipped, and otherwise the holder's timeView and the stream go
                    // to bindStatus.
                    if (h != null) {
                        ((ChannelNowPlayingUpdater) activity.sessionLazy.getValue()).bindStatus(h.timeView, lic);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ViewGroup s = (ViewGroup) v;
                    // The Number is read as an int, and the parent is only null-checked.
                    int integer = ((Number) ch).intValue();
                    Intrinsics.checkNotNullParameter(s, "<anonymous parameter 0>");
                    int k = TvRedActivity.zeroValue;
                    activity.getClass();
                    LinearLayout row = new LinearLayout(activity);
                    // Orientation 0 is horizontal and gravity 16 centers children vertically, so
                    // the number, logo and texts sit on one centered line.
                    row.setOrientation(0);
                    row.setGravity(16);
                    ViewFactory2 p2 = activity.sizer;
                    if (p2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The background is a state list of three shapes that differ only in color;
                    // stateDrawableGrads decides which state shows which.
                    row.setBackground(p2.stateDrawableGrads(ViewFactory2.shapeDrawableCool(p2, -21953, 0, 0, 0, false, 30), ViewFactory2.shapeDrawableCool(p2, 0, 0, 0, 0, false, 30), ViewFactory2.shapeDrawableCool(p2, 788507199, 0, 0, 0, false, 30)));
                    // Focusable and clickable so the row can take focus and clicks, which changes
                    // the state that the background and the children's colors follow.
                    row.setFocusable(true);
                    row.setClickable(true);
                    ViewFactory2 p3 = activity.sizer;
                    if (p3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int px = p3.pxValue(6);
                    ViewFactory2 p4 = activity.sizer;
                    if (p4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int px2 = p4.pxValue(1);
                    ViewFactory2 p5 = activity.sizer;
                    if (p5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int px3 = p5.pxValue(10);
                    ViewFactory2 p6 = activity.sizer;
                    if (p6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Padding is pxValue of 6 left, 1 top, 10 right and 1 bottom.
                    row.setPadding(px, px2, px3, p6.pxValue(1));
                    ViewFactory2 p7 = activity.sizer;
                    if (p7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int px4 = p7.pxValue(42);
                    int i = p7.fillSize;
                    // The row is an item view of a RecyclerView, so it gets
                    // RecyclerView.LayoutParams: full parent width and a height of pxValue(42).
                    RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(i, px4);
                    row.setLayoutParams(sizedLayoutParams);
                    ViewFactory2 p8 = activity.sizer;
                    if (p8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView num = p8.textViewCore("", 17.0f, -5197648, false, 1);
                    num.setGravity(8388629);
                    // The number copies the row's state, so the color state list set next follows
                    // the row's focus and selection rather than its own.
                    num.setDuplicateParentStateEnabled(true);
                    if (activity.sizer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    num.setTextColor(ViewFactory2.colorStateFocusSelectedQuad(-12968192, -5197648, -21953));
                    ViewFactory2 p9 = activity.sizer;
                    if (p9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int px5 = p9.pxValue(44);
                    ViewFactory2 p10 = activity.sizer;
                    if (p10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int j = p10.wrapSize;
                    // A fixed width of pxValue(44), with the end gravity set above, keeps numbers
                    // of different lengths aligned.
                    LinearLayout.LayoutParams numParams = new LinearLayout.LayoutParams(px5, j);
                    ViewFactory2 p11 = activity.sizer;
                    if (p11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    numParams.setMarginEnd(p11.pxValue(10));
                    row.addView(num, numParams);
                    FrameLayout frame = new FrameLayout(activity);
                    ViewFactory2 p12 = activity.sizer;
                    if (p12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    frame.setBackground(ViewFactory2.shapeDrawableCool(p12, -1, 2, 0, 0, false, 28));
                    ImageView logo = new ImageView(activity);
                    logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ViewFactory2 p13 = activity.sizer;
                    if (p13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int px6 = p13.pxValue(2);
                    // The same pxValue(2) inset on all four sides keeps the logo off the frame's
                    // edge.
                    logo.setPadding(px6, px6, px6, px6);
                    ViewFactory2 p14 = activity.sizer;
                    if (p14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i2 = p14.fillSize;
                    FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(i2, i2);
                    frame.addView(logo, logoParams);
                    ViewFactory2 p15 = activity.sizer;
                    if (p15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int px7 = p15.pxValue(36);
                    ViewFactory2 p16 = activity.sizer;
                    if (p16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int px8 = p16.pxValue(36);
                    // The logo frame is a square of pxValue(36) with a pxValue(12) end margin
                    // before the texts.
                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(px7, px8);
                    ViewFactory2 p17 = activity.sizer;
                    if (p17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    frameParams.setMarginEnd(p17.pxValue(12));
                    row.addView(frame, frameParams);
                    ViewFactory2 p18 = activity.sizer;
                    if (p18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView name = p18.textViewCore("", 15.0f, -1, false, 1);
                    name.setDuplicateParentStateEnabled(true);
                    if (activity.sizer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    name.setTextColor(ViewFactory2.colorStateFocusSelectedQuad(-12968192, -1, -21953));
                    // Leaving out font padding on both texts keeps the two lines close together
                    // inside the short row.
                    name.setIncludeFontPadding(false);
                    ViewFactory2 p19 = activity.sizer;
                    if (p19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView earlier = p19.textViewCore("", 8.5f, -6645094, false, 1);
                    earlier.setIncludeFontPadding(false);
                    earlier.setDuplicateParentStateEnabled(true);
                    // The secondary line is hidden at creation, so the name alone fills the text
                    // column until it is shown.
                    earlier.setVisibility(View.GONE);
                    if (activity.sizer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    earlier.setTextColor(ViewFactory2.colorStateFocusSelectedQuad(-868606208, -6645094, -21953));
                    LinearLayout textCol = new LinearLayout(activity);
                    textCol.setOrientation(1);
                    // The column copies the row's state as well, so that state reaches the name
                    // and secondary line inside it.
                    textCol.setDuplicateParentStateEnabled(true);
                    textCol.addView(name);
                    textCol.addView(earlier);
                    ViewFactory2 p20 = activity.sizer;
                    if (p20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int isolatedNested = p20.wrapSize;
                    // Zero width with weight 1.0 lets the text column take the width left after
                    // the number and logo.
                    LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(0, isolatedNested, 1.0f);
                    row.addView(textCol, colParams);
                    // The holder keeps logo, number, name and secondary text in that order; case 0
                    // finds it through this tag.
                    row.setTag(new ItemViewHolder10(logo, num, name, earlier));
                    return row;
                }
        }
    }
}
