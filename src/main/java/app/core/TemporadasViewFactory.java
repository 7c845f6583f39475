/*
 * Creates empty row views for a RecyclerView list, with the shape chosen by kind: 0 gives a
 * single-line focusable text row, and any other value gives a focusable card with a thumbnail area
 * and a text column. invoke ignores both arguments and returns a new, unfilled view on each call,
 * leaving the text, image and progress for other code to set. Card children are packed into a VCap
 * stored as the root's tag, so whoever binds the row can reach them without searching the view
 * tree. Sizes go through helper.pxValue and the helper's fill and wrap constants.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TemporadasViewFactory extends Lambda implements Function2 {

    public TemporadasViewFactory(TemporadasIboProActivity p, int i) {
        super(2);
        this.kind = i;
        this.activity = p;
    }
    public final int kind;
    public final TemporadasIboProActivity activity;
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                TextView textView = activity.helper.textViewCore("", 19.0f, -1, false, 1);
                textView.setFocusable(true);
                textView.setClickable(true);
                // 16 is Gravity.CENTER_VERTICAL, which centres the text within the 44-unit row
                // height set below.
                textView.setGravity(16);
                textView.setPadding(activity.helper.pxValue(27), 0, activity.helper.pxValue(12), 0);
                // RecyclerView.LayoutParams is used because the view becomes a direct item of the
                // list.
                textView.setLayoutParams(new RecyclerView.LayoutParams(activity.helper.fillSize, activity.helper.pxValue(44)));
                return textView;
            default:
                final LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                ViewFactory2 helper = activity.helper;
                // The background is built from two helper shapes made with different arguments,
                // combined through stateDrawableNoColor.
                GradientDrawable focusedShape = ViewFactory2.shapeForVariant7(helper, 0, 0, 2, -5317, false, 16);
                ViewFactory2 helper2 = this.activity.helper;
                linearLayout.setBackground(ViewFactory2.stateDrawableNoColor(helper, focusedShape, ViewFactory2.shapeForVariant7(helper2, 0, 0, 0, 0, false, 30)));
                // The 2-unit padding leaves a border of the background visible around the
                // thumbnail and the text.
                linearLayout.setPadding(this.activity.helper.pxValue(2), this.activity.helper.pxValue(2), this.activity.helper.pxValue(2), this.activity.helper.pxValue(2));
                // Fixed 115-unit card height with a 12-unit gap below each card.
                final ViewGroup.MarginLayoutParams cardParams = new RecyclerView.LayoutParams(activity.helper.fillSize, activity.helper.pxValue(115));
                cardParams.bottomMargin = activity.helper.pxValue(12);
                linearLayout.setLayoutParams(cardParams);
                // Miniatura con etiqueta arriba a la izquierda y barra de progreso abajo
                final FrameLayout frameLayout = new FrameLayout(activity);
                // The black backdrop (0xFF000000) shows until an image is set on the
                // center-cropped view.
                frameLayout.setBackgroundColor(-16777216);
                final ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(activity.helper.fillSize, activity.helper.fillSize));
                final TextView textView3 = activity.helper.textViewCore("", 13.0F, 0xFFE53935, true, 1);
                textView3.setShadowLayer(4.0F, 0.0F, 1.0F, -16777216);
                // 8388659 is Gravity.TOP | Gravity.START, which pins the red label to the
                // thumbnail's top-left corner.
                final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(activity.helper.wrapSize, activity.helper.wrapSize, 8388659);
                layoutParams2.leftMargin = activity.helper.pxValue(8);
                layoutParams2.topMargin = activity.helper.pxValue(6);
                frameLayout.addView(textView3, layoutParams2);
                final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(100);
                progressBar.setProgressTintList(ColorStateList.valueOf(0xffffeb3b));
                progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(0x55ffffff));
                // Hidden by default with GONE; once made visible, this 0–100 bar, 3 units tall, is
                // docked at the bottom by gravity 80 (Gravity.BOTTOM).
                progressBar.setVisibility(View.GONE);
                frameLayout.addView(progressBar, new FrameLayout.LayoutParams(activity.helper.fillSize, activity.helper.pxValue(3), 80));
                // The thumbnail width is fixed at 188 units while it fills the card height.
                linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(this.activity.helper.pxValue(188), this.activity.helper.fillSize));
                final LinearLayout linearLayout2 = new LinearLayout(this.activity);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.setBackground(ViewFactory2.gradientEpsilon(GradientDrawable.Orientation.LEFT_RIGHT, 0xFF3F3A42, 0xFF4A4550));
                linearLayout2.setPadding(this.activity.helper.pxValue(18), this.activity.helper.pxValue(8), this.activity.helper.pxValue(14), this.activity.helper.pxValue(8));
                final TextView textView4 = activity.helper.textViewCore("", 15.0F, 0xffffffff, false, 1);
                final TextView textView5 = activity.helper.textViewCore("", 12.0F, 0xFFB9B4C0, false, 1);
                // Three text lines are stacked under the title with small top margins; the last
                // one differs in its final helper argument (3 instead of 1).
                final TextView textView6 = activity.helper.textViewCore("", 12.0F, 0xFFD5D0DA, false, 3);
                linearLayout2.addView(textView4);
                final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(activity.helper.wrapSize, activity.helper.wrapSize);
                layoutParams3.topMargin = activity.helper.pxValue(3);
                linearLayout2.addView(textView5, layoutParams3);
                final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(activity.helper.fillSize, activity.helper.wrapSize);
                layoutParams4.topMargin = activity.helper.pxValue(4);
                linearLayout2.addView(textView6, layoutParams4);
                // Width 0 with weight 1 makes the text column take all the width left after the
                // thumbnail.
                linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, this.activity.helper.fillSize, 1.0F));
                // The order of the views passed here must match VCap's constructor parameters:
                // image, progress bar, label, then the three text lines.
                TemporadasIboProActivity.VCap cardViews = new TemporadasIboProActivity.VCap(imageView, progressBar, textView3, textView4, textView5, textView6);
                linearLayout.setTag(cardViews);

                return linearLayout;
        }
    }
}
