/*
 * Builds row views for RadioKaiActivity lists as a two-argument function that takes the parent
 * group and a position. kind chooses the layout. With 0, it builds a horizontal LinearLayout
 * holding one ellipsized text that fills the free width and a fixed square spacer at the end. With
 * any other value, it builds a FrameLayout holding a number text, a logo image, a name text and a
 * bottom divider. Both arguments are only type-checked and never change the row. Every size comes
 * from activity.sizer through scaleDimen, matchParent or wrapContent.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.kai.RadioKaiActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RadioKaiLayoutFactory extends Lambda implements Function2 {
    /**
     * 0 selects the LinearLayout row; every other value falls to the default branch and builds the
     * FrameLayout row.
     */
    public final int kind;
    public final RadioKaiActivity activity;

    public RadioKaiLayoutFactory(RadioKaiActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object parent, Object position) {
        RadioKaiActivity activity = this.activity;
        switch (kind) {
            case 0: {
                ViewGroup group = (ViewGroup) parent;
                ((Number) position).intValue();
                Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
                int index = RadioKaiActivity.defaultIndex;
                // getClass() acts as a null check on the captured activity before it serves as the
                // views' Context.
                activity.getClass();
                LinearLayout layout = new LinearLayout(activity);
                ViewFactory factory1 = activity.sizer;
                // sizer is read again at every use, and if it is null this throws Kotlin's
                // UninitializedPropertyAccessException naming p, so the activity must set sizer
                // before any row is built.
                if (factory1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int height = factory1.scaleDimen(96);
                int matchParent = factory1.matchParent;
                // RecyclerView.LayoutParams are used because the row is handed to a RecyclerView;
                // the row fills the parent's width and is scaleDimen(96) high.
                layout.setLayoutParams(new RecyclerView.LayoutParams(matchParent, height));
                // 0 is LinearLayout.HORIZONTAL and 16 is Gravity.CENTER_VERTICAL, so the children
                // sit side by side, centred vertically.
                layout.setOrientation(0);
                layout.setGravity(16);
                layout.setFocusable(true);
                layout.setClickable(true);
                if (activity.sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The background is a state drawable built from one fixed ColorDrawable, with the
                // other two arguments null.
                layout.setBackground(ViewFactory.createStateDrawable(new ColorDrawable(-11908534), null, null));
                ViewFactory factory2 = activity.sizer;
                if (factory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int paddingLeft = factory2.scaleDimen(32);
                ViewFactory factory3 = activity.sizer;
                if (factory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The padding is horizontal only: scaleDimen(32) on the left and scaleDimen(40) on
                // the right.
                layout.setPadding(paddingLeft, 0, factory3.scaleDimen(40), 0);
                TextView view = activity.createText(30, "", -1);
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
                ViewFactory factory4 = activity.sizer;
                if (factory4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrapContent = factory4.wrapContent;
                // Width 0 with weight 1.0 gives the text all the width left after the spacer, so
                // long text ends in an ellipsis instead of pushing the spacer out.
                layout.addView(view, new LinearLayout.LayoutParams(0, wrapContent, 1.0F));
                View spacer = new View(activity);
                ViewFactory factory5 = activity.sizer;
                if (factory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int spacerWidth = factory5.scaleDimen(36);
                ViewFactory factory6 = activity.sizer;
                if (factory6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int spacerHeight = factory6.scaleDimen(36);
                // The spacer holds a fixed square of scaleDimen(36) at the right end of the row.
                layout.addView(spacer, new LinearLayout.LayoutParams(spacerWidth, spacerHeight));
                layout.setOnKeyListener(new ViewKeyListener(8));
                return layout;
            }
            default: {
                ViewGroup group = (ViewGroup) parent;
                ((Number) position).intValue();
                Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
                int index = RadioKaiActivity.defaultIndex;
                activity.getClass();
                FrameLayout layout = new FrameLayout(activity);
                ViewFactory factory1 = activity.sizer;
                if (factory1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The frame row is scaleDimen(75) high, shorter than the scaleDimen(96) linear
                // row.
                int height = factory1.scaleDimen(75);
                int matchParent = factory1.matchParent;
                layout.setLayoutParams(new RecyclerView.LayoutParams(matchParent, height));
                layout.setFocusable(true);
                layout.setClickable(true);
                // Unlike the linear row, this row also accepts long clicks.
                layout.setLongClickable(true);
                if (activity.sizer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layout.setBackground(ViewFactory.createStateDrawable(new ColorDrawable(-13481350), null, null));
                TextView numView = activity.createText(28, "", -15388316);
                // The tags num, logo and nombre let each child be found on the row with
                // findViewWithTag.
                numView.setTag("num");
                numView.setTypeface(Typeface.DEFAULT_BOLD);
                // 17 is Gravity.CENTER, so the number is centred inside its fixed box.
                numView.setGravity(17);
                ViewFactory factory2 = activity.sizer;
                if (factory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int numWidth = factory2.scaleDimen(184);
                ViewFactory factory3 = activity.sizer;
                if (factory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int numHeight = factory3.scaleDimen(64);
                // Gravity 16 centres each child vertically in the frame, so the children are
                // placed horizontally by left margin alone.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(numWidth, numHeight, 16);
                ViewFactory factory4 = activity.sizer;
                if (factory4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.leftMargin = factory4.scaleDimen(32);
                layout.addView(numView, params);
                ImageView logoView = new ImageView(activity);
                logoView.setTag("logo");
                logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory factory5 = activity.sizer;
                if (factory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int logoWidth = factory5.scaleDimen(68);
                ViewFactory factory6 = activity.sizer;
                if (factory6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int logoHeight = factory6.scaleDimen(44);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(logoWidth, logoHeight, 16);
                ViewFactory factory7 = activity.sizer;
                if (factory7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // In unscaled units, the number box spans 32 to 216 (32 + 184) and the logo spans
                // 220 to 288 (220 + 68), so the margins keep them apart.
                params1.leftMargin = factory7.scaleDimen(220);
                layout.addView(logoView, params1);
                TextView nameView = activity.createText(36, "", -1);
                nameView.setTag("nombre");
                nameView.setSingleLine(true);
                nameView.setEllipsize(TextUtils.TruncateAt.END);
                ViewFactory factory8 = activity.sizer;
                if (factory8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int nameWidth = factory8.matchParent;
                int nameHeight = factory8.wrapContent;
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(nameWidth, nameHeight, 16);
                ViewFactory factory9 = activity.sizer;
                if (factory9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The name starts at 318, past the logo's end at 288, and fills the rest of the
                // width, keeping scaleDimen(16) free on the right.
                params2.leftMargin = factory9.scaleDimen(318);
                ViewFactory factory10 = activity.sizer;
                if (factory10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params2.rightMargin = factory10.scaleDimen(16);
                layout.addView(nameView, params2);
                View divider = new View(activity);
                divider.setBackgroundColor(-8355712);
                ViewFactory factory11 = activity.sizer;
                if (factory11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The divider is scaleDimen(2) high and full width, and gravity 80 is
                // Gravity.BOTTOM, which pins it to the lower edge of the row.
                int dividerHeight = factory11.scaleDimen(2);
                int dividerWidth = factory11.matchParent;
                layout.addView(divider, new FrameLayout.LayoutParams(dividerWidth, dividerHeight, 80));
                return layout;
            }
        }
    }
}
