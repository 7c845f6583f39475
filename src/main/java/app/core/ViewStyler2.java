/*
 * Builds views, layout params and drawables sized against a 1280-pixel reference on the screen's
 * longer side. The constructor fixes scale once; scaled rounds design values by it, and the text,
 * margin, corner and stroke helpers all use that factor. The short members from dp to decorate
 * only forward or return scale.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewStyler2 {
    public final Context context;
    public final float scale;

    public ViewStyler2(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        this.context = c;
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        // E.g. 1920x1080 gives 1920/1280 = 1.5 in either orientation, since the larger side is
        // used.
        this.scale = Math.max(metrics.widthPixels, metrics.heightPixels) / 1280.0f;
    }

    public static FrameLayout.LayoutParams createLayoutParams(ViewStyler2 styler, int width, int height, int left, int top) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, 8388659);
        // Only the margins are scaled; width and height are used as given.
        layoutParams.leftMargin = styler.scaled(left);
        layoutParams.topMargin = styler.scaled(top);
        return layoutParams;
    }

    public static TextView createText(ViewStyler2 styler, CharSequence text, int size, int color, int flags) {
        // If flags has the 4 bit set, color is replaced by -1; the text is never bold and has no
        // line limit.
        return styler.createTextView(text, size, (4 & flags) != 0 ? -1 : color, false, 0);
    }

    public static ShapeDrawable createGradientShape(boolean vertical, float[] positions, int[] colors) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setShaderFactory(new GradientShaderFactory(vertical, positions, colors));
        return shapeDrawable;
    }

    public final GradientDrawable createRoundedDrawable(int fillColor, int cornerDp, int strokeDp, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // The stroke width is rounded and kept at least 1 pixel: with scale 0.4, round(0.4) is 0,
        // raised to 1; strokeDp of 0 or less adds no stroke.
        drawable.setCornerRadius(cornerDp * this.scale);
        drawable.setColor(fillColor);
        if (strokeDp > 0) {
            drawable.setStroke(Math.max(1, scaled(strokeDp)), strokeColor);
        }
        return drawable;
    }

    public final int scaled(int value) {
        // Math.round rounds halves up: 5 at scale 1.5 gives 7.5, rounded to 8.
        return Math.round(value * this.scale);
    }

    public final int dp(int value) { return scaled(value); }
    public final float getDensity() { return scale; }
    public final TextView label(CharSequence s, int size, int color, boolean bold, int maxLines) { return createTextView(s, size, color, bold, maxLines); }
    public final TextView richLabel(CharSequence s, int size) { return richLabel(s, size, -1); }
    public final TextView richLabel(CharSequence s, int size, int color) { return createTextView(s, size, color, false, 0); }
    public final GradientDrawable rounded(int fill, int cornerDp, int strokeDp, int strokeColor) { return createRoundedDrawable(fill, cornerDp, strokeDp, strokeColor); }
    public final FrameLayout.LayoutParams frameParams(int width, int height, int left, int top) { return createLayoutParams(this, width, height, left, top); }
    public final ShapeDrawable gradient(boolean vertical, float[] positions, int[] colors) { return createGradientShape(vertical, positions, colors); }
    public final void decorate(TextView textView) { applyShadow(textView); }

    public final void applyShadow(TextView textView) {
        float f = this.scale;
        textView.setShadowLayer(10.0f * f, 0.0f, f * 2.0f, -16777216);
    }

    public final TextView createTextView(CharSequence s, int size, int color, boolean bold, int maxLines) {
        Intrinsics.checkNotNullParameter(s, "s");
        Context context = this.context;
        TextView textView = new TextView(context);
        textView.setText(s);
        // Size is scaled here rather than treated as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * this.scale);
        textView.setTextColor(color);
        textView.setIncludeFontPadding(false);
        textView.setTypeface(bold ? Fonts.bold() : Fonts.regular());
        // maxLines above 0 caps lines with an end ellipsis, exactly 1 also makes the view
        // single-line, and 0 or less leaves lines unlimited.
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (maxLines == 1) {
            textView.setSingleLine(true);
        }
        // Created labels are never focusable, so D-pad focus skips them.
        textView.setFocusable(false);
        return textView;
    }
}
