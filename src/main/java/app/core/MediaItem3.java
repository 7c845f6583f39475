/*
 * Value object for a media item: a URI, a label run through MimeTypes.normalize, an optional DRM
 * configuration, a stream list, a language, subtitle configurations, extras and a duration.
 * Instances are compared field by field, and the hash combines the same fields in the same order.
 */
package app.core;

import android.net.Uri;

import java.util.List;
import androidx.media3.common.util.Util;

public final class MediaItem3 {
    public final Uri uri;
    public final String label;
    public final DrmConfiguration drmConfig;
    public final List streams;
    public final String language;
    public final ImmutableList subtitles;
    public final Object extras;
    public final long durationUs;

    static {
        StringUtils3.reserveKeys(0, 1, 2, 3, 4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
        Util.intToStringMaxRadix(7);
    }

    /**
     * uri, list and immutableList must not be null: the constructor iterates immutableList, and
     * equals and hashCode dereference uri and streams.
     */
    public MediaItem3(Uri uri, String str, DrmConfiguration drmConfiguration, List list, String str2, ImmutableList immutableList, Object obj, long j) {
        this.uri = uri;
        this.label = MimeTypes.normalize(str);
        this.drmConfig = drmConfiguration;
        this.streams = list;
        this.language = str2;
        this.subtitles = immutableList;
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int i = 0; i < immutableList.size(); i++) {
            // Each subtitle configuration is copied through its builder into a new
            // MediaItemConfig.
            ItemData2 config = ((MediaItemConfig) immutableList.get(i)).toBuilder();
            builder.add(new MediaItemConfig(config));
        }
        builder.build();
        this.extras = obj;
        this.durationUs = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem3)) {
            return false;
        }
        MediaItem3 mediaItem5 = (MediaItem3) obj;
        // Nullable fields go through Util.areEqual, so two nulls count as equal; duration is
        // compared by value.
        if (this.uri.equals(mediaItem5.uri) && Util.areEqual(this.label, mediaItem5.label) && Util.areEqual(this.drmConfig, mediaItem5.drmConfig) && Util.areEqual(null, null) && this.streams.equals(mediaItem5.streams) && Util.areEqual(this.language, mediaItem5.language) && this.subtitles.equals(mediaItem5.subtitles) && Util.areEqual(this.extras, mediaItem5.extras) && Long.valueOf(this.durationUs).equals(Long.valueOf(mediaItem5.durationUs))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.uri.hashCode() * 31;
        String str = this.label;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        DrmConfiguration drmConfiguration = this.drmConfig;
        // 961 = 31 * 31: the always-null component compared in equals adds nothing
        int hashCode3 = (hashCode2 + (drmConfiguration == null ? 0 : drmConfiguration.hashCode())) * 961;
        int hashCode4 = (this.streams.hashCode() + hashCode3) * 31;
        String str2 = this.language;
        int hashCode5 = (hashCode4 + (str2 == null ? 0 : str2.hashCode())) * 31;
        int hashCode6 = (this.subtitles.hashCode() + hashCode5) * 31;
        Object extras = this.extras;
        // The long sum is truncated to int, so only the low 32 bits of durationUs affect the hash;
        // a durationUs of 2^32 adds nothing.
        return (int) ((hashCode6 + (extras != null ? extras.hashCode() : 0)) * 31L + this.durationUs);
    }
}
