package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;
import com.lantatix.canales.model.LiveStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Small string, drawable, animation and favourite-set helpers shared by the screens. */
public final class StringUtils3 {
    private StringUtils3() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static String concat2(Object... p) { return concat(p); }
    public static String concat3(Object... p) { return concat(p); }
    public static String combine(Object... p) { return concat(p); }
    public static String plus(Object... p) { return concat(p); }
    public static String prefixed(Object... p) { return concat(p); }
    public static String suffixed(Object... p) { return concat(p); }
    public static String suffix(Object... p) { return concat(p); }
    public static String concatSuffix(Object... p) { return concat(p); }
    public static String withSuffix(Object... p) { return concat(p); }
    public static String withCount(Object... p) { return concat(p); }
    public static String countText(Object... p) { return concat(p); }
    public static String numberWith(Object... p) { return concat(p); }
    public static String numberWithSuffix(Object... p) { return concat(p); }
    public static String format(Object... p) { return concat(p); }
    public static String formatWith(Object... p) { return concat(p); }
    public static String join(Object... p) { return concat(p); }
    public static String joinPair(Object... p) { return concat(p); }
    public static String keyOf(Object... p) { return concat(p); }
    public static String paramValue(Object... p) { return concat(p); }

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb;
    }

    public static StringBuilder builder(Object first) { return new StringBuilder().append(first); }
    public static StringBuilder builderOf(Object first) { return new StringBuilder().append(first); }

    /** Appends the parts to sb and returns the whole text. */
    public static String appendAll(StringBuilder sb, Object... parts) {
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static String appendConcat(StringBuilder sb, Object... p) { return appendAll(sb, p); }
    public static String buildString(StringBuilder sb, Object... p) { return appendAll(sb, p); }
    public static String appendEntry(StringBuilder sb, Object... p) { return appendAll(sb, p); }
    public static String appendAndBuild(StringBuilder sb, Object... p) { return appendAll(sb, p); }
    public static String finish(StringBuilder sb, Object... p) { return appendAll(sb, p); }

    public static String textOf(TextView view) { return String.valueOf(view.getText()); }
    public static String getText(TextView view) { return textOf(view); }
    public static String stringValue(TextView view) { return textOf(view); }

    public static void setPrefixedText(TextView view, Object prefix, Object text) { view.setText(concat(prefix, text)); }
    public static void setPrefixed(TextView view, Object prefix, Object text) { setPrefixedText(view, prefix, text); }
    public static void setTextParts(TextView view, Object prefix, Object text) { setPrefixedText(view, prefix, text); }

    /** Completes a focus zoom whose scaleX is already set: same scale on Y, then runs it. */
    public static void animateScale(ViewPropertyAnimator animator, float scale, long durationMs) {
        animator.scaleY(scale).setDuration(durationMs).start();
    }

    public static void applyScale(ViewPropertyAnimator a, float s, long d) { animateScale(a, s, d); }
    public static void animateScaleY(ViewPropertyAnimator a, float s, long d) { animateScale(a, s, d); }
    public static void finishScale(ViewPropertyAnimator a, float s, long d) { animateScale(a, s, d); }
    public static void scaleYWithDuration(ViewPropertyAnimator a, float s, long d) { animateScale(a, s, d); }

    public static GradientDrawable solidDrawable(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        return d;
    }

    public static GradientDrawable colorDrawable(int color) { return solidDrawable(color); }
    public static GradientDrawable filledDrawable(int color) { return solidDrawable(color); }
    public static GradientDrawable newGradientDrawable(int color) { return solidDrawable(color); }

    public static GradientDrawable newShape(int shape) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape);
        return d;
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Puts a new empty list under key and returns it (for group-by loops). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List putNewList(Map map, Object key) {
        List list = new ArrayList();
        map.put(key, list);
        return list;
    }

    public static List newListFor(Map map, Object key) { return putNewList(map, key); }
    public static List getOrPutList(Map map, Object key) { return putNewList(map, key); }

    /** Whether the stream's id is in ids. */
    public static boolean isFavorite(LiveStream stream, Collection<?> ids) {
        return ids.contains(stream.getStreamId());
    }

    public static boolean containsId(LiveStream s, Collection<?> ids) { return isFavorite(s, ids); }
    public static boolean contains(LiveStream s, Collection<?> ids) { return isFavorite(s, ids); }
    public static boolean matchesIds(LiveStream s, Collection<?> ids) { return isFavorite(s, ids); }
    public static boolean matchesAny(LiveStream s, Collection<?> ids) { return isFavorite(s, ids); }

    /** Intent for cls after the extra value named name was checked non-null. */
    public static Intent checkedIntent(Object value, String name, Context context, Class<?> cls) {
        Objects.requireNonNull(value, name);
        return new Intent(context, cls);
    }

    /** Lifecycle callbacks with no work of their own: the owner must be non-null. */
    public static void handle(Object owner) { Objects.requireNonNull(owner, "owner"); }
    public static void handleStart(Object owner) { handle(owner); }
    public static void notifyStarted(Object owner) { handle(owner); }
    public static void removeObserver(Object owner) { handle(owner); }
    public static void ensureStarted(Object owner) { handle(owner); }
}
