/*
 * Builds item views for many list screens, and answers a few small queries, through one bound
 * Kotlin function reference. The constructor stores kind, and invoke(Object) switches on it to
 * pick a branch. Most branches null-check the parent ViewGroup, cast the bound receiver to one
 * specific activity or screen, and build a fresh view tree whose sizes, texts and backgrounds all
 * come from that receiver's ViewFactory2. Every tree built in this file gets
 * RecyclerView.LayoutParams on its root, and most get a holder object with their child views in
 * the root's tag. Kinds 17 to 21 and 23 instead take a LiveStream, a Question or a String and
 * return a Boolean, Unit or an Integer. If the receiver does not match the class a kind casts to,
 * that kind throws ClassCastException.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MainActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity;
import com.lantatix.canales.temas.crvck.FichaSerieCrvck;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;
import com.lantatix.canales.temas.miarea.FichaSerieMiarea;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.ziontv.tv.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

/**
 * Referencia de función que construye filas y tarjetas de varias pantallas;
 * {@code kind} elige qué constructor se ejecuta en {@link #invoke(Object)}.
 */
public final class CardItemFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch that invoke runs. Values 0 through 25 have their own cases. Any other
     * value, negative ones included, falls to the default branch, which builds a
     * VivoMiareaActivity row. The field is final and set only in the constructor, so one instance
     * always builds the same kind of view.
     */
    public final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps receiver, the
     * bound object that every branch casts to its expected type. kind is stored only after the
     * superclass is set up. Nothing in this file reads arity, owner, name, signature or flags
     * again.
     */
    public CardItemFactory(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Kind 9 builds a horizontal, focusable and clickable row for ElegirMiareaActivity: a fixed
     * square icon, then a label from textViewCore. The parent argument is only null-checked. The
     * row is created with the activity as context, is never added to the parent here, and is
     * returned as Object because Function1.invoke returns Object.
     */
    private final Object buildRegionItem(Object arg) {
        // A null parent throws at once with the parameter name p0, before the receiver is cast or
        // any view is created.
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        ElegirMiareaActivity receiver = (ElegirMiareaActivity) this.receiver;
        int constant = ElegirMiareaActivity.INITIAL_STATE;
        // getClass() on the receiver throws NullPointerException if the bound receiver is null, so
        // a null receiver fails before the first view is built.
        receiver.getClass();
        LinearLayout row = new LinearLayout(receiver);
        // Orientation 0 is LinearLayout.HORIZONTAL and gravity 16 is Gravity.CENTER_VERTICAL, so
        // the icon and the label sit side by side and are centred on the row's height.
        row.setOrientation(0);
        row.setGravity(16);
        ViewFactory2 ui = receiver.p;
        // receiver.p is read and checked again before every use. If it has not been assigned, the
        // first check throws UninitializedPropertyAccessException naming "p". This kind may only
        // run after the activity has set ui.
        if (ui == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // The pink state drawable is the row's whole background. Focusable and clickable are both
        // set, so the row can hold focus and take clicks without a child view doing it.
        row.setBackground(ui.stateDrawablePink());
        row.setFocusable(true);
        row.setClickable(true);
        ViewFactory2 ui1 = receiver.p;
        if (ui1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // Padding is built from four separate pxValue(12) calls in left, top, right, bottom order.
        // Each call re-reads and rechecks p, and together they give the same inset on all four
        // sides.
        int dim = ui1.pxValue(12);
        ViewFactory2 ui2 = receiver.p;
        if (ui2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim1 = ui2.pxValue(12);
        ViewFactory2 ui3 = receiver.p;
        if (ui3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim2 = ui3.pxValue(12);
        ViewFactory2 ui4 = receiver.p;
        if (ui4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        row.setPadding(dim, dim1, dim2, ui4.pxValue(12));
        ImageView icon = new ImageView(receiver);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setAdjustViewBounds(true);
        ViewFactory2 ui5 = receiver.p;
        if (ui5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim3 = ui5.pxValue(40);
        ViewFactory2 ui6 = receiver.p;
        if (ui6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim4 = ui6.pxValue(40);
        // The icon box is pxValue(40) on both sides. FIT_CENTER with adjustViewBounds scales any
        // image to fit inside that box without cropping and keeps its aspect ratio.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dim3, dim4);
        ViewFactory2 ui7 = receiver.p;
        if (ui7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // setMarginEnd follows the layout direction. In a left-to-right layout the pxValue(12) gap
        // falls between icon and label; in right-to-left it still falls between them, on the
        // icon's left.
        params.setMarginEnd(ui7.pxValue(12));
        row.addView(icon, params);
        ViewFactory2 ui8 = receiver.p;
        if (ui8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // The label starts with empty text. Its content has to be set after the row is built,
        // through the holder placed in the tag below.
        TextView label = ui8.textViewCore("", 16.0F, -1, false, 1);
        ViewFactory2 ui9 = receiver.p;
        if (ui9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int fill = ui9.fillSize;
        int wrap = ui9.wrapSize;
        // Width and height come from the factory's fillSize and wrapSize fields instead of
        // LayoutParams constants, so changing those fields in ViewFactory2 changes every row built
        // in this file.
        row.addView(label, new LinearLayout.LayoutParams(fill, wrap));
        // ImageTextHolder3 keeps the icon and the label together in the row's tag. The returned
        // row carries no other handle to its children.
        row.setTag(new ImageTextHolder3(icon, label));
        ViewFactory2 ui10 = receiver.p;
        if (ui10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int fill1 = ui10.fillSize;
        int wrap1 = ui10.wrapSize;
        // The outer params are RecyclerView.LayoutParams, the type RecyclerView uses for its
        // children. A bottom margin of pxValue(8) puts space between consecutive rows.
        ViewGroup.MarginLayoutParams params1 = new RecyclerView.LayoutParams(fill1, wrap1);
        ViewFactory2 ui11 = receiver.p;
        if (ui11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        params1.bottomMargin = ui11.pxValue(8);
        row.setLayoutParams(params1);
        return row;
    }

    /**
     * Kind 10 builds a horizontal row for FichaSerieCrvck with the orange state background: a
     * label that takes all free width, and a badge after it. The receiver's field here is called
     * factory, but an unset one still raises UninitializedPropertyAccessException naming p,
     * because every check passes that literal name.
     */
    private final Object buildEpisodeRow(Object arg) {
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        FichaSerieCrvck receiver = (FichaSerieCrvck) this.receiver;
        int defaultIndex = FichaSerieCrvck.DEFAULT_INDEX;
        receiver.getClass();
        LinearLayout row = new LinearLayout(receiver);
        row.setOrientation(0);
        row.setGravity(16);
        ViewFactory2 uiFactory = receiver.factory;
        if (uiFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        row.setBackground(uiFactory.stateDrawableOrange());
        row.setFocusable(true);
        row.setClickable(true);
        ViewFactory2 ui = receiver.factory;
        if (ui == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // A minimum height of pxValue(44) keeps the row tall even though both texts are empty when
        // built. Padding is pxValue(12) at the sides and pxValue(6) at top and bottom, set in
        // left, top, right, bottom order.
        row.setMinimumHeight(ui.pxValue(44));
        ViewFactory2 ui1 = receiver.factory;
        if (ui1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim = ui1.pxValue(12);
        ViewFactory2 ui2 = receiver.factory;
        if (ui2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim1 = ui2.pxValue(6);
        ViewFactory2 ui3 = receiver.factory;
        if (ui3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim2 = ui3.pxValue(12);
        ViewFactory2 ui4 = receiver.factory;
        if (ui4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        row.setPadding(dim, dim1, dim2, ui4.pxValue(6));
        ViewFactory2 ui5 = receiver.factory;
        if (ui5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // textViewCore is called with an empty string, so the label has no text until something
        // sets it through the TitleSubtitleHolder in the tag.
        TextView label = ui5.textViewCore("", 13.0F, -1, false, 1);
        ViewFactory2 ui6 = receiver.factory;
        if (ui6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int wrap = ui6.wrapSize;
        // Width 0 with weight 1.0 gives the label only the width left after the badge has been
        // measured. A long label is therefore limited to that leftover space and cannot push the
        // badge off the row.
        row.addView(label, new LinearLayout.LayoutParams(0, wrap, 1.0F));
        ViewFactory2 ui7 = receiver.factory;
        if (ui7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // The badge comes from the static textPrimary helper, which takes the factory itself as
        // its first argument. It uses wrapSize in both directions and a pxValue(8) start margin
        // that separates it from the label.
        TextView badge = ViewFactory2.textPrimary(ui7, "", 12.0F, -16734739, true, 16);
        ViewFactory2 ui8 = receiver.factory;
        if (ui8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int wrap1 = ui8.wrapSize;
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(wrap1, wrap1);
        ViewFactory2 ui9 = receiver.factory;
        if (ui9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        params.setMarginStart(ui9.pxValue(8));
        row.addView(badge, params);
        // TitleSubtitleHolder stores the label first and the badge second, which is the order they
        // appear in the row.
        row.setTag(new TitleSubtitleHolder(label, badge));
        ViewFactory2 ui10 = receiver.factory;
        if (ui10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int fill = ui10.fillSize;
        int wrap2 = ui10.wrapSize;
        ViewGroup.MarginLayoutParams params1 = new RecyclerView.LayoutParams(fill, wrap2);
        ViewFactory2 ui11 = receiver.factory;
        if (ui11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // Unlike kind 9, the space between rows here is a top margin of pxValue(4), so the first
        // row is also moved down from the top of the list.
        params1.topMargin = ui11.pxValue(4);
        row.setLayoutParams(params1);
        return row;
    }

    /**
     * Kind 11 builds a taller row for FichaSerieMiarea: a weighted label, then a badge and a
     * subtitle, each sized to its content. The background is a state drawable made from two
     * gradient drawables and one shape. All three TextViews start empty and are kept in
     * ItemTextViews in the tag. The field read here is ui, and every read of it is null-checked.
     */
    private final Object buildMiareaEpisodeRow(Object arg) {
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        FichaSerieMiarea receiver = (FichaSerieMiarea) this.receiver;
        int defaultValue = FichaSerieMiarea.DEFAULT_VALUE;
        receiver.getClass();
        LinearLayout row = new LinearLayout(receiver);
        row.setOrientation(0);
        row.setGravity(16);
        ViewFactory2 uiFactory = receiver.ui;
        if (uiFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // The same GradientDrawable instance is passed as both the first and third argument of
        // stateDrawableGrads. Those two states share one object, so a change made to it through
        // either state shows in both.
        GradientDrawable drawable = uiFactory.gradientAngle(0, 12, 2, -7347969, new int[]{-13733976, -16412982});
        row.setBackground(uiFactory.stateDrawableGrads(drawable, ViewFactory2.ovalOrRectDrawable(uiFactory, 1494231620, 12, 1, -14400149, false, 16), drawable));
        row.setFocusable(true);
        row.setClickable(true);
        ViewFactory2 ui = receiver.ui;
        if (ui == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // A minimum height of pxValue(50), with padding of pxValue(16) at the sides and pxValue(8)
        // at top and bottom, gives this row more room than kind 10's 44, 12 and 6.
        row.setMinimumHeight(ui.pxValue(50));
        ViewFactory2 ui1 = receiver.ui;
        if (ui1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim = ui1.pxValue(16);
        ViewFactory2 ui2 = receiver.ui;
        if (ui2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim1 = ui2.pxValue(8);
        ViewFactory2 ui3 = receiver.ui;
        if (ui3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim2 = ui3.pxValue(16);
        ViewFactory2 ui4 = receiver.ui;
        if (ui4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        row.setPadding(dim, dim1, dim2, ui4.pxValue(8));
        ViewFactory2 ui5 = receiver.ui;
        if (ui5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        TextView label = ui5.textViewCore("", 15.0F, -1, true, 1);
        ViewFactory2 ui6 = receiver.ui;
        if (ui6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int wrap = ui6.wrapSize;
        // As in kind 10, the label has width 0 and weight 1.0. Here two wrap-sized texts follow
        // it, and both are measured before the label gets the remaining width.
        row.addView(label, new LinearLayout.LayoutParams(0, wrap, 1.0F));
        ViewFactory2 ui7 = receiver.ui;
        if (ui7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        TextView badge = ViewFactory2.simpleTextAlt(ui7, "", 13.0F, -10929, true, 16);
        ViewFactory2 ui8 = receiver.ui;
        if (ui8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int wrap1 = ui8.wrapSize;
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(wrap1, wrap1);
        ViewFactory2 ui9 = receiver.ui;
        if (ui9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // The start margins differ: pxValue(10) before the badge and pxValue(12) before the
        // subtitle. This keeps the last text slightly further from the badge than the badge is
        // from the label.
        params.setMarginStart(ui9.pxValue(10));
        row.addView(badge, params);
        ViewFactory2 ui10 = receiver.ui;
        if (ui10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        TextView subtitle = ViewFactory2.simpleTextAlt(ui10, "", 13.0F, -4667430, true, 16);
        ViewFactory2 ui11 = receiver.ui;
        if (ui11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int wrap2 = ui11.wrapSize;
        ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(wrap2, wrap2);
        ViewFactory2 ui12 = receiver.ui;
        if (ui12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        params1.setMarginStart(ui12.pxValue(12));
        row.addView(subtitle, params1);
        // ItemTextViews keeps the label, badge and subtitle in the order they appear from start to
        // end.
        row.setTag(new ItemTextViews(label, badge, subtitle));
        ViewFactory2 ui13 = receiver.ui;
        if (ui13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int fill = ui13.fillSize;
        int wrap3 = ui13.wrapSize;
        ViewGroup.MarginLayoutParams params2 = new RecyclerView.LayoutParams(fill, wrap3);
        ViewFactory2 ui14 = receiver.ui;
        if (ui14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // A bottom margin of pxValue(8) spaces rows, as in kind 9 and unlike the top margin in
        // kind 10.
        params2.bottomMargin = ui14.pxValue(8);
        row.setLayoutParams(params2);
        return row;
    }

    /**
     * Kind 12 builds a fixed-size HomeScreen2 card. It is a FrameLayout whose whole area holds a
     * centred column of icon, title and two subtitles, with a badge pinned to the top-start corner
     * and drawn over the column. The factory comes from getLayoutFactory() instead of a field with
     * an explicit null check. The card measures pxValue(212) by pxValue(134) and has a pxValue(14)
     * end margin.
     */
    private final Object buildHomeCard(Object arg) {
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        HomeScreen2 receiver = (HomeScreen2) this.receiver;
        receiver.getClass();
        HomeActivity activity;
        // The context for every view is receiver.activity cast to HomeActivity. Any other activity
        // type there throws ClassCastException before the card is built.
        FrameLayout layout = new FrameLayout(activity = (HomeActivity) receiver.activity);
        ViewFactory2 ui = receiver.getLayoutFactory();
        layout.setBackground(ui.stateDrawableYellow());
        layout.setFocusable(true);
        layout.setClickable(true);
        LinearLayout layout1 = new LinearLayout(activity);
        layout1.setOrientation(1);
        // Orientation 1 is LinearLayout.VERTICAL and gravity 17 is Gravity.CENTER, so the column
        // stacks icon, title and subtitles from top to bottom and centres them both ways inside
        // the card.
        layout1.setGravity(17);
        layout1.setPadding(ui.pxValue(12), ui.pxValue(12), ui.pxValue(12), ui.pxValue(12));
        ImageView icon = new ImageView(activity);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setAdjustViewBounds(true);
        // The icon is a fixed pxValue(56) square, and FIT_CENTER shows the whole image inside it.
        layout1.addView(icon, new LinearLayout.LayoutParams(ui.pxValue(56), ui.pxValue(56)));
        // The text views are made through fresh getLayoutFactory() calls, while their sizes and
        // margins come from the ui captured above.
        TextView label = receiver.getLayoutFactory().textViewCore("", 15.0F, -1, true, 1);
        label.setGravity(17);
        int fill;
        int wrap;
        // fill and wrap are captured by assignment inside this constructor call and reused for the
        // later params. All of the card's children therefore use the values of fillSize and
        // wrapSize read at this point.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fill = ui.fillSize, wrap = ui.wrapSize);
        params.topMargin = ui.pxValue(8);
        layout1.addView(label, params);
        TextView subtitle = ViewFactory2.simpleTextAlt(receiver.getLayoutFactory(), "", 15.0F, -34244, true, 16);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(wrap, wrap);
        params1.topMargin = ui.pxValue(6);
        layout1.addView(subtitle, params1);
        TextView subtitle1 = ViewFactory2.simpleTextAlt(receiver.getLayoutFactory(), "", 13.0F, -1, true, 16);
        // This second subtitle takes no space until it is made visible.
        subtitle1.setVisibility(View.GONE);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(wrap, wrap);
        params2.topMargin = ui.pxValue(2);
        layout1.addView(subtitle1, params2);
        layout.addView(layout1, new FrameLayout.LayoutParams(fill, fill));
        // The badge is added after the column, so the FrameLayout draws it on top of the column's
        // content wherever the two overlap.
        TextView badge = ViewFactory2.simpleTextAlt(receiver.getLayoutFactory(), "", 16.0F, -14019328, true, 16);
        badge.setGravity(17);
        badge.setBackground(ViewFactory2.ovalOrRectDrawable(ui, -10929, 0, 0, 0, true, 14));
        // The badge is a fixed pxValue(30) square. Gravity 8388659 is Gravity.TOP | Gravity.START,
        // and pxValue(8) margins on all sides hold it just inside that corner.
        ViewGroup.MarginLayoutParams params3 = new FrameLayout.LayoutParams(ui.pxValue(30), ui.pxValue(30), 8388659);
        params3.setMargins(ui.pxValue(8), ui.pxValue(8), ui.pxValue(8), ui.pxValue(8));
        layout.addView(badge, params3);
        // PosterHolder receives the icon, title, first subtitle, hidden second subtitle and badge,
        // in that order. Reordering these arguments would swap the views that binding code reaches
        // through the tag.
        layout.setTag(new PosterHolder(icon, label, subtitle, subtitle1, badge));
        // The card has a fixed size rather than fill or wrap: pxValue(212) wide and pxValue(134)
        // high. The end margin spaces it from the next card along the layout direction.
        ViewGroup.MarginLayoutParams params4 = new RecyclerView.LayoutParams(ui.pxValue(212), ui.pxValue(134));
        params4.setMarginEnd(ui.pxValue(14));
        layout.setLayoutParams(params4);
        return layout;
    }

    /**
     * Kind 13 builds a fixed vertical HomeScreen2 card, pxValue(252) by pxValue(98), holding a
     * small label, a title and a subtitle. They stack and are centred vertically on the same
     * yellow state background as kind 12. Horizontal padding is pxValue(14) and vertical padding
     * is zero, so vertical centring alone places the texts inside the fixed height.
     */
    private final Object buildCategoryCard(Object arg) {
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        HomeScreen2 receiver = (HomeScreen2) this.receiver;
        receiver.getClass();
        LinearLayout layout = new LinearLayout((HomeActivity) receiver.activity);
        layout.setOrientation(1);
        layout.setGravity(16);
        ViewFactory2 ui = receiver.getLayoutFactory();
        layout.setBackground(ui.stateDrawableYellow());
        layout.setFocusable(true);
        layout.setClickable(true);
        layout.setPadding(ui.pxValue(14), 0, ui.pxValue(14), 0);
        // The small top label wraps its content and has its own inner padding of pxValue(9) at the
        // sides and pxValue(3) at top and bottom. With gravity 17 its text sits centred inside
        // that padding.
        TextView label = receiver.getLayoutFactory().textViewCore("", 11.0F, -1, true, 1);
        label.setGravity(17);
        label.setPadding(ui.pxValue(9), ui.pxValue(3), ui.pxValue(9), ui.pxValue(3));
        int wrap;
        layout.addView(label, new LinearLayout.LayoutParams(wrap = ui.wrapSize, wrap));
        TextView title = receiver.getLayoutFactory().textViewCore("", 15.0F, -1, true, 1);
        int fill;
        // The title and the subtitle fill the width and wrap their height. Their top margins of
        // pxValue(7) and pxValue(2) keep the title clear of the label and the subtitle close under
        // the title.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fill = ui.fillSize, wrap);
        params.topMargin = ui.pxValue(7);
        layout.addView(title, params);
        TextView subtitle = receiver.getLayoutFactory().textViewCore("", 12.0F, -6310968, false, 1);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(fill, wrap);
        params1.topMargin = ui.pxValue(2);
        layout.addView(subtitle, params1);
        // TextViewBundle stores the label, title and subtitle in stacking order.
        layout.setTag(new TextViewBundle(label, title, subtitle));
        ViewGroup.MarginLayoutParams params2 = new RecyclerView.LayoutParams(ui.pxValue(252), ui.pxValue(98));
        params2.setMarginEnd(ui.pxValue(14));
        layout.setLayoutParams(params2);
        return layout;
    }

    /**
     * Kind 16 builds a narrow vertical HomeScreen2 card. At the top is a pxValue(160)-tall frame
     * holding an image, with a horizontal progress bar along its bottom edge. Below it is a label
     * made with a last argument of 2. The card is pxValue(112) wide and wraps its height, so its
     * height is 160 plus the label height, the pxValue(6) margin and pxValue(4) padding at top and
     * bottom.
     */
    private final Object buildProgressCard(Object arg) {
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        HomeScreen2 receiver = (HomeScreen2) this.receiver;
        receiver.getClass();
        HomeActivity activity;
        LinearLayout layout = new LinearLayout(activity = (HomeActivity) receiver.activity);
        layout.setOrientation(1);
        ViewFactory2 ui = receiver.getLayoutFactory();
        layout.setBackground(ui.stateDrawableAccent());
        layout.setPadding(ui.pxValue(4), ui.pxValue(4), ui.pxValue(4), ui.pxValue(4));
        layout.setFocusable(true);
        layout.setClickable(true);
        ViewGroup group = new FrameLayout(activity);
        ImageView icon = new ImageView(activity);
        icon.setBackground(ViewFactory2.ovalOrRectDrawable(ui, -15586998, 10, 1, -14398861, false, 16));
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int fill;
        group.addView(icon, new FrameLayout.LayoutParams(fill = ui.fillSize, fill));
        // Passing android.R.attr.progressBarStyleHorizontal as the style attribute gives a
        // horizontal bar instead of the default spinner. With max set to 100, setProgress(40)
        // fills 40 of the 100 steps, which is 40 percent of the bar's width.
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgressTintList(ColorStateList.valueOf(-10929));
        // The bar spans the frame's width at pxValue(5) high with gravity 80, Gravity.BOTTOM. It
        // is added after the image, so it is drawn over the image's bottom strip.
        group.addView(bar, new FrameLayout.LayoutParams(fill, ui.pxValue(5), 80));
        // The frame is pxValue(160) high and fills the card's width. The image inside fills the
        // frame, and CENTER_CROP crops the image to fill it.
        layout.addView(group, new LinearLayout.LayoutParams(fill, ui.pxValue(160)));
        TextView label = receiver.getLayoutFactory().textViewCore("", 12.0F, -1, false, 2);
        int wrap;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fill, wrap = ui.wrapSize);
        params.topMargin = ui.pxValue(6);
        layout.addView(label, params);
        // ProgressHolder keeps the image, the bar and the label, so the bar's progress and the
        // image can be changed after creation.
        layout.setTag(new ProgressHolder(icon, bar, label));
        ViewGroup.MarginLayoutParams params1 = new RecyclerView.LayoutParams(ui.pxValue(112), wrap);
        params1.setMarginEnd(ui.pxValue(12));
        layout.setLayoutParams(params1);
        return layout;
    }

    /**
     * Kind 22 builds a compact channel row for TvCrvckActivity. It has a centred number with a
     * minimum width, a pxValue(32) logo, and a weighted column holding a name and a hidden detail
     * line. Every read of uiFactory is checked and throws UninitializedPropertyAccessException
     * naming p if it is unset. Rows are separated by only a pxValue(1) bottom margin and are at
     * least pxValue(34) high.
     */
    private final Object buildChannelRow(Object arg) {
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        TvCrvckActivity receiver = (TvCrvckActivity) this.receiver;
        int constant = TvCrvckActivity.CLASS_MARKER;
        receiver.getClass();
        LinearLayout row = new LinearLayout(receiver);
        row.setOrientation(0);
        row.setGravity(16);
        ViewFactory2 ui = receiver.uiFactory;
        if (ui == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        row.setBackground(ui.stateDrawableGrads(ViewFactory2.shapeDrawableGrey(ui, -14531970, 0, 2, -16734739, false, 16), ViewFactory2.shapeDrawableGrey(ui, 0, 0, 0, 0, false, 30), ViewFactory2.shapeDrawableGrey(ui, -14994586, 0, 0, 0, false, 30)));
        row.setFocusable(true);
        row.setClickable(true);
        ViewFactory2 ui1 = receiver.uiFactory;
        if (ui1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        row.setMinimumHeight(ui1.pxValue(34));
        ViewFactory2 ui2 = receiver.uiFactory;
        if (ui2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim = ui2.pxValue(8);
        ViewFactory2 ui3 = receiver.uiFactory;
        if (ui3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim1 = ui3.pxValue(2);
        ViewFactory2 ui4 = receiver.uiFactory;
        if (ui4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim2 = ui4.pxValue(8);
        ViewFactory2 ui5 = receiver.uiFactory;
        if (ui5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        row.setPadding(dim, dim1, dim2, ui5.pxValue(2));
        ViewFactory2 ui6 = receiver.uiFactory;
        if (ui6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // The number label is centred with gravity 17 and has small padding: pxValue(4) at the
        // sides and pxValue(1) at top and bottom.
        TextView number = ViewFactory2.textPrimary(ui6, "", 12.0F, -16114619, true, 16);
        number.setGravity(17);
        ViewFactory2 ui7 = receiver.uiFactory;
        if (ui7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // A minimum width of pxValue(30) keeps short numbers from narrowing their column, so the
        // logo starts at the same place for them.
        number.setMinWidth(ui7.pxValue(30));
        ViewFactory2 ui8 = receiver.uiFactory;
        if (ui8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim3 = ui8.pxValue(4);
        ViewFactory2 ui9 = receiver.uiFactory;
        if (ui9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim4 = ui9.pxValue(1);
        ViewFactory2 ui10 = receiver.uiFactory;
        if (ui10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim5 = ui10.pxValue(4);
        ViewFactory2 ui11 = receiver.uiFactory;
        if (ui11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        number.setPadding(dim3, dim4, dim5, ui11.pxValue(1));
        ViewFactory2 ui12 = receiver.uiFactory;
        if (ui12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int wrap = ui12.wrapSize;
        row.addView(number, new LinearLayout.LayoutParams(wrap, wrap));
        ImageView logo = new ImageView(receiver);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewFactory2 ui13 = receiver.uiFactory;
        if (ui13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim6 = ui13.pxValue(32);
        ViewFactory2 ui14 = receiver.uiFactory;
        if (ui14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim7 = ui14.pxValue(32);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dim6, dim7);
        ViewFactory2 ui15 = receiver.uiFactory;
        if (ui15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // The logo is a fixed pxValue(32) square with a pxValue(10) start margin. FIT_CENTER
        // scales the image inside it without cropping.
        params.setMarginStart(ui15.pxValue(10));
        row.addView(logo, params);
        ViewFactory2 ui16 = receiver.uiFactory;
        if (ui16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        TextView name = ui16.textViewCore("", 15.0F, -1, false, 1);
        ViewFactory2 ui17 = receiver.uiFactory;
        if (ui17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        TextView detail = ui17.textViewCore("", 8.5F, -6049592, false, 1);
        // setIncludeFontPadding(false) drops the font's extra top and bottom padding from this
        // small detail line, so it adds little height to the row once it is shown.
        detail.setIncludeFontPadding(false);
        // The detail takes no space until it is shown.
        detail.setVisibility(View.GONE);
        // The name and the detail go into a vertical sub-layout with default LayoutParams, so they
        // stack. This column, not the name alone, is the weighted child that takes the row's free
        // width.
        LinearLayout layout = new LinearLayout(receiver);
        layout.setOrientation(1);
        layout.addView(name);
        layout.addView(detail);
        ViewFactory2 ui18 = receiver.uiFactory;
        if (ui18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int wrap1 = ui18.wrapSize;
        ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(0, wrap1, 1.0F);
        ViewFactory2 ui19 = receiver.uiFactory;
        if (ui19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        params1.setMarginStart(ui19.pxValue(10));
        row.addView(layout, params1);
        // ChannelHolder2 takes the logo first, then the number, name and detail. This is not the
        // start-to-end order of the row, where the number comes before the logo.
        row.setTag(new ChannelHolder2(logo, number, name, detail));
        ViewFactory2 ui20 = receiver.uiFactory;
        if (ui20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int fill = ui20.fillSize;
        int wrap2 = ui20.wrapSize;
        ViewGroup.MarginLayoutParams params2 = new RecyclerView.LayoutParams(fill, wrap2);
        ViewFactory2 ui21 = receiver.uiFactory;
        if (ui21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        params2.bottomMargin = ui21.pxValue(1);
        row.setLayoutParams(params2);
        return row;
    }

    /**
     * Kind 24 returns a single TextView as a list item for VivoMiareaActivity, not a layout. It is
     * focusable, clickable, at least pxValue(46) high and vertically centred. Padding is
     * pxValue(14) on the left and pxValue(12) on the right, with pxValue(8) at top and bottom. The
     * view has no children, so no holder tag is set. The field read here is dimens, and each read
     * is checked against null.
     */
    private final Object buildVivoTitle(Object arg) {
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        VivoMiareaActivity receiver = (VivoMiareaActivity) this.receiver;
        ViewFactory2 ui = receiver.dimens;
        if (ui == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        TextView view = ui.textViewCore("", 13.5F, -1, true, 2);
        ViewFactory2 ui1 = receiver.dimens;
        if (ui1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        view.setBackground(ui1.stateDrawableVariant());
        view.setFocusable(true);
        view.setClickable(true);
        ViewFactory2 ui2 = receiver.dimens;
        if (ui2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        view.setMinHeight(ui2.pxValue(46));
        view.setGravity(16);
        ViewFactory2 ui3 = receiver.dimens;
        if (ui3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim = ui3.pxValue(14);
        ViewFactory2 ui4 = receiver.dimens;
        if (ui4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim1 = ui4.pxValue(8);
        ViewFactory2 ui5 = receiver.dimens;
        if (ui5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim2 = ui5.pxValue(12);
        ViewFactory2 ui6 = receiver.dimens;
        if (ui6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        view.setPadding(dim, dim1, dim2, ui6.pxValue(8));
        ViewFactory2 ui7 = receiver.dimens;
        if (ui7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int fill = ui7.fillSize;
        int wrap = ui7.wrapSize;
        // The margins are pxValue(8) at the sides and pxValue(4) at top and bottom. Between two
        // such items this gives pxValue(4) plus pxValue(4) of vertical space, since RecyclerView
        // item margins do not collapse.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(fill, wrap);
        ViewFactory2 ui8 = receiver.dimens;
        if (ui8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim3 = ui8.pxValue(8);
        ViewFactory2 ui9 = receiver.dimens;
        if (ui9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim4 = ui9.pxValue(4);
        ViewFactory2 ui10 = receiver.dimens;
        if (ui10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim5 = ui10.pxValue(8);
        ViewFactory2 ui11 = receiver.dimens;
        if (ui11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        params.setMargins(dim3, dim4, dim5, ui11.pxValue(4));
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Kind 25 has the same structure as kind 24: a standalone focusable TextView with the variant
     * state background, a minimum height of pxValue(46) and the same margins. It differs in its
     * padding of pxValue(18) on both sides and in passing 14.0 instead of 13.5 to textViewCore.
     * Kind 2 uses the same settings on StreamBrowseActivity.
     */
    private final Object buildVivoRow(Object arg) {
        Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
        VivoMiareaActivity receiver = (VivoMiareaActivity) this.receiver;
        ViewFactory2 ui = receiver.dimens;
        if (ui == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        TextView view = ui.textViewCore("", 14.0F, -1, true, 2);
        ViewFactory2 ui1 = receiver.dimens;
        if (ui1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        view.setBackground(ui1.stateDrawableVariant());
        view.setFocusable(true);
        view.setClickable(true);
        ViewFactory2 ui2 = receiver.dimens;
        if (ui2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        view.setMinHeight(ui2.pxValue(46));
        view.setGravity(16);
        ViewFactory2 ui3 = receiver.dimens;
        if (ui3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim = ui3.pxValue(18);
        ViewFactory2 ui4 = receiver.dimens;
        if (ui4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim1 = ui4.pxValue(8);
        ViewFactory2 ui5 = receiver.dimens;
        if (ui5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim2 = ui5.pxValue(18);
        ViewFactory2 ui6 = receiver.dimens;
        if (ui6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        view.setPadding(dim, dim1, dim2, ui6.pxValue(8));
        ViewFactory2 ui7 = receiver.dimens;
        if (ui7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int fill = ui7.fillSize;
        int wrap = ui7.wrapSize;
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(fill, wrap);
        ViewFactory2 ui8 = receiver.dimens;
        if (ui8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim3 = ui8.pxValue(8);
        ViewFactory2 ui9 = receiver.dimens;
        if (ui9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim4 = ui9.pxValue(4);
        ViewFactory2 ui10 = receiver.dimens;
        if (ui10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int dim5 = ui10.pxValue(8);
        ViewFactory2 ui11 = receiver.dimens;
        if (ui11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        params.setMargins(dim3, dim4, dim5, ui11.pxValue(4));
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public final Object invoke(Object arg) {
        // Dispatches on kind and returns the branch's result as Object. Each branch casts arg, so
        // calling a kind with the wrong argument type throws ClassCastException. Kinds 14 and 15
        // behave the same, as do 17 and 19, and 18 and 20.
        switch (kind) {
            // Kind 0 builds a VodBrowseActivity poster card, pxValue(118) wide with wrapped
            // height. It has a pxValue(168)-tall image frame with a badge in its bottom-end
            // corner, then a padded column with a title and a subtitle. Unlike the checked-field
            // branches, the factory comes from repeated getUiHelper() calls.
            case 0: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                VodBrowseActivity receiver = (VodBrowseActivity) this.receiver;
                receiver.getClass();
                LinearLayout layout = new LinearLayout(receiver);
                layout.setOrientation(1);
                ViewFactory2 ui;
                // stateDrawableGrads gets two grey shapes and null as its third drawable, the same
                // pattern kind 6 uses. The first shape is the only one given a non-zero fourth
                // argument.
                layout.setBackground((ui = receiver.getUiHelper()).stateDrawableGrads(ViewFactory2.shapeDrawableGrey(ui, -15388316, 2, 2, -16734739, false, 16),
                ViewFactory2.shapeDrawableGrey(ui, -15324329, 2, 0, 0, false, 28), null));
                layout.setFocusable(true);
                layout.setClickable(true);
                layout.setPadding(receiver.getUiHelper().pxValue(2), receiver.getUiHelper().pxValue(2), receiver.getUiHelper().pxValue(2), receiver.getUiHelper().pxValue(2));
                ViewGroup group = new FrameLayout(receiver);
                ImageView image = new ImageView(receiver);
                // CENTER_CROP fills the whole frame and cuts off any overflow. The solid
                // background colour shows while no image is set and wherever the image is
                // transparent.
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(-15852224);
                ViewFactory2 ui1 = receiver.getUiHelper();
                ViewFactory2 ui2 = receiver.getUiHelper();
                int fill = ui1.fillSize;
                int fill1 = ui2.fillSize;
                group.addView(image, new FrameLayout.LayoutParams(fill, fill1));
                TextView badge = ViewFactory2.textPrimary(receiver.getUiHelper(), "", 11.0F, -14275, true, 16);
                // The shadow has radius 4 and is offset one pixel down, in opaque black (-16777216
                // is 0xFF000000). It is drawn behind the badge text, which sits over the image.
                badge.setShadowLayer(4.0F, 0.0F, 1.0F, -16777216);
                ViewFactory2 ui3 = receiver.getUiHelper();
                ViewFactory2 ui4 = receiver.getUiHelper();
                int wrap = ui3.wrapSize;
                int wrap1 = ui4.wrapSize;
                // Gravity 8388693 is Gravity.BOTTOM | Gravity.END, so the badge sits in the
                // image's bottom-end corner. Its margins, through pxValue, are 5 left, 5 top, 6
                // right and 4 bottom.
                ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(wrap, wrap1, 8388693);
                params.setMargins(receiver.getUiHelper().pxValue(5), receiver.getUiHelper().pxValue(5), receiver.getUiHelper().pxValue(6), receiver.getUiHelper().pxValue(4));
                group.addView(badge, params);
                ViewFactory2 ui5 = receiver.getUiHelper();
                int dim = receiver.getUiHelper().pxValue(168);
                int fill2 = ui5.fillSize;
                layout.addView(group, new LinearLayout.LayoutParams(fill2, dim));
                LinearLayout layout1 = new LinearLayout(receiver);
                layout1.setOrientation(1);
                // The text column has padding of pxValue(5) left, 4 top, 5 right and 5 bottom. The
                // title and the subtitle are added with default params, so they stack.
                layout1.setPadding(receiver.getUiHelper().pxValue(5), receiver.getUiHelper().pxValue(4), receiver.getUiHelper().pxValue(5), receiver.getUiHelper().pxValue(5));
                TextView title = receiver.getUiHelper().textViewCore("", 11.0F, -1, false, 1);
                TextView subtitle = receiver.getUiHelper().textViewCore("", 10.0F, -3550234, false, 1);
                layout1.addView(title);
                layout1.addView(subtitle);
                ViewFactory2 ui6 = receiver.getUiHelper();
                ViewFactory2 ui7 = receiver.getUiHelper();
                int fill3 = ui6.fillSize;
                int wrap2 = ui7.wrapSize;
                layout.addView(layout1, new LinearLayout.LayoutParams(fill3, wrap2));
                // VCar holds six views: the card, image, title, badge, subtitle and the text
                // column, in that order. This is the only holder here that also keeps the root
                // view itself and an inner container.
                layout.setTag(new VodBrowseActivity.VCar(layout, image, title, badge, subtitle, layout1));
                int dim1 = receiver.getUiHelper().pxValue(118);
                int wrap3 = receiver.getUiHelper().wrapSize;
                ViewGroup.MarginLayoutParams params1 = new RecyclerView.LayoutParams(dim1, wrap3);
                params1.setMarginEnd(receiver.getUiHelper().pxValue(7));
                layout.setLayoutParams(params1);
                // Each card gets its own FocusChangeHandler3, bound to the activity with argument
                // 1. What happens on a focus change is defined in that class.
                layout.setOnFocusChangeListener(new FocusChangeHandler3(receiver, 1));
                return layout;
            }
            // Kind 1 is a plain focusable and clickable TextView row for VodBrowseActivity. It has
            // no background set, a minimum height of pxValue(36), and padding of pxValue(32) on
            // the left against pxValue(16) on the right, with pxValue(6) at top and bottom.
            case 1: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                VodBrowseActivity receiver = (VodBrowseActivity) this.receiver;
                TextView view = receiver.getUiHelper().textViewCore("", 13.0F, -7694159, false, 2);
                view.setFocusable(true);
                view.setClickable(true);
                view.setGravity(16);
                view.setMinHeight(receiver.getUiHelper().pxValue(36));
                view.setPadding(receiver.getUiHelper().pxValue(32), receiver.getUiHelper().pxValue(6), receiver.getUiHelper().pxValue(16), receiver.getUiHelper().pxValue(6));
                ViewFactory2 ui = receiver.getUiHelper();
                ViewFactory2 ui1 = receiver.getUiHelper();
                int fill = ui.fillSize;
                int wrap = ui1.wrapSize;
                view.setLayoutParams(new RecyclerView.LayoutParams(fill, wrap));
                return view;
            }
            // Kind 2 is a StreamBrowseActivity row whose settings match kind 25 exactly: minimum
            // height 46, padding 18 and 8, margins 8 and 4, all through pxValue. Here
            // getLayoutHelper() supplies the factory instead of a checked field.
            case 2: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                StreamBrowseActivity receiver = (StreamBrowseActivity) this.receiver;
                int initialOrder = StreamBrowseActivity.INITIAL_ORDER;
                TextView view = receiver.getLayoutHelper().textViewCore("", 14.0F, -1, true, 2);
                view.setBackground(receiver.getLayoutHelper().stateDrawableVariant());
                view.setFocusable(true);
                view.setClickable(true);
                view.setMinHeight(receiver.getLayoutHelper().pxValue(46));
                view.setGravity(16);
                view.setPadding(receiver.getLayoutHelper().pxValue(18), receiver.getLayoutHelper().pxValue(8), receiver.getLayoutHelper().pxValue(18), receiver.getLayoutHelper().pxValue(8));
                ViewFactory2 ui = receiver.getLayoutHelper();
                ViewFactory2 ui1 = receiver.getLayoutHelper();
                int fill = ui.fillSize;
                int wrap = ui1.wrapSize;
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(fill, wrap);
                params.setMargins(receiver.getLayoutHelper().pxValue(8), receiver.getLayoutHelper().pxValue(4), receiver.getLayoutHelper().pxValue(8), receiver.getLayoutHelper().pxValue(4));
                view.setLayoutParams(params);
                return view;
            }
            // Kind 3 builds a StreamBrowseActivity card that fills its cell's width and wraps its
            // height. It holds a RoundedImageView with a hidden badge at its top-start, and a
            // title below made with a last argument of 2. Unlike the fixed-height image frames of
            // kinds 0 and 16, the image box takes the factory's wrapSize as its height.
            case 3: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                StreamBrowseActivity receiver = (StreamBrowseActivity) this.receiver;
                receiver.getClass();
                LinearLayout layout = new LinearLayout(receiver);
                layout.setOrientation(1);
                layout.setBackground(receiver.getLayoutHelper().stateDrawableAccent());
                layout.setPadding(receiver.getLayoutHelper().pxValue(6), receiver.getLayoutHelper().pxValue(6), receiver.getLayoutHelper().pxValue(6), receiver.getLayoutHelper().pxValue(6));
                layout.setFocusable(true);
                layout.setClickable(true);
                ViewGroup group = new FrameLayout(receiver);
                RoundedImageView image = new RoundedImageView(receiver);
                image.setBackground(ViewFactory2.ovalOrRectDrawable(receiver.getLayoutHelper(), -16777216, 8, 1, -16777216, false, 16));
                // A pxValue(3) inset on every side leaves a ring of the image's own background
                // shape visible around the picture.
                image.setPadding(receiver.getLayoutHelper().pxValue(3), receiver.getLayoutHelper().pxValue(3), receiver.getLayoutHelper().pxValue(3), receiver.getLayoutHelper().pxValue(3));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewFactory2 ui = receiver.getLayoutHelper();
                ViewFactory2 ui1 = receiver.getLayoutHelper();
                int fill = ui.fillSize;
                int wrap = ui1.wrapSize;
                group.addView(image, new FrameLayout.LayoutParams(fill, wrap));
                TextView badge = ViewFactory2.simpleTextAlt(receiver.getLayoutHelper(), "", 12.0F, -10929, true, 16);
                // The badge has its own background and padding of pxValue(7) at the sides and
                // pxValue(3) at top and bottom, so its text sits inside that background shape.
                badge.setBackground(ViewFactory2.ovalOrRectDrawable(receiver.getLayoutHelper(), -872415232, 6, 0, 0, false, 28));
                badge.setPadding(receiver.getLayoutHelper().pxValue(7), receiver.getLayoutHelper().pxValue(3), receiver.getLayoutHelper().pxValue(7), receiver.getLayoutHelper().pxValue(3));
                // The badge is hidden until it is shown during binding.
                badge.setVisibility(View.GONE);
                ViewFactory2 ui2 = receiver.getLayoutHelper();
                ViewFactory2 ui3 = receiver.getLayoutHelper();
                int wrap1 = ui2.wrapSize;
                int wrap2 = ui3.wrapSize;
                // Gravity 8388659 is Gravity.TOP | Gravity.START. With pxValue(8) margins, the
                // badge sits just inside the image's top-start corner once it is made visible.
                ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(wrap1, wrap2, 8388659);
                params.setMargins(receiver.getLayoutHelper().pxValue(8), receiver.getLayoutHelper().pxValue(8), receiver.getLayoutHelper().pxValue(8), receiver.getLayoutHelper().pxValue(8));
                group.addView(badge, params);
                ViewFactory2 ui4 = receiver.getLayoutHelper();
                ViewFactory2 ui5 = receiver.getLayoutHelper();
                int fill1 = ui4.fillSize;
                int wrap3 = ui5.wrapSize;
                layout.addView(group, new LinearLayout.LayoutParams(fill1, wrap3));
                TextView title = receiver.getLayoutHelper().textViewCore("", 12.0F, -1, false, 2);
                ViewFactory2 ui6 = receiver.getLayoutHelper();
                ViewFactory2 ui7 = receiver.getLayoutHelper();
                int fill2 = ui6.fillSize;
                int wrap4 = ui7.wrapSize;
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(fill2, wrap4);
                params1.topMargin = receiver.getLayoutHelper().pxValue(6);
                layout.addView(title, params1);
                // CardViewHolder keeps the image, badge and title in that order. The card's root
                // params use fillSize width, so the card takes its cell's full width.
                layout.setTag(new CardViewHolder(image, badge, title));
                ViewFactory2 ui8 = receiver.getLayoutHelper();
                ViewFactory2 ui9 = receiver.getLayoutHelper();
                int fill3 = ui8.fillSize;
                int wrap5 = ui9.wrapSize;
                layout.setLayoutParams(new RecyclerView.LayoutParams(fill3, wrap5));
                return layout;
            }
            // Kind 4 is a DeportesCrvckActivity text row that is focusable and clickable. It has
            // pxValue(22) padding on the left, pxValue(10) on the right and none at top or bottom,
            // and a minimum height of pxValue(36). Its background is set last, after the layout
            // params.
            case 4: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                DeportesCrvckActivity receiver = (DeportesCrvckActivity) this.receiver;
                ViewFactory2 ui = receiver.ui;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView view = ui.textViewCore("", 14.0F, -7694159, true, 1);
                view.setFocusable(true);
                view.setClickable(true);
                view.setGravity(16);
                ViewFactory2 ui1 = receiver.ui;
                if (ui1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                view.setMinHeight(ui1.pxValue(36));
                ViewFactory2 ui2 = receiver.ui;
                if (ui2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim = ui2.pxValue(22);
                ViewFactory2 ui3 = receiver.ui;
                if (ui3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                view.setPadding(dim, 0, ui3.pxValue(10), 0);
                ViewFactory2 ui4 = receiver.ui;
                if (ui4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill = ui4.fillSize;
                int wrap = ui4.wrapSize;
                view.setLayoutParams(new RecyclerView.LayoutParams(fill, wrap));
                ViewFactory2 ui5 = receiver.ui;
                if (ui5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // ui5 is both the receiver of stateDrawableGrads and the factory passed to
                // shapeDrawableGrey. Only the first of the three state drawables is given; the
                // other two are null.
                view.setBackground(ui5.stateDrawableGrads(ViewFactory2.shapeDrawableGrey(ui5, 570467821, 0, 0, 0, false, 30), null, null));
                return view;
            }
            // Kind 5 builds a section block for DeportesCrvckActivity: a heading TextView above a
            // nested RecyclerView made by BuildFlags.createRecyclerView. Clipping of children and
            // of padding is switched off on the block, so its children may draw outside their own
            // bounds and into its padding.
            case 5: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                DeportesCrvckActivity receiver = (DeportesCrvckActivity) this.receiver;
                StreamFactory cache = DeportesCrvckActivity.cache;
                receiver.getClass();
                LinearLayout layout = new LinearLayout(receiver);
                layout.setOrientation(1);
                layout.setClipChildren(false);
                layout.setClipToPadding(false);
                ViewFactory2 ui = receiver.ui;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView view = ui.textViewCore("", 16.0F, -4668714, false, 1);
                ViewFactory2 ui1 = receiver.ui;
                if (ui1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap = ui1.wrapSize;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrap, wrap);
                ViewFactory2 ui2 = receiver.ui;
                if (ui2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The heading wraps its content and has a pxValue(8) top margin and a pxValue(4)
                // bottom margin, which separate it from the previous block and from the list
                // below.
                params.topMargin = ui2.pxValue(8);
                ViewFactory2 ui3 = receiver.ui;
                if (ui3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.bottomMargin = ui3.pxValue(4);
                layout.addView(view, params);
                // The list inside this block is a horizontal list (createRecyclerView with true).
                View view1 = BuildFlags.createRecyclerView(receiver, true);
                ViewFactory2 ui4 = receiver.ui;
                if (ui4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim = ui4.pxValue(8);
                ViewFactory2 ui5 = receiver.ui;
                if (ui5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim1 = ui5.pxValue(60);
                ViewFactory2 ui6 = receiver.ui;
                if (ui6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The nested list gets no left padding, pxValue(8) on top, pxValue(60) on the
                // right and pxValue(12) at the bottom. At the list's end this leaves a 60-unit
                // strip clear on the right, against none on the left.
                view1.setPadding(0, dim, dim1, ui6.pxValue(12));
                ViewFactory2 ui7 = receiver.ui;
                if (ui7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill = ui7.fillSize;
                int wrap1 = ui7.wrapSize;
                layout.addView(view1, new LinearLayout.LayoutParams(fill, wrap1));
                // Pair2 stores the heading first and the nested list second. The list is typed as
                // View here.
                layout.setTag(new Pair2(view, view1));
                ViewFactory2 ui8 = receiver.ui;
                if (ui8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill1 = ui8.fillSize;
                int wrap2 = ui8.wrapSize;
                layout.setLayoutParams(new RecyclerView.LayoutParams(fill1, wrap2));
                return layout;
            }
            // Kind 6 builds a DeportesCrvckActivity card pxValue(200) wide. It has an image area
            // pxValue(86) high with centred text over the image, then a centred title line, then a
            // coloured footer column with two text lines. Of the DeportesCrvckActivity kinds, only
            // this card gets a focus listener: FocusDispatcher2 with argument 11.
            case 6: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                DeportesCrvckActivity receiver = (DeportesCrvckActivity) this.receiver;
                StreamFactory cache = DeportesCrvckActivity.cache;
                receiver.getClass();
                LinearLayout layout = new LinearLayout(receiver);
                layout.setOrientation(1);
                ViewFactory2 ui = receiver.ui;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layout.setBackground(ui.stateDrawableGrads(ViewFactory2.shapeDrawableGrey(ui, -15065820, 3, 3, -16734739, false, 16),
                ViewFactory2.shapeDrawableGrey(ui, -15065820, 3, 0, 0, false, 28), null));
                layout.setFocusable(true);
                layout.setClickable(true);
                ViewFactory2 ui1 = receiver.ui;
                if (ui1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim = ui1.pxValue(2);
                ViewFactory2 ui2 = receiver.ui;
                if (ui2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim1 = ui2.pxValue(2);
                ViewFactory2 ui3 = receiver.ui;
                if (ui3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim2 = ui3.pxValue(2);
                ViewFactory2 ui4 = receiver.ui;
                if (ui4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layout.setPadding(dim, dim1, dim2, ui4.pxValue(2));
                FrameLayout layout1 = new FrameLayout(receiver);
                // The image frame uses the same colour value as the fill passed to both state
                // shapes above (-15065820). Any empty space around a FIT_CENTER image therefore
                // matches the card's own background.
                layout1.setBackgroundColor(-15065820);
                ImageView image = new ImageView(receiver);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory2 ui5 = receiver.ui;
                if (ui5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int d = ui5.fillSize;
                layout1.addView(image, new FrameLayout.LayoutParams(d, d));
                ViewFactory2 ui6 = receiver.ui;
                if (ui6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // This text is created with a last argument of 3 and centred with gravity 17. Its
                // frame gravity is also 17, so it sits in the middle of the 86-high area, above
                // the image, which was added first.
                TextView badge = ui6.textViewCore("", 13.0F, -1, true, 3);
                badge.setGravity(17);
                ViewFactory2 ui7 = receiver.ui;
                if (ui7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim3 = ui7.pxValue(8);
                ViewFactory2 ui8 = receiver.ui;
                if (ui8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                badge.setPadding(dim3, 0, ui8.pxValue(8), 0);
                ViewFactory2 ui9 = receiver.ui;
                if (ui9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill = ui9.fillSize;
                int wrap = ui9.wrapSize;
                layout1.addView(badge, new FrameLayout.LayoutParams(fill, wrap, 17));
                ViewFactory2 ui10 = receiver.ui;
                if (ui10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim4 = ui10.pxValue(86);
                int fill1 = ui10.fillSize;
                layout.addView(layout1, new LinearLayout.LayoutParams(fill1, dim4));
                ViewFactory2 ui11 = receiver.ui;
                if (ui11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView title = ui11.textViewCore("", 11.0F, -1, true, 1);
                title.setGravity(17);
                ViewFactory2 ui12 = receiver.ui;
                if (ui12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim5 = ui12.pxValue(3);
                ViewFactory2 ui13 = receiver.ui;
                if (ui13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                title.setPadding(0, dim5, 0, ui13.pxValue(3));
                ViewFactory2 ui14 = receiver.ui;
                if (ui14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill2 = ui14.fillSize;
                int wrap1 = ui14.wrapSize;
                layout.addView(title, new LinearLayout.LayoutParams(fill2, wrap1));
                LinearLayout layout2 = new LinearLayout(receiver);
                layout2.setOrientation(1);
                ViewFactory2 ui15 = receiver.ui;
                if (ui15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim6 = ui15.pxValue(8);
                ViewFactory2 ui16 = receiver.ui;
                if (ui16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim7 = ui16.pxValue(5);
                ViewFactory2 ui17 = receiver.ui;
                if (ui17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim8 = ui17.pxValue(8);
                ViewFactory2 ui18 = receiver.ui;
                if (ui18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layout2.setPadding(dim6, dim7, dim8, ui18.pxValue(6));
                // The footer column has padding of pxValue(8) left, 5 top, 8 right and 6 bottom,
                // and its own solid background colour. Its two text lines are added with default
                // params, so they stack.
                layout2.setBackgroundColor(-14539475);
                ViewFactory2 ui19 = receiver.ui;
                if (ui19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView view3 = ui19.textViewCore("", 12.0F, -1, true, 1);
                ViewFactory2 ui20 = receiver.ui;
                if (ui20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView view4 = ui20.textViewCore("", 10.0F, -4668714, false, 1);
                layout2.addView(view3);
                layout2.addView(view4);
                ViewFactory2 ui21 = receiver.ui;
                if (ui21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill3 = ui21.fillSize;
                int wrap2 = ui21.wrapSize;
                layout.addView(layout2, new LinearLayout.LayoutParams(fill3, wrap2));
                // DeportesCardHolder keeps the image, the footer column, the centred overlay text,
                // the title and both footer lines, in that order.
                layout.setTag(new DeportesCardHolder(image, layout2, badge, title, view3, view4));
                ViewFactory2 ui22 = receiver.ui;
                if (ui22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim9 = ui22.pxValue(200);
                ViewFactory2 ui23 = receiver.ui;
                if (ui23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap3 = ui23.wrapSize;
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(dim9, wrap3);
                ViewFactory2 ui24 = receiver.ui;
                if (ui24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.setMarginEnd(ui24.pxValue(10));
                layout.setLayoutParams(params);
                layout.setOnFocusChangeListener(new FocusDispatcher2(receiver, 11));
                return layout;
            }
            // Kind 7 is a TextView for DeportesMiareaActivity that wraps its text in both
            // directions. It is centred with gravity 17, has padding of pxValue(20) at the sides
            // and pxValue(10) at top and bottom, and a pxValue(10) end margin. No background is
            // set here.
            case 7: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                DeportesMiareaActivity receiver = (DeportesMiareaActivity) this.receiver;
                ViewFactory2 ui = receiver.layoutHelper;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView view = ui.textViewCore("", 15.0F, -4667430, false, 1);
                view.setGravity(17);
                view.setFocusable(true);
                view.setClickable(true);
                ViewFactory2 ui1 = receiver.layoutHelper;
                if (ui1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim = ui1.pxValue(20);
                ViewFactory2 ui2 = receiver.layoutHelper;
                if (ui2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim1 = ui2.pxValue(10);
                ViewFactory2 ui3 = receiver.layoutHelper;
                if (ui3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim2 = ui3.pxValue(20);
                ViewFactory2 ui4 = receiver.layoutHelper;
                if (ui4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                view.setPadding(dim, dim1, dim2, ui4.pxValue(10));
                ViewFactory2 ui5 = receiver.layoutHelper;
                if (ui5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap = ui5.wrapSize;
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(wrap, wrap);
                ViewFactory2 ui6 = receiver.layoutHelper;
                if (ui6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.setMarginEnd(ui6.pxValue(10));
                view.setLayoutParams(params);
                return view;
            }
            // Kind 8 builds a DeportesMiareaActivity row. In order it holds: a weighted left
            // column with a small label, a title and a subtitle; a middle group of two dash texts
            // around a smaller hyphen; a name capped at pxValue(180) wide; a flexible spacer; and
            // a text button at the end. The row sets no background and is at least pxValue(86)
            // high.
            case 8: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                DeportesMiareaActivity receiver = (DeportesMiareaActivity) this.receiver;
                int initialTab = DeportesMiareaActivity.INITIAL_TAB;
                receiver.getClass();
                LinearLayout layout = new LinearLayout(receiver);
                layout.setOrientation(0);
                layout.setGravity(16);
                layout.setFocusable(true);
                layout.setClickable(true);
                ViewFactory2 ui = receiver.layoutHelper;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layout.setMinimumHeight(ui.pxValue(86));
                ViewFactory2 ui1 = receiver.layoutHelper;
                if (ui1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim = ui1.pxValue(16);
                ViewFactory2 ui2 = receiver.layoutHelper;
                if (ui2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim1 = ui2.pxValue(12);
                ViewFactory2 ui3 = receiver.layoutHelper;
                if (ui3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim2 = ui3.pxValue(16);
                ViewFactory2 ui4 = receiver.layoutHelper;
                if (ui4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layout.setPadding(dim, dim1, dim2, ui4.pxValue(12));
                LinearLayout layout1 = new LinearLayout(receiver);
                layout1.setOrientation(1);
                ViewFactory2 ui5 = receiver.layoutHelper;
                if (ui5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView view = ui5.textViewCore("", 12.0F, -1, true, 1);
                view.setGravity(17);
                ViewFactory2 ui6 = receiver.layoutHelper;
                if (ui6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim3 = ui6.pxValue(10);
                ViewFactory2 ui7 = receiver.layoutHelper;
                if (ui7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim4 = ui7.pxValue(4);
                ViewFactory2 ui8 = receiver.layoutHelper;
                if (ui8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim5 = ui8.pxValue(10);
                ViewFactory2 ui9 = receiver.layoutHelper;
                if (ui9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                view.setPadding(dim3, dim4, dim5, ui9.pxValue(4));
                ViewFactory2 ui10 = receiver.layoutHelper;
                if (ui10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap = ui10.wrapSize;
                layout1.addView(view, new LinearLayout.LayoutParams(wrap, wrap));
                ViewFactory2 ui11 = receiver.layoutHelper;
                if (ui11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView title = ui11.textViewCore("", 20.0F, -1, true, 1);
                ViewFactory2 ui12 = receiver.layoutHelper;
                if (ui12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap1 = ui12.wrapSize;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrap1, wrap1);
                ViewFactory2 ui13 = receiver.layoutHelper;
                if (ui13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.topMargin = ui13.pxValue(6);
                layout1.addView(title, params);
                ViewFactory2 ui14 = receiver.layoutHelper;
                if (ui14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView subtitle = ui14.textViewCore("", 13.0F, -4667430, false, 1);
                ViewFactory2 ui15 = receiver.layoutHelper;
                if (ui15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap2 = ui15.wrapSize;
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(wrap2, wrap2);
                ViewFactory2 ui16 = receiver.layoutHelper;
                if (ui16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params1.topMargin = ui16.pxValue(2);
                layout1.addView(subtitle, params1);
                ViewFactory2 ui17 = receiver.layoutHelper;
                if (ui17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap3 = ui17.wrapSize;
                // The left column and the spacer added later both have width 0 and weight 1.0, so
                // they split the leftover width evenly. For example, with 300 pixels left after
                // the fixed-size children, each gets 150.
                layout.addView(layout1, new LinearLayout.LayoutParams(0, wrap3, 1.0F));
                LinearLayout layout2 = new LinearLayout(receiver);
                layout2.setOrientation(0);
                layout2.setGravity(17);
                ViewFactory2 ui18 = receiver.layoutHelper;
                if (ui18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // dash1 and dash2 are built with identical settings. slash is created between them
                // but added after dash1, so the group reads dash1, slash, dash2 from start to end.
                TextView dash1 = ViewFactory2.simpleTextAlt(ui18, "–", 28.0F, -10929, true, 16);
                ViewFactory2 ui19 = receiver.layoutHelper;
                if (ui19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView dash2 = ViewFactory2.simpleTextAlt(ui19, "–", 28.0F, -10929, true, 16);
                layout2.addView(dash1);
                ViewFactory2 ui20 = receiver.layoutHelper;
                if (ui20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView slash = ViewFactory2.simpleTextAlt(ui20, "-", 22.0F, -4667430, false, 24);
                ViewFactory2 ui21 = receiver.layoutHelper;
                if (ui21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap4 = ui21.wrapSize;
                ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(wrap4, wrap4);
                ViewFactory2 ui22 = receiver.layoutHelper;
                if (ui22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The hyphen has pxValue(6) margins on both sides. The whole group is set off from
                // its neighbours by pxValue(10) margins on each side.
                params2.setMarginStart(ui22.pxValue(6));
                ViewFactory2 ui23 = receiver.layoutHelper;
                if (ui23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params2.setMarginEnd(ui23.pxValue(6));
                layout2.addView(slash, params2);
                layout2.addView(dash2);
                ViewFactory2 ui24 = receiver.layoutHelper;
                if (ui24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap5 = ui24.wrapSize;
                ViewGroup.MarginLayoutParams params3 = new LinearLayout.LayoutParams(wrap5, wrap5);
                ViewFactory2 ui25 = receiver.layoutHelper;
                if (ui25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params3.setMarginStart(ui25.pxValue(10));
                ViewFactory2 ui26 = receiver.layoutHelper;
                if (ui26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params3.setMarginEnd(ui26.pxValue(10));
                layout.addView(layout2, params3);
                ViewFactory2 ui27 = receiver.layoutHelper;
                if (ui27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView name = ui27.textViewCore("", 20.0F, -1, true, 1);
                ViewFactory2 ui28 = receiver.layoutHelper;
                if (ui28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // setMaxWidth(pxValue(180)) caps the name's width however long its text is, so a
                // long name cannot crowd out the spacer and the button.
                name.setMaxWidth(ui28.pxValue(180));
                ViewFactory2 ui29 = receiver.layoutHelper;
                if (ui29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap6 = ui29.wrapSize;
                ViewGroup.MarginLayoutParams params4 = new LinearLayout.LayoutParams(wrap6, wrap6);
                ViewFactory2 ui30 = receiver.layoutHelper;
                if (ui30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params4.setMarginStart(ui30.pxValue(6));
                layout.addView(name, params4);
                View spacer = new View(receiver);
                ViewFactory2 ui31 = receiver.layoutHelper;
                if (ui31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim6 = ui31.pxValue(1);
                // The spacer is 0 wide with weight 1.0 and only pxValue(1) high, so it shows
                // nothing. Its share of the free width pushes the version text toward the end of
                // the row.
                layout.addView(spacer, new LinearLayout.LayoutParams(0, dim6, 1.0F));
                ViewFactory2 ui32 = receiver.layoutHelper;
                if (ui32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The button text is the ma_ver string resource. checkNotNullExpressionValue
                // throws, naming getString(...), if the call returns null.
                String string = receiver.getString(R.string.ma_ver);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ViewFactory2 ui33 = receiver.layoutHelper;
                if (ui33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // ui32 is the factory passed to textButtonNoPadding, and ui33 supplies its green
                // state drawable. Both are read from layoutHelper with no write in between, so
                // they are the same object. DeferredChannelTask.noopTask0 is passed as the seventh
                // argument.
                TextView version = ViewFactory2.textButtonNoPadding(ui32, string, ui33.stateDrawableGreen(), 15.0F, 10, 20, DeferredChannelTask.noopTask0, 8);
                ViewFactory2 ui34 = receiver.layoutHelper;
                if (ui34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap7 = ui34.wrapSize;
                ViewGroup.MarginLayoutParams params5 = new LinearLayout.LayoutParams(wrap7, wrap7);
                ViewFactory2 ui35 = receiver.layoutHelper;
                if (ui35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params5.setMarginStart(ui35.pxValue(12));
                layout.addView(version, params5);
                // MatchHolder keeps nine views, from the row itself through the dash group layout2
                // to the version button, so any part of the row can be reached from the tag.
                layout.setTag(new MatchHolder(layout, view, title, subtitle, layout2, dash1, dash2, name, version));
                ViewFactory2 ui36 = receiver.layoutHelper;
                if (ui36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill = ui36.fillSize;
                int wrap8 = ui36.wrapSize;
                ViewGroup.MarginLayoutParams params6 = new RecyclerView.LayoutParams(fill, wrap8);
                ViewFactory2 ui37 = receiver.layoutHelper;
                if (ui37 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params6.bottomMargin = ui37.pxValue(12);
                layout.setLayoutParams(params6);
                return layout;
            }
            // Kinds 9 to 13 hand the same parent argument to private builders and return the view
            // each one builds.
            case 9: return buildRegionItem(arg);
            case 10: return buildEpisodeRow(arg);
            case 11: return buildMiareaEpisodeRow(arg);
            case 12: return buildHomeCard(arg);
            case 13: return buildCategoryCard(arg);
            case 14: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                // Only the parent check and the receiver cast happen here. The card comes entirely
                // from HomeScreen2.crearPoster.
                return ((HomeScreen2) this.receiver).crearPoster((ViewGroup) arg);
            }
            // Kind 15 repeats kind 14: the parent is checked and passed to crearPoster, and the
            // card it returns is the result.
            case 15: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                return ((HomeScreen2) this.receiver).crearPoster((ViewGroup) arg);
            }
            case 16: return buildProgressCard(arg);
            // Kind 17 is a predicate on a LiveStream. It returns IconValidator.isValid of the
            // stream's icon, boxed as a Boolean because invoke returns Object. The receiver is
            // cast and null-checked, but the result depends only on the stream's icon string.
            case 17: {
                LiveStream stream = (LiveStream) arg;
                Intrinsics.checkNotNullParameter(stream, "p0");
                MainActivity receiver = (MainActivity) this.receiver;
                List cachedStreams = MainActivity.cachedStreams;
                receiver.getClass();
                Regex pattern = IconValidator.PATTERN;
                return IconValidator.isValid(stream.getStreamIcon());
            }
            // Kind 18 forwards the stream to MainActivity.playStream with false as the second
            // argument. It returns Unit.INSTANCE, the value Kotlin callers get from a
            // Unit-returning function. This branch makes no parameter check of its own on the
            // stream.
            case 18: {
                LiveStream stream = (LiveStream) arg;
                ((MainActivity) this.receiver).playStream(stream, false);
                return Unit.INSTANCE;
            }
            // Kind 19 repeats kind 17 step for step: the same cast, the same checks and the same
            // IconValidator call on the stream's icon.
            case 19: {
                LiveStream stream = (LiveStream) arg;
                Intrinsics.checkNotNullParameter(stream, "p0");
                MainActivity receiver = (MainActivity) this.receiver;
                List cachedStreams = MainActivity.cachedStreams;
                receiver.getClass();
                Regex pattern = IconValidator.PATTERN;
                return IconValidator.isValid(stream.getStreamIcon());
            }
            // Kind 20 repeats kind 18: the stream is passed to playStream with false, and
            // Unit.INSTANCE is returned.
            case 20: {
                LiveStream stream = (LiveStream) arg;
                ((MainActivity) this.receiver).playStream(stream, false);
                return Unit.INSTANCE;
            }
            // Kind 21 maps a Question to the hash code of its text, boxed as an Integer. Equal
            // texts always give equal results; for example, "a".hashCode() is 97. A null text
            // throws NullPointerException at the hashCode call.
            case 21: {
                Question question = (Question) arg;
                Intrinsics.checkNotNullParameter(question, "p0");
                ((QuestionRepository) this.receiver).getClass();
                return question.text.hashCode();
            }
            case 22: return buildChannelRow(arg);
            // Kind 23 tests a String. CategoryBuilder.normalizeName rewrites it first. The result
            // is true when LiveListBuilder.sportsRegex matches anywhere in the normalised text,
            // because containsMatchIn does not require the whole string to match.
            case 23: {
                String text = (String) arg;
                Intrinsics.checkNotNullParameter(text, "p0");
                ((LiveListBuilder) this.receiver).getClass();
                CategoryBuilder builder = CategoryBuilder.INSTANCE;
                String normalized = builder.normalizeName(text);
                return LiveListBuilder.sportsRegex.containsMatchIn(normalized);
            }
            case 24: return buildVivoTitle(arg);
            case 25: return buildVivoRow(arg);
            // Any kind outside 0 to 25 lands here and builds a VivoMiareaActivity row. It has a
            // pxValue(34) icon with its own background and a pxValue(4) inset, a weighted column
            // with a title and a hidden subtitle, and a centred badge at least pxValue(26) wide.
            // The row is at least pxValue(50) high and has margins of pxValue(8) at the sides and
            // pxValue(4) at top and bottom.
            default: {
                Intrinsics.checkNotNullParameter((ViewGroup) arg, "p0");
                VivoMiareaActivity receiver = (VivoMiareaActivity) this.receiver;
                int stateIdle = VivoMiareaActivity.STATE_IDLE;
                receiver.getClass();
                LinearLayout row = new LinearLayout(receiver);
                row.setOrientation(0);
                row.setGravity(16);
                ViewFactory2 ui = receiver.dimens;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                row.setBackground(ui.stateDrawableVariant());
                row.setFocusable(true);
                row.setClickable(true);
                ViewFactory2 ui1 = receiver.dimens;
                if (ui1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                row.setMinimumHeight(ui1.pxValue(50));
                ViewFactory2 ui2 = receiver.dimens;
                if (ui2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim = ui2.pxValue(14);
                ViewFactory2 ui3 = receiver.dimens;
                if (ui3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim1 = ui3.pxValue(5);
                ViewFactory2 ui4 = receiver.dimens;
                if (ui4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim2 = ui4.pxValue(14);
                ViewFactory2 ui5 = receiver.dimens;
                if (ui5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                row.setPadding(dim, dim1, dim2, ui5.pxValue(5));
                ImageView icon = new ImageView(receiver);
                ViewFactory2 ui6 = receiver.dimens;
                if (ui6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The icon's background comes from ovalOrRectDrawable, and the padding set next
                // keeps the image pxValue(4) inside that background on every side.
                icon.setBackground(ViewFactory2.ovalOrRectDrawable(ui6, 452984831, 10, 0, 0, false, 28));
                ViewFactory2 ui7 = receiver.dimens;
                if (ui7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim3 = ui7.pxValue(4);
                ViewFactory2 ui8 = receiver.dimens;
                if (ui8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim4 = ui8.pxValue(4);
                ViewFactory2 ui9 = receiver.dimens;
                if (ui9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim5 = ui9.pxValue(4);
                ViewFactory2 ui10 = receiver.dimens;
                if (ui10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                icon.setPadding(dim3, dim4, dim5, ui10.pxValue(4));
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory2 ui11 = receiver.dimens;
                if (ui11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim6 = ui11.pxValue(34);
                ViewFactory2 ui12 = receiver.dimens;
                if (ui12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim7 = ui12.pxValue(34);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dim6, dim7);
                ViewFactory2 ui13 = receiver.dimens;
                if (ui13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.setMarginEnd(ui13.pxValue(12));
                row.addView(icon, params);
                ViewFactory2 ui14 = receiver.dimens;
                if (ui14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView title = ui14.textViewCore("", 14.0F, -1, true, 1);
                ViewFactory2 ui15 = receiver.dimens;
                if (ui15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView subtitle = ui15.textViewCore("", 8.5F, -4667430, false, 1);
                subtitle.setIncludeFontPadding(false);
                // The subtitle takes no space until it is shown.
                subtitle.setVisibility(View.GONE);
                LinearLayout layout1 = new LinearLayout(receiver);
                layout1.setOrientation(1);
                layout1.addView(title);
                layout1.addView(subtitle);
                ViewFactory2 ui16 = receiver.dimens;
                if (ui16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap = ui16.wrapSize;
                // The title column has width 0 and weight 1.0, so it takes the width left after
                // the icon and the badge. A long title is limited to that space and does not push
                // the badge out.
                row.addView(layout1, new LinearLayout.LayoutParams(0, wrap, 1.0F));
                ViewFactory2 ui17 = receiver.dimens;
                if (ui17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView badge = ViewFactory2.simpleTextAlt(ui17, "", 11.0F, -1379585, true, 16);
                badge.setGravity(17);
                ViewFactory2 ui18 = receiver.dimens;
                if (ui18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The badge gets its background from an ovalOrRectDrawable call with the same
                // arguments as the icon's, so the two look alike. It has padding of pxValue(7) at
                // the sides and pxValue(2) at top and bottom.
                badge.setBackground(ViewFactory2.ovalOrRectDrawable(ui18, 452984831, 10, 0, 0, false, 28));
                ViewFactory2 ui19 = receiver.dimens;
                if (ui19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // setMinWidth(pxValue(26)) stops a badge with one or two characters from shrinking
                // below that width. With gravity 17 its text stays centred inside it.
                badge.setMinWidth(ui19.pxValue(26));
                ViewFactory2 ui20 = receiver.dimens;
                if (ui20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim8 = ui20.pxValue(7);
                ViewFactory2 ui21 = receiver.dimens;
                if (ui21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim9 = ui21.pxValue(2);
                ViewFactory2 ui22 = receiver.dimens;
                if (ui22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim10 = ui22.pxValue(7);
                ViewFactory2 ui23 = receiver.dimens;
                if (ui23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                badge.setPadding(dim8, dim9, dim10, ui23.pxValue(2));
                ViewFactory2 ui24 = receiver.dimens;
                if (ui24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int wrap1 = ui24.wrapSize;
                ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(wrap1, wrap1);
                ViewFactory2 ui25 = receiver.dimens;
                if (ui25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params1.setMarginStart(ui25.pxValue(8));
                row.addView(badge, params1);
                // ItemViews3 keeps the icon, title, badge and subtitle, in that order. The
                // subtitle comes last even though it sits under the title in the row.
                row.setTag(new ItemViews3(icon, title, badge, subtitle));
                ViewFactory2 ui26 = receiver.dimens;
                if (ui26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill = ui26.fillSize;
                int wrap2 = ui26.wrapSize;
                ViewGroup.MarginLayoutParams params2 = new RecyclerView.LayoutParams(fill, wrap2);
                ViewFactory2 ui27 = receiver.dimens;
                if (ui27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim11 = ui27.pxValue(8);
                ViewFactory2 ui28 = receiver.dimens;
                if (ui28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim12 = ui28.pxValue(4);
                ViewFactory2 ui29 = receiver.dimens;
                if (ui29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int dim13 = ui29.pxValue(8);
                ViewFactory2 ui30 = receiver.dimens;
                if (ui30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params2.setMargins(dim11, dim12, dim13, ui30.pxValue(4));
                row.setLayoutParams(params2);
                return row;
            }
        }
    }
}
