/*
 * Creates item views for FichaSerieKai lists, choosing the layout by the kind fixed at
 * construction. Kind 0 gives a small centered focusable text tile. Any other kind gives a wide row
 * card: a poster frame with a cropped image and a thin bar along its bottom, followed by a title
 * and subtitle column. The card's inner views go into its tag as CardViews2, so code that binds
 * data can reach them without searching the tree. All sizes pass through the screen's metrics
 * scaling.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.kai.FichaSerieKai;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesCardFactory extends Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the layout: 0 for the text tile, any other value for the row card.
     */
    public final int kind;
    public final FichaSerieKai screen;

    public SeriesCardFactory(FichaSerieKai fichaSerieKai, int kind) {
        super(2);
        this.kind = kind;
        this.screen = fichaSerieKai;
    }

    @Override
    public final Object invoke(Object parentView, Object viewType) {
        TextView label;
        LinearLayout row;
        FrameLayout poster;
        View progressBar;
        ImageView image;
        LinearLayout info;
        // The screen is used as a DetailActivity2 for metrics and as the Context for every new
        // view.
        DetailActivity2 activity = this.screen;
        switch (this.kind) {
            case 0:
                ViewGroup parent = (ViewGroup) parentView;
                ((Number) viewType).intValue();
                // The parent is only null-checked and never attached to. Both branches also cast
                // the view type to Number, which throws ClassCastException on any other type.
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                int initialIndex = FichaSerieKai.INITIAL_INDEX;
                label = activity.getMetrics().createTextWithSize("", 34, -15724528, true, 1);
                // RecyclerView.LayoutParams, because the returned view is a list item. 104 by 90
                // units are scaled, with a 14-unit gap below.
                ViewGroup.MarginLayoutParams labelParams = new RecyclerView.LayoutParams(activity.getMetrics().scaleDimen(104), activity.getMetrics().scaleDimen(90));
                labelParams.bottomMargin = activity.getMetrics().scaleDimen(14);
                label.setLayoutParams(labelParams);
                // Gravity 17 is CENTER, which centers the tile's text both ways.
                label.setGravity(17);
                label.setFocusable(true);
                label.setClickable(true);
                activity.getMetrics();
                // Three gradient drawables fed to createStateDrawable give the tile a different
                // background per view state. setFocusable and setClickable above let it take focus
                // and presses.
                label.setBackground(ViewFactory.createStateDrawable(ViewFactory.createGradientSimple(activity.getMetrics(), -15388316, 8, 5, -342737, false, 16), ViewFactory.createGradientSimple(activity.getMetrics(), -1, 8, 0, 0, false, 28), ViewFactory.createGradientSimple(activity.getMetrics(), -342737, 8, 0, 0, false, 28)));
                label.setTextColor(ViewFactory.createSelectionColors(activity.getMetrics(), -1, -15724528));
                return label;
            default:
                ViewGroup parentGroup = (ViewGroup) parentView;
                ((Number) viewType).intValue();
                Intrinsics.checkNotNullParameter(parentGroup, "<anonymous parameter 0>");
                int rowIndex = FichaSerieKai.INITIAL_INDEX;
                row = new LinearLayout(activity);
                // Orientation 0 is horizontal, so the poster and the info column sit side by side.
                // Gravity 16 centers them vertically.
                row.setOrientation(0);
                row.setGravity(16);
                row.setFocusable(true);
                row.setClickable(true);
                row.setPadding(activity.getMetrics().scaleDimen(14), activity.getMetrics().scaleDimen(14), activity.getMetrics().scaleDimen(20), activity.getMetrics().scaleDimen(14));
                activity.getMetrics();
                row.setBackground(ViewFactory.createStateDrawable(ViewFactory.createGradientSimple(activity.getMetrics(), -15388316, 10, 5, -342737, false, 16), ViewFactory.createGradientSimple(activity.getMetrics(), -15658735, 10, 0, 0, false, 28), ViewFactory.createGradientSimple(activity.getMetrics(), -16766098, 10, 0, 0, false, 28)));
                ViewGroup.MarginLayoutParams rowParams = new RecyclerView.LayoutParams(activity.getMetrics().scaleDimen(728), activity.getMetrics().scaleDimen(196));
                rowParams.bottomMargin = activity.getMetrics().scaleDimen(16);
                row.setLayoutParams(rowParams);
                poster = new FrameLayout(activity);
                poster.setBackground(ViewFactory.createGradientSimple(activity.getMetrics(), -13421773, 6, 0, 0, false, 28));
                poster.setClipToOutline(true);
                image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                poster.addView(image, new FrameLayout.LayoutParams(activity.getMetrics().matchParent, activity.getMetrics().matchParent));
                progressBar = new View(activity);
                progressBar.setBackgroundColor(-342737);
                // Pivot at the left edge keeps any horizontal scaling of the bar anchored on the
                // left.
                progressBar.setPivotX(0.0f);
                // Gravity 80 is BOTTOM, so the bar is a 6-unit strip along the poster's lower
                // edge, above the image.
                poster.addView(progressBar, new FrameLayout.LayoutParams(activity.getMetrics().matchParent, activity.getMetrics().scaleDimen(6), 80));
                row.addView(poster, new LinearLayout.LayoutParams(activity.getMetrics().scaleDimen(298), activity.getMetrics().scaleDimen(168)));
                info = new LinearLayout(activity);
                info.setOrientation(1);
                label = activity.getMetrics().createTextWithSize("", 26, -1, true, 2);
                info.addView(label, new LinearLayout.LayoutParams(activity.getMetrics().matchParent, activity.getMetrics().wrapContent));
                TextView subtitle = activity.getMetrics().createTextWithSize("", 22, -6642763, false, 1);
                LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(activity.getMetrics().matchParent, activity.getMetrics().wrapContent);
                subtitleParams.topMargin = activity.getMetrics().scaleDimen(12);
                info.addView(subtitle, subtitleParams);
                // Width 0 with weight 1 gives the column all width left after the poster and the
                // 20-unit start margin.
                LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(0, activity.getMetrics().wrapContent, 1.0f);
                infoParams.setMarginStart(activity.getMetrics().scaleDimen(20));
                row.addView(info, infoParams);
                // Order is bar, image, title, subtitle. Anything reading the tag depends on it.
                row.setTag(new CardViews2(progressBar, image, label, subtitle));
                return row;
        }
    }
}
