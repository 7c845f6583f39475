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

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb;
    }

    public static StringBuilder builder(Object first) { return new StringBuilder().append(first); }

    /** Appends the parts to sb and returns the whole text. */
    public static String appendAll(StringBuilder sb, Object... parts) {
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static String textOf(TextView view) { return String.valueOf(view.getText()); }

    public static void setPrefixedText(TextView view, Object prefix, Object text) { view.setText(concat(prefix, text)); }

    /** Completes a focus zoom whose scaleX is already set: same scale on Y, then runs it. */
    public static void animateScale(ViewPropertyAnimator animator, float scale, long durationMs) {
        animator.scaleY(scale).setDuration(durationMs).start();
    }

    public static GradientDrawable solidDrawable(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        return d;
    }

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

    /** Whether the stream's id is in ids. */
    public static boolean isFavorite(LiveStream stream, Collection<?> ids) {
        return ids.contains(stream.getStreamId());
    }

    /** Intent for cls after the extra value named name was checked non-null. */
    public static Intent checkedIntent(Object value, String name, Context context, Class<?> cls) {
        Objects.requireNonNull(value, name);
        return new Intent(context, cls);
    }

    /** Lifecycle callbacks with no work of their own: the owner must be non-null. */
    public static void handle(Object owner) { Objects.requireNonNull(owner, "owner"); }
}
