/*
 * Two-argument Kotlin lambda that builds list item views for a TvWtActivity. Mode 0 builds a
 * 104dp-tall row holding a 500dp focusable card and a content frame; any other mode builds a
 * focusable text chip. Both modes only null-check the parent and unbox the integer argument, and
 * they use the activity's ViewFactory2 for dp sizes, labels and backgrounds. The row keeps a
 * WtRowHolder tag with its child views and wires click, long-click and focus listeners that each
 * receive the row.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.worldtv.TvWtActivity;

public final class WtViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final int mode;
    public final TvWtActivity activity;

    public WtViewFactory(
        TvWtActivity tvWtActivity,
        int mode
    ) {
        super(2);

        this.mode = mode;
        this.activity = tvWtActivity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.mode) {
            case 0: {
                ViewGroup parent = (ViewGroup) object;
                ((Number) object2).intValue();
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");

                String selectedCategoryId = TvWtActivity.selectedCategoryId;
                TvWtActivity activity = this.activity;
                activity.getClass();

                // Fila: tarjeta con logo, título e icono, más un contenedor a la derecha.
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                ViewFactory2 rowKit = activity.getViewFactory();
                int rowHeight = activity.getViewFactory().dp(104);
                int rowWidth = rowKit.fillSize;
                // RecyclerView.LayoutParams fit the row's use as a RecyclerView item: full width
                // and 104dp high.
                row.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(rowWidth, rowHeight));

                LinearLayout card = new LinearLayout(activity);
                card.setOrientation(LinearLayout.HORIZONTAL);
                card.setGravity(Gravity.CENTER_VERTICAL);
                activity.getViewFactory();
                GradientDrawable background = ViewFactory2.gradientBeta(GradientDrawable.Orientation.LEFT_RIGHT, -15775672, -15913421,
                        -16049631);
                // The stroke is kept at 1 pixel or more even when dp(1) rounds to 0 on low-density
                // screens.
                background.setStroke(Math.max(1, activity.getViewFactory().dp(1)), -14341578);
                card.setBackground(background);
                card.setPadding(activity.getViewFactory().dp(6), activity.getViewFactory().dp(5), activity.getViewFactory().dp(6), activity.getViewFactory().dp(5));
                // The card, not the row, takes focus and clicks.
                card.setFocusable(true);
                card.setClickable(true);

                ImageView logo = new ImageView(activity);
                int logoWidth = activity.getViewFactory().dp(100);
                int logoHeight = activity.getViewFactory().dp(74);
                ViewGroup.MarginLayoutParams logoParams = new LinearLayout.LayoutParams(logoWidth, logoHeight);
                logoParams.setMarginStart(activity.getViewFactory().dp(18));
                card.addView(logo, logoParams);

                TextView title = activity.getViewFactory().label("", 30, -526085, true, 1);
                int titleHeight = activity.getViewFactory().wrapSize;
                // Zero width with weight 1 makes the title fill the space left between the logo
                // and the icon.
                ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(0, titleHeight, 1.0F);
                titleParams.setMarginStart(activity.getViewFactory().dp(18));
                card.addView(title, titleParams);

                ImageView icon = new ImageView(activity);
                // The icon is not focusable, so focus stays on the card.
                icon.setFocusable(false);
                int iconWidth = activity.getViewFactory().dp(34);
                int iconHeight = activity.getViewFactory().dp(34);
                ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                iconParams.setMarginStart(activity.getViewFactory().dp(10));
                iconParams.setMarginEnd(activity.getViewFactory().dp(26));
                card.addView(icon, iconParams);

                int cardWidth = activity.getViewFactory().dp(500);
                int cardHeight = activity.getViewFactory().fillSize;
                row.addView(card, new LinearLayout.LayoutParams(cardWidth, cardHeight));

                FrameLayout content = new FrameLayout(activity);
                content.setClipChildren(true);
                content.setClipToPadding(true);
                int contentHeight = activity.getViewFactory().fillSize;
                // Weight 1 lets the content frame fill the width left after the 500dp card.
                row.addView(content, new LinearLayout.LayoutParams(0, contentHeight, 1.0F));

                // The tag holds the views in the order card, logo, title, icon, content for later
                // lookup from the row.
                row.setTag(new WtRowHolder(card, logo, title, icon, content));
                // Each listener gets the activity, a fixed integer code and the row.
                card.setOnClickListener(new ViewClickListener(activity, 26, row));
                card.setOnLongClickListener(new ViewLongClickListener(activity, 18, row));
                card.setOnFocusChangeListener(new ViewFocusListener(activity, 29, row));
                return row;
            }
            default: {
                ViewGroup parent = (ViewGroup) object;
                ((Number) object2).intValue();
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");

                TvWtActivity activity = this.activity;
                TextView chip = activity.getViewFactory().label("", 24, -526085, true, 1);
                chip.setGravity(Gravity.CENTER);
                // Turning off horizontal scrolling lets the label text wrap inside the chip.
                chip.setHorizontallyScrolling(false);
                chip.setPadding(activity.getViewFactory().dp(20), 0, activity.getViewFactory().dp(20), 0);
                activity.getViewFactory();
                // stateDrawable gets three rounded backgrounds that differ in fill color, one
                // numeric argument and stroke color.
                chip.setBackground(ViewFactory2.stateDrawable(ViewFactory2.roundedBackground(activity.getViewFactory(), -15848917, 14, 5, -15150912, false, 16),
                        ViewFactory2.roundedBackground(activity.getViewFactory(), -15982302, 14, 2, -14858941, false, 16),
                        ViewFactory2.roundedBackground(activity.getViewFactory(), -15982302, 14, 3, -15150912, false, 16)));
                chip.setFocusable(true);
                chip.setClickable(true);
                ViewFactory2 chipKit = activity.getViewFactory();
                int chipHeight = activity.getViewFactory().dp(62);
                // The chip is wrap-content wide and 62dp high, and the 14dp end margin spaces it
                // from the next chip.
                int chipWidth = chipKit.wrapSize;
                ViewGroup.MarginLayoutParams chipParams = new androidx.recyclerview.widget.RecyclerView.LayoutParams(chipWidth, chipHeight);
                chipParams.setMarginEnd(activity.getViewFactory().dp(14));
                chip.setLayoutParams(chipParams);
                return chip;
            }
        }
    }
}
