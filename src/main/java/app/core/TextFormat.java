/*
 * Static helpers with no shared state. They build strings and StringBuilders by appending parts,
 * compute grid coordinates, read lists cyclically, look up and edit maps and collections keyed by
 * a stream's id, trim names, title-case text, enqueue Coil image requests and start Media3
 * MediaItem builders. Most public methods only delegate to one core helper: lab, sb, concat,
 * start, cellCenter, itemAt, categoryName, streamName, loadImage or mediaItemBuilder. Whatever
 * holds for that helper holds for each of its aliases.
 */
package app.core;

import android.widget.ImageView;
import androidx.media3.common.MediaItem;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Labels built from a value and its literal text (the value comes first, then the prefix and
 * suffix), grid coordinates, cyclic list access, favourite-set edits and name cleanup.
 */
public final class TextFormat {
    /**
     * Only static members exist, so the constructor is private and the class is never
     * instantiated.
     */
    private TextFormat() {
    }

    /**
     * Each part goes through StringBuilder.append(Object), so a null part becomes "null" and no
     * parts give "". For example, concat("S", 1, 'E') gives "S1E".
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    /**
     * The value comes first in the argument list but after the prefix in the output, so lab(3, "Ep
     * ") gives "Ep 3".
     */
    static String lab(Object value, String prefix) { return prefix + value; }
    static String lab(Object value, String prefix, String suffix) { return prefix + value + suffix; }
    /**
     * Output order is prefix, a, mid, b, so lab(2, 5, "T", "E") gives "T2E5".
     */
    static String lab(Object a, Object b, String prefix, String mid) { return prefix + a + mid + b; }
    /**
     * Same text as the three-argument lab, but returned as a builder so the caller can keep
     * appending.
     */
    static StringBuilder sb(Object value, String prefix, String suffix) { return new StringBuilder(prefix).append(value).append(suffix); }

    /**
     * The int is boxed and passed on to lab, so concat(7, "#") gives "#7".
     */
    public static String concat(int value, String prefix) { return lab(value, prefix); }
    public static String concat(int a, int b, String prefix, String mid) { return lab(a, b, prefix, mid); }
    /**
     * Unlike its neighbours, this overload takes the prefix before the value, though the output is
     * the same shape.
     */
    public static String format(String prefix, long value) { return prefix + value; }
    public static String format(int value, String prefix) { return lab(value, prefix); }
    public static String format(int a, int b, String prefix, String mid) { return lab(a, b, prefix, mid); }
    /**
     * Arguments here are already in output order: format("(", x, ")") gives "(" + x + ")".
     */
    public static String format(String a, Object b, String c) { return a + b + c; }
    public static String format(LiveCategory category) { return categoryName(category); }
    public static String format(LiveStream stream) { return streamName(stream); }
    public static String surround(String a, Object b, String c) { return a + b + c; }
    public static String surround(int value, String prefix, String suffix) { return lab(value, prefix, suffix); }
    /**
     * join, concat3 and prefixedId are plain aliases of the varargs concat.
     */
    public static String join(Object... parts) { return concat(parts); }
    public static String concat3(Object... parts) { return concat(parts); }
    public static String prefixedId(Object... parts) { return concat(parts); }
    /**
     * All of these single-value aliases give prefix + value.
     */
    public static String withPrefix(int value, String prefix) { return lab(value, prefix); }
    public static String prefixed(int value, String prefix) { return lab(value, prefix); }
    public static String plural(int value, String prefix) { return lab(value, prefix); }
    public static String formatLabeled(int value, String prefix) { return lab(value, prefix); }
    public static String formatIndex(int value, String prefix) { return lab(value, prefix); }
    public static String formatRank(int value, String prefix) { return lab(value, prefix); }
    public static String attemptsLabel(int value, String prefix) { return lab(value, prefix); }
    public static String withCount(int value, String prefix) { return lab(value, prefix); }
    public static String keyFor(int value, String prefix) { return lab(value, prefix); }
    public static String formatCount(int value, String prefix) { return lab(value, prefix); }
    /**
     * The three-argument forms give prefix + value + suffix, so formatCount(4, "(", ")") gives
     * "(4)".
     */
    public static String formatCount(int value, String prefix, String suffix) { return lab(value, prefix, suffix); }
    public static String wrap(int value, String prefix, String suffix) { return lab(value, prefix, suffix); }
    public static String withAffixes(int value, String prefix, String suffix) { return lab(value, prefix, suffix); }
    /**
     * Pair forms give prefix + a + mid + b, so pair(3, 10, "", "/") gives "3/10".
     */
    public static String formatPair(int a, int b, String prefix, String mid) { return lab(a, b, prefix, mid); }
    public static String countLabel(int a, int b, String prefix, String mid) { return lab(a, b, prefix, mid); }
    public static String formatScore(int a, int b, String prefix, String mid) { return lab(a, b, prefix, mid); }
    public static String pair(int a, int b, String prefix, String mid) { return lab(a, b, prefix, mid); }

    /**
     * These builder aliases all return sb's builder, still open for more appends.
     */
    public static StringBuilder builder(int value, String prefix, String suffix) { return sb(value, prefix, suffix); }
    public static StringBuilder builderOf(int value, String prefix, String suffix) { return sb(value, prefix, suffix); }
    public static StringBuilder surroundBuilder(int value, String prefix, String suffix) { return sb(value, prefix, suffix); }
    public static StringBuilder pairsLabel(int value, String prefix, String suffix) { return sb(value, prefix, suffix); }

    /**
     * Works like concat but returns the unfinished builder rather than its string.
     */
    public static StringBuilder start(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb;
    }

    public static StringBuilder startBuilder(Object... parts) { return start(parts); }

    /** Position of cell index on a grid: index * step + origin + offset (offset is usually half a cell). */
    public static float cellCenter(int index, float step, float origin, float offset) { return index * step + origin + offset; }
    /**
     * Worked example for cellCenter and its aliases: index 2, step 100, origin 10 and offset 50
     * give 2*100 + 10 + 50 = 260.
     */
    public static float cellOffset(int i, float step, float origin, float offset) { return cellCenter(i, step, origin, offset); }
    public static float laneX(int i, float step, float origin, float offset) { return cellCenter(i, step, origin, offset); }
    public static float position(int i, float step, float origin, float offset) { return cellCenter(i, step, origin, offset); }
    public static float spacedY(int i, float step, float origin, float offset) { return cellCenter(i, step, origin, offset); }
    public static float rowsBottom(int i, float step, float origin, float offset) { return cellCenter(i, step, origin, offset); }
    /**
     * The int arguments widen to float for cellCenter, so the arithmetic is done in float.
     */
    public static float coord(int i, int step, int origin, int offset) { return cellCenter(i, step, origin, offset); }

    /** Item at index, wrapping around the list's size. */
    public static <T> T itemAt(int index, List<? extends T> list) { return list.get(index % list.size()); }
    /**
     * With index 7 and size 3, 7 % 3 selects item 1. An empty list makes the modulo divide by zero
     * and throw ArithmeticException. A negative index leaves a negative remainder, so get throws.
     */
    public static <T> T gradientAt(int i, List<? extends T> list) { return itemAt(i, list); }
    public static <T> T getItem(int i, List<? extends T> list) { return itemAt(i, list); }
    public static <T> T elementAt(int i, List<? extends T> list) { return itemAt(i, list); }
    public static <T> T cyclicItem(int i, List<? extends T> list) { return itemAt(i, list); }
    public static <T> T getWrapped(int i, List<? extends T> list) { return itemAt(i, list); }

    /**
     * Returns whatever the map holds for the key, or null when the key is absent.
     */
    public static <V> V lookup(Object key, Map<?, ? extends V> map) { return map.get(key); }
    /**
     * The map is read under the stream's id.
     */
    public static String lookupName(LiveStream stream, Map<Long, String> byStreamId) { return byStreamId.get(stream.getStreamId()); }

    /**
     * The map is raw, so a value of any type can be stored under the stream's id without a cast.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void putByStreamId(LiveStream stream, Map map, Object value) { map.put(stream.getStreamId(), value); }

    /**
     * On a Set a repeated add leaves one entry. remove drops at most one occurrence and does
     * nothing when the id is absent.
     */
    public static void addFavorite(LiveStream stream, Collection<Long> ids) { ids.add(stream.getStreamId()); }
    public static void removeFavorite(LiveStream stream, Collection<Long> ids) { ids.remove(stream.getStreamId()); }
    public static void addToSet(LiveStream s, Collection<Long> ids) { addFavorite(s, ids); }
    public static void removeFromSet(LiveStream s, Collection<Long> ids) { removeFavorite(s, ids); }

    /**
     * trim strips leading and trailing whitespace and control characters, so padded names from the
     * source compare and display alike.
     */
    public static String categoryName(LiveCategory category) { return category.getCategoryName().trim(); }
    public static String categoryLabel(LiveCategory c) { return categoryName(c); }
    public static String categoryKey(LiveCategory c) { return categoryName(c); }
    public static String formatCategory(LiveCategory c) { return categoryName(c); }
    public static String formatCategoryName(LiveCategory c) { return categoryName(c); }

    public static String streamName(LiveStream stream) { return stream.getName().trim(); }
    public static String searchName(LiveStream s) { return streamName(s); }
    public static String formatName(LiveStream s) { return streamName(s); }
    public static String cleanName(LiveStream s) { return streamName(s); }
    public static String display(String name) { return name.trim(); }

    /** Each word with its first letter upper case and the rest lower case. */
    public static String titleCase(String text) {
        // The text is lower-cased with Locale.ROOT first, so the result does not depend on the
        // device locale. The builder size is only a capacity hint.
        StringBuilder sb = new StringBuilder(text.length());
        boolean start = true;
        for (char ch : text.toLowerCase(Locale.ROOT).toCharArray()) {
            sb.append(start ? Character.toUpperCase(ch) : ch);
            // Only a whitespace character marks a word start, so "hOLA  mundo" gives "Hola  Mundo"
            // while "JEAN-LUC" gives "Jean-luc".
            start = Character.isWhitespace(ch);
        }
        return sb.toString();
    }

    /** Loads the request into view with a crossfade of crossfadeMs (0 for none). */
    public static void loadImage(ImageRequest.Builder request, ImageView view, int crossfadeMs, ImageLoader loader) {
        // This mutates the caller's builder, so it keeps this view as target and this crossfade
        // after the call.
        request.target(view);
        request.crossfade(crossfadeMs);
        // enqueue runs the request asynchronously and returns at once, without waiting for the
        // image.
        loader.enqueue(request.build());
    }

    public static void loadInto(ImageRequest.Builder r, ImageView v, int ms, ImageLoader l) { loadImage(r, v, ms, l); }
    public static void load(ImageRequest.Builder r, ImageView v, int ms, ImageLoader l) { loadImage(r, v, ms, l); }
    public static void into(ImageRequest.Builder r, ImageView v, int ms, ImageLoader l) { loadImage(r, v, ms, l); }

    /**
     * Returns a builder with only the URI set; the caller adds the rest and calls build.
     */
    public static MediaItem.Builder mediaItemBuilder(String uri) { return new MediaItem.Builder().setUri(uri); }
    public static MediaItem.Builder newMediaItemBuilder(String uri) { return mediaItemBuilder(uri); }
    public static MediaItem.Builder itemBuilder(String uri) { return mediaItemBuilder(uri); }
    public static MediaItem.Builder mediaBuilder(String uri) { return mediaItemBuilder(uri); }
    public static MediaItem.Builder fromUri(String uri) { return mediaItemBuilder(uri); }
}
