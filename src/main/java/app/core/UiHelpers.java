/*
 * Stateless static helpers: NullPointerException raisers for null checks, a hash-folding step and
 * string concatenation, LinearLayout and rounded-background builders, text and image setters, set
 * membership tests, DRM session reference swapping, and a JSON token name table. Only
 * createHomeLayout calls another method here, forwarding to createAlignedLayout.
 */
package app.core;

import androidx.media3.exoplayer.drm.DrmSession;
import coil.request.ImageRequest;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import coil.ImageLoader;

public abstract class UiHelpers {
    /**
     * Kinds 3 and 4 give true, and kinds 1 and 2 give false. Any other value, including 0, reaches
     * throw null and raises a NullPointerException.
     */
    public static boolean isObjectKind(int i) {
        if (i != 1 && i != 2) {
            if (i == 3) {
                return true;
            }
            if (i == 4) {
                return true;
            }
            throw null;
        }
        return false;
    }

    public static int hashList(int i, int i2, List list) {
        // Folds a list into a running hash as (hashCode + i) * i2. For example, i 0, i2 31 and a
        // list hash of 5 give 155. The int result wraps on overflow.
        return (list.hashCode() + i) * i2;
    }

    public static int hashString(int i, String str, int i2) {
        // This is the same step for a string. "ab".hashCode() is 3105, so i 1 and i2 31 give 3106
        // * 31 = 96286.
        return (str.hashCode() + i) * i2;
    }

    public static GradientDrawable makeRoundedBackground(int color, float dp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // The radius goes to setCornerRadius unchanged, and that method reads it in pixels.
        gradientDrawable.setCornerRadius(dp);
        return gradientDrawable;
    }

    public static FrameLayout.LayoutParams applyBackground(View view, GradientDrawable gradientDrawable, int i, int i2) {
        // The background is set directly on the view. The returned params of width i and height i2
        // are only created here, and the caller must still apply them.
        view.setBackground(gradientDrawable);
        return new FrameLayout.LayoutParams(i, i2);
    }

    public static LinearLayout createLinearLayout(Activity context, int orientation) {
        LinearLayout res = new LinearLayout(context);
        res.setOrientation(orientation);
        return res;
    }

    /** As createAlignedLayout. */
    public static LinearLayout createHomeLayout(Activity context, int orientation, int gravity) {
        return createAlignedLayout(context, orientation, gravity);
    }

    public static LinearLayout createAlignedLayout(Activity context, int orientation, int gravity) {
        LinearLayout res2 = new LinearLayout(context);
        res2.setOrientation(orientation);
        res2.setGravity(gravity);
        return res2;
    }

    public static LinearLayout createLinearLayout(HomeActivity context, int orientation, int gravity) {
        LinearLayout res2 = new LinearLayout(context);
        res2.setOrientation(orientation);
        res2.setGravity(gravity);
        return res2;
    }

    public static String concat4(String str, String str2, String str3, String str4) {
        // new StringBuilder(str) throws when str is null. concat5 instead uses String.valueOf, so
        // a null first part there becomes the text "null".
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String concat5(String str, String str2, String str3, String str4, String str5) {
        return String.valueOf(str) + str2 + str3 + str4 + str5;
    }

    public static void throwNullNpe(int i) {
        // Only i equal to 0 throws, and the exception carries no message.
        if (i == 0) {
            // Thrown through the library so the stack trace drops the Intrinsics frames.
            Intrinsics.throwJavaNpe();
        }
    }

    public static void setWindowColor(int i, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(i));
    }

    /**
     * Throws only when i is 0. The message names the class and method of the first frame outside
     * UiHelpers, plus the parameter str.
     */
    public static void throwNullParam(int i, String str) {
        if (i == 0) {
            // The trace is taken inside this method, so it holds at least one UiHelpers frame for
            // the first loop to find.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = UiHelpers.class.getName();
            // Skip to the first frame of the checking class, then past all its frames to reach the caller.
            int i2 = 0;
            while (!stackTrace[i2].getClassName().equals(name)) {
                i2++;
            }
            while (stackTrace[i2].getClassName().equals(name)) {
                i2++;
            }
            // After both loops, i2 points at the first frame outside UiHelpers, which is the
            // method that received the null. A result reads like "method Caller.load, parameter
            // url".
            StackTraceElement stackTraceElement = stackTrace[i2];
            String message = StringUtils3.newBuilder("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".", stackTraceElement.getMethodName(), ", parameter ") + str;
            Intrinsics.throwJavaNpe(message);
        }
    }

    public static void fadeImage(ImageView imageView, float alpha, long duration) {
        // The image fades from its current alpha to the given alpha over duration milliseconds.
        // start returns at once, and the animation runs afterwards.
        imageView.animate().alpha(alpha).setDuration(duration).start();
    }

    public static void setConcatText(TextView textView, String str, String str2) {
        textView.setText(str + str2);
    }

    public static void addTrimmedText(String str, ArrayList arrayList) {
        // trim removes leading and trailing whitespace, so "  news \n" is added as "news".
        arrayList.add(StringsKt.trim(str).toString());
    }

    public static void setUpperText(String str, Locale locale, String str2, TextView textView) {
        String upperCase = str.toUpperCase(locale);
        // str2 is used only as the message of the null check on the upper-cased result.
        Intrinsics.checkNotNullExpressionValue(upperCase, str2);
        textView.setText(upperCase);
    }

    public static void bindImage(ImageRequest.Builder requestBuilder, ImageView imageView, ImageLoader imageLoader) {
        // The target and crossfade must be set on the builder before build to take effect. enqueue
        // returns at once, and the image loads asynchronously into imageView.
        requestBuilder.target(imageView);
        requestBuilder.crossfade(true);
        imageLoader.enqueue(requestBuilder.build());
    }

    public static boolean addLongIfAbsent(long value, Set hashSet) {
        // The long is boxed so that equal values count as duplicates in a Set of Long. The method
        // returns false when the value was already present.
        return hashSet.add(new Long(value));
    }

    public static boolean containsLong(long value, Set set) {
        return set.contains(new Long(value));
    }

    public static boolean addStreamId(LiveStream liveStream, Set hashSet) {
        // The result is false when this stream's id is already in the set, so callers can use it
        // to skip repeated streams.
        return hashSet.add(liveStream.getStreamId());
    }

    public static boolean containsLowerCase(String text, Locale locale, String expression, String query, boolean ignoreCase) {
        // The text is lowercased with the given locale before the search, and ignoreCase controls
        // how query is matched. For example, "News" becomes "news", which contains "ews".
        String lowerCase = text.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, expression);
        return StringsKt.contains(lowerCase, query, ignoreCase);
    }

    public static boolean setContainsUpper(String text, Locale locale, String expression, Set set) {
        // Only text is upper-cased, so the set must hold upper-case entries to match. For example,
        // "es" matches a set containing "ES".
        String upperCase = text.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, expression);
        return set.contains(upperCase);
    }

    public static void throwNullMessage(int i, String str) {
        if (i == 0) {
            // The message names the value; for example, str "url" gives "url must not be null".
            Intrinsics.throwJavaNpe(str + " must not be null");
        }
    }

    // Acquires the new session before releasing the previous one.
    public static void replaceLink(DrmSession drmSession, DrmSession drmSession2) {
        // drmSession is the session released and drmSession2 the one acquired. Either may be null,
        // meaning there is no session on that side. When both are the same object, its reference
        // count is left unchanged.
        if (drmSession2 == drmSession) {
            return;
        }
        if (drmSession2 != null) {
            drmSession2.acquire(null);
        }
        if (drmSession != null) {
            drmSession.release(null);
        }
    }

    public static String jsonTokenName(int i) {
        // Codes 1 to 10 map to token names. Any other value, such as 0, returns the text "null".
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
        }
        return "null";
    }
}
