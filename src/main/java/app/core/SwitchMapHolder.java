package app.core;

import com.squareup.moshi.JsonReader;

/** Maps a JSON token's ordinal to the case numbers of MusicCatalogParser's readers: null 1, string 2, number 3. */
public final class SwitchMapHolder {
    public static final int[] typeMap;

    static {
        int[] map = new int[JsonReader.Token.values().length];
        map[JsonReader.Token.NULL.ordinal()] = 1;
        map[JsonReader.Token.STRING.ordinal()] = 2;
        map[JsonReader.Token.NUMBER.ordinal()] = 3;
        typeMap = map;
    }
}
