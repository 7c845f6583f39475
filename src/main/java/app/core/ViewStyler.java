/*
 * Creates views, layout params and GradientDrawable backgrounds whose sizes are scaled to the
 * screen, with a 1920-pixel longer edge as the reference. Every size passed in is multiplied by
 * scale, which is set once in the constructor, so layouts keep their proportions across
 * resolutions. The many static helpers that take a mask all delegate to
 * createBoxWithDefaults$default, which resets the masked arguments and calls the instance
 * createBox.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewStyler {

    public final Context context;
    /**
     * Pixels per design unit; on a 1280 by 720 screen scale is 1280 / 1920, about 0.667, so a
     * 12-unit radius becomes 8 pixels.
     */
    public final float scale;
    /**
     * -1 and -2 are the Android ViewGroup.LayoutParams values for MATCH_PARENT and WRAP_CONTENT.
     */
    public final int matchParent;
    public final int wrapContent;

    public ViewStyler(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        this.context = c;
        float density = this.context.getResources().getDisplayMetrics().density;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Uses the longer side, so scale is the same in portrait and landscape.
        this.scale = Math.max(metrics.widthPixels, metrics.heightPixels) / 1920.0f;
        this.matchParent = -1;
        this.wrapContent = -2;
    }

    /** A gradient across the given colours in the given direction (NetEo's backdrop fade). */
    public final GradientDrawable gradientBackground(GradientDrawable.Orientation orientation, int... colors) {
        // Instance form of createGradient, without the null check.
        return new GradientDrawable(orientation, colors);
    }

    /** A left-to-right gradient from start to end with scaled rounded corners (status badges). */
    public static GradientDrawable gradientBackground(ViewStyler styler, int start, int end) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
        // The radius is fixed at 12 design units; at scale 0.5 it becomes 6 pixels.
        drawable.setCornerRadius(styler.scale * 12.0f);
        return drawable;
    }

    // Each set bit of mask resets the matching argument to its default.
    public static GradientDrawable createBoxWithDefaults$default(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        // No bit resets color, so it is always passed through; for example, mask 0x1C gives a
        // plain rounded rectangle with the given color and radius, no stroke and no circle.
        return viewStyler.createBox((mask & 0x10) != 0 ? false : circle, color, (mask & 2) != 0 ? 0 : cornerRadius,
                (mask & 4) != 0 ? 0 : strokeWidth, (mask & 8) != 0 ? 0 : strokeColor);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable createRoundedBackground(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable shapeDrawableAlt(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable createBox(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable roundedDrawable(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable createFocusBorder(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable createBackground(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable roundedBackground(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable createBoxDp(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /** As createBoxWithDefaults$default. */
    public static GradientDrawable backgroundFor(ViewStyler viewStyler, int color, int cornerRadius, int strokeWidth, int strokeColor, boolean circle, int mask) {
        return createBoxWithDefaults$default(viewStyler, color, cornerRadius, strokeWidth, strokeColor, circle, mask);
    }

    /**
     * Static twin of gradientBackground that also rejects a null orientation.
     */
    public static GradientDrawable createGradient(GradientDrawable.Orientation o, int... colors) {
        Intrinsics.checkNotNullParameter(o, "o");
        return new GradientDrawable(o, colors);
    }

    // 8388659 is top | start gravity.
    public static FrameLayout.LayoutParams createFrameLayoutParams(ViewStyler viewStyler, int width, int height) {
        // Only a null check; the styler's scale is not applied to width or height.
        viewStyler.getClass();
        return new FrameLayout.LayoutParams(width, height, 8388659);
    }

    /** Top-start frame layout params of the given size. */
    public final FrameLayout.LayoutParams createFrameLayoutParams(int width, int height) {
        return createFrameLayoutParams(this, width, height);
    }

    /** A rounded box with no stroke. */
    public final GradientDrawable createBox(int color, int cornerRadius) {
        return createBox(false, color, cornerRadius, 0, 0);
    }

    /** A rounded box with a stroke. */
    public final GradientDrawable createBox(int color, int cornerRadius, int strokeWidth, int strokeColor) {
        return createBox(false, color, cornerRadius, strokeWidth, strokeColor);
    }

    /**
     * Circles use shape 1, GradientDrawable.OVAL, and ignore cornerRadius; other boxes get the
     * radius times scale.
     */
    public final GradientDrawable createBox(boolean circle, int color, int cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        if (circle) {
            drawable.setShape(1);
        } else {
            drawable.setCornerRadius(cornerRadius * this.scale);
        }
        drawable.setColor(color);
        // A stroke width of zero or less means no stroke; a positive width is scaled but kept at
        // least 1 pixel, so width 1 at scale 0.3 rounds to 0 and is raised to 1.
        if (strokeWidth > 0) {
            int width = Math.max(1, scaled(strokeWidth));
            drawable.setStroke(width, strokeColor);
        }
        return drawable;
    }

    public final GradientDrawable createGradientBox(GradientDrawable.Orientation o, int cornerRadius, int strokeWidth, int strokeColor, int... colors) {
        Intrinsics.checkNotNullParameter(o, "o");
        GradientDrawable drawable = new GradientDrawable(o, colors);
        // Unlike createBox, the radius is always applied; the stroke rule is the same.
        drawable.setCornerRadius(cornerRadius * this.scale);
        if (strokeWidth > 0) {
            int width = Math.max(1, scaled(strokeWidth));
            drawable.setStroke(width, strokeColor);
        }
        return drawable;
    }

    public final ImageView createIcon(int resId, int tint) {
        ImageView icon = new ImageView(this.context);
        icon.setImageResource(resId);
        icon.setColorFilter(tint);
        // Not focusable, so focus moves past the icon.
        icon.setFocusable(false);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return icon;
    }

    public final int scaled(int value) {
        // Math.round on a float gives the nearest int; 25 at scale 0.667 is 16.67 and becomes 17.
        return Math.round(value * this.scale);
    }

    public final TextView createText(int textSize, int color, CharSequence s, int fontWeight, int maxLines) {
        Typeface typeface;
        Intrinsics.checkNotNullParameter(s, "s");
        TextView text = new TextView(this.context);
        text.setText(s);
        text.setTextColor(color);
        // Font padding is off, so no extra space is added above and below the text.
        text.setIncludeFontPadding(false);
        // The size follows the screen scale and not the user font
        // scale.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * this.scale);
        // Weights 1 and 2 each pick their own lazily loaded typeface from ColorPalettes; any other
        // value, such as 0, gets the accentLazy one.
        switch (fontWeight) {
            case 1:
                Object value = ColorPalettes.surfaceLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                typeface = (Typeface) value;
                break;
            case 2:
                Object value2 = ColorPalettes.textLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
                typeface = (Typeface) value2;
                break;
            default:
                Object value3 = ColorPalettes.accentLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(value3, "getValue(...)");
                typeface = (Typeface) value3;
                break;
        }
        text.setTypeface(typeface);
        // A maxLines of zero or less leaves the line count unlimited; a positive value also
        // ellipsizes at the end, and exactly 1 makes the view single-line.
        if (maxLines > 0) {
            text.setMaxLines(maxLines);
            text.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (maxLines == 1) {
            text.setSingleLine(true);
        }
        return text;
    }
}
