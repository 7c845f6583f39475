/*
 * Builds a lookup from a normalized artist key, produced by Musica.sinAcentos, to one display
 * spelling, then uses it both to turn a key back into a name and to reduce a collaboration string
 * to its leading artist's key. The constructor fills artistsByKey once and nothing changes it
 * afterwards. resolveArtist and normalizeArtist both read that map together with the static
 * aliases map, which sends one normalized spelling to another key. A name with no usable key ends
 * up as "sin artista" as a key or "Sin artista" for display.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.text.MatchResult;

/**
 * Maps artist names to one display form per normalized key, merging spellings that normalize the same.
 */
public final class ArtistNameNormalizer {

    public static final Regex FEATURING_PATTERN = new Regex("(?i)\\s+(?:feat(?:uring)?|ft)\\s*\\.{0,2}\\s*");
    public static final Regex FEAT_PATTERN = new Regex("(?i)\\s+feat(?=[a-záéíóúñ])");
    public static final Regex DIACRITICS_PATTERN = new Regex("\\p{Mn}+");
    public static final Regex NON_ALPHANUM_PATTERN = new Regex("[^a-z0-9]+");
    public static final Regex WHITESPACE_PATTERN = new Regex("\\s+");

    /**
     * Separators tried in this order by normalizeArtist: "&" with any surrounding space, and the
     * words "y", "x" and "con" when they stand between spaces, ignoring case. The first match
     * whose head is a different known key decides the result.
     */
    public static final List<Regex> SEPARATOR_PATTERNS = CollectionsKt.listOf(
            new Regex("(?i)\\s*&\\s*"),
            new Regex("(?i)\\s+y\\s+"),
            new Regex("(?i)\\s+x\\s+"),
            new Regex("(?i)\\s+con\\s+")
    );

    /** Normalized spellings mapped to the key used in their place. */
    public static final Map<String, String> aliases = MapsKt.mapOf(
            new kotlin.Pair("anthony santos", "antony santos")
    );

    /**
     * Keys keep the order in which they first appear in the input, and each value is the shortest
     * spelling seen for that key.
     */
    public final LinkedHashMap<String, String> artistsByKey;

    public ArtistNameNormalizer(ArrayList<String> rawArtists) {
            ArrayList<String> cleaned = new ArrayList<>();
        for (String item : rawArtists) {
            if (!StringsKt.isBlank(item)) {
                cleaned.add(item);
            }
        }
        // distinct keeps the first occurrence of each exact string and preserves input order, so
        // grouping below is deterministic.
        Iterable<String> rawCandidates = CollectionsKt.distinct(cleaned);
            ArrayList<String> candidates = new ArrayList<>();
        for (String name : rawCandidates) {
            // A name is kept only when its key does not change after trimming, so every key in the
            // map comes from a name whose surrounding whitespace does not affect its key.
            if (Intrinsics.areEqual(com.lantatix.canales.Musica.INSTANCE.sinAcentos(name), com.lantatix.canales.Musica.INSTANCE.sinAcentos(StringsKt.trim((CharSequence) name).toString()))) {
                candidates.add(name);
            }
        }

        // Group by normalized key; keep the shortest display form as canonical.
            LinkedHashMap<String, List<String>> grouped = new LinkedHashMap<>();
        for (String artist : candidates) {
            String key = com.lantatix.canales.Musica.INSTANCE.sinAcentos(artist);
            List<String> bucket = grouped.get(key);
            if (bucket == null) {
                bucket = (List<String>) StringUtils3.putNewList(grouped, key);
            }
            bucket.add(artist);
        }
            LinkedHashMap<String, String> byKey = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(grouped.size()));
        for (Map.Entry<String, List<String>> entry : grouped.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            Iterator<String> iterator = values.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            String best = iterator.next();
            // Strict greater-than means ties keep the earlier spelling. With lengths 12, 9, 9 in
            // that order, the first 9-character spelling wins.
            if (iterator.hasNext()) {
                int bestLen = best.length();
                do {
                    String next = iterator.next();
                    int nextLen = next.length();
                    if (bestLen > nextLen) {
                        best = next;
                        bestLen = nextLen;
                    }
                } while (iterator.hasNext());
            }
            byKey.put(key, best);
        }
        this.artistsByKey = byKey;
    }

    /** Returns the display name for a normalized key, falling back to the trimmed fallback. */
    public final String resolveArtist(String key, String fallback) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(fallback, "fallback");
        LinkedHashMap<String, String> byKey = this.artistsByKey;
        String exact = byKey.get(key);
        if (exact != null) {
            return exact;
        }
        // On a miss, the aliases are searched in reverse: the first alias whose target equals key
        // supplies its source spelling for a second lookup. For example, "antony santos" with no
        // entry of its own is retried as "anthony santos".
        Map<String, String> aliasMap = aliases;
        Map.Entry<String, String> entry = null;
        Iterator<Map.Entry<String, String>> it = aliasMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry<String, String> next = it.next();
            if (Intrinsics.areEqual(next.getValue(), key)) {
                entry = next;
                break;
            }
        }
        if (entry != null) {
            String aliasTarget = byKey.get(entry.getKey());
            if (aliasTarget != null) {
                return aliasTarget;
            }
        }
        String trimmed = StringsKt.trim((CharSequence) fallback).toString();
        // A blank fallback becomes the display text "Sin artista", with a capital letter, unlike
        // the lowercase key that normalizeArtist returns.
        return StringsKt.isBlank(trimmed) ? "Sin artista" : trimmed;
    }

    /** Returns the normalized key for an artist value, splitting off collaborators that are known artists. */
    public final String normalizeArtist(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String trimmed = StringsKt.trim((CharSequence) value).toString();
        String normalized = com.lantatix.canales.Musica.INSTANCE.sinAcentos(trimmed);
        if (StringsKt.isBlank(normalized)) {
            return "sin artista";
        }
        // Splitting is attempted only when the untrimmed value gives the same key as the trimmed
        // one. Otherwise the whole normalized key, after alias mapping, is returned.
        boolean stable = Intrinsics.areEqual(com.lantatix.canales.Musica.INSTANCE.sinAcentos(value), normalized);
        LinkedHashMap<String, String> byKey = this.artistsByKey;
        Map<String, String> aliasMap = aliases;
        if (stable) {
            Iterator<Regex> it = SEPARATOR_PATTERNS.iterator();
            while (it.hasNext()) {
                // The separator search runs on the trimmed text before normalization. Each
                // pattern's leading \s consumes the spaces before it, so the head passed to
                // sinAcentos has no trailing separator.
                MatchResult match = it.next().find(trimmed, 0);
                if (match == null) {
                    continue;
                }
                String first = trimmed.substring(0, match.getRange().getFirst());
                Intrinsics.checkNotNullExpressionValue(first, "substring(...)");
                String firstKey = com.lantatix.canales.Musica.INSTANCE.sinAcentos(first);
                // The head must be a known key and also different from the whole value's key. For
                // "Romeo Santos & Aventura", the key of "Romeo Santos" is returned only if the
                // constructor saw that artist alone.
                if (!Intrinsics.areEqual(firstKey, normalized) && byKey.containsKey(firstKey)) {
                    String firstAlias = aliasMap.get(firstKey);
                    return firstAlias != null ? firstAlias : firstKey;
                }
            }
            // Fallback without a separator: at each space in the normalized key, the string is
            // split into head and tail, and the head is returned only when both parts are known
            // keys. For "a b c" this tries "a" with "b c", then "a b" with "c". indexOf gives -1
            // once no space remains, which ends the loop.
            int index = StringsKt.indexOf(normalized, ' ', 0, false);
            while (index > 0) {
                String head = normalized.substring(0, index);
                Intrinsics.checkNotNullExpressionValue(head, "substring(...)");
                if (byKey.containsKey(head)) {
                    String tail = normalized.substring(index + 1);
                    Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                    if (byKey.containsKey(tail)) {
                        String headAlias = aliasMap.get(head);
                        return headAlias != null ? headAlias : head;
                    }
                }
                index = StringsKt.indexOf(normalized, ' ', index + 1, false);
            }
        }
        // An alias replaces the result only when the whole normalized value is itself an alias
        // source.
        String normalizedAlias = aliasMap.get(normalized);
        return normalizedAlias != null ? normalizedAlias : normalized;
    }
}
