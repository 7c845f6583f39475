/*
 * Creates Android views and drawables in code, with fonts, scaling and state backgrounds chosen by
 * the integer variant fixed at construction. The constructor derives one scale factor, density,
 * and nearly every size goes through pxValue, which truncates, or dpToPx, which rounds. Shape
 * helpers build GradientDrawables from a fill color, corner radius and stroke, with a bit mask
 * that can zero the radius or stroke or force a rectangle. State helpers wrap those shapes in
 * StateListDrawables or ColorStateLists keyed on focused, pressed and selected. Text helpers
 * funnel into textViewCore or sizedText, and button builders add backgrounds, padding and click
 * listeners on top of them, with some typefaces cached in static holders shared by every factory
 * instance.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.Locale;
import java.util.Objects;
import kotlin.ranges.RangesKt;

/**
 * Builds views and drawables in code; {@code variant} selects the look used by each screen.
 */
public class ViewFactory2 {
    /**
     * Set once in the constructor and read by the switch statements in the constructor and in the
     * text, icon, image and state-drawable builders. Any value not named in a given switch falls
     * to that switch's default branch, so one variant can take different branches in different
     * methods.
     */
    public final int variant;
    public final Context context;
    /**
     * Scale factor behind almost every size in this class. It is the system pixels-per-dp for the
     * variants listed in the constructor and a long-edge ratio for all others, so the same
     * argument of 10 can become quite different pixel counts depending on the variant.
     */
    public final float density;
    /**
     * fillSize and wrapSize hold -1 and -2, the values of ViewGroup.LayoutParams.MATCH_PARENT and
     * WRAP_CONTENT, so they can be passed straight in as layout sizes; searchField uses wrapSize
     * this way and layoutParams lets such negative sizes through unscaled.
     */
    public final int fillSize;
    public final int wrapSize;
    public final int matchParent = -1;
    public final int wrapContent = -2;

    /**
     * Stores variant and context and resolves density before any builder runs, since every later
     * method reads density; the size fields are fixed constants and do not depend on the variant.
     */
    public ViewFactory2(Context context, int variant) {
        this.variant = variant;
        this.context = context;
        // For the listed variants density comes from the display metrics; every other variant,
        // including 0, 1, 5 and 14, takes the long-edge ratio in the default branch.
        switch (variant) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
                this.density = context.getResources().getDisplayMetrics().density;
                break;
            default: {
                // Scale relative to a screen whose long edge is 1920px
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // On a 1280x720 display this gives 1280 / 1920 = 0.667, and on 3840x2160 it gives
                // 2.0; taking the larger side makes the result the same in portrait and landscape.
                this.density = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) / 1920.0F;
                break;
            }
        }
        this.fillSize = -1;
        this.wrapSize = -2;
    }

    /**
     * Mask bit 2 replaces radius with 0; the rest goes to the instance roundedRect with no stroke.
     * textChip passes mask 14, which has bit 2 set, so its focused fill has square corners.
     */
    public static GradientDrawable roundedFillForItem(ViewFactory2 factory, int color, int radius, int mask) {
        return factory.roundedRect(color, (mask & 2) != 0 ? 0 : radius, 0, 0);
    }

    /**
     * Mask bits: 2 zeros the radius, 4 the stroke width, 8 the stroke color, and 0x10 forces a
     * rectangle whatever oval says. For example, mask 28 (4|8|16) keeps the radius but drops the
     * stroke and the oval, 30 drops the radius as well, 16 only forces a rectangle and keeps the
     * stroke, and 14 (2|4|8) keeps oval.
     */
    public static GradientDrawable shapeForVariant2(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        // An oval ignores radius; only the rectangle gets a corner radius, multiplied by density
        // as a float with no rounding, so radius 4 at density 0.667 gives 2.67 pixels.
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        // The stroke is set only for a positive width, and the width is truncated by pxValue; at
        // density 0.667 a width of 1 becomes (int) 0.667 = 0 pixels.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Rectangle-only variant of the shape helpers with no oval option and no radius mask bit. The
     * stroke width is rounded by dpToPx and held at 1 pixel or more, so width 1 at density 0.4
     * rounds to 0 and is raised to 1.
     */
    public static GradientDrawable roundedWithMinStroke(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, int mask) {
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius * factory.density);
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(Math.max(1, factory.dpToPx(strokeWidth)), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Unlike roundedScaled, the corner radius is truncated to whole pixels through pxValue: radius
     * 5 at density 0.667 gives 3 rather than 3.33. Mask bits 4 and 8 act as in shapeForVariant2;
     * no bit touches the radius.
     */
    public static GradientDrawable roundedPx(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, int mask) {
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(factory.pxValue(radius));
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Mask bit 4 replaces color with -1. The view comes from titleText with maxLines 1, so it is
     * all caps, single-line and ellipsized at the end.
     */
    public static TextView singleLineTitle(ViewFactory2 factory, String text, float size, int color, int mask) {
        return factory.titleText(text, size, (mask & 4) != 0 ? -1 : color, 1);
    }

    /**
     * Mask bits as in shapeForVariant2; only the stroke differs, being rounded and held at 1 pixel
     * or more as in roundedWithMinStroke. tagText, roundButton and stateDrawableRect pass mask 16,
     * so their strokes survive while oval is forced off.
     */
    public static GradientDrawable shapeWithMinStroke(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(Math.max(1, factory.dpToPx(strokeWidth)), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Same body as shapeForVariant2. It is called by stateDrawableThemed's default fallback and by
     * the variant-3 branches, so editing it changes only those drawables.
     */
    public static GradientDrawable shapeForVariant3(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Same behaviour as singleLineTitle: mask bit 4 forces color -1 and titleText builds a
     * one-line all-caps title.
     */
    public static TextView singleLineHeading(ViewFactory2 factory, String text, float size, int color, int mask) {
        return factory.titleText(text, size, (mask & 4) != 0 ? -1 : color, 1);
    }

    /**
     * pillButton passes mask 12 (4|8), which lacks bit 2, so its radius of 40 is kept; this path
     * never strokes, so bits 4 and 8 have no effect.
     */
    public static GradientDrawable roundedFillForButton(ViewFactory2 factory, int color, int radius, int mask) {
        return factory.roundedRect(color, (mask & 2) != 0 ? 0 : radius, 0, 0);
    }

    /**
     * Mask as in shapeForVariant2, but the rectangle radius is truncated through pxValue rather
     * than multiplied as a float, so radius 3 at density 0.667 becomes 2 pixels.
     */
    public static GradientDrawable shapePxRadius(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(factory.pxValue(radius));
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Same body as shapeForVariant2; the variant-4 branches of circleStateDrawable,
     * stateDrawableMain and stateDrawableVariant build their shapes here.
     */
    public static GradientDrawable shapeForVariant4(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Same body as shapeForVariant2; stateDrawableGrads uses it with mask 30 as the transparent
     * fallback for variant 6.
     */
    public static GradientDrawable shapeForVariant6(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Same body as shapeForVariant2; stateDrawableNoColor uses it with mask 30 as its fallback
     * normal drawable, which is a transparent square rectangle.
     */
    public static GradientDrawable shapeForVariant7(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Same body as shapeForVariant2; stateDrawableGrads uses it with mask 30 as the fallback for
     * variant 8.
     */
    public static GradientDrawable shapeForVariant8(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Mask bit 4 forces color -1. The text is regular weight with maxLines 0, so it has no line
     * limit, and gravity 17 (Gravity.CENTER) centres it both ways.
     */
    public static TextView centeredLabel(ViewFactory2 factory, String text, float size, int color, int mask) {
        TextView textView = factory.textViewCore(text, size, (mask & 4) != 0 ? -1 : color, false, 0);
        textView.setGravity(17);
        return textView;
    }

    /**
     * Applies the same mask bits inline and passes the results to drawableColored, so for equal
     * arguments the result matches shapeForVariant2's.
     */
    public static GradientDrawable shapeForVariant10(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return factory.drawableColored((mask & 0x10) != 0 ? false : oval, color, (mask & 2) != 0 ? 0 : radius,
                (mask & 4) != 0 ? 0 : strokeWidth, (mask & 8) != 0 ? 0 : strokeColor);
    }

    /**
     * Bit 4 forces color -1 and bit 8 clears bold. maxLines is 0, so centeredText sets no line
     * limit and no ellipsis.
     */
    public static TextView centeredTextWithDefaults(ViewFactory2 factory, String text, float size, int color,
            boolean bold, int mask) {
        return factory.centeredText(text, size, (mask & 4) != 0 ? -1 : color, (mask & 8) != 0 ? false : bold, 0);
    }

    /**
     * Same body as shapeForVariant2; the default branch of stateDrawableSwitch2 builds its focused
     * fill and its stroked normal shape here.
     */
    public static GradientDrawable shapeForAccent(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Goes through sizedText, so size is a pixel count scaled by density rather than an sp value.
     * Only mask bit 4 is read; bold is always false.
     */
    public static TextView centeredSizedLabel(ViewFactory2 factory, String text, int size, int color, int mask) {
        return factory.centeredSizedText(size, (mask & 4) != 0 ? -1 : color, text, false);
    }

    /**
     * Target of most of the alias methods below and of stateDrawableGrads' default fallback. With
     * mask 30 and color 0 it yields a transparent square rectangle with no stroke.
     */
    public static GradientDrawable shapeForDefault(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableMid(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableSoft(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableAlt(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableOval(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable ovalOrRectDrawable(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable roundedBackground(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawable(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As roundedScaled. */
    public static GradientDrawable shapeDrawableBasic(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, int mask) {
        return roundedScaled(factory, color, radius, strokeWidth, strokeColor, mask);
    }

    /** As roundedScaled. */
    public static GradientDrawable roundedBoxDp(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, int mask) {
        return roundedScaled(factory, color, radius, strokeWidth, strokeColor, mask);
    }

    public static GradientDrawable gradient(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable roundedRect(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable pillDrawable(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As roundedPx. */
    public static GradientDrawable roundedBoxPx(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, int mask) {
        return roundedPx(factory, color, radius, strokeWidth, strokeColor, mask);
    }

    /** As colorStateFocusSelected. */
    public static ColorStateList stateColors(int focused, int normal, int selected) {
        return colorStateFocusSelected(focused, normal, selected);
    }

    /** As colorStateFocusSelected. */
    public static ColorStateList colorStates(int focused, int normal, int selected) {
        return colorStateFocusSelected(focused, normal, selected);
    }

    /** As colorStateFocusSelected. */
    public static ColorStateList focusTextColor(int focused, int normal, int selected) {
        return colorStateFocusSelected(focused, normal, selected);
    }

    /** As stateDrawableTriple. */
    public static StateListDrawable stateDrawable(Drawable focused, Drawable normal, Drawable selected) {
        return stateDrawableTriple(focused, normal, selected);
    }

    /** As singleLineTitle. */
    public static TextView titleLabelAlt(ViewFactory2 factory, String text, float size, int color, int mask) {
        return singleLineTitle(factory, text, size, color, mask);
    }

    /** As singleLineTitle. */
    public static TextView createTextView(ViewFactory2 factory, String text, float size, int color, int mask) {
        return singleLineTitle(factory, text, size, color, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableTinted(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableWarm(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableDp(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /**
     * Instance form that passes this as the factory; the mask keeps the same bit meanings.
     */
    public GradientDrawable shapeDrawableTinted(int color, int radius, int strokeWidth, int strokeColor, boolean oval, int mask) {
        return shapeForDefault(this, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /**
     * Mask 0 leaves every argument in force and oval is false, so the result is a rounded fill
     * with no stroke.
     */
    public GradientDrawable shapeDrawableDark(int color, int radius) {
        return shapeForDefault(this, color, radius, 0, 0, false, 0);
    }

    public GradientDrawable shapeDrawableDark(int color, int radius, int strokeWidth, int strokeColor) {
        return shapeForDefault(this, color, radius, strokeWidth, strokeColor, false, 0);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableGrey(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /** As shapeForDefault; mask as in shapeForVariant2. */
    public static GradientDrawable shapeDrawableCool(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    public static GradientDrawable shapeDrawableDark(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        return shapeForDefault(factory, color, radius, strokeWidth, strokeColor, oval, mask);
    }

    /**
     * Mask 30 zeros the radius and stroke and forces a rectangle, so only color matters: a plain
     * square fill.
     */
    public GradientDrawable shapeDrawableCool(int color) {
        return shapeDrawableCool(this, color, 0, 0, 0, false, 30);
    }

    /**
     * Same body as shapeForVariant2. applyCard passes mask 28 to keep the radius without a stroke;
     * circleIconButton passes 14 with oval true to get a filled circle; rowWithIcon passes 28 for
     * a pill.
     */
    public static GradientDrawable shapeForCard(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, boolean oval, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        boolean isOval = (mask & 0x10) != 0 ? false : oval;
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isOval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * factory.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * The colors array is ordered focused, selected, normal to match the state rows, not the
     * parameter order. ColorStateList takes the first row whose states all match, so a view that
     * is both focused and selected shows the focused color, and the empty last row covers every
     * other case.
     */
    public static ColorStateList colorStateFocusSelected(int focused, int normal, int selected) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{focused, selected, normal});
    }

    /**
     * Same construction as colorStateFocusSelected; colorStateFromTwo routes through it.
     */
    public static ColorStateList colorStateFocusSelectedAlt(int focused, int normal, int selected) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{focused, selected, normal});
    }

    /**
     * Colors the icon through setColorFilter with a fixed constant and leaves it non-focusable, so
     * focus stays on whatever container holds it.
     */
    public static ImageView whiteTintIconView(ViewFactory2 factory, int iconRes) {
        ImageView imageView = new ImageView(factory.context);
        imageView.setImageResource(iconRes);
        imageView.setColorFilter(-526085);
        imageView.setFocusable(false);
        return imageView;
    }

    /**
     * Same construction as colorStateFocusSelected; textWithDrawable uses it for its all -1
     * default list.
     */
    public static ColorStateList colorStateFocusSelectedBis(int focused, int normal, int selected) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{focused, selected, normal});
    }

    /**
     * -1 sets every ARGB bit, giving opaque white, so the icon is filtered to white; the icon is
     * not focusable.
     */
    public static ImageView whiteIconView(ViewFactory2 factory, int iconRes) {
        ImageView imageView = new ImageView(factory.context);
        imageView.setImageResource(iconRes);
        imageView.setColorFilter(-1);
        imageView.setFocusable(false);
        return imageView;
    }

    /**
     * Same construction as colorStateFocusSelected; textColorStateSecondary uses it for its mask-8
     * default.
     */
    public static ColorStateList colorStateFocusSelectedQuad(int focused, int normal, int selected) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{focused, selected, normal});
    }

    /**
     * Same construction as colorStateFocusSelected; textColorStateBold uses it for its mask-8
     * default.
     */
    public static ColorStateList colorStateFocusSelectedTer(int focused, int normal, int selected) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{focused, selected, normal});
    }

    /**
     * The focused row uses a fixed constant, and color fills both the selected and the default
     * rows, so the text changes only on focus. The factory argument is not read.
     */
    public static ColorStateList colorStateDefault(ViewFactory2 factory, int color) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{-15658735, color, color});
    }

    /**
     * Passes other as both normal and selected, so only focus changes the color.
     */
    public static ColorStateList colorStateFromOne(ViewFactory2 factory, int focused, int other) {
        return colorStateFocusSelected(focused, other, other);
    }

    /**
     * Same as colorStateFromOne but routed through colorStateFocusSelectedAlt; textOnFill uses it
     * as its mask-8 default.
     */
    public static ColorStateList colorStateFromTwo(ViewFactory2 factory, int focused, int other) {
        return colorStateFocusSelectedAlt(focused, other, other);
    }

    /**
     * Builds the same three rows inline with other in both the selected and the default slots;
     * pillButton uses it so its text reacts only to focus.
     */
    public static ColorStateList colorStateSameTwo(ViewFactory2 factory, int focused, int other) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{focused, other, other});
    }

    /**
     * Wraps the GradientDrawable constructor: colors are spread evenly along the orientation, with
     * no radius or stroke. The other gradient wrappers below have the same body.
     */
    public static GradientDrawable gradientAlpha(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static GradientDrawable gradientBeta(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static GradientDrawable gradientGamma(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static GradientDrawable gradientDelta(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    /**
     * Colors text and icons for the highlighted or normal state; text tagged as tenue keeps a softer color.
     */
    public static void applyTenueTint(View view, boolean highlighted) {
        // -1 is the result for untagged text that is not highlighted; only the branches below
        // change it.
        int color = -1;
        if (view instanceof TextView) {
            Object tag = view.getTag(R.id.at_tag_tenue);
            // Only a tag that is exactly Boolean.TRUE counts; a missing tag, a tag of another type
            // or Boolean.FALSE all leave tenue false.
            boolean tenue = Objects.equals(tag instanceof Boolean ? (Boolean) tag : null, Boolean.TRUE);
            TextView textView = (TextView) view;
            // Highlighted text gets one of two fixed constants depending on tenue. Non-highlighted
            // tenue text gets the same soft color that markTenue sets, so removing the highlight
            // brings back markTenue's color.
            if (highlighted) {
                if (tenue) {
                    color = -12961220;
                } else {
                    color = -16777216;
                }
            } else if (tenue) {
                color = -6184538;
            }
            textView.setTextColor(color);
        } else if (view instanceof ImageView) {
            // Images use the opposite test: an untagged image is tinted, and only an explicit
            // Boolean.FALSE tag skips it. The tint is the fixed highlight constant or -1.
            if (!Objects.equals(view.getTag(R.id.at_tag_tenue), Boolean.FALSE)) {
                ((ImageView) view).setImageTintList(ColorStateList.valueOf(highlighted ? -16777216 : color));
            }
        } else if (view instanceof ViewGroup) {
            // Recurses into every child, so calling this on a card tints all nested labels and
            // icons. TextView and ImageView are not ViewGroup subclasses, so each view takes
            // exactly one branch, and any other leaf view is left as it is.
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                applyTenueTint(childAt, highlighted);
            }
        }
    }

    public static GradientDrawable gradientEpsilon(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static void setCircleIcon(View circulo, int iconResId) {
        // Reads the plain view tag, which circleIconButton sets to its icon; for any other tag,
        // including none, nothing happens.
        Object tag = circulo.getTag();
        ImageView imageView = tag instanceof ImageView ? (ImageView) tag : null;
        if (imageView != null) {
            imageView.setImageResource(iconResId);
        }
    }

    public static GradientDrawable gradientColors(GradientDrawable.Orientation orientation, int... colores) {
        return new GradientDrawable(orientation, colores);
    }

    public static void setPillText(View pildora, String texto) {
        // Reads the plain view tag, which rowWithIcon sets to its label; views with no TextView
        // tag are left unchanged.
        Object tag = pildora.getTag();
        TextView textView = tag instanceof TextView ? (TextView) tag : null;
        if (textView != null) {
            textView.setText(texto);
        }
    }

    public static GradientDrawable gradientZeta(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    /**
     * The text size is in pixels times density, so textSize 20 at density 1.5 gives a 30px font,
     * while padding goes through dpToPx, so paddingH 12 gives 18px at each side. The text color
     * changes only on focus, and focused or pressed swaps between two radius-40 fills.
     */
    public static TextView pillButton(ViewFactory2 factory, CharSequence text, int textSize, int paddingH,
            int paddingV, ResultSupplier onClick) {
        TextView textView = new TextView(factory.context);
        textView.setText(text);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        textView.setGravity(17);
        // The text size is scaled by the factory density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * factory.density);
        textView.setTypeface(TypefaceHolder.getBoldTypeface());
        textView.setTextColor(colorStateSameTwo(factory, -1, -2960686));
        textView.setBackground(stateDrawableBase(factory, roundedFillForButton(factory, -12538881, 40, 12),
                roundedFillForButton(factory, -14013910, 40, 12)));
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(factory.dpToPx(paddingH), factory.dpToPx(paddingV), factory.dpToPx(paddingH),
                factory.dpToPx(paddingV));
        // The click goes through ClickListener with onClick; each builder in this class passes its
        // own integer alongside it.
        textView.setOnClickListener(new ClickListener(20, onClick));
        return textView;
    }

    public static GradientDrawable gradientEta(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static TextView textWithBackgroundDefaults(ViewFactory2 factory, CharSequence text, Drawable fondo,
            float size, ColorStateList colorTexto, int iconRes, int paddingV, int paddingH, ResultSupplier onClick,
            int mask) {
        // Bit 8 replaces colorTexto with a list that is -1 in every state and bit 0x10 drops the
        // icon; everything else passes unchanged to textWithBackground.
        return factory.textWithBackground(text, fondo, size, (mask & 8) != 0 ? colorStateFromOne(factory, -1, -1) : colorTexto,
                (mask & 0x10) != 0 ? 0 : iconRes, paddingV, paddingH, onClick);
    }

    public static GradientDrawable gradientTheta(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static TextView textWithCheckDefaults(ViewFactory2 factory, CharSequence text,
            StateListDrawable stateListDrawable, float size, int color, int paddingV, int paddingH,
            boolean keepColorOnFocus, ResultSupplier onClick, int mask) {
        // Here bit 0x10 sets the bold argument itself, since the method has no bold parameter; bit
        // 0x40 zeros paddingH and bit 0x80 clears keepColorOnFocus.
        return factory.textWithCheck(text, stateListDrawable, size, color, (mask & 0x10) != 0, paddingV,
                (mask & 0x40) != 0 ? 0 : paddingH, (mask & 0x80) != 0 ? false : keepColorOnFocus, onClick);
    }

    public static GradientDrawable gradientBase(GradientDrawable.Orientation orientation, int... colores) {
        return new GradientDrawable(orientation, colores);
    }

    public static TextView clockText(ViewFactory2 factory) {
        // Starts with the text 00:00 at pixel size 26 through sizedText, so its size follows
        // density rather than the user's font scale.
        return factory.sizedText("00:00", 26, -2500135, false, 0);
    }

    public static TextView drawableButton(ViewFactory2 factory, CharSequence text, StateListDrawable stateListDrawable,
            float size, int paddingV, int paddingH, ResultSupplier onClick) {
        // Bold single-line text with color -1 over the caller's state drawable. Padding is set
        // only if either value is positive, so passing 0 and 0 keeps the TextView's default
        // padding.
        TextView textView = factory.textViewCore(text, size, -1, true, 1);
        textView.setBackground(stateListDrawable);
        textView.setGravity(17);
        textView.setFocusable(true);
        textView.setClickable(true);
        if (paddingV > 0 || paddingH > 0) {
            textView.setPadding(factory.pxValue(paddingH), factory.pxValue(paddingV), factory.pxValue(paddingH),
                    factory.pxValue(paddingV));
        }
        textView.setOnClickListener(new ClickListener(25, onClick));
        return textView;
    }

    public static GradientDrawable gradientIota(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static TextView textButtonNoPadding(ViewFactory2 factory, CharSequence text,
            StateListDrawable stateListDrawable, float size, int paddingV, int paddingH, ResultSupplier onClick,
            int mask) {
        // Bit 0x20 zeros paddingH. Padding is applied only when paddingV is positive, so with
        // paddingV 0 a nonzero paddingH is ignored and the default padding stays.
        if ((mask & 0x20) != 0) {
            paddingH = 0;
        }
        TextView textView = factory.textViewCore(text, size, -1, true, 1);
        textView.setBackground(stateListDrawable);
        textView.setGravity(17);
        textView.setFocusable(true);
        textView.setClickable(true);
        if (paddingV > 0) {
            textView.setPadding(factory.pxValue(paddingH), factory.pxValue(paddingV), factory.pxValue(paddingH),
                    factory.pxValue(paddingV));
        }
        textView.setOnClickListener(new ClickListener(26, onClick));
        return textView;
    }

    public static GradientDrawable gradientTlBr(ViewFactory2 factory, int startColor, int endColor) {
        // Two-color diagonal from top-left to bottom-right; the 16-unit radius is truncated by
        // pxValue, giving 10px at density 0.667.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(factory.pxValue(16));
        return gradientDrawable;
    }

    public static TextView textWithDrawable(ViewFactory2 factory, CharSequence text,
            StateListDrawable stateListDrawable, float size, ColorStateList colorTexto, int iconRes, int paddingV,
            int paddingH, ResultSupplier onClick, int mask) {
        // Mask defaults: bit 8 swaps in an all -1 color list, 0x10 drops the icon, 0x20 sets
        // paddingV to 7 and 0x40 sets paddingH to 14, all before the view is built.
        if ((mask & 8) != 0) {
            colorTexto = colorStateFocusSelectedBis(-1, -1, -1);
        }
        if ((mask & 0x10) != 0) {
            iconRes = 0;
        }
        if ((mask & 0x20) != 0) {
            paddingV = 7;
        }
        if ((mask & 0x40) != 0) {
            paddingH = 14;
        }
        Context context = factory.context;
        TextView textView = new TextView(context);
        textView.setText(text);
        // setTextSize with no unit is in sp, so this text follows the user's font scale, unlike
        // the pixel-sized builders.
        textView.setTextSize(size);
        textView.setTextColor(colorTexto);
        textView.setTypeface(Typeface.DEFAULT, 1);
        textView.setSingleLine(true);
        textView.setGravity(17);
        textView.setBackground(stateListDrawable);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(factory.pxValue(paddingH), factory.pxValue(paddingV), factory.pxValue(paddingH),
                factory.pxValue(paddingV));
        // The drawable is mutated so that bounds and tint stay on this copy and do not reach other
        // users of the same resource. setCompoundDrawables uses the bounds as given, so they are
        // set to 18 units square first.
        if (iconRes != 0) {
            Drawable drawable = context.getDrawable(iconRes);
            Drawable drawableMutate = drawable != null ? drawable.mutate() : null;
            if (drawableMutate != null) {
                drawableMutate.setBounds(0, 0, factory.pxValue(18), factory.pxValue(18));
            }
            if (drawableMutate != null) {
                drawableMutate.setTintList(colorTexto);
            }
            textView.setCompoundDrawables(drawableMutate, null, null, null);
            textView.setCompoundDrawablePadding(factory.pxValue(8));
        }
        textView.setOnClickListener(new ClickListener(21, onClick));
        return textView;
    }

    public static TextView tagText(ViewFactory2 factory, String text, int textSize, boolean active, int iconRes,
            int paddingV, int paddingH, ResultSupplier onClick, int mask) {
        // Mask defaults: bit 4 forces active false, 0x10 drops the icon and 0x40 sets paddingH to
        // 34.
        if ((mask & 4) != 0) {
            active = false;
        }
        if ((mask & 0x10) != 0) {
            iconRes = 0;
        }
        if ((mask & 0x40) != 0) {
            paddingH = 34;
        }
        Context context = factory.context;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        textView.setGravity(17);
        // The text is scaled by the factory density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * factory.density);
        textView.setTypeface((Typeface) AppFonts.bold.getValue());
        // active picks both the fill and the text color, and the icon below is tinted with the
        // same text color.
        int fillColor = active ? -15150912 : -15657956;
        int textColor = active ? -16506851 : -526085;
        textView.setTextColor(textColor);
        // Focused and pressed show a 5-unit stroke; the normal shape gets a 2-unit stroke when
        // inactive and none when active, because width 0 skips setStroke. No selected drawable is
        // given.
        textView.setBackground(stateDrawableTriple(
                shapeWithMinStroke(factory, fillColor, 14, 5, -15150912, false, 16),
                shapeWithMinStroke(factory, fillColor, 14, active ? 0 : 2, -14341578, false, 16), null));
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(factory.dpToPx(paddingH), factory.dpToPx(paddingV), factory.dpToPx(paddingH),
                factory.dpToPx(paddingV));
        if (iconRes != 0) {
            Drawable drawable = context.getDrawable(iconRes);
            Drawable drawableMutate = drawable != null ? drawable.mutate() : null;
            if (drawableMutate != null) {
                // Icon size is textSize plus 4 before scaling: textSize 18 gives 22, and dpToPx at
                // density 1.5 gives 33px square.
                int iconSize = textSize + 4;
                drawableMutate.setBounds(0, 0, factory.dpToPx(iconSize), factory.dpToPx(iconSize));
                drawableMutate.setTint(textColor);
            }
            textView.setCompoundDrawables(drawableMutate, null, null, null);
            textView.setCompoundDrawablePadding(factory.dpToPx(14));
        }
        textView.setOnClickListener(new ClickListener(16, onClick));
        return textView;
    }

    public static void markTenue(TextView textView) {
        // Sets the same Boolean.TRUE tag that applyTenueTint checks and the same soft color it
        // uses for non-highlighted tenue text, so the two stay consistent.
        textView.setTag(R.id.at_tag_tenue, Boolean.TRUE);
        textView.setTextColor(-6184538);
    }

    public static TextView buttonText(ViewFactory2 factory, String text, StateListDrawable stateListDrawable,
            float size, int paddingV, int paddingH, ResultSupplier onClick) {
        // Same as drawableButton but with regular weight; padding is applied only when either
        // value is positive.
        TextView textView = factory.textViewCore(text, size, -1, false, 1);
        textView.setBackground(stateListDrawable);
        textView.setGravity(17);
        textView.setFocusable(true);
        textView.setClickable(true);
        if (paddingV > 0 || paddingH > 0) {
            textView.setPadding(factory.pxValue(paddingH), factory.pxValue(paddingV), factory.pxValue(paddingH),
                    factory.pxValue(paddingV));
        }
        textView.setOnClickListener(new ClickListener(19, onClick));
        return textView;
    }

    /**
     * StateListDrawable takes the first state whose set matches, so order matters. focused also
     * serves for pressed, selected is added only when non-null, and the empty catch-all goes last;
     * placed earlier it would hide the other rows. A null normal becomes a transparent
     * ColorDrawable.
     */
    public static StateListDrawable stateDrawableTriple(Drawable focused, Drawable normal, Drawable selected) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, focused);
        if (selected != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        stateListDrawable.addState(new int[0], normal == null ? new ColorDrawable(0) : normal);
        return stateListDrawable;
    }

    public static TextView textOnFill(ViewFactory2 factory, CharSequence text, Drawable fondo, float size,
            ColorStateList colorTexto, int iconRes, int paddingV, int paddingH, ResultSupplier onClick, int mask) {
        // Mask defaults: bit 8 swaps in a list with a fixed focused color and -1 otherwise, and
        // bit 0x10 drops the icon.
        if ((mask & 8) != 0) {
            colorTexto = colorStateFromTwo(factory, -16052973, -1);
        }
        if ((mask & 0x10) != 0) {
            iconRes = 0;
        }
        TextView textView = new TextView(factory.context);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(colorTexto);
        Context context = factory.context;
        // The typeface is cached in a static shared by all factories. On first use it is loaded
        // from resources; a null result or an exception leaves DEFAULT_BOLD, and that fallback is
        // cached too, so a failed load is not retried.
        Typeface typeface = XdFonts.bold;
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD;
            try {
                Typeface typefaceLoad = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xd_negrita);
                if (typefaceLoad != null) {
                    typeface = typefaceLoad;
                }
            } catch (Exception unused) {
            }
            XdFonts.bold = typeface;
        }
        textView.setTypeface(typeface);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        textView.setGravity(17);
        // All caps only changes how the text is shown; getText still returns the original case.
        textView.setAllCaps(true);
        textView.setBackground(fondo);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(factory.pxValue(paddingH), factory.pxValue(paddingV), factory.pxValue(paddingH),
                factory.pxValue(paddingV));
        if (iconRes != 0) {
            // Same icon handling as textWithDrawable, but at 16 units square; the icon is tinted
            // with the same color list as the text.
            Drawable drawable2 = factory.context.getDrawable(iconRes);
            Drawable drawableMutate = drawable2 != null ? drawable2.mutate() : null;
            if (drawableMutate != null) {
                drawableMutate.setBounds(0, 0, factory.pxValue(16), factory.pxValue(16));
            }
            if (drawableMutate != null) {
                drawableMutate.setTintList(colorTexto);
            }
            textView.setCompoundDrawables(drawableMutate, null, null, null);
            textView.setCompoundDrawablePadding(factory.pxValue(8));
        }
        textView.setOnClickListener(new ClickListener(18, onClick));
        return textView;
    }

    public static TextView defaultText(ViewFactory2 factory, CharSequence text, float size, int color, boolean bold) {
        // maxLines 0 means no line limit; size is in the units textViewCore uses for the current
        // variant.
        return factory.textViewCore(text, size, color, bold, 0);
    }

    public static TextView textColorStateSecondary(ViewFactory2 factory, CharSequence text,
            StateListDrawable stateListDrawable, float size, ColorStateList colorTexto, int iconRes, int paddingV,
            int paddingH, ResultSupplier onClick, int mask) {
        // Mask defaults: bit 8 swaps in a list with a fixed focused color and -1 for the selected
        // and normal states, and 0x10 drops the icon.
        if ((mask & 8) != 0) {
            colorTexto = colorStateFocusSelectedQuad(-12968192, -1, -1);
        }
        if ((mask & 0x10) != 0) {
            iconRes = 0;
        }
        Context context = factory.context;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(colorTexto);
        textView.setTypeface(Typeface.DEFAULT, 1);
        textView.setSingleLine(true);
        textView.setGravity(17);
        textView.setBackground(stateListDrawable);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(factory.pxValue(paddingH), factory.pxValue(paddingV), factory.pxValue(paddingH),
                factory.pxValue(paddingV));
        if (iconRes != 0) {
            Drawable drawable = context.getDrawable(iconRes);
            Drawable drawableMutate = drawable != null ? drawable.mutate() : null;
            if (drawableMutate != null) {
                drawableMutate.setBounds(0, 0, factory.pxValue(18), factory.pxValue(18));
            }
            if (drawableMutate != null) {
                drawableMutate.setTintList(colorTexto);
            }
            textView.setCompoundDrawables(drawableMutate, null, null, null);
            textView.setCompoundDrawablePadding(factory.pxValue(8));
        }
        textView.setOnClickListener(new ClickListener(24, onClick));
        return textView;
    }

    public static TextView textPrimary(ViewFactory2 factory, CharSequence text, float size, int color, boolean bold,
            int mask) {
        // Bit 8 clears bold; bit 4 is not read, so color always passes through. textSecondary,
        // textInfo, textAccent, textHint, textMuted, textStrong, textSmall and simpleText share
        // this body.
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static TextView textColorStateBold(ViewFactory2 factory, CharSequence text,
            StateListDrawable stateListDrawable, float size, ColorStateList colorTexto, int iconRes, int paddingV,
            int paddingH, ResultSupplier onClick, int mask) {
        // Mask defaults as in textColorStateSecondary; the resulting view differs only in the
        // integer passed to ClickListener.
        if ((mask & 8) != 0) {
            colorTexto = colorStateFocusSelectedTer(-12968192, -1, -1);
        }
        if ((mask & 0x10) != 0) {
            iconRes = 0;
        }
        Context context = factory.context;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(colorTexto);
        textView.setTypeface(Typeface.DEFAULT, 1);
        textView.setSingleLine(true);
        textView.setGravity(17);
        textView.setBackground(stateListDrawable);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(factory.pxValue(paddingH), factory.pxValue(paddingV), factory.pxValue(paddingH),
                factory.pxValue(paddingV));
        if (iconRes != 0) {
            Drawable drawable = context.getDrawable(iconRes);
            Drawable drawableMutate = drawable != null ? drawable.mutate() : null;
            if (drawableMutate != null) {
                drawableMutate.setBounds(0, 0, factory.pxValue(18), factory.pxValue(18));
            }
            if (drawableMutate != null) {
                drawableMutate.setTintList(colorTexto);
            }
            textView.setCompoundDrawables(drawableMutate, null, null, null);
            textView.setCompoundDrawablePadding(factory.pxValue(8));
        }
        textView.setOnClickListener(new ClickListener(27, onClick));
        return textView;
    }

    /**
     * Same as stateDrawableTriple without a selected state; the factory argument is not read.
     * stateDrawableBase has the same body.
     */
    public static StateListDrawable stateDrawableTwo(ViewFactory2 factory, GradientDrawable focused,
            GradientDrawable normal) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, focused);
        stateListDrawable.addState(new int[0], normal == null ? new ColorDrawable(0) : normal);
        return stateListDrawable;
    }

    public static TextView textSecondary(ViewFactory2 factory, String text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static StateListDrawable stateDrawableBase(ViewFactory2 factory, GradientDrawable focused,
            GradientDrawable normal) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, focused);
        stateListDrawable.addState(new int[0], normal == null ? new ColorDrawable(0) : normal);
        return stateListDrawable;
    }

    public static TextView textInfo(ViewFactory2 factory, CharSequence text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static StateListDrawable stateDrawableNoColor(ViewFactory2 factory, GradientDrawable focused,
            GradientDrawable normal) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, focused);
        // Unlike stateDrawableTwo, a null normal falls back to a transparent square from
        // shapeForVariant7 with mask 30 rather than a ColorDrawable.
        stateListDrawable.addState(new int[0], normal == null ? shapeForVariant7(factory, 0, 0, 0, 0, false, 30) : normal);
        return stateListDrawable;
    }

    public static TextView textAccent(ViewFactory2 factory, String text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static TextView textHint(ViewFactory2 factory, CharSequence text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static TextView textMuted(ViewFactory2 factory, String text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static TextView textStrong(ViewFactory2 factory, CharSequence text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static TextView textSmall(ViewFactory2 factory, String text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static TextView textWithOptions(ViewFactory2 factory, String text, float size, int color, boolean bold,
            int mask) {
        // Reads both bits: 4 forces color -1 and 8 clears bold. simpleTextAlt behaves the same.
        return factory.textViewCore(text, size, (mask & 4) != 0 ? -1 : color, (mask & 8) != 0 ? false : bold, 0);
    }

    public static TextView simpleText(ViewFactory2 factory, String text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, color, (mask & 8) != 0 ? false : bold, 0);
    }

    /**
     * Mask as in shapeForVariant2 without the oval bit. The radius is scaled as a float, while the
     * stroke width is truncated by pxValue and can reach 0 at low density.
     */
    public static GradientDrawable roundedScaled(ViewFactory2 factory, int color, int radius, int strokeWidth,
            int strokeColor, int mask) {
        if ((mask & 2) != 0) {
            radius = 0;
        }
        if ((mask & 4) != 0) {
            strokeWidth = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius * factory.density);
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(factory.pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    public static TextView simpleTextAlt(ViewFactory2 factory, String text, float size, int color, boolean bold,
            int mask) {
        return factory.textViewCore(text, size, (mask & 4) != 0 ? -1 : color, (mask & 8) != 0 ? false : bold, 0);
    }

    public TextView titleText(CharSequence text, float size, int color, int maxLines) {
        switch (variant) {
            case 2: {
                // textViewCore is asked for bold and so sets a bold typeface first; the title font
                // set after it replaces that while keeping textViewCore's size, color and line
                // limits.
                TextView textView = textViewCore(text, size, color, true, maxLines);
                textView.setAllCaps(true);
                Context context = this.context;
                Typeface typeface = XcFonts.title;
                // Same caching rule as the other font holders: the first call loads the font or
                // falls back to DEFAULT_BOLD, and whichever it gets is kept for every later call.
                if (typeface == null) {
                    typeface = Typeface.DEFAULT_BOLD;
                    try {
                        Typeface typefaceLoad = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xc_titulo);
                        if (typefaceLoad != null) {
                            typeface = typefaceLoad;
                        }
                    } catch (Exception unused) {
                    }
                    XcFonts.title = typeface;
                }
                textView.setTypeface(typeface);
                return textView;
            }
            default: {
                TextView textView = textViewCore(text, size, color, true, maxLines);
                textView.setAllCaps(true);
                Context context = this.context;
                Typeface typeface = XdFonts.title;
                if (typeface == null) {
                    typeface = Typeface.DEFAULT_BOLD;
                    try {
                        Typeface typefaceLoad = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xd_titulo);
                        if (typefaceLoad != null) {
                            typeface = typefaceLoad;
                        }
                    } catch (Exception unused) {
                    }
                    XdFonts.title = typeface;
                }
                textView.setTypeface(typeface);
                return textView;
            }
        }
    }

    public StateListDrawable focusFrameDrawable() {
        // Variant 2 pairs a FocusOutlineDrawable with a transparent normal shape of radius 4 (mask
        // 28). The default branch makes a stroke-only frame: color 0 with a 3-unit stroke, kept by
        // mask 16.
        switch (variant) {
            case 2:
                return stateDrawableThemed(new FocusOutlineDrawable(density), shapeForVariant2(this, 0, 4, 0, 0, false, 28), null);
            case 3:
                return stateDrawableThemed(new GradientStrokeDrawable(density, 6.0F, 2.5F),
                        shapeForVariant3(this, 0, 6, 0, 0, false, 28), null);
            default:
                return stateDrawableGrads(shapeForVariant6(this, 0, 6, 3, -38374, false, 16),
                        shapeForVariant6(this, 0, 6, 0, 0, false, 28), null);
        }
    }

    public TextView centeredSizedText(int size, int color, String text, boolean bold) {
        // The argument order differs from sizedText (size and color come before text); size is
        // scaled pixels.
        TextView textView = sizedText(text, size, color, bold, 0);
        textView.setGravity(17);
        return textView;
    }

    public TextView centeredTextView(CharSequence text, float size, int color, boolean bold) {
        TextView textView = textViewCore(text, size, color, bold, 0);
        textView.setGravity(17);
        return textView;
    }

    public TextView centeredText(CharSequence text, float size, int color, boolean bold, int maxLines) {
        TextView textView = textViewCore(text, size, color, bold, maxLines);
        textView.setGravity(17);
        return textView;
    }

    public StateListDrawable tabDrawable() {
        // Variant 2 uses stateDrawableThemed, whose selected tab adds a 1-unit stroke (mask 16).
        // Other variants use stateDrawableGrads with three fills of radius 3 and no stroke.
        switch (variant) {
            case 2:
                return stateDrawableThemed(shapeForVariant2(this, -16541789, 3, 0, 0, false, 28),
                        shapeForVariant2(this, -872139406, 3, 0, 0, false, 28),
                        shapeForVariant2(this, -16688539, 3, 1, -16541789, false, 16));
            default:
                return stateDrawableGrads(shapeForVariant6(this, -2340864, 3, 0, 0, false, 28),
                        shapeForVariant6(this, 1090519039, 3, 0, 0, false, 28),
                        shapeForVariant6(this, -2136721146, 3, 0, 0, false, 28));
        }
    }

    public TextView roundButton() {
        TextView textView = new TextView(context);
        textView.setText("");
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        textView.setGravity(17);
        textView.setHorizontallyScrolling(false);
        // 28 times density in pixels, so 42px at density 1.5, regardless of the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * density);
        textView.setTypeface((Typeface) AppFonts.medium.getValue());
        // Focused and normal text share one constant and only selected differs, so a selected
        // button that also has focus shows the focused color.
        textView.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{-526085, -16506851, -526085}));
        // The focused shape has a 5-unit stroke and the normal shape a 2-unit stroke, both kept by
        // mask 16; the selected shape has none (mask 28). All three use radius 40.
        textView.setBackground(stateDrawableTriple(shapeWithMinStroke(this, -15262939, 40, 5, -15150912, false, 16),
                shapeWithMinStroke(this, -15657956, 40, 2, -14341578, false, 16),
                shapeWithMinStroke(this, -15150912, 40, 0, 0, false, 28)));
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(dpToPx(30), dpToPx(16), dpToPx(30), dpToPx(16));
        textView.setOnFocusChangeListener(new FocusHandler(18));
        return textView;
    }

    public int getFillSize() {
        return fillSize;
    }

    public FrameLayout circleIconButton(int iconRes, ResultSupplier onClick) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setFocusable(true);
        frameLayout.setClickable(true);
        // Mask 14 zeros the radius and stroke but keeps oval, so the background is a filled
        // circle.
        frameLayout.setBackground(shapeForCard(this, 1715947335, 0, 0, 0, true, 14));
        ImageView imageView = imageIcon(iconRes, -1);
        // A 17-unit square icon with gravity 17 (Gravity.CENTER) in the frame's middle.
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(pxValue(17), pxValue(17), 17));
        frameLayout.setOnFocusChangeListener(new FocusTagListener(this, 22, imageView));
        frameLayout.setOnClickListener(new ActionClickListener(4, onClick));
        // Setting the icon as the tag is what lets setCircleIcon swap the icon later.
        frameLayout.setTag(imageView);
        return frameLayout;
    }

    public int getWrapSize() {
        return wrapSize;
    }

    public ImageView imageIcon(int iconRes, int color) {
        // The listed variants color the icon with setColorFilter; all others use an image tint
        // list. Both ways apply the color to the whole icon and leave it non-focusable.
        switch (variant) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 12: {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(iconRes);
                imageView.setColorFilter(color);
                imageView.setFocusable(false);
                return imageView;
            }
            default: {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(iconRes);
                imageView.setImageTintList(ColorStateList.valueOf(color));
                imageView.setFocusable(false);
                return imageView;
            }
        }
    }

    public FrameLayout roundIconButton(int iconRes, ResultSupplier onClick) {
        FrameLayout frameLayout = new FrameLayout(context);
        // Its background comes from circleStateDrawable, so its shape depends on the variant. No
        // tag is set, so setCircleIcon has no effect on this frame.
        frameLayout.setBackground(circleStateDrawable());
        frameLayout.setFocusable(true);
        frameLayout.setClickable(true);
        ImageView imageView = imageIcon(iconRes, -7566196);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(pxValue(18), pxValue(18), 17));
        frameLayout.setOnFocusChangeListener(new FocusTintListener(imageView, 3));
        frameLayout.setOnClickListener(new ActionClickListener(3, onClick));
        return frameLayout;
    }

    public ImageView iconBorder(int iconRes, int size, ResultSupplier onClick) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        imageView.setColorFilter(-1);
        // Both shapes are ovals with mask 14 (radius and stroke dropped, oval kept); focused or
        // pressed shows the fill, otherwise a transparent circle.
        imageView.setBackground(stateDrawableNoColor(this, shapeForVariant7(this, 1090519039, 0, 0, 0, true, 14),
                shapeForVariant7(this, 0, 0, 0, 0, true, 14)));
        int iPxValue = pxValue(6);
        imageView.setPadding(iPxValue, iPxValue, iPxValue, iPxValue);
        imageView.setFocusable(true);
        imageView.setClickable(true);
        imageView.setOnClickListener(new ClickListener(22, onClick));
        // The size is pxValue(size) square; the 6-unit padding insets the icon within it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(pxValue(size), pxValue(size)));
        return imageView;
    }

    public StateListDrawable stateDrawableAccent() {
        // normal is null, so stateDrawableGrads picks the fallback for the current variant; the
        // selected shape is a square fill (mask 30) and the focused one has a 4-unit stroke (mask
        // 16).
        return stateDrawableGrads(shapeForVariant10(this, -14393716, 0, 4, -16412982, false, 16), null,
                shapeForVariant10(this, -14987398, 0, 0, 0, false, 30));
    }

    public int dpToPx(int dp) {
        // Rounds, unlike pxValue, which truncates: 10 at density 0.667 gives 7 here and 6 from
        // pxValue.
        return Math.round(dp * density);
    }

    public ImageView logoImage(int height) {
        ImageView imageView = new ImageView(context);
        ActivationStore.showDefaultLogo(imageView);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Width is three times height, both truncated by pxValue; gravity 49 is TOP |
        // CENTER_HORIZONTAL, and the FrameLayout params take effect only inside a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pxValue(height * 3), pxValue(height), 49);
        layoutParams.topMargin = pxValue(6);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public ImageView cornerImage(int width, int height) {
        Context context = this.context;
        switch (variant) {
            case 7: {
                ImageView imageView = new ImageView(context);
                ActivationStore.showDefaultLogo(imageView);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // In this variant the layout params take width and height with no gravity or
                // margins.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(pxValue(width), pxValue(height)));
                return imageView;
            }
            default: {
                ImageView imageView = new ImageView(context);
                ActivationStore.showDefaultLogo(imageView);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                // Gravity 8388661 is TOP | END, and FIT_END pushes the image toward that corner
                // inside its box; the margins keep it off the edges.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pxValue(width), pxValue(height), 8388661);
                layoutParams.topMargin = pxValue(12);
                layoutParams.rightMargin = pxValue(22);
                imageView.setLayoutParams(layoutParams);
                return imageView;
            }
        }
    }

    public GradientDrawable gradientAngle(int angle, int radius, int strokeWidth, int strokeColor, int[] colors) {
        // Normalises any angle into 0..359, so -90 becomes 270. Only exact multiples of 45 map to
        // an orientation: 0 LEFT_RIGHT, 45 BL_TR, 90 BOTTOM_TOP, 135 BR_TL, 180 RIGHT_LEFT, 225
        // TR_BL, 270 TOP_BOTTOM, and any other value, such as 30, gives TL_BR.
        int i5 = ((angle % 360) + 360) % 360;
        GradientDrawable gradientDrawable = new GradientDrawable(i5 != 0 ? i5 != 45 ? i5 != 90 ? i5 != 135 ? i5 != 180 ? i5 != 225 ? i5 != 270 ? GradientDrawable.Orientation.TL_BR : GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.TR_BL : GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.BR_TL : GradientDrawable.Orientation.BOTTOM_TOP : GradientDrawable.Orientation.BL_TR : GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(radius * this.density);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    public void applyCard(View v, boolean selected, int defaultBg, int radius) {
        // Selected cards get a fixed fill, others defaultBg, both with the radius kept and no
        // stroke (mask 28). Elevation is 5 times density when selected, and the same flag then
        // retints every nested label and icon.
        v.setBackground(shapeForCard(this, selected ? -1644312 : defaultBg, radius, 0, 0, false, 28));
        v.setElevation(selected ? 5.0F * this.density : 0.0F);
        applyTenueTint(v, selected);
    }

    public StateListDrawable stateDrawableCard() {
        // Both shapes use mask 30, so they are square fills; the normal one has color 0 and is
        // transparent.
        return stateDrawableGrads(shapeForDefault(this, -11908014, 0, 0, 0, false, 30),
                shapeForDefault(this, 0, 0, 0, 0, false, 30), null);
    }

    public GradientDrawable linearGradient(int[] colors, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(radius * this.density);
        return gradientDrawable;
    }

    public StateListDrawable stateDrawableGradient() {
        // Focused uses a translucent fill and normal a transparent one, both with radius 4 and no
        // stroke (mask 28).
        return stateDrawableNoColor(this, shapeForVariant7(this, 654311423, 4, 0, 0, false, 28),
                shapeForVariant7(this, 0, 4, 0, 0, false, 28));
    }

    public StateListDrawable stateDrawableRect(int radius, int strokeWidth) {
        // Only the focused state draws anything, as a stroke of strokeWidth around a transparent
        // fill; normal is null and becomes a transparent ColorDrawable.
        return stateDrawableTriple(shapeWithMinStroke(this, 0, radius, strokeWidth, -15150912, false, 16), null, null);
    }

    public StateListDrawable stateDrawableVariant() {
        switch (variant) {
            case 4:
                return stateDrawableGrads(shapeForVariant4(this, -10402579, 6, 0, 0, false, 28),
                        shapeForVariant4(this, 0, 0, 0, 0, false, 30),
                        shapeForVariant4(this, 1432437997, 6, 0, 0, false, 28));
            case 10: {
                // Case 10 uses one gradient instance for both the focused and the selected states,
                // so both states show the same drawable object.
                GradientDrawable gradientDrawable = gradientAngle(0, 26, 2, -7347969, new int[]{-13733976, -16412982});
                return stateDrawableGrads(gradientDrawable, shapeForVariant10(this, -1290918073, 26, 1, -12951674, false, 16),
                        gradientDrawable);
            }
            default:
                return stateDrawableGrads(shapeForDefault(this, -14729334, 20, 2, -16734739, false, 16),
                        shapeForDefault(this, -15061138, 20, 0, 0, false, 28), null);
        }
    }

    public StateListDrawable stateDrawableDefault() {
        return stateDrawableGrads(shapeForVariant4(this, -12949762, 3, 0, 0, false, 28),
                shapeForVariant4(this, -13948116, 3, 0, 0, false, 28), null);
    }

    public LinearLayout rowWithIcon(String text, Integer iconRes, float size, int height, int color,
            ResultSupplier onClick) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(17);
        linearLayout.setFocusable(true);
        linearLayout.setClickable(true);
        linearLayout.setPadding(pxValue(16), 0, pxValue(18), 0);
        linearLayout.setMinimumHeight(pxValue(height));
        // A radius of half the height makes the ends round; integer division means height 45 gives
        // radius 22.
        linearLayout.setBackground(shapeForCard(this, color, height / 2, 0, 0, false, 28));
        ImageView imageView = iconRes != null ? imageIcon(iconRes.intValue(), -1) : null;
        if (imageView != null) {
            // Icon size is the text size plus 2, truncated: size 18.5 gives 20 units before
            // pxValue.
            int iconSize = (int) (2 + size);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pxValue(iconSize), pxValue(iconSize));
            layoutParams.setMarginEnd(pxValue(7));
            linearLayout.addView(imageView, layoutParams);
        }
        TextView textView = textViewCore(text, size, -1, true, 1);
        linearLayout.addView(textView);
        // The focus listener receives the fill color, the height and both children; the imageView
        // it gets is null when iconRes was null.
        linearLayout.setOnFocusChangeListener(new FocusHighlightListener3(this, color, height, textView, imageView));
        linearLayout.setOnClickListener(new ActionClickListener(5, onClick));
        linearLayout.setTag(textView);
        return linearLayout;
    }

    public TextView textChip(CharSequence text, int textSize, int paddingH, int paddingV, int iconRes,
            ResultSupplier onClick) {
        Context context = this.context;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        // Gravity 16 is CENTER_VERTICAL, so the text stays at the start horizontally.
        textView.setGravity(16);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * this.density);
        textView.setTypeface(FontHolder.boldListFont);
        ColorStateList colorStateList = colorStateDefault(this, -2500135);
        textView.setTextColor(colorStateList);
        // The focused and pressed fill is square (mask 14 sets bit 2); normal is null, so
        // stateDrawableTwo puts a transparent ColorDrawable in its place.
        textView.setBackground(stateDrawableTwo(this, roundedFillForItem(this, -17337, 0, 14), null));
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(dpToPx(paddingH), dpToPx(paddingV), dpToPx(paddingH), dpToPx(paddingV));
        if (iconRes != 0) {
            Drawable drawable = context.getDrawable(iconRes);
            Drawable drawableMutate = drawable != null ? drawable.mutate() : null;
            if (drawableMutate != null) {
                // Icon size is textSize plus 6 before rounding with dpToPx, and the icon uses the
                // same color list as the text.
                int iconSize = textSize + 6;
                drawableMutate.setBounds(0, 0, dpToPx(iconSize), dpToPx(iconSize));
                drawableMutate.setTintList(colorStateList);
            }
            textView.setCompoundDrawables(drawableMutate, null, null, null);
            textView.setCompoundDrawablePadding(dpToPx(16));
        }
        textView.setOnClickListener(new ClickListener(13, onClick));
        return textView;
    }

    public TextView textWithBackground(CharSequence text, Drawable fondo, float size, ColorStateList colorTexto,
            int iconRes, int paddingV, int paddingH, ResultSupplier onClick) {
        TextView textView = new TextView(this.context);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(colorTexto);
        Context context = this.context;
        // Uses the same caching rule as the other font holders, with the Xc bold font shared with
        // variant 2 of textViewCore.
        Typeface typeface = XcFonts.bold;
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD;
            try {
                Typeface typefaceLoad = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xc_negrita);
                if (typefaceLoad != null) {
                    typeface = typefaceLoad;
                }
            } catch (Exception unused) {
            }
            XcFonts.bold = typeface;
        }
        textView.setTypeface(typeface);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        textView.setGravity(17);
        textView.setAllCaps(true);
        textView.setBackground(fondo);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(pxValue(paddingH), pxValue(paddingV), pxValue(paddingH), pxValue(paddingV));
        if (iconRes != 0) {
            Drawable drawable2 = this.context.getDrawable(iconRes);
            Drawable drawableMutate = drawable2 != null ? drawable2.mutate() : null;
            if (drawableMutate != null) {
                drawableMutate.setBounds(0, 0, pxValue(16), pxValue(16));
            }
            if (drawableMutate != null) {
                drawableMutate.setTintList(colorTexto);
            }
            textView.setCompoundDrawables(drawableMutate, null, null, null);
            textView.setCompoundDrawablePadding(pxValue(8));
        }
        textView.setOnClickListener(new ClickListener(17, onClick));
        return textView;
    }

    public TextView textWithStateBackground(CharSequence text, StateListDrawable stateListDrawable, float size,
            int color, boolean bold, int paddingV, int paddingH, ResultSupplier onClick) {
        // Single-line text over the caller's background; padding is set only when either value is
        // positive.
        TextView textView = textViewCore(text, size, color, bold, 1);
        textView.setBackground(stateListDrawable);
        textView.setGravity(17);
        textView.setFocusable(true);
        textView.setClickable(true);
        if (paddingV > 0 || paddingH > 0) {
            textView.setPadding(pxValue(paddingH), pxValue(paddingV), pxValue(paddingH), pxValue(paddingV));
        }
        textView.setOnClickListener(new ClickListener(29, onClick));
        return textView;
    }

    public TextView textWithCheck(CharSequence text, StateListDrawable stateListDrawable, float size, int color,
            boolean bold, int paddingV, int paddingH, boolean keepColorOnFocus, ResultSupplier onClick) {
        TextView textView = textViewCore(text, size, color, bold, 1);
        textView.setBackground(stateListDrawable);
        textView.setGravity(17);
        textView.setFocusable(true);
        textView.setClickable(true);
        if (paddingV > 0 || paddingH > 0) {
            textView.setPadding(pxValue(paddingH), pxValue(paddingV), pxValue(paddingH), pxValue(paddingV));
        }
        textView.setOnClickListener(new ActionClickListener(0, onClick));
        // The focus listener is added only on request; without it focus changes the background
        // alone.
        if (keepColorOnFocus) {
            textView.setOnFocusChangeListener(new FocusTextColorListener(color, 3));
        }
        return textView;
    }

    public View dividerView() {
        // No size is set here, so the caller's layout params decide its thickness and length.
        View view = new View(this.context);
        view.setBackgroundColor(-10725274);
        return view;
    }

    public StateListDrawable circleStateDrawable() {
        // Variants 2 and 3 make circles (mask 14 keeps oval) through stateDrawableThemed; variant
        // 4 uses rounded rectangles of radius 6; others use circles through stateDrawableGrads.
        switch (variant) {
            case 2:
                return stateDrawableThemed(shapeForVariant2(this, -16541789, 0, 0, 0, true, 14),
                        shapeForVariant2(this, 0, 0, 0, 0, true, 14), null);
            case 3:
                return stateDrawableThemed(shapeForVariant3(this, -16715521, 0, 0, 0, true, 14),
                        shapeForVariant3(this, 0, 0, 0, 0, true, 14), null);
            case 4:
                return stateDrawableGrads(shapeForVariant4(this, -12949762, 6, 0, 0, false, 28),
                        shapeForVariant4(this, 0, 6, 0, 0, false, 28), null);
            default:
                return stateDrawableGrads(shapeForVariant6(this, -2340864, 0, 0, 0, true, 14),
                        shapeForVariant6(this, 872415231, 0, 0, 0, true, 14), null);
        }
    }

    public TextView sizedText(CharSequence text, int textSize, int color, boolean bold, int maxLines) {
        // Every branch sets the size in pixels as textSize times density, so the user's font scale
        // does not apply; the branches differ in font and focusability.
        switch (variant) {
            case 0: {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                // textSize is scaled by the factory
                // density and ignores the system font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * density);
                textView.setTypeface(bold ? FontHolder.boldListFont : FontHolder.listFont);
                // maxLines above 0 sets a line limit with an end ellipsis, exactly 1 also makes
                // the view single-line, and 0 leaves the text unlimited.
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (maxLines == 1) {
                    textView.setSingleLine(true);
                }
                return textView;
            }
            case 1: {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * density);
                Typeface typeface;
                // Variant 1 reads its typefaces from AppFonts' lazy values; variant 5 reads them
                // from TypefaceHolder.
                if (bold) {
                    typeface = (Typeface) AppFonts.bold.getValue();
                } else {
                    typeface = (Typeface) AppFonts.regular.getValue();
                }
                textView.setTypeface(typeface);
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (maxLines == 1) {
                    textView.setSingleLine(true);
                }
                return textView;
            }
            case 5: {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * density);
                textView.setTypeface(bold ? TypefaceHolder.getBoldTypeface() : TypefaceHolder.getRegularTypeface());
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (maxLines == 1) {
                    textView.setSingleLine(true);
                }
                return textView;
            }
            default: {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * density);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                if (bold) {
                    // The default branch keeps the TextView's own typeface and only asks for its
                    // bold style.
                    textView.setTypeface(textView.getTypeface(), 1);
                }
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (maxLines == 1) {
                    textView.setSingleLine(true);
                }
                textView.setFocusable(false);
                return textView;
            }
        }
    }

    public StateListDrawable stateDrawableBlue() {
        // stateDrawableYellow below differs only in the focused stroke, which is 3 units wide in
        // another color.
        return stateDrawableGrads(shapeForVariant10(this, -14797992, 14, 2, -11760897, false, 16),
                shapeForVariant10(this, -15458246, 14, 0, 0, false, 28), null);
    }

    public StateListDrawable stateDrawableYellow() {
        return stateDrawableGrads(shapeForVariant10(this, -14797992, 14, 3, -10929, false, 16),
                shapeForVariant10(this, -15458246, 14, 0, 0, false, 28), null);
    }

    public int pxValue(int dp) {
        // Truncates toward zero: 16 at density 0.667 gives 10, while dpToPx gives 11. Negative
        // inputs also truncate toward zero, so -3 at 0.667 gives -2.
        return (int) (dp * density);
    }

    /**
     * Focusable round frame holding the icon as its first child; a click runs the action.
     */
    public FrameLayout iconFrame(int iconRes, final kotlin.jvm.functions.Function0 action) {
        FrameLayout frame = new FrameLayout(context);
        int pad = pxValue(8);
        frame.setPadding(pad, pad, pad, pad);
        frame.setFocusable(true);
        frame.setClickable(true);
        // This oval is built directly rather than through the shape helpers, so no mask applies;
        // the icon keeps its own colors with no tint.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x33FFFFFF);
        frame.setBackground(circle);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        frame.addView(icon, new FrameLayout.LayoutParams(pxValue(24), pxValue(24), android.view.Gravity.CENTER));
        // The click listener ignores the view and just invokes action; focus changes have no
        // listener here.
        frame.setOnClickListener(v -> action.invoke());
        return frame;
    }

    /**
     * All four aliases truncate through pxValue; none of them rounds the way dpToPx does.
     */
    public int dp(int value) { return pxValue(value); }
    public int px(int value) { return pxValue(value); }
    public int scaleDimen(int value) { return pxValue(value); }
    public int millimeterSize(int value) { return pxValue(value); }

    // Instance forms of the static shape and text helpers, with the unused arguments left out.
    public GradientDrawable roundedBoxDp(int color, int radius) { return roundedScaled(this, color, radius, 0, 0, 0); }
    /**
     * oval is passed as false, so these overloads return rounded rectangles with mask 0.
     */
    public GradientDrawable shapeDrawableOval(int color, int radius) { return shapeForDefault(this, color, radius, 0, 0, false, 0); }
    public GradientDrawable shapeDrawableOval(int color, int radius, int strokeWidth, int strokeColor) { return shapeForDefault(this, color, radius, strokeWidth, strokeColor, false, 0); }
    public GradientDrawable ovalOrRectDrawable(int color, int radius) { return shapeForDefault(this, color, radius, 0, 0, false, 0); }
    public GradientDrawable ovalOrRectDrawable(int color, int radius, int strokeWidth, int strokeColor) { return shapeForDefault(this, color, radius, strokeWidth, strokeColor, false, 0); }
    public GradientDrawable shapeDrawableAlt(int color, int radius) { return shapeForDefault(this, color, radius, 0, 0, false, 0); }
    public TextView textInfo(CharSequence text, float size, int color, boolean bold, int mask) { return textInfo(this, text, size, color, bold, mask); }
    public TextView textAccent(String text, float size, int color, boolean bold, int mask) { return textAccent(this, text, size, color, bold, mask); }
    /**
     * Mask 0 keeps paddingH; the padding still applies only when paddingV is positive.
     */
    public TextView textButtonNoPadding(CharSequence text, StateListDrawable stateListDrawable, float size, int paddingV, int paddingH, ResultSupplier onClick) {
        return textButtonNoPadding(this, text, stateListDrawable, size, paddingV, paddingH, onClick, 0);
    }

    /** Size of the shortcut cards, which wrap their frame and label. */
    public int getCardSize() { return wrapSize; }

    public LinearLayout verticalLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public LinearLayout horizontalLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    public GradientDrawable shapeDrawableGrey(int color, int radius, int strokeWidth, int strokeColor, boolean oval) {
        return shapeForDefault(this, color, radius, strokeWidth, strokeColor, oval, 0);
    }

    public TextView textByVariant(CharSequence text, int textSize, int color, boolean bold, int maxLines) {
        return sizedText(text, textSize, color, bold, maxLines);
    }

    /**
     * Unlike textByVariant, these pass the size to textViewCore, so it is read as sp for every
     * variant, even when given as an int.
     */
    public TextView textView(CharSequence text, int size, int color, boolean bold, int maxLines) { return textViewCore(text, size, color, bold, maxLines); }
    public TextView label(CharSequence text, float size, int color, boolean bold, int maxLines) { return textViewCore(text, size, color, bold, maxLines); }
    public TextView label(CharSequence text, int size, int color, boolean bold, int maxLines) { return textViewCore(text, size, color, bold, maxLines); }
    public TextView text(CharSequence text, float size, int color, boolean bold, int maxLines) { return textViewCore(text, size, color, bold, maxLines); }
    public TextView text(CharSequence text, float size, int color, boolean bold) { return textViewCore(text, size, color, bold, 0); }
    public TextView text(CharSequence text, float size, int color) { return textViewCore(text, size, color, false, 0); }
    public ImageView iconView(int iconRes, int color) { return imageIcon(iconRes, color); }
    /**
     * The arguments are forwarded in the same order: margins first, then the size.
     */
    public FrameLayout.LayoutParams frameParams(int left, int top, int width, int height) { return layoutParams(left, top, width, height); }
    /**
     * Calls the instance roundedRect, so any stroke is held at 1 pixel or more.
     */
    public GradientDrawable roundedBox(int color) { return roundedRect(color, 0, 0, 0); }
    public GradientDrawable roundedBox(int color, int radius, int strokeWidth, int strokeColor) { return roundedRect(color, radius, strokeWidth, strokeColor); }
    public GradientDrawable roundedBackground(int color, int radius) { return roundedRect(color, radius, 0, 0); }
    public GradientDrawable roundedBackground(int color, int radius, int strokeWidth, int strokeColor) { return roundedRect(color, radius, strokeWidth, strokeColor); }

    /** solidBox with defaults: mask bit 2 drops the radius, bits 4 and 8 the stroke (none by default). */
    public static GradientDrawable solidBoxDefault(ViewFactory2 factory, int color, int radiusPx, int mask) {
        return factory.solidBox(color, (mask & 2) != 0 ? 0 : radiusPx, 0, 0);
    }

    /**
     * The argument order changes for ViewFactory.roundedBackground, which takes the radius first
     * as a float.
     */
    public GradientDrawable solidBox(int color, int radiusPx, int strokePx, int strokeColor) { return ViewFactory.roundedBackground((float) radiusPx, color, strokePx, strokeColor); }

    public GradientDrawable blackDrawable() {
        // Mask 28 keeps the radius of 14 and drops the stroke, giving a rounded fill.
        return shapeForVariant10(this, -16777216, 14, 0, 0, false, 28);
    }

    public FrameLayout.LayoutParams layoutParams(int left, int top, int width, int height) {
        // Negative sizes pass through unscaled so -1 and -2 keep their MATCH_PARENT and
        // WRAP_CONTENT meaning; width 100 at density 1.5 becomes 150. Gravity 8388659 is TOP |
        // START, and the margins are rounded with dpToPx.
        int widthPx = width >= 0 ? dpToPx(width) : width;
        int heightPx = height >= 0 ? dpToPx(height) : height;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx, 8388659);
        layoutParams.leftMargin = dpToPx(left);
        layoutParams.topMargin = dpToPx(top);
        return layoutParams;
    }

    public TextView textViewCore(CharSequence text, float size, int color, boolean bold, int maxLines) {
        switch (variant) {
            case 2: {
                TextView textView = new TextView(this.context);
                textView.setText(text);
                // setTextSize with no unit means sp in every branch here, unlike sizedText's
                // scaled pixels.
                textView.setTextSize(size);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                Context context = this.context;
                Typeface typeface;
                if (bold) {
                    // The Xc bold and medium fonts are each cached on first use, with DEFAULT_BOLD
                    // or DEFAULT kept if the load fails or returns null.
                    typeface = XcFonts.bold;
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT_BOLD;
                        try {
                            Typeface typefaceLoad = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xc_negrita);
                            if (typefaceLoad != null) {
                                typeface = typefaceLoad;
                            }
                        } catch (Exception unused) {
                        }
                        XcFonts.bold = typeface;
                    }
                } else {
                    typeface = XcFonts.medium;
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT;
                        try {
                            Typeface typefaceLoad = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xc_medio);
                            if (typefaceLoad != null) {
                                typeface = typefaceLoad;
                            }
                        } catch (Exception unused) {
                        }
                        XcFonts.medium = typeface;
                    }
                }
                textView.setTypeface(typeface);
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (maxLines == 1) {
                    textView.setSingleLine(true);
                }
                return textView;
            }
            case 3: {
                TextView textView = new TextView(this.context);
                textView.setText(text);
                textView.setTextSize(size);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                Context context = this.context;
                Typeface typeface;
                if (bold) {
                    // Variant 3 uses the Xd font holders, shared with textOnFill and the default
                    // branch of titleText.
                    typeface = XdFonts.bold;
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT_BOLD;
                        try {
                            Typeface typefaceLoad = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xd_negrita);
                            if (typefaceLoad != null) {
                                typeface = typefaceLoad;
                            }
                        } catch (Exception unused) {
                        }
                        XdFonts.bold = typeface;
                    }
                } else {
                    typeface = XdFonts.medium;
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT;
                        try {
                            Typeface typefaceLoad = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.xd_medio);
                            if (typefaceLoad != null) {
                                typeface = typefaceLoad;
                            }
                        } catch (Exception unused) {
                        }
                        XdFonts.medium = typeface;
                    }
                }
                textView.setTypeface(typeface);
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (maxLines == 1) {
                    textView.setSingleLine(true);
                }
                return textView;
            }
            case 4:
            case 13: {
                TextView textView = new TextView(this.context);
                textView.setText(text);
                textView.setTextSize(size);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                // Variants 4 and 13 keep the system font and only request the bold style.
                if (bold) {
                    textView.setTypeface(Typeface.DEFAULT, 1);
                }
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (maxLines == 1) {
                    textView.setSingleLine(true);
                }
                return textView;
            }
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12: {
                // These variants leave font padding on, so their text sits taller than in the
                // other branches at the same size.
                TextView textView = new TextView(this.context);
                textView.setText(text);
                textView.setTextSize(size);
                textView.setTextColor(color);
                if (bold) {
                    textView.setTypeface(Typeface.DEFAULT, 1);
                }
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (maxLines == 1) {
                    textView.setSingleLine(true);
                }
                return textView;
            }
            case 15: {
                TextView textView = new TextView(this.context);
                textView.setText(text);
                textView.setTextSize(size);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                // Variants 15 and the default set a line limit and ellipsis but never single-line
                // mode, and make the view non-focusable.
                if (bold) {
                    textView.setTypeface(textView.getTypeface(), 1);
                }
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                textView.setFocusable(false);
                return textView;
            }
            default: {
                Context context = this.context;
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextSize(size);
                textView.setTextColor(color);
                textView.setIncludeFontPadding(false);
                // The typeface comes from AppFonts. As in variant 15, maxLines is
                // applied without single-line mode.
                textView.setTypeface((bold ? AppFonts.boldTypeface(context) : AppFonts.regularTypeface(context)));
                if (maxLines > 0) {
                    textView.setMaxLines(maxLines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                textView.setFocusable(false);
                return textView;
            }
        }
    }

    public StateListDrawable stateDrawableThemed(Drawable focused, GradientDrawable normal, Drawable selected) {
        // Variant 2's fallback normal is a transparent square from shapeForVariant2; every other
        // variant gets one from shapeForVariant3. Both use mask 30.
        switch (variant) {
            case 2: {
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, focused);
                if (selected != null) {
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
                }
                stateListDrawable.addState(new int[0], normal == null ? shapeForVariant2(this, 0, 0, 0, 0, false, 30) : normal);
                return stateListDrawable;
            }
            default: {
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, focused);
                if (selected != null) {
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
                }
                stateListDrawable.addState(new int[0], normal == null ? shapeForVariant3(this, 0, 0, 0, 0, false, 30) : normal);
                return stateListDrawable;
            }
        }
    }

    public StateListDrawable stateDrawableGrads(GradientDrawable focused, GradientDrawable normal, Drawable selected) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Focused also covers pressed, and selected is placed before the catch-all normal, so a
        // selected but unfocused view shows selected.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, focused);
        if (selected != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        switch (variant) {
            case 4:
            case 9:
            case 11:
                // Variants 4, 9 and 11 add normal exactly as given, with no substitute for null,
                // unlike the other branches.
                stateListDrawable.addState(new int[0], normal);
                break;
            case 6:
                stateListDrawable.addState(new int[0], normal == null ? shapeForVariant6(this, 0, 0, 0, 0, false, 30) : normal);
                break;
            case 8:
                stateListDrawable.addState(new int[0], normal == null ? shapeForVariant8(this, 0, 0, 0, 0, false, 30) : normal);
                break;
            case 10:
                stateListDrawable.addState(new int[0], normal == null ? shapeForVariant10(this, 0, 0, 0, 0, false, 30) : normal);
                break;
            default:
                stateListDrawable.addState(new int[0], normal == null ? shapeForDefault(this, 0, 0, 0, 0, false, 30) : normal);
                break;
        }
        return stateListDrawable;
    }

    public StateListDrawable stateDrawableRed() {
        // Three square fills (mask 30): focused, a transparent normal and a translucent selected.
        return stateDrawableGrads(shapeForDefault(this, -16734739, 0, 0, 0, false, 30),
                shapeForDefault(this, 0, 0, 0, 0, false, 30), shapeForDefault(this, 855680493, 0, 0, 0, false, 30));
    }

    public StateListDrawable stateDrawableCyan() {
        // Both shapes have radius 3 and no stroke (mask 28); selected is null, so selection shows
        // the normal fill.
        return stateDrawableGrads(shapeForVariant6(this, -2340864, 3, 0, 0, false, 28),
                shapeForVariant6(this, -10066330, 3, 0, 0, false, 28), null);
    }

    public StateListDrawable stateDrawableTeal() {
        // Both shapes keep their strokes (mask 16): 4 units when focused and 1 unit in the normal
        // state.
        return stateDrawableGrads(shapeForVariant10(this, -13994059, 14, 4, -16412982, false, 16),
                shapeForVariant10(this, -14922115, 14, 1, -13733976, false, 16), null);
    }

    /**
     * Five stars filled in half steps for a rating out of 10, optionally followed by the value.
     */
    public LinearLayout ratingStars(double rating, boolean showValue, int size) {
        Context context = this.context;
        switch (variant) {
            case 2: {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                // The rating is halved and clamped to 0..5. For 7.3 this gives 3.65: stars 0 to 2
                // fill completely, star 3 has 0.65 left (above 0.25, below 0.75) and fills
                // halfway, and star 4 (-0.35) shows only the outline.
                double stars = RangesKt.coerceIn(rating / 2.0, 0.0, 5.0);
                for (int i = 0; i < 5; i++) {
                    double fill = stars - i;
                    FrameLayout star = new FrameLayout(context);
                    star.addView(imageIcon(R.drawable.xc_ic_estrella, -13352870),
                            new FrameLayout.LayoutParams(pxValue(size), pxValue(size)));
                    if (fill > 0.25) {
                        ImageView imageView = new ImageView(context);
                        Drawable drawable = context.getDrawable(R.drawable.xc_ic_estrella);
                        Drawable drawableMutate = drawable.mutate();
                        drawableMutate.setTint(-14592);
                        // The ClipDrawable clips horizontally from the start (8388611 is START);
                        // level 10000 shows the whole star and 5000 the left half.
                        Drawable clipDrawable = new ClipDrawable(drawableMutate, 8388611, 1);
                        clipDrawable.setLevel(fill >= 0.75 ? 10000 : 5000);
                        imageView.setImageDrawable(clipDrawable);
                        star.addView(imageView, new FrameLayout.LayoutParams(pxValue(size), pxValue(size)));
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pxValue(size), pxValue(size));
                    layoutParams.setMarginEnd(pxValue(2));
                    linearLayout.addView(star, layoutParams);
                }
                if (showValue && rating > 0.0) {
                    // Mask 24 clears bold. The value is formatted with Locale.US to one decimal,
                    // so 7.3 shows as 7.3 on every locale, and the text size is 0.8 times size in
                    // textViewCore units.
                    TextView textView = textSecondary(this, String.format(Locale.US, "%.1f", rating), 0.8F * size, -1,
                            false, 24);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.setMarginStart(pxValue(6));
                    linearLayout.addView(textView, layoutParams);
                }
                return linearLayout;
            }
            default: {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                double stars = RangesKt.coerceIn(rating / 2.0, 0.0, 5.0);
                // Same logic as the variant 2 branch, with another star resource, other colors and
                // a wider gap between stars.
                for (int i = 0; i < 5; i++) {
                    double fill = stars - i;
                    FrameLayout star = new FrameLayout(context);
                    star.addView(imageIcon(R.drawable.fj_ic_estrella, -10855846),
                            new FrameLayout.LayoutParams(pxValue(size), pxValue(size)));
                    if (fill > 0.25) {
                        ImageView imageView = new ImageView(context);
                        Drawable drawable = context.getDrawable(R.drawable.fj_ic_estrella);
                        Drawable drawableMutate = drawable.mutate();
                        drawableMutate.setTint(-16121);
                        Drawable clipDrawable = new ClipDrawable(drawableMutate, 8388611, 1);
                        clipDrawable.setLevel(fill >= 0.75 ? 10000 : 5000);
                        imageView.setImageDrawable(clipDrawable);
                        star.addView(imageView, new FrameLayout.LayoutParams(pxValue(size), pxValue(size)));
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pxValue(size), pxValue(size));
                    layoutParams.setMarginEnd(pxValue(3));
                    linearLayout.addView(star, layoutParams);
                }
                if (showValue && rating > 0.0) {
                    TextView textView = textSmall(this, String.format(Locale.US, "%.1f", rating), 0.8F * size, -1,
                            false, 24);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.setMarginStart(pxValue(6));
                    linearLayout.addView(textView, layoutParams);
                }
                return linearLayout;
            }
        }
    }

    public StateListDrawable stateDrawableViolet() {
        // Both shapes have radius 22 and a 2-unit stroke (mask 16); only the focused one has a
        // fill.
        return stateDrawableGrads(shapeForVariant10(this, -13668371, 22, 2, -1, false, 16),
                shapeForVariant10(this, 0, 22, 2, -11760897, false, 16), null);
    }

    public StateListDrawable stateDrawableMain() {
        switch (variant) {
            case 2:
                // Variant 2 uses square shapes (mask 30), while variant 3 uses radius 4 and gives
                // its selected state a 1-unit stroke.
                return stateDrawableThemed(shapeForVariant2(this, -16541789, 0, 0, 0, false, 30),
                        shapeForVariant2(this, 0, 0, 0, 0, false, 30),
                        shapeForVariant2(this, -16688539, 0, 0, 0, false, 30));
            case 3:
                return stateDrawableThemed(shapeForVariant3(this, -16715521, 4, 0, 0, false, 28),
                        shapeForVariant3(this, -1089466342, 4, 0, 0, false, 28),
                        shapeForVariant3(this, -1089466342, 4, 1, -16715521, false, 16));
            case 4:
                return stateDrawableGrads(shapeForVariant4(this, -12949762, 0, 0, 0, false, 30),
                        shapeForVariant4(this, 0, 0, 0, 0, false, 30),
                        shapeForVariant4(this, 1429890814, 0, 0, 0, false, 30));
            case 7:
                // Variant 7 adds no selected state; its focused shape has a square 2-unit stroke.
                return stateDrawableNoColor(this, shapeForVariant7(this, -12701126, 0, 2, -5317, false, 16),
                        shapeForVariant7(this, -13422789, 0, 0, 0, false, 30));
            default:
                // The default branch builds its shapes with roundedScaled, whose stroke truncates;
                // mask 28 keeps the radius of 3 and drops the stroke.
                return stateDrawableGrads(roundedScaled(this, -1172443, 3, 0, 0, 28), roundedScaled(this, 0, 3, 0, 0, 28),
                        roundedScaled(this, 871242789, 3, 0, 0, 28));
        }
    }

    /**
     * Background of a small toggle or icon button: a rounded accent fill while focused, a faint
     * rounded fill otherwise, so the button stays visible on dark screens.
     */
    /**
     * Search tile of a chips grid: a focusable box holding the search icon and the "Buscar" label,
     * side by side and centred. The caller sets its size.
     */
    public View searchField() {
        // Label and icon sit side by side in the middle of the box; the label comes from the
        // menu_search string and is 16 in textViewCore units, which is sp in most variants.
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(17);
        box.setFocusable(true);
        box.setClickable(true);
        box.setBackground(stateDrawableSwitch());
        box.setPadding(pxValue(18), 0, pxValue(18), 0);
        box.addView(imageIcon(R.drawable.ic_h_search, -1), new LinearLayout.LayoutParams(pxValue(26), pxValue(26)));
        TextView label = textViewCore(context.getString(R.string.menu_search), 16.0F, -1, true, 1);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(wrapSize, wrapSize);
        labelParams.setMarginStart(pxValue(10));
        box.addView(label, labelParams);
        return box;
    }

    public StateListDrawable stateDrawableSwitch() {
        // Both fills have radius 6 and no stroke (mask 28); selected is null, so selection shows
        // the normal fill.
        return stateDrawableGrads(roundedScaled(this, -1172443, 6, 0, 0, 28),
                roundedScaled(this, 436207615, 6, 0, 0, 28), null);
    }

    public StateListDrawable stateDrawableSwitch2() {
        switch (variant) {
            // Variant 9 uses roundedScaled with a 1-unit stroke on the normal shape; the default
            // branch uses shapeForAccent with the same layout.
            case 9:
                return stateDrawableGrads(roundedScaled(this, -1172443, 5, 0, 0, 28),
                        roundedScaled(this, -14013907, 5, 1, -11184808, 16), null);
            default:
                return stateDrawableGrads(shapeForAccent(this, -21953, 4, 0, 0, false, 28),
                        shapeForAccent(this, -5041638, 4, 1, 1442840575, false, 16), null);
        }
    }

    public StateListDrawable stateDrawableOrange() {
        // Focused has a 2-unit stroke (mask 16); normal has only a fill (mask 28), both with
        // radius 3.
        return stateDrawableGrads(shapeForDefault(this, -14994573, 3, 2, -16734739, false, 16),
                shapeForDefault(this, -266917022, 3, 0, 0, false, 28), null);
    }

    public StateListDrawable stateDrawableGreen() {
        // Focused has a 2-unit stroke and normal a plain fill, both with radius 22.
        return stateDrawableGrads(shapeForVariant10(this, -13123236, 22, 2, -1, false, 16),
                shapeForVariant10(this, -13653937, 22, 0, 0, false, 28), null);
    }

    public StateListDrawable stateDrawableGray() {
        // The normal shape is a transparent square (mask 30), while focused and selected fills
        // keep radius 3 (mask 28).
        return stateDrawableGrads(shapeForVariant6(this, -2340864, 3, 0, 0, false, 28),
                shapeForVariant6(this, 0, 0, 0, 0, false, 30), shapeForVariant6(this, 1722038534, 3, 0, 0, false, 28));
    }

    public StateListDrawable stateDrawableLime() {
        // Both shapes share one fill color; only focus adds the 2-unit stroke, so the tile shows
        // its fill whether focused or not.
        return stateDrawableNoColor(this, shapeForVariant7(this, -9677421, 2, 2, -5317, false, 16),
                shapeForVariant7(this, -9677421, 2, 0, 0, false, 28));
    }

    public StateListDrawable stateDrawablePink() {
        // Focused has a 2-unit stroke; normal has a plain fill with the same radius of 10.
        return stateDrawableGrads(shapeForVariant10(this, -14796186, 10, 2, -10929, false, 16),
                shapeForVariant10(this, -15918540, 10, 0, 0, false, 28), null);
    }

    public StateListDrawable stateDrawableAmber() {
        // Both shapes keep a stroke (mask 16): 2 units when focused and 1 unit otherwise, with
        // radius 24.
        return stateDrawableGrads(shapeForVariant10(this, 1929978170, 24, 2, -7347969, false, 16),
                shapeForVariant10(this, 1493770554, 24, 1, -13733976, false, 16), null);
    }

    public GradientDrawable drawableColored(boolean oval, int color, int radius, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // An oval ignores radius, as in the mask-based shapes; the stroke width is truncated by
        // pxValue and is set only when positive.
        if (oval) {
            gradientDrawable.setShape(1);
        } else {
            gradientDrawable.setCornerRadius(radius * this.density);
        }
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(pxValue(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }

    public GradientDrawable roundedRect(int color, int radius, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The radius is scaled as a float, and the stroke is rounded through dpToPx and held at 1
        // pixel or more, so width 1 at density 0.4 still draws a 1px line.
        gradientDrawable.setCornerRadius(radius * this.density);
        gradientDrawable.setColor(color);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(Math.max(1, dpToPx(strokeWidth)), strokeColor);
        }
        return gradientDrawable;
    }
}
