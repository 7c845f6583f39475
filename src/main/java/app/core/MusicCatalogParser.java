/*
 * Singleton holding precompiled Moshi name tables. Each public parser opens a JsonReader over the
 * source, walks the top-level object, reads only the field it wants and skips every other name and
 * value. A field's index is its position in its Options table, so the case numbers in the switches
 * depend on that order. readLong and readNullableString turn nulls, numeric strings and unexpected
 * types into defaults, and every parser closes the reader on both the normal and the failing path.
 */
package app.core;

import com.lantatix.canales.MusicArtist;
import com.lantatix.canales.MusicGenre;
import com.lantatix.canales.MusicTrack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.squareup.moshi.JsonReader;
import okio.BufferedSource;
import kotlin.io.CloseableKt;

// Streaming JSON readers for the music catalogue responses.
public final class MusicCatalogParser {
    public static final MusicCatalogParser INSTANCE;
    /**
     * Indexes: id 0, t 1, a 2, g 3, u 4, s 5, matching the cases in readTrackList.
     */
    public static final JsonReader.Options trackFieldNames;
    /**
     * Indexes: id 0, n 1, c 2.
     */
    public static final JsonReader.Options genreFieldNames;
    /**
     * Indexes: n 0, c 1, x 2.
     */
    public static final JsonReader.Options artistFieldNames;
    /**
     * Indexes: pistas 0, artistas 1, generos 2, total 3; each top-level parser checks only the
     * indexes it needs.
     */
    public static final JsonReader.Options topLevelFieldNames;

    static {
        MusicCatalogParser musicCatalogParser = new MusicCatalogParser();
        INSTANCE = musicCatalogParser;
        JsonReader.Options.of("name", "stream_id", "stream_icon", "category_id", "epg_channel_id");
        JsonReader.Options.of("category_id", "category_name");
        trackFieldNames = JsonReader.Options.of("id", "t", "a", "g", "u", "s");
        genreFieldNames = JsonReader.Options.of("id", "n", "c");
        artistFieldNames = JsonReader.Options.of("n", "c", "x");
        topLevelFieldNames = JsonReader.Options.of("pistas", "artistas", "generos", "total");
    }

    /**
     * Returns the "total" value paired with the genre list. An absent "generos" key gives an empty
     * list and an absent "total" gives 0. If "generos" appears more than once, the last array
     * replaces the earlier ones.
     */
    public static Pair2<Integer, List<MusicGenre>> parseGenreResponse(BufferedSource source) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        int total = 0;
        List<MusicGenre> genres = (List) EmptyList.INSTANCE;
        JsonReader reader = JsonReader.of(source);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(topLevelFieldNames)) {
                    case 2:
                        ArrayList<MusicGenre> output = new ArrayList<>(32);
                        genres = output;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            String name = "";
                            int genreId = 0;
                            int count = 0;
                            while (reader.hasNext()) {
                                switch (reader.selectName(genreFieldNames)) {
                                    case 1:
                                        String readNullableString = readNullableString(reader);
                                        if (readNullableString == null) {
                                            readNullableString = "";
                                        }
                                        name = readNullableString;
                                        break;
                                    case 0:
                                        // The long is cast to int, so a value above
                                        // Integer.MAX_VALUE wraps to its low 32 bits instead of
                                        // failing.
                                        genreId = (int) readLong(reader);
                                        break;
                                    case 2:
                                        count = (int) readLong(reader);
                                        break;
                                    default:
                                        reader.skipName();
                                        reader.skipValue();
                                        break;
                                }
                            }
                            reader.endObject();
                            // Genres without a positive id are dropped only after the whole object
                            // has been read, so their fields are still consumed.
                            if (genreId > 0) {
                                output.add(new MusicGenre(genreId, name, count));
                            }
                        }
                        reader.endArray();
                        break;
                    case 3:
                        total = (int) readLong(reader);
                        break;
                    default:
                        // Moshi's selectName does not consume an unmatched name, so the name has
                        // to be skipped before its value.
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        // Closes the reader on the normal path, reached only when parsing finished without
        // throwing.
        CloseableKt.closeFinally(reader, null);
        return new Pair2<>(Integer.valueOf(total), genres);
    }

    /**
     * Collects the string pairs inside the top-level "fotos" object into a map. Here names are
     * read with nextName, which consumes the name, so other keys need only skipValue. Duplicate
     * keys keep the last value.
     */
    public static HashMap<String, String> parsePhotoUrls(BufferedSource source) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        HashMap<String, String> result = new HashMap<>();
        JsonReader reader = JsonReader.of(source);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (Intrinsics.areEqual(key, "fotos")) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String str = reader.nextName();
                        String readNullableString = readNullableString(reader);
                        String value = readNullableString == null ? "" : readNullableString;
                        Intrinsics.checkNotNull(str);
                        if (!StringsKt.isBlank(str) && StringsKt.startsWith(value, "https://", false)) {
                            result.put(str, value);
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        CloseableKt.closeFinally(reader, null);
        return result;
    }

    /** Returns the last "artistas" array found, or the empty list when the key is absent. */
    public static List<MusicArtist> parseArtistSection(BufferedSource source) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        List<MusicArtist> artists = (List) EmptyList.INSTANCE;
        JsonReader reader = JsonReader.of(source);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                // All other top-level names, including "pistas" and "generos", are skipped whole.
                if (reader.selectName(topLevelFieldNames) == 1) {
                    ArrayList<MusicArtist> list = new ArrayList<>(64);
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        String name = "";
                        int count = 0;
                        boolean doubtful = false;
                        while (reader.hasNext()) {
                            switch (reader.selectName(artistFieldNames)) {
                                case 0:
                                    String readNullableString = readNullableString(reader);
                                    name = readNullableString == null ? "" : readNullableString;
                                    break;
                                case 1:
                                    count = (int) readLong(reader);
                                    break;
                                case 2:
                                    // The "x" field is taken only when it is a JSON boolean; any
                                    // other type is skipped and the flag stays false.
                                    if (reader.peek() == JsonReader.Token.BOOLEAN) {
                                        doubtful = reader.nextBoolean();
                                    } else {
                                        reader.skipValue();
                                    }
                                    break;
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                        // Artists with a blank name are dropped, so an object missing "n" adds no
                        // entry.
                        if (!StringsKt.isBlank(name)) {
                            list.add(new MusicArtist(name, count, doubtful));
                        }
                    }
                    reader.endArray();
                    artists = list;
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        CloseableKt.closeFinally(reader, null);
        return artists;
    }

    /**
     * Returns the track list from the last "pistas" array, or an empty list when the key is
     * absent; each array is parsed by readTrackList.
     */
    public static List<MusicTrack> parseTrackSection(BufferedSource source) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        List<MusicTrack> tracks = (List) EmptyList.INSTANCE;
        JsonReader reader = JsonReader.of(source);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.selectName(topLevelFieldNames) == 0) {
                    tracks = readTrackList(reader);
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        CloseableKt.closeFinally(reader, null);
        return tracks;
    }

    /**
     * Reads the next value as a long without failing on its type. For example, the string " 42 "
     * gives 42, while "abc" or a string too large for a long gives 0.
     */
    public static long readLong(JsonReader reader) throws IOException {
        long j = 0;
        JsonReader.Token n = reader.peek();
        switch (SwitchMapHolder.typeMap[n.ordinal()]) {
            // null reads as 0, numeric strings are parsed, numbers are read directly, anything else is skipped
            case 1:
                reader.nextNull();
                return 0;
            case 2:
                String raw = reader.nextString();
                Intrinsics.checkNotNullExpressionValue(raw, "nextString(...)");
                Long l = StringsKt.toLongOrNull(StringsKt.trim(raw).toString());
                if (l != null) {
                    j = l.longValue();
                }
                return j;
            case 3:
                // A JSON number that is not an exact long, such as 1.5, makes nextLong throw
                // rather than return 0.
                return reader.nextLong();
            default:
                reader.skipValue();
                return 0;
        }
    }

    /**
     * Returns the next string or number as text and null for a JSON null. Booleans, objects and
     * arrays are skipped and also give null, so callers handle every unusable value the same way.
     */
    public static String readNullableString(JsonReader reader) throws IOException {
        JsonReader.Token n = reader.peek();
        switch (SwitchMapHolder.typeMap[n.ordinal()]) {
            case 1:
                reader.nextNull();
                return null;
            case 2:
            case 3:
                return reader.nextString();
            default:
                reader.skipValue();
                return null;
        }
    }

    /**
     * Reads one array of track objects, consuming it from the opening to the closing bracket, so
     * the reader must sit at the start of the "pistas" value.
     */
    public static ArrayList<MusicTrack> readTrackList(JsonReader reader) throws IOException {
        ArrayList<MusicTrack> list = new ArrayList<>(256);
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            String title = "";
            String artist = "";
            String url = "";
            int trackId = 0;
            int genre = 0;
            long durationMs = 0;
            while (reader.hasNext()) {
                switch (reader.selectName(trackFieldNames)) {
                    case 1:
                        String readNullableString = readNullableString(reader);
                        if (readNullableString == null) {
                            readNullableString = "";
                        }
                        title = readNullableString;
                        break;
                    case 0:
                        trackId = (int) readLong(reader);
                        break;
                    case 2:
                        String readNullableString2 = readNullableString(reader);
                        if (readNullableString2 == null) {
                            readNullableString2 = "";
                        }
                        artist = readNullableString2;
                        break;
                    case 3:
                        genre = (int) readLong(reader);
                        break;
                    case 4:
                        String readNullableString3 = readNullableString(reader);
                        if (readNullableString3 == null) {
                            readNullableString3 = "";
                        }
                        url = readNullableString3;
                        break;
                    case 5:
                        // Only "s" keeps the full long; the other numeric fields are cast to int.
                        durationMs = readLong(reader);
                        break;
                    default:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Tracks without a "u" value are dropped, because an empty string is the default when
            // the field is missing or null.
            if (url.length() > 0) {
                list.add(new MusicTrack(trackId, title, artist, genre, url, durationMs));
            }
        }
        reader.endArray();
        return list;
    }
}
