/*
 * Supplies three two-argument callbacks for the activity's lists, chosen by kind. Kind 0 creates a
 * focusable one-line text row. Kind 1 creates a channel row with a square icon beside a two-line
 * text column. Any other kind binds a LiveStream onto a row built by kind 1. Both builders read
 * the activity's ViewFactory p on every use, so p must be set before any row is created. Kind 1
 * tags each row with a VCanal holder, and the binding branch finds its views through that tag.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda with arity 2, usable wherever a Kotlin Function2 is expected; one class covers all three
 * callbacks, each instance fixed to one of them by kind.
 */
public final class TvLatinoRowFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    /**
     * Source of the ViewFactory, the focus and key listeners and the program label text that the
     * branches use.
     */
    public final TvLatinoActivity activity;

    /**
     * Branch selector: 0 and 1 build views, and every other value binds stream data.
     */
    public final int kind;

    public TvLatinoRowFactory(TvLatinoActivity tvLatinoActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = tvLatinoActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Arguments arrive as Object; this cast fixes the parent type, and a wrong type
                // throws ClassCastException before any view is built.
                ViewGroup viewGroup = (ViewGroup) obj;
                ((Number) obj2).intValue();
                // Kotlin null check on the parent; a null parent throws before any view is built.
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                ViewFactory factory = this.activity.p;
                // p is a lateinit property, so reading it before the activity assigns it throws
                // UninitializedPropertyAccessException here. The following throw null is never
                // reached; each later read of p repeats the same guard.
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Text starts empty, so content has to be set on the view after this callback
                // returns it.
                TextView textView = factory.textViewCore("", 13.0f, -1, false, 1);
                // Gravity 16 is Gravity.CENTER_VERTICAL, which centres the single line within the
                // fixed row height set below.
                textView.setGravity(16);
                ViewFactory factory2 = this.activity.p;
                if (factory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int paddingStart = factory2.pxValue(12);
                ViewFactory factory3 = this.activity.p;
                if (factory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Only start and end get padding, pxValue(12) and pxValue(10); top and bottom stay
                // 0, so the fixed height alone sets vertical space.
                textView.setPadding(paddingStart, 0, factory3.pxValue(10), 0);
                ViewFactory factory4 = this.activity.p;
                if (factory4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                GradientDrawable drawable = ViewFactory.shapeDrawableWarm(factory4, -3140564, 4, 0, 0, false, 28);
                ViewFactory factory5 = this.activity.p;
                if (factory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                GradientDrawable drawable2 = ViewFactory.shapeDrawableWarm(factory5, 0, 0, 0, 0, false, 30);
                ViewFactory factory6 = this.activity.p;
                if (factory6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // stateDrawableGrads merges three shape drawables into one background that changes
                // with view state; the next two lines make the row focusable and clickable so
                // those states can occur.
                textView.setBackground(factory4.stateDrawableGrads(drawable, drawable2, ViewFactory.shapeDrawableWarm(factory6, 1087378476, 4, 0, 0, false, 28)));
                textView.setFocusable(true);
                textView.setClickable(true);
                ViewFactory factory7 = this.activity.p;
                if (factory7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int height = factory7.pxValue(38);
                int width = factory7.fillSize;
                // RecyclerView.LayoutParams is the type a RecyclerView expects on its item views:
                // width fillSize, height pxValue(38).
                textView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                // Focus behaviour comes from TvLatinoFocusListener variant 0; channel rows in kind
                // 1 use variant 1.
                textView.setOnFocusChangeListener(new TvLatinoFocusListener(this.activity, 0));
                return textView;
            case 1:
                ViewGroup viewGroup2 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                LinearLayout linearLayout = new LinearLayout(this.activity);
                // Orientation 0 is horizontal, so the icon and the text column sit side by side.
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                ViewFactory factory8 = this.activity.p;
                if (factory8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                GradientDrawable drawable3 = ViewFactory.shapeDrawableWarm(factory8, -3140564, 0, 0, 0, false, 30);
                ViewFactory factory9 = this.activity.p;
                if (factory9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                GradientDrawable drawable4 = ViewFactory.shapeDrawableWarm(factory9, 0, 0, 0, 0, false, 30);
                ViewFactory factory10 = this.activity.p;
                if (factory10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Same three-part state background as kind 0, built from different shape
                // arguments.
                linearLayout.setBackground(factory8.stateDrawableGrads(drawable3, drawable4, ViewFactory.shapeDrawableWarm(factory10, 869274668, 0, 0, 0, false, 30)));
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                ViewFactory factory11 = this.activity.p;
                if (factory11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int padding = factory11.pxValue(10);
                ViewFactory factory12 = this.activity.p;
                if (factory12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                linearLayout.setPadding(padding, 0, factory12.pxValue(10), 0);
                ViewFactory factory13 = this.activity.p;
                if (factory13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Row height pxValue(54) gives room for the pxValue(44) icon and the two stacked
                // text lines.
                int rowHeight = factory13.pxValue(54);
                int rowWidth = factory13.fillSize;
                linearLayout.setLayoutParams(new RecyclerView.LayoutParams(rowWidth, rowHeight));
                ImageView imageView = new ImageView(this.activity);
                // FIT_CENTER scales any image to fit inside the square without cropping.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory factory14 = this.activity.p;
                if (factory14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iconWidth = factory14.pxValue(44);
                ViewFactory factory15 = this.activity.p;
                if (factory15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Square icon: both sides are pxValue(44).
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, factory15.pxValue(44));
                ViewFactory factory16 = this.activity.p;
                if (factory16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The end margin keeps the icon apart from the text column.
                layoutParams.setMarginEnd(factory16.pxValue(12));
                linearLayout.addView(imageView, layoutParams);
                LinearLayout linearLayout2 = new LinearLayout(this.activity);
                // Orientation 1 stacks the title above the subtitle.
                linearLayout2.setOrientation(1);
                // The column takes its focus and pressed state from the row, so state-dependent
                // text colours follow the row's focus.
                linearLayout2.setDuplicateParentStateEnabled(true);
                ViewFactory factory17 = this.activity.p;
                if (factory17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView titleView = factory17.textViewCore("", 16.0f, -1, true, 1);
                linearLayout2.addView(titleView);
                ViewFactory factory18 = this.activity.p;
                if (factory18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView subtitleView = factory18.textViewCore("", 10.0f, -6645094, false, 1);
                // The subtitle also inherits that state from the column, which in turn inherits it
                // from the row.
                subtitleView.setDuplicateParentStateEnabled(true);
                if (this.activity.p == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Replaces the single colour given at creation with a three-state colour list, so
                // the subtitle colour can change with the row's state.
                subtitleView.setTextColor(ViewFactory.colorStateThree(-7194, -6645094, -6645094));
                ViewFactory factory19 = this.activity.p;
                if (factory19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int subtitleWidth = factory19.fillSize;
                int subtitleHeight = factory19.wrapSize;
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(subtitleWidth, subtitleHeight);
                ViewFactory factory20 = this.activity.p;
                if (factory20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A pxValue(1) top margin separates the subtitle from the title.
                layoutParams2.topMargin = factory20.pxValue(1);
                linearLayout2.addView(subtitleView, layoutParams2);
                ViewFactory factory21 = this.activity.p;
                if (factory21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int textHeight = factory21.wrapSize;
                // Width 0 with weight 1.0 lets the text column take all width left after the icon
                // and its margin.
                linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, textHeight, 1.0f));
                // The VCanal holder keeps the icon, title and subtitle views on the row, and the
                // binding branch reads it back with getTag.
                linearLayout.setTag(new TvLatinoActivity.VCanal(imageView, titleView, subtitleView));
                linearLayout.setOnFocusChangeListener(new TvLatinoFocusListener(this.activity, 1));
                // KeyNavListener variant 11 handles key presses on channel rows.
                linearLayout.setOnKeyListener(new KeyNavListener(this.activity, 11));
                return linearLayout;
            default:
                View view = (View) obj;
                // Binding branch: the first argument is a row view and the second is the stream to
                // show on it.
                LiveStream stream = (LiveStream) obj2;
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(stream, "ch");
                Object tag = view.getTag();
                TvLatinoActivity.VCanal holder = null;
                // Views without a VCanal tag, such as kind-0 text rows, are left
                // unchanged.
                if (tag instanceof TvLatinoActivity.VCanal) {
                    holder = (TvLatinoActivity.VCanal) tag;
                }
                if (holder != null) {
                    // Only the program view is updated, with text from programLabel; the holder's
                    // other views keep what they already show.
                    holder.program.setText(this.activity.programLabel(stream));
                }
                return Unit.INSTANCE;
        }
    }
}
