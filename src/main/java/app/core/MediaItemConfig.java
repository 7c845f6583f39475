/*
 * Immutable snapshot of a media item's uri, mime type, language, selection and role flags, label
 * and id. The constructor copies these from a mutable ItemData2, and a() copies them back into a
 * new one. equals and hashCode cover all seven fields. The uri must be non-null, since both
 * methods call it directly; the four string fields may be null.
 */
package app.core;

import android.net.Uri;
import androidx.media3.common.util.Util;

public final class MediaItemConfig {

    public final String mimeType;

    public final Uri uri;

    public final String language;

    public final int selectionFlags;

    public final int roleFlags;

    public final String label;

    public final String id;

    static {
        StringUtils3.toRadixKeys(0, 1, 2, 3, 4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
    }

    public MediaItemConfig(ItemData2 itemData2) {
        // A uri value that is not a Uri, or an id that is not a String, makes these casts throw
        // ClassCastException.
        this.uri = (Uri) itemData2.uri;
        this.mimeType = itemData2.mimeType;
        this.language = itemData2.language;
        this.selectionFlags = itemData2.selectionFlags;
        this.roleFlags = itemData2.roleFlags;
        this.label = itemData2.label;
        this.id = (String) itemData2.id;
    }

    /**
     * Returns a new ItemData2 on each call, so changing it does not affect this config. Passing
     * the result back to the constructor yields an equal config.
     */
    public final ItemData2 a() {
        ItemData2 itemData2 = new ItemData2();
        itemData2.uri = this.uri;
        itemData2.mimeType = this.mimeType;
        itemData2.language = this.language;
        itemData2.selectionFlags = this.selectionFlags;
        itemData2.roleFlags = this.roleFlags;
        itemData2.label = this.label;
        itemData2.id = this.id;
        return itemData2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemConfig)) {
            return false;
        }
        MediaItemConfig mediaItemConfig = (MediaItemConfig) obj;
        // Util.areEqual treats two null strings as equal. The uri is compared with equals
        // directly, so both configs need a non-null uri.
        return this.uri.equals(mediaItemConfig.uri) && Util.areEqual(this.mimeType, mediaItemConfig.mimeType) && Util.areEqual(this.language, mediaItemConfig.language) && this.selectionFlags == mediaItemConfig.selectionFlags && this.roleFlags == mediaItemConfig.roleFlags && Util.areEqual(this.label, mediaItemConfig.label) && Util.areEqual(this.id, mediaItemConfig.id);
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over the same fields in the order that equals checks them,
        // with a null string adding 0. For example, with every other field null or 0 and a
        // selectionFlags of 1, the result is uri.hashCode()*31^6 + 31^3.
        int iHashCode = this.uri.hashCode() * 31;
        String str = this.mimeType;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.language;
        int iHashCode3 = (((((iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31) + this.selectionFlags) * 31) + this.roleFlags) * 31;
        String str3 = this.label;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.id;
        return iHashCode4 + (str4 != null ? str4.hashCode() : 0);
    }
}
