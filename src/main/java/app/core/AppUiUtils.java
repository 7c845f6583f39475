/*
 * Static helpers for Android UI work: text baseline and line-height padding, popup settings with a
 * reflection fallback before API 23, RecyclerView updates that are deferred while a layout pass
 * runs, dialog and activity lifecycle checks, and coroutine Job and Kotlin Result handling. It
 * also holds lazy factories, Kotlin metadata enum mappers, media byte parsers and a canvas routine
 * that draws a flipping symbol card. The only state is the pair of reflection caches, each filled
 * once and then reused, and the scratch Path and RectF objects in PathDrawing that drawSymbol
 * reuses. Apart from these, the helpers are independent and need no order of calls.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import androidx.core.text.PrecomputedTextCompat;
import com.google.common.primitives.Ints;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.master.ListaFirme;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.regex.Matcher;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlin.Result;
import kotlin.LazyKt;

public abstract class AppUiUtils {
    public static volatile Typeface primaryTypeface;
    public static volatile Typeface secondaryTypeface;
    public static volatile Typeface tertiaryTypeface;
    /**
     * Reflection cache for PopupWindow.setWindowLayoutType, used only below API 23; it stays null
     * if the lookup failed.
     */
    public static Method windowLayoutTypeMethod;
    /**
     * Set after the first lookup whether or not it succeeded, so a missing method is never
     * searched for again.
     */
    public static boolean windowLayoutTypeMethodFetched;
    /**
     * Reflection cache for the private mOverlapAnchor field, filled and reused the same way as
     * windowLayoutTypeMethod.
     */
    public static Field overlapAnchorField;
    public static boolean overlapAnchorFieldFetched;

    /**
     * Returns false only when the dialog's context chain leads to an Activity that is finishing or
     * destroyed, so callers can skip show() on a dead window.
     */
    public static final boolean isDialogUsable(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Unwrap the context until the hosting activity is found
        while (context instanceof ContextWrapper) {
            // Activity is itself a ContextWrapper, so it has to be tested inside the loop before
            // the next getBaseContext() unwraps past it.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !(activity.isFinishing() || activity.isDestroyed());
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when no Activity is found in the chain, for example with a plain application
        // context; such a dialog counts as usable.
        return true;
    }

    /**
     * Sets top padding so the first baseline sits i pixels below the top edge. For example, with
     * includeFontPadding on, top = -20 and i = 30, the padding becomes 30 + (-20) = 10. Negative i
     * throws.
     */
    public static void setFirstBaselineToTopHeight(TextView textView, int i) {
        int top;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        // From API 28 the call goes to TextMetricsCompat instead of the padding calculation below.
        if (Build.VERSION.SDK_INT >= 28) {
            TextMetricsCompat.setBaselineTopHeight(textView, i);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // With font padding included the line already reserves the taller top metric, otherwise
        // only the ascent, so the padding is measured from that.
        if (textView.getIncludeFontPadding()) {
            top = fontMetricsInt.top;
        } else {
            top = fontMetricsInt.ascent;
        }
        // If i does not exceed the font's own top extent, the padding is left unchanged rather
        // than being made negative.
        if (i > Math.abs(top)) {
            textView.setPadding(textView.getPaddingLeft(), i + top, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Mirror of the top-baseline helper for the bottom edge. Bottom metrics are positive, so with
     * descent = 6 and i = 16 the bottom padding becomes 10; with i ≤ 6 nothing changes.
     */
    public static void setLastBaselineToBottomHeight(TextView textView, int i) {
        int bottom;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        if (textView.getIncludeFontPadding()) {
            bottom = fontMetricsInt.bottom;
        } else {
            bottom = fontMetricsInt.descent;
        }
        if (i > Math.abs(bottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), i - bottom);
        }
    }

    /**
     * getFontMetricsInt(null) returns the font's natural line spacing, and the difference is added
     * as extra spacing with multiplier 1.0. For example, natural 24 and i = 30 add 6 px; i = 20
     * adds -4 px; equal values leave the current spacing alone.
     */
    public static void setLineHeightPx(TextView textView, int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        int fontMetricsInt = textView.getPaint().getFontMetricsInt((Paint.FontMetricsInt) null);
        if (i != fontMetricsInt) {
            textView.setLineSpacing((float) (i - fontMetricsInt), 1.0f);
        }
    }

    /**
     * On API 23+ this delegates to PopupWindowCompat; below that it writes the private field
     * through reflection, and a missing field or a denied access silently does nothing.
     */
    public static void setPopupOverlapAnchor(PopupWindow popupWindow, boolean z) {
        if (Build.VERSION.SDK_INT >= 23) {
            androidx.core.widget.PopupWindowCompat.setOverlapAnchor(popupWindow, z);
            return;
        }
        if (!overlapAnchorFieldFetched) {
            try {
                Field declaredField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                overlapAnchorField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
            }
            // Marked as fetched even after NoSuchFieldException, so later calls skip the lookup
            // and just see a null field.
            overlapAnchorFieldFetched = true;
        }
        Field field = overlapAnchorField;
        if (field != null) {
            try {
                field.set(popupWindow, Boolean.valueOf(z));
            } catch (IllegalAccessException unused2) {
            }
        }
    }

    /**
     * Same pattern as setPopupOverlapAnchor, but it invokes the hidden setter; every exception
     * from the lookup or the invoke is swallowed.
     */
    public static void setPopupWindowLayoutType(PopupWindow popupWindow, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            androidx.core.widget.PopupWindowCompat.setWindowLayoutType(popupWindow, i);
            return;
        }
        if (!windowLayoutTypeMethodFetched) {
            try {
                Method declaredMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", new Class[]{Integer.TYPE});
                windowLayoutTypeMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (Exception unused) {
            }
            windowLayoutTypeMethodFetched = true;
        }
        Method method = windowLayoutTypeMethod;
        if (method != null) {
            try {
                method.invoke(popupWindow, new Object[]{Integer.valueOf(i)});
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Focusing the field no longer raises the soft keyboard; clicks go to a ViewClickHandler built
     * with the field and the value 10.
     */
    public static final void suppressSoftInputOnClick(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(new ViewClickHandler(editText, 10));
    }

    /**
     * No-op for any value that is not a Result.Failure; a failure's exception is thrown as is,
     * checked or not, without being wrapped.
     */
    public static final void rethrowFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            throw rethrowUnchecked(((Result.Failure) obj).exception);
        }
    }

    /**
     * RandomAccess lists go through Guava's Lists.transform, which returns a live view that
     * applies the function on each access. Other lists get a SerializableListWrapper over the same
     * list and function.
     */
    public static AbstractList wrapList(List list, com.google.common.base.Function function) {
        if (list instanceof RandomAccess) {
            return (AbstractList) com.google.common.collect.Lists.transform(list, function);
        }
        return new SerializableListWrapper(list, function);
    }

    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        return androidx.core.widget.TextViewCompat.unwrapCustomSelectionActionModeCallback(callback);
    }

    /**
     * TextViewCompat takes the TextView first, so the two arguments are swapped on the way
     * through.
     */
    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        return androidx.core.widget.TextViewCompat.wrapCustomSelectionActionModeCallback(textView, callback);
    }

    /** A supervisor job: a failing child does not cancel it or its other children. */
    public static kotlinx.coroutines.CompletableJob createDefault() {
        return kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
    }

    /**
     * The Java matcher only decides whether any match exists from index i. The returned Kotlin
     * MatchResult comes from a new Regex built from the same pattern and searched over
     * charSequence from i, so the matcher's input and charSequence should hold the same text.
     */
    public static final kotlin.text.MatchResult findMatchResult(Matcher matcher, int i, CharSequence charSequence) {
        if (!matcher.find(i)) {
            return null;
        }
        return new kotlin.text.Regex(matcher.pattern()).find(charSequence, i);
    }

    /**
     * Before adding obj, it removes spans of the same class that cover exactly i to i2 with flags
     * 33, so repeated calls do not stack identical spans; spans with another range or other flags
     * are kept.
     */
    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object obj, int i, int i2) {
        for (Object obj2 : spannableStringBuilder.getSpans(i, i2, obj.getClass())) {
            if (spannableStringBuilder.getSpanStart(obj2) == i && spannableStringBuilder.getSpanEnd(obj2) == i2 && spannableStringBuilder.getSpanFlags(obj2) == 33) {
                spannableStringBuilder.removeSpan(obj2);
            }
        }
        spannableStringBuilder.setSpan(obj, i, i2, 33);
    }

    /**
     * Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored. A missing adapter
     * also makes the call do nothing.
     */
    public static final void notifyItemChangedSafely(RecyclerView recyclerView, int i) {
        RecyclerView.Adapter adapter;
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        if (i < 0) {
            return;
        }
        // Notifying during a layout pass throws in RecyclerView, so the call is reposted to the
        // view's message queue and checked again there, repeating until layout has finished.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(() -> notifyItemChangedSafely(recyclerView, i));
        } else if ((adapter = recyclerView.getAdapter()) != null) {
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * When boxTypeOrVoid is false the argument is returned untouched. When it is true the argument
     * must be a JvmType, or the cast throws.
     */
    public static final Object boxPrimitiveType(Object possiblyPrimitiveType, boolean boxTypeOrVoid) {
        Intrinsics.checkNotNullParameter(possiblyPrimitiveType, "possiblyPrimitiveType");
        if (boxTypeOrVoid) {
            Object descriptor = (JvmType) possiblyPrimitiveType;
            if (descriptor instanceof JvmType.Primitive) {
                JvmPrimitiveType primitiveKind = ((JvmType.Primitive) descriptor).getJvmPrimitiveType();
                if (primitiveKind != null) {
                    // The primitive is replaced by an object type named after its wrapper class in
                    // internal form, for example int becomes java/lang/Integer. A primitive with a
                    // null kind is left unchanged.
                    String internalName = JvmClassName.byFqNameWithoutInnerClasses(primitiveKind.getWrapperFqName()).getInternalName();
                    Intrinsics.checkNotNullExpressionValue(internalName, "byFqNameWithoutInnerClas…apperFqName).internalName");
                    possiblyPrimitiveType = new JvmType.Object(internalName);
                }
            }
        }
        return possiblyPrimitiveType;
    }

    /**
     * Needs at least 12 bytes. Bytes 10 and 11 form a little-endian sample count turned into
     * nanoseconds at 48000 per second: 0x38, 0x01 gives 312 samples, 312 × 10^9 / 48000 =
     * 6,500,000. The list holds the raw header, that value, and a fixed 80,000,000 ns, each long
     * in native byte order.
     */
    public static ArrayList buildCodecPrivateData(byte[] bArr) {
        long length = ((((bArr[11] & 255) << 8) | (bArr[10] & 255)) * 1000000000L) / 48000L;
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(length).array());
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arrayList;
    }

    /**
     * Draws a card centred at (f, f2), f3 wide and f4 tall. f5 is the flip progress from 0 to 1,
     * f6 is a pulse time that is active while above 0, z highlights the face, and i picks the
     * symbol. Negative i gives a negative palette index and throws.
     */
    public static void drawSymbol(HudRenderer hudRenderer, Canvas canvas, float f, float f2, float f3, float f4, float f5, int i, boolean z, float f6) {
        float f7;
        Intrinsics.checkNotNullParameter(hudRenderer, "d");
        Intrinsics.checkNotNullParameter(canvas, "c");
        // The horizontal squash follows |cos(f5·π)|: f5 = 0.25 gives 0.707, and f5 = 0.5 would
        // give 0, which is clamped to 0.03 so the card never collapses to zero width.
        float cos = Math.max(0.03f, (float) Math.abs(Math.cos(((double) f5) * 3.141592653589793d)));
        // The back (question mark) is shown for the first half of the flip and the face for the
        // second.
        boolean z2 = f5 > 0.5f;
        // The pulse scale is 1 + 0.1·sin((1 − f6/0.8)·π). For example, f6 = 0.4 gives sin(π/2) =
        // 1, so the scale is 1.1; f6 = 0.8 gives sin 0 = 0, so the scale is 1.0.
        if (f6 > 0.0f) {
            f7 = 1.0f + (((float) Math.sin(((double) (1.0f - (f6 / 0.8f))) * 3.141592653589793d)) * 0.1f);
        } else {
            f7 = 1.0f;
        }
        float f8 = f3 / 2.0f;
        float f9 = f - f8;
        float f10 = f4 / 2.0f;
        float f11 = f2 - f10;
        float f12 = f + f8;
        float f13 = f2 + f10;
        float f14 = 0.13f * f3;
        canvas.save();
        float f15 = cos * f7;
        // Both scales are applied around the card centre, so the later drawing uses unscaled
        // coordinates; the matching canvas.restore() is at the end.
        canvas.scale(f15, f7, f, f2);
        if (f6 > 0.0f) {
            // The glow reaches 14 px past each edge, and its alpha of 0.7·f6/0.8 fades as f6 drops
            // toward 0.
            float f16 = f6 / 0.8f;
            hudRenderer.fillRoundRect(canvas, f9 - 14.0f, f11 - 14.0f, f12 + 14.0f, f13 + 14.0f, f14 + 14.0f, LifecycleScopes.withAlpha(-13703779, 0.7f * f16));
        }
        float f19 = f9;
        float f20 = f12;
        float f21 = f11;
        float f22 = f13;
        // Shadow offset by 4 px right and 8 px down, drawn before the body so the body covers it.
        hudRenderer.fillRoundRect(canvas, f19 + 4.0f, f21 + 8.0f, f20 + 4.0f, f22 + 8.0f, f14, 1191182336);
        if (!z2) {
            hudRenderer.drawGradientRect(canvas, f19, f21, f20, f22, f14, -5084161, -9688103);
            float f24 = 0.08f * f3;
            hudRenderer.strokeRoundRect(canvas, f19 + f24, f21 + f24, f20 - f24, f22 - f24, f14 * 0.7f, 3.0f, 1509949439);
            HudRenderer.drawTextWith(hudRenderer, canvas, "?", f, f2, 0.44f * f4, -419430401, 0, true, 0.0f, false, 768);
        } else {
            hudRenderer.fillRoundRect(canvas, f19, f21, f20, f22, f14, z ? -1638416 : -523);
            if (z) {
                hudRenderer.strokeRoundRect(canvas, f19 + 3.0f, f21 + 3.0f, f20 - 3.0f, f22 - 3.0f, f14, f3 * 0.045f, -13703779);
            }
            float f25 = 0.31f * f3;
            // Palette colour and shape both come from i % 12, so 0 to 10 have their own cases and
            // 11 falls into the default branch.
            int i2 = PathDrawing.palette[i % 12];
            // PathDrawing's paths and rect are shared static scratch objects that are reset before
            // each use, so calls to this method must not overlap.
            Path path = PathDrawing.scratchPath;
            switch (i % 12) {
                case 0:
                    float f26 = 1.45f * f25;
                    float f27 = 0.85f * f25;
                    float f28 = 1.25f * f25;
                    path.reset();
                    path.moveTo(f, f2 + (0.92f * f25));
                    path.cubicTo(f - f26, f2 - (0.05f * f25), f - f27, f2 - f28, f, f2 - (f25 * 0.45f));
                    path.cubicTo(f + f27, f2 - f28, f + f26, f2 - (0.05f * f25), f, f2 + (f25 * 0.92f));
                    path.close();
                    PathDrawing.fillPath(hudRenderer, canvas, path, i2);
                    break;
                case 1:
                    hudRenderer.drawStar(canvas, f, f2 + (f25 * 0.06f), 1.05f * f25, i2);
                    break;
                case 2:
                    for (int i3 = 0; i3 < 8; i3++) {
                        double d = (((double) i3) * 3.141592653589793d) / ((double) 4);
                        float cos2 = (float) Math.cos(d);
                        float sin = (float) Math.sin(d);
                        float f29 = f25 * cos2;
                        float f30 = f25 * sin;
                        hudRenderer.strokeLine(canvas, f + (0.62f * f29), f2 + (0.62f * f30), f + (0.98f * f29), f2 + (0.98f * f30), f25 * 0.17f, i2);
                    }
                    hudRenderer.fillCircle(canvas, f, f2, f25 * 0.5f, i2);
                    break;
                case 3:
                    float f31 = 0.85f * f25;
                    float f32 = 0.42f * f25;
                    float f33 = 0.28f * f25;
                    float f34 = 0.7f * f25;
                    path.reset();
                    Path.Direction direction = Path.Direction.CW;
                    path.addCircle(f, f2, f31, direction);
                    // A second scratch path is needed here because Path.op cuts the offset circle
                    // out of the first, leaving a crescent.
                    Path path2 = PathDrawing.starPath;
                    path2.reset();
                    path2.addCircle(f + f32, f2 - f33, f34, direction);
                    path.op(path2, Path.Op.DIFFERENCE);
                    PathDrawing.fillPath(hudRenderer, canvas, path, i2);
                    break;
                case 4:
                    // Triangle pointing up: the start angle −π/2 puts the first vertex straight
                    // above the centre, and the centre is moved down by 0.15·f25 to balance it
                    // visually.
                    PathDrawing.buildPolygonPath(path, f, f2 + (0.15f * f25), 1.0f * f25, 3, -1.5707963267948966d);
                    PathDrawing.fillPath(hudRenderer, canvas, path, i2);
                    break;
                case 5:
                    float f35 = f25 * 0.75f;
                    hudRenderer.fillRoundRect(canvas, f - f35, f2 - f35, f + f35, f2 + f35, 0.16f * f25, i2);
                    break;
                case 6:
                    path.reset();
                    path.moveTo(f, f2 - f25);
                    path.lineTo(f + (0.72f * f25), f2);
                    path.lineTo(f, f2 + (f25 * 1.0f));
                    path.lineTo(f - (0.72f * f25), f2);
                    path.close();
                    PathDrawing.fillPath(hudRenderer, canvas, path, i2);
                    break;
                case 7:
                    float f36 = f25 * 0.3f;
                    float f37 = 0.88f * f25;
                    hudRenderer.fillRoundRect(canvas, f - f36, f2 - f37, f + f36, f2 + f37, 0.4f * f36, i2);
                    hudRenderer.fillRoundRect(canvas, f - f37, f2 - f36, f + f37, f2 + f36, 0.4f * f36, i2);
                    break;
                case 8:
                    PathDrawing.buildPolygonPath(path, f, f2, 0.92f * f25, 6, 0.0d);
                    PathDrawing.fillPath(hudRenderer, canvas, path, i2);
                    break;
                case 9:
                    float f38 = 1.0f * f25;
                    float f39 = 0.12f * f25;
                    float f40 = 0.2f * f25;
                    float f41 = 0.15f * f25;
                    path.reset();
                    path.moveTo(f + f41, f2 - f38);
                    path.lineTo(f - (0.55f * f25), f2 + f39);
                    path.lineTo(f - (0.05f * f25), f2 + f39);
                    path.lineTo(f - f40, f2 + f38);
                    path.lineTo(f + (0.55f * f25), f2 - f41);
                    path.lineTo(f + (0.05f * f25), f2 - f41);
                    path.close();
                    PathDrawing.fillPath(hudRenderer, canvas, path, i2);
                    break;
                case 10:
                    for (int i4 = 0; i4 < 5; i4++) {
                        // Five circles spaced 72° apart starting straight up, at half of f25 from
                        // the centre, with a differently coloured centre circle drawn over them.
                        double d2 = -1.5707963267948966d + ((((double) i4) * 2.0d) * 3.141592653589793d) / ((double) 5);
                        hudRenderer.fillCircle(canvas, f + ((float) (Math.cos(d2) * ((double) f25) * 0.5d)), f2 + ((float) (Math.sin(d2) * ((double) f25) * 0.5d)), 0.38f * f25, i2);
                    }
                    hudRenderer.fillCircle(canvas, f, f2, f25 * 0.3f, -11713);
                    break;
                default:
                    // Nested save/restore limits the −22° rotation to the oval; the stem and flag
                    // drawn after it are not rotated.
                    canvas.save();
                    canvas.rotate(-22.0f, f - (0.3f * f25), f2 + (0.55f * f25));
                    RectF rectF = PathDrawing.scratchRect;
                    rectF.set(f - (0.66f * f25), f2 + (0.32f * f25), f + (0.06f * f25), f2 + (0.8f * f25));
                    Paint paint = hudRenderer.paint;
                    paint.setShader(null);
                    paint.setColor(i2);
                    canvas.drawOval(rectF, paint);
                    canvas.restore();
                    float f42 = 0.95f * f25;
                    hudRenderer.fillRoundRect(canvas, f - (0.02f * f25), f2 - f42, f + (0.14f * f25), f2 + (0.52f * f25), 0.05f * f25, i2);
                    path.reset();
                    path.moveTo(f + (0.1f * f25), f2 - f42);
                    path.cubicTo(f + (0.35f * f25), f2 - (0.7f * f25), f + (0.75f * f25), f2 - (0.6f * f25), f + (0.55f * f25), f2 - (0.1f * f25));
                    path.cubicTo(f + (0.6f * f25), f2 - (0.45f * f25), f + (0.35f * f25), f2 - (0.5f * f25), f + (0.1f * f25), f2 - (0.6f * f25));
                    path.close();
                    PathDrawing.fillPath(hudRenderer, canvas, path, i2);
                    break;
            }
        }
        canvas.restore();
    }

    /**
     * Tries finishAffinity, then retries after setResult(0), and finally falls back to finish() if
     * it still throws IllegalStateException.
     */
    public static final void finishAffinityCompat(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        try {
            activity.finishAffinity();
        } catch (IllegalStateException unused) {
            try {
                activity.setResult(0);
                activity.finishAffinity();
            } catch (IllegalStateException unused2) {
                activity.finish();
            }
        }
    }

    /**
     * Wraps the throwable as a Kotlin Result failure; rethrowFailure is the matching call that
     * throws it again.
     */
    public static final Result.Failure toWrapper(Throwable failure) {
        Intrinsics.checkNotNullParameter(failure, "exception");
        return new Result.Failure(failure);
    }

    /**
     * Walks up the parent chain starting from view itself, so a view counts as its own descendant.
     * Null view returns false, and the walk stops at the first parent that is not a View.
     */
    public static final boolean isDescendantOf(View view, View view2) {
        Intrinsics.checkNotNullParameter(view2, "padre");
        while (view != null) {
            if (view == view2) {
                return true;
            }
            ViewParent parent = view.getParent();
            View view3 = parent instanceof View ? (View) parent : null;
            view = view3;
        }
        return false;
    }

    public static final DescriptorVisibility toDescriptorVisibility(ProtoBuf.Visibility visibilityModifier) {
        // The table is indexed by the enum's ordinal: ordinal 2 gives 4, which returns PROTECTED.
        // Null gives -1 and falls to the PRIVATE default; an ordinal past 5 would overflow the
        // six-entry table.
        switch (visibilityModifier == null ? -1 : new int[]{1, 2, 4, 5, 3, 6}[visibilityModifier.ordinal()]) {
            case 1:
                DescriptorVisibility merger = DescriptorVisibilities.INTERNAL;
                Intrinsics.checkNotNullExpressionValue(merger, "INTERNAL");
                return merger;
            case 2:
                DescriptorVisibility merger2 = DescriptorVisibilities.PRIVATE;
                Intrinsics.checkNotNullExpressionValue(merger2, "PRIVATE");
                return merger2;
            case 3:
                DescriptorVisibility merger3 = DescriptorVisibilities.PRIVATE_TO_THIS;
                Intrinsics.checkNotNullExpressionValue(merger3, "PRIVATE_TO_THIS");
                return merger3;
            case 4:
                DescriptorVisibility merger4 = DescriptorVisibilities.PROTECTED;
                Intrinsics.checkNotNullExpressionValue(merger4, "PROTECTED");
                return merger4;
            case 5:
                DescriptorVisibility merger5 = DescriptorVisibilities.PUBLIC;
                Intrinsics.checkNotNullExpressionValue(merger5, "PUBLIC");
                return merger5;
            case 6:
                DescriptorVisibility merger6 = DescriptorVisibilities.LOCAL;
                Intrinsics.checkNotNullExpressionValue(merger6, "LOCAL");
                return merger6;
            default:
                DescriptorVisibility merger7 = DescriptorVisibilities.PRIVATE;
                Intrinsics.checkNotNullExpressionValue(merger7, "PRIVATE");
                return merger7;
        }
    }

    /**
     * Negative positions are ignored. The focus attempt is made only when the adapter is settled
     * and layout is idle; otherwise, or when there is no shown view that accepts focus, a
     * ScrollFocusTask with i, i2 and 16 is posted instead.
     */
    public static final void requestFocusOrScroll(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        if (i >= 0) {
            boolean hasPendingAdapterUpdates = recyclerView.hasPendingAdapterUpdates();
            View view = null;
            if (hasPendingAdapterUpdates || recyclerView.isComputingLayout()) {
                recyclerView.post(new ScrollFocusTask(recyclerView, i, i2, 16));
                return;
            }
            RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i);
            if (findViewHolderForAdapterPosition != null) {
                view = findViewHolderForAdapterPosition.itemView;
            }
            // Focusing succeeds only for a bound view that is visible and accepts focus; in that
            // case no task is posted.
            if (view != null && view.isShown() && view.requestFocus()) {
                return;
            }
            recyclerView.post(new ScrollFocusTask(recyclerView, i, i2, 16));
        }
    }

    /**
     * A context with no Job passes. A Job that is present but no longer active throws its own
     * CancellationException, which ends the calling coroutine.
     */
    public static final void ensureJobActive(kotlin.coroutines.CoroutineContext context2) {
        Job job = (Job) context2.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Searches only the children of view, in child-index order, and returns the first match; view
     * itself is never matched, and a non-ViewGroup yields null.
     */
    public static View findDescendantById(View view, int i) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View findViewById = viewGroup.getChildAt(i2).findViewById(i);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Unlike ensureJobActive, a missing Job is an error here, and the message includes the
     * context's text form.
     */
    public static final Job requireJob(kotlin.coroutines.CoroutineContext context2) {
        Job job = (Job) context2.get(Job.Key);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + context2).toString());
    }

    /**
     * The low 2 bits of b give the frame count: 0 gives 1, 1 or 2 give 2, and 3 takes the count
     * from the low 6 bits of b2. For example, b = 0x03 and b2 = 0x05 give 5 frames × 10000 =
     * 50000.
     */
    public static long parseOpusPacketDuration(byte b, byte b2) {
        int i;
        int i2 = b & 255;
        int i3 = b & 3;
        if (i3 != 0) {
            i = 2;
            if (!(i3 == 1 || i3 == 2)) {
                i = b2 & 63;
            }
        } else {
            i = 1;
        }
        // The top 5 bits select the frame length in microseconds. Values below 12 cycle 10000,
        // 20000, 40000 and 60000 by their low 2 bits; 12 to 15 give 10000 or 20000 by their low
        // bit; 16 and up give 2500 << low 2 bits, so 2500 up to 20000.
        int i4 = i2 >> 3;
        int i5 = i4 & 3;
        int i6 = 60000;
        if (i4 < 16) {
            if (i4 < 12) {
                if (i5 == 3) {
                    i6 = 60000;
                } else {
                    i6 = 10000 << i5;
                }
            } else {
                i6 = 10000 << (i4 & 1);
            }
        } else {
            i6 = 2500 << i5;
        }
        // Both factors are widened to long before multiplying, so the maximum of 63 × 60000 stays
        // exact.
        return ((long) i) * ((long) i6);
    }

    /**
     * On API 28+ the TextView's own metrics params are wrapped directly. Below that, the params
     * are rebuilt from a copy of the paint plus break strategy, hyphenation and a direction
     * heuristic.
     */
    public static PrecomputedTextCompat.Params createTextLayoutParams(TextView textView) {
        int i;
        int i2;
        if (Build.VERSION.SDK_INT >= 28) {
            return new PrecomputedTextCompat.Params(TextMetricsCompat.textMetricsParams(textView));
        }
        TextPaint textPaint = new TextPaint(textView.getPaint());
        // Break strategy and hyphenation start at 1 on API 23+ and are then replaced by the view's
        // own values; below API 23 both stay 0.
        if (Build.VERSION.SDK_INT >= 23) {
            i2 = 1;
            i = 1;
        } else {
            i2 = 0;
            i = 0;
        }
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        if (Build.VERSION.SDK_INT >= 23) {
            i = TextViewApi.getBreakStrategy(textView);
            i2 = TextViewApi.getHyphenationFrequency(textView);
        }
        // Password fields are always laid out left to right, whatever their text direction
        // setting.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & 15) == 3) {
            byte directionality = Character.getDirectionality(TextMetricsCompat.digitStrings(android.icu.text.DecimalFormatSymbols.getInstance(textView.getTextLocale()))[0].codePointAt(0));
            textDirectionHeuristic = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        } else {
            boolean isRtl = textView.getLayoutDirection() == 1;
            // Cases 2 to 7 follow View's TEXT_DIRECTION_* constants: ANY_RTL, LTR, RTL, LOCALE,
            // FIRST_STRONG_LTR and FIRST_STRONG_RTL.
            switch (textView.getTextDirection()) {
                case 2:
                    textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    textDirectionHeuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    textDirectionHeuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                case 7:
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                // Any other setting falls back to first-strong, resolved toward RTL only when the
                // view's layout direction is RTL.
                default:
                    if (isRtl) {
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    }
                    break;
            }
        }
        return new PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(textDirectionHeuristic).setBreakStrategy(i).setHyphenationFrequency(i2).build();
    }

    /**
     * Kotlin's LazyThreadSafetyMode order is SYNCHRONIZED, PUBLICATION, NONE. The first and last
     * wrap a Kotlin Lazy and expose its getValue as a ValueHolder, so the supplier runs on first
     * access only.
     */
    public static ValueHolder createLazy(LazyThreadSafetyMode lazyThreadMode, ResultSupplier resultSupplier) {
        int ordinal = lazyThreadMode.ordinal();
        if (ordinal == 0) {
            return LazyKt.lazy(resultSupplier)::getValue;
        }
        // For ordinal 1, a SynchronizedLazy is built here with the supplier as initializer and
        // TvHelper.sharedHelper6 as its p field.
        TvHelper tvHelper = TvHelper.sharedHelper6;
        if (ordinal == 1) {
            SynchronizedLazy synchronizedLazy = new SynchronizedLazy();
            synchronizedLazy.initializer = resultSupplier;
            synchronizedLazy.p = tvHelper;
            return synchronizedLazy;
        } else if (ordinal == 2) {
            return LazyKt.lazy(LazyThreadSafetyMode.NONE, resultSupplier)::getValue;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * The one-argument LazyKt.lazy uses Kotlin's default synchronized mode.
     */
    public static Lazy createUnsafeLazy(ResultSupplier resultSupplier) {
        Intrinsics.checkNotNullParameter(resultSupplier, "initializer");
        return LazyKt.lazy(resultSupplier);
    }

    /**
     * Bit 2 of i forces z to false, so callers can pass 2 to get the default. The layout manager
     * receives 1 when z is false and 0 when it is true.
     */
    public static RecyclerView createListRecyclerView(int i, Context context, boolean z) {
        if ((i & 2) != 0) {
            z = false;
        }
        Intrinsics.checkNotNullParameter(context, "c");
        RecyclerView recyclerView = new RecyclerView(context, null);
        ListaFirme listaFirme = new ListaFirme(context, !z ? 1 : 0, null);
        recyclerView.setLayoutManager(listaFirme);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.setFocusable(false);
        // FOCUS_AFTER_DESCENDANTS: the children get focus first, and the list itself is not
        // focusable. The later overScrollMode of 2 is OVER_SCROLL_NEVER.
        recyclerView.setDescendantFocusability(262144);
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(2);
        return recyclerView;
    }

    /**
     * The first four enum constants map to ordinal + 1, that is 1 to 4; null and any later
     * constant map to 1.
     */
    public static final int toPriorityValue(ProtoBuf.MemberKind kind) {
        switch (kind == null ? -1 : kind.ordinal() + 1) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Skips dialogs whose activity is finishing or destroyed, and swallows any RuntimeException
     * from show(), such as a window token error.
     */
    public static final void showDialogSafely(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        if (isDialogUsable(dialog)) {
            try {
                dialog.show();
            } catch (RuntimeException unused) {
            }
        }
    }

    /**
     * Capacity is n + 5 + n/10 with headroom for growth, computed in long and saturated to int: 20
     * items give 27 slots.
     */
    public static ArrayList arrayListOf(Object... objArr) {
        int length = objArr.length;
        AppUtilsKt.checkNonnegative(length, "arraySize");
        ArrayList arrayList = new ArrayList(Ints.saturatedCast((((long) length) + 5) + (((long) length) / 10)));
        Collections.addAll(arrayList, objArr);
        return arrayList;
    }

    /**
     * Positions the reader at i and returns Long.MIN_VALUE + 1 (media3's C.TIME_UNSET) when the
     * data at i is too short or does not match. Otherwise it returns the 33-bit value as read,
     * with no unit conversion.
     */
    public static long parseTimestampUs(ParsableByteArray byteReader, int i, int i2) {
        byteReader.setPosition(i);
        // Four header bytes and at least one more byte are needed before anything is read.
        if (byteReader.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int h = byteReader.readInt();
        // Rejected when bit 23 of the header is set or when bits 8 to 20 (mask 0x1FFF00) differ
        // from i2.
        if (((h & 8388608) != 0) || ((2096896 & h) >> 8) != i2) {
            return -9223372036854775807L;
        }
        // The value exists only if bit 0x20 is set in the header, the next length byte is at least
        // 7, 7 bytes remain, and the following flags byte has 0x10 set; the && order also sets how
        // many bytes are read before bailing out.
        if ((h & 32) != 0 && byteReader.readUnsignedByte() >= 7 && byteReader.bytesLeft() >= 7 && (byteReader.readUnsignedByte() & 16) == 16) {
            byte[] bArr = new byte[6];
            byteReader.readBytes(bArr, 0, 6);
            // 33-bit clock value spread over the first five bytes
            return ((bArr[0] & 255L) << 25) | ((bArr[1] & 255L) << 17) | ((bArr[2] & 255L) << 9) | ((bArr[3] & 255L) << 1)
                    | ((bArr[4] & 255L) >> 7);
        }
        return -9223372036854775807L;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Generic erasure makes the cast to T unchecked at runtime, so checked throwables escape
        // without a throws clause; the RuntimeException return type lets callers write throw in
        // front of the call.
        throw (T) th;
    }

    /**
     * Fills the top bar of the ibo screens: a back button at the start that runs onBack, and the
     * screen title centred (mode 1 is the live TV screen; other modes show no title).
     */
    public static void buildTopBar(Activity activity, android.widget.FrameLayout bar, int mode, ResultSupplier onBack) {
        // Sizes below are given in dp and scaled by density: at density 2 the back button is 88 px
        // square with a 24 px start margin.
        float density = activity.getResources().getDisplayMetrics().density;
        android.widget.TextView back = new android.widget.TextView(activity);
        back.setText("\u2190");
        back.setTextSize(22f);
        back.setTextColor(-1);
        back.setGravity(android.view.Gravity.CENTER);
        back.setFocusable(true);
        back.setClickable(true);
        android.graphics.drawable.GradientDrawable focused = new android.graphics.drawable.GradientDrawable();
        focused.setColor(0x33FFFFFF);
        focused.setCornerRadius(6 * density);
        // Only the focused state has a drawable, so the button shows a translucent rounded
        // highlight under D-pad focus and no background otherwise.
        android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, focused);
        back.setBackground(states);
        back.setOnClickListener(v -> onBack.invoke());
        int size = (int) (44 * density);
        android.widget.FrameLayout.LayoutParams backParams = new android.widget.FrameLayout.LayoutParams(size, size, android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
        backParams.leftMargin = (int) (12 * density);
        bar.addView(back, backParams);
        // Every other mode adds only the back button, leaving the bar without a title.
        if (mode == 1) {
            android.widget.TextView title = new android.widget.TextView(activity);
            title.setText(com.ziontv.tv.R.string.ibo_tv_en_vivo);
            title.setTextSize(20f);
            title.setTextColor(-1);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            bar.addView(title, new android.widget.FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        }
    }
}
