/*
 * Two-argument function that builds a fresh RecyclerView item view for the series screen, with
 * caseIndex choosing the variant. Index 0 makes a focusable text chip. Any other index makes a
 * focusable image card with a bottom shade, a title, an accent bar and a focus outline. The parent
 * argument is only null-checked and the int is unboxed but unused; every size goes through the
 * screen's getP().pxValue and styling helpers.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatix.canales.temas.xdgo.FichaSerieXdgo;
import kotlin.jvm.internal.Intrinsics;

public final class SerieItemFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final FichaSerieXdgo serieScreen;

    public SerieItemFactory(FichaSerieXdgo fichaSerieXdgo, int i) {
        super(2);
        this.caseIndex = i;
        this.serieScreen = fichaSerieXdgo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        FichaSerieXdgo fichaSerieXdgo = this.serieScreen;
        switch (this.caseIndex) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                int i3 = FichaSerieXdgo.INITIAL_INDEX;
                // For the text chip, gravity 17 is Gravity.CENTER and the padding is horizontal
                // only. The background switches between three rounded shapes by state, and the
                // text color follows focus and selection.
                TextView n = fichaSerieXdgo.getP().textViewCore("", 7.5f, -1, true, 1);
                n.setFocusable(true);
                n.setClickable(true);
                n.setGravity(17);
                n.setPadding(fichaSerieXdgo.getP().pxValue(12), 0, fichaSerieXdgo.getP().pxValue(12), 0);
                n.setBackground(fichaSerieXdgo.getP().stateDrawableGrads(ViewFactory2.shapeDrawableAlt(fichaSerieXdgo.getP(), -16715521, 4, 0, 0, false, 28), ViewFactory2.shapeDrawableAlt(fichaSerieXdgo.getP(), -434496474, 4, 0, 0, false, 28), ViewFactory2.shapeDrawableAlt(fichaSerieXdgo.getP(), -16715521, 4, 0, 0, false, 28)));
                fichaSerieXdgo.getP();
                n.setTextColor(ViewFactory2.colorStateFocusSelectedAlt(-16052973, -1, -16052973));
                ViewFactory2 p = fichaSerieXdgo.getP();
                ViewFactory2 p2 = fichaSerieXdgo.getP();
                int i5 = p.wrapSize;
                int i6 = p2.fillSize;
                // RecyclerView.LayoutParams are needed because the returned view becomes a
                // RecyclerView child; the width wraps the text, the height fills the row, and an
                // 8-unit gap follows each chip.
                marginLayoutParams = new RecyclerView.LayoutParams(i5, i6);
                marginLayoutParams.setMarginEnd(fichaSerieXdgo.getP().pxValue(8));
                n.setLayoutParams(marginLayoutParams);
                return n;
            default:
                ViewGroup viewGroup2 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                int i7 = FichaSerieXdgo.INITIAL_INDEX;
                fichaSerieXdgo.getClass();
                // The screen itself serves as the Context for every child view created below.
                FrameLayout frameLayout = new FrameLayout(fichaSerieXdgo);
                frameLayout.setFocusable(true);
                frameLayout.setClickable(true);
                frameLayout.setBackground(ViewFactory2.shapeDrawableAlt(fichaSerieXdgo.getP(), -15066074, 5, 0, 0, false, 28));
                // Clipping to the background outline makes the image's corners follow the rounded
                // background shape.
                frameLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                frameLayout.setClipToOutline(true);
                ViewFactory2 p3 = fichaSerieXdgo.getP();
                float f = 1.0f * fichaSerieXdgo.getP().density;
                // The foreground draws over all children, so the state-dependent stroke outlines
                // the whole card.
                frameLayout.setForeground(p3.stateDrawableThemed(new GradientStrokeDrawable(f, 5.0f, 2.5f), null, null));
                ImageView imageView = new ImageView(fichaSerieXdgo);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewFactory2 p4 = fichaSerieXdgo.getP();
                ViewFactory2 p5 = fichaSerieXdgo.getP();
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(p4.fillSize, p5.fillSize);
                // Children are added back to front (image, bottom shade, title, then accent bar),
                // so each later one draws over the earlier ones.
                frameLayout.addView(imageView, layoutParams4);
                View view = new View(fichaSerieXdgo);
                fichaSerieXdgo.getP();
                view.setBackground(ViewFactory2.gradientGamma(GradientDrawable.Orientation.BOTTOM_TOP, -435483373, 724243));
                ViewFactory2 p6 = fichaSerieXdgo.getP();
                int pxValue = fichaSerieXdgo.getP().pxValue(30);
                // Gravity 80 is BOTTOM, which pins this 30-unit gradient along the card's lower
                // edge behind the title.
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(p6.fillSize, pxValue, 80);
                frameLayout.addView(view, layoutParams5);
                TextView n2 = fichaSerieXdgo.getP().textViewCore("", 7.5f, -1, true, 1);
                fichaSerieXdgo.getP();
                n2.setTextColor(ViewFactory2.colorStateFocusSelectedAlt(-16715521, -1, -1));
                // Duplicating the parent's state lets the title's color list react to the card's
                // focus and selection.
                n2.setDuplicateParentStateEnabled(true);
                ViewFactory2 p8 = fichaSerieXdgo.getP();
                ViewFactory2 p9 = fichaSerieXdgo.getP();
                // 8388691 is Gravity.BOTTOM | Gravity.START, which places the title in the
                // bottom-start corner with margins of 7 and 5 units.
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(p8.wrapSize, p9.wrapSize, 8388691);
                layoutParams6.leftMargin = fichaSerieXdgo.getP().pxValue(7);
                layoutParams6.bottomMargin = fichaSerieXdgo.getP().pxValue(5);
                frameLayout.addView(n2, layoutParams6);
                View view2 = new View(fichaSerieXdgo);
                view2.setBackground(ViewFactory2.shapeDrawableAlt(fichaSerieXdgo.getP(), -16715521, 0, 0, 0, false, 30));
                // A pivot of 0 makes any horizontal scaling of this 2-unit bar grow from its left
                // edge.
                view2.setPivotX(0.0f);
                ViewFactory2 p10 = fichaSerieXdgo.getP();
                int pxValue2 = fichaSerieXdgo.getP().pxValue(2);
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(p10.fillSize, pxValue2, 80);
                frameLayout.addView(view2, layoutParams7);
                // The tag holds the accent bar, image and title, so a binder can reach them
                // without searching the view tree.
                frameLayout.setTag(new SerieCardViews(view2, imageView, n2));
                int pxValue3 = fichaSerieXdgo.getP().pxValue(104);
                int pxValue4 = fichaSerieXdgo.getP().pxValue(60);
                // Cards have a fixed size of 104 by 60 units with a 10-unit end gap, and the focus
                // listener is constructed with 9.
                ViewGroup.MarginLayoutParams marginLayoutParams2 = new RecyclerView.LayoutParams(pxValue3, pxValue4);
                marginLayoutParams2.setMarginEnd(fichaSerieXdgo.getP().pxValue(10));
                frameLayout.setLayoutParams(marginLayoutParams2);
                FocusScaleListener2 focusScaleListener22 = new FocusScaleListener2(9);
                frameLayout.setOnFocusChangeListener(focusScaleListener22);
                return frameLayout;
        }
    }
}
