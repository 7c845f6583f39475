/*
 * Immutable request value built field by field from a MediaRequestBuilder, with the source wrapped
 * by MapKey.of and the configuration produced by the builder's config builder. equals and hashCode
 * cover the same twelve fields, so requests that compare equal also hash alike.
 */
package app.core;

import android.net.Uri;
import androidx.media3.common.util.Util;

public final class MediaRequest {
    public final MapKey source;
    public final ArrayImmutableList config;
    public final String name;
    public final String label;
    public final String tag;
    public final Uri uri;
    public final String mimeType;
    public final int flags;
    public final String extra;
    public final String language;
    public final String region;
    public final String format;

    public MediaRequest(MediaRequestBuilder builder) {
        this.source = MapKey.of(builder.source);
        this.config = builder.configBuilder.build();
        String str = builder.name;
        int i = Util.SDK_INT;
        this.name = str;
        this.label = builder.label;
        this.tag = builder.tag;
        this.uri = builder.uri;
        this.mimeType = builder.mimeType;
        this.flags = builder.flags;
        this.extra = builder.extra;
        this.language = builder.language;
        this.region = builder.region;
        this.format = builder.format;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs an exact class match rather than instanceof. flags is compared first as a plain
        // int, then the other fields with null-tolerant checks in which two nulls count as equal.
        if (obj == null || MediaRequest.class != obj.getClass()) {
            return false;
        }
        MediaRequest mediaRequest = (MediaRequest) obj;
        if (this.flags != mediaRequest.flags) {
            return false;
        }
        MapKey source = this.source;
        // Throws NullPointerException when source is null, before any comparison runs.
        source.getClass();
        return EqualityUtils.equal(source, mediaRequest.source) && this.config.equals(mediaRequest.config) && Util.areEqual(this.label, mediaRequest.label) && Util.areEqual(this.name, mediaRequest.name) && Util.areEqual(this.tag, mediaRequest.tag) && Util.areEqual(this.format, mediaRequest.format) && Util.areEqual(this.uri, mediaRequest.uri) && Util.areEqual(this.language, mediaRequest.language) && Util.areEqual(this.region, mediaRequest.region) && Util.areEqual(this.mimeType, mediaRequest.mimeType) && Util.areEqual(this.extra, mediaRequest.extra);
    }

    @Override
    public final int hashCode() {
        // Starts at 217, which is 7 × 31, then folds in each field with a multiplier of 31, a null
        // field adding 0; flags goes in right after tag. The field set matches equals, which keeps
        // the two consistent.
        int iHashCode = (this.config.hashCode() + ((this.source.hashCode() + 217) * 31)) * 31;
        int iHashCode2 = 0;
        String str = this.label;
        int iHashCode3 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.name;
        int iHashCode4 = (iHashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.tag;
        int iHashCode5 = (((iHashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31) + this.flags) * 31;
        String str4 = this.format;
        int iHashCode6 = (iHashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Uri uri = this.uri;
        int iHashCode7 = (iHashCode6 + (uri == null ? 0 : uri.hashCode())) * 31;
        String str5 = this.language;
        int iHashCode8 = (iHashCode7 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.region;
        int iHashCode9 = (iHashCode8 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.mimeType;
        int iHashCode10 = (iHashCode9 + (str7 == null ? 0 : str7.hashCode())) * 31;
        String str8 = this.extra;
        return iHashCode10 + (str8 != null ? str8.hashCode() : iHashCode2);
    }
}
