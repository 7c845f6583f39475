/*
 * Immutable value holding a track's format settings, filled field by field from a ConfigBuilder.
 * equals compares all 28 fields. hashCode combines them in nearly the same order with the
 * multiplier 31. Because the ImmutableList fields compare by content, separately built instances
 * with the same values can be equal.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import app.core.aR;

public class TrackFormat {
    public final int trackType;
    public final int containerType;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int channels;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int accessibility;
    public final boolean isDefault;
    public final ImmutableList drmInitData;
    public final int maxInputSize;
    public final ImmutableList metadata;
    public final int roleFlags;
    public final int rotation;
    public final int stereoMode;
    public final ImmutableList initData;
    public final PlaybackPreferences colorInfo;
    public final ImmutableList sampleMimeData;
    public final int encoderPadding;
    public final int encoderDelay;
    public final boolean forced;
    public final boolean hasAudio;
    public final boolean hasVideo;
    public final boolean filler;
    public final MapKey metaDataTags;
    public final aR extras;

    static {
        ConfigBuilder builder = new ConfigBuilder();
        new TrackFormat(builder);
        MathUtils.toFieldKey(1);
        MathUtils.toFieldKey(2);
        MathUtils.toFieldKey(3);
        MathUtils.toFieldKey(4);
        StringUtils3.toFieldKeys(5, 6, 7, 8, 9);
        StringUtils3.toFieldKeys(10, 11, 12, 13, 14);
        StringUtils3.toFieldKeys(15, 16, 17, 18, 19);
        StringUtils3.toFieldKeys(20, 21, 22, 23, 24);
        StringUtils3.toFieldKeys(25, 26, 27, 28, 29);
        MathUtils.toFieldKey(30);
        MathUtils.toFieldKey(31);
    }

    /**
     * The builder's names differ from these fields. Each line copies one builder field in order,
     * for example trackType from minWidth, bitrate from maxWidth and colorInfo from mode, so pair
     * new fields by position.
     */
    public TrackFormat(ConfigBuilder builder) {
        trackType = builder.minWidth;
        containerType = builder.minHeight;
        bitrate = builder.maxWidth;
        width = builder.maxHeight;
        height = builder.width;
        frameRate = builder.height;
        channels = builder.marginTop;
        sampleRate = builder.marginBottom;
        pcmEncoding = builder.rangeStart;
        accessibility = builder.rangeEnd;
        isDefault = builder.enabled;
        drmInitData = builder.primaryLabel;
        maxInputSize = builder.priority;
        metadata = builder.names;
        roleFlags = builder.order;
        rotation = builder.minCount;
        stereoMode = builder.maxCount;
        initData = builder.fallback;
        colorInfo = builder.mode;
        sampleMimeData = builder.tags;
        encoderPadding = builder.retries;
        encoderDelay = builder.timeout;
        forced = builder.flagW;
        hasAudio = builder.flagX;
        hasVideo = builder.flagY;
        filler = builder.flagZ;
        // The last two fields are built from the builder's cacheByKey and seenKeys.
        metaDataTags = MapKey.copyOf(builder.cacheByKey);
        extras = aR.p(builder.seenKeys);
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        }
        // Because getClass must match, a subclass instance never equals a TrackFormat, even with
        // the same values.
        if (other != null && getClass() == other.getClass()) {
            TrackFormat that = (TrackFormat) other;
            // Primitive and boolean fields are compared first, then the list fields and colorInfo
            // through equals, which throws NullPointerException if a list field or colorInfo is
            // null.
            if (trackType == that.trackType && containerType == that.containerType && this.bitrate == that.bitrate
                    && width == that.width && height == that.height && frameRate == that.frameRate
                    && channels == that.channels && sampleRate == that.sampleRate && isDefault == that.isDefault
                    && pcmEncoding == that.pcmEncoding && accessibility == that.accessibility && drmInitData.equals(that.drmInitData)
                    && maxInputSize == that.maxInputSize && metadata.equals(that.metadata) && roleFlags == that.roleFlags
                    && rotation == that.rotation && stereoMode == that.stereoMode && initData.equals(that.initData)
                    && colorInfo.equals(that.colorInfo) && sampleMimeData.equals(that.sampleMimeData) && encoderPadding == that.encoderPadding
                    && encoderDelay == that.encoderDelay && forced == that.forced && hasAudio == that.hasAudio
                    && hasVideo == that.hasVideo && this.filler == that.filler) {
                MapKey key = metaDataTags;
                key.getClass();
                // The map comparison goes through AppHelpers.mapEquals and runs last, only once
                // every other field has matched.
                if (AppHelpers.mapEquals(key, that.metaDataTags) && extras.equals(that.extras)) {
                    return result;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field, counting booleans as 1 or 0. For
        // example, trackType 2 and containerType 5 start at (2 + 31) * 31 + 5 = 1028. Overflow
        // wraps silently.
        int hash = (((((((((((trackType + 31) * 31 + containerType) * 31 + this.bitrate) * 31 + width) * 31 + height) * 31
                + frameRate) * 31 + channels) * 31 + sampleRate) * 31 + (isDefault ? 1 : 0)) * 31 + this.pcmEncoding) * 31
                + accessibility) * 31;
        int hash1 = ((drmInitData.hashCode() + hash) * 31 + maxInputSize) * 31;
        int hash2 = ((((metadata.hashCode() + hash1) * 31 + roleFlags) * 31 + rotation) * 31 + stereoMode) * 31;
        int hash3 = (initData.hashCode() + hash2) * 31;
        // getClass throws NullPointerException when colorInfo is null, so hashCode needs colorInfo
        // set.
        colorInfo.getClass();
        // colorInfo contributes a fixed value (29791 = 31 * 31 * 31).
        int hash4 = (((((((sampleMimeData.hashCode() + (hash3 + 29791) * 31) * 31 + encoderPadding) * 31 + encoderDelay) * 31
                + (forced ? 1 : 0)) * 31 + (hasAudio ? 1 : 0)) * 31 + (hasVideo ? 1 : 0)) * 31 + (filler ? 1 : 0)) * 31;
        // A field added to this chain must also be compared in equals, or equal instances could
        // hash differently.
        int hash5 = (metaDataTags.hashCode() + hash4) * 31;
        // The map and extras hashes are added last, matching their place at the end of equals.
        return extras.hashCode() + hash5;
    }
}
