/*
 * Scores one video format from a track group against the limits and preferences in a TrackInfo.
 * The constructor works out every flag and rank once from the inherited format, the track support
 * bits and the track flags. getCount exposes supportLevel (0, 1 or 2). isCompatible decides
 * whether two items may be grouped together, and compare orders two items by a fixed chain of
 * these fields.
 */
package app.core;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class EpgItem extends TrackSelectionBase {

  public final TrackInfo params;

  public final boolean tunnelingEnabled;
  public final boolean formatMatches;
  public final boolean sizeMatches;
  public final boolean hardwareAccelerated;
  public final boolean highFrameRate;
  public final int colorInfo;
  public final int bitrate;
  public final int decoderSupport;
  public final boolean frameRateOk;
  public final int preferredRank;
  public final boolean isHdr;
  public final boolean isDolbyVision;
  public final int codecRank;
  public final int supportLevel;

/**
 * format is inherited from TrackSelectionBase; towers must be non-null, as almost every field is
 * read from it.
 */
public EpgItem(int trackIndex, Format2 trackGroup, int formatIndex, TrackInfo towers,
      int trackSupport, int trackFlags, boolean supported) {
    super(trackIndex, trackGroup, formatIndex);
    this.params = towers;
    boolean requires160PxSquareAligned = towers.hdrCapable;
    // The mask is 24 when hdrCapable and 16 otherwise; it gates tunnelingEnabled here and the
    // level-2 check below.
    int tunnelingSupport = requires160PxSquareAligned ? 24 : 16;
    boolean tunnelingEnabled =
        towers.tunnelingCapable && (trackFlags & tunnelingSupport) != 0;
    this.tunnelingEnabled = tunnelingEnabled;
    // Any unknown value (-1) passes its check. Example: width 1920 against maxWidth 1280 makes
    // this false even when height and frame rate fit.
    this.formatMatches =
        supported
            && (format.width == -1 || format.width <= towers.maxWidth)
            && (format.height == -1 || format.height <= towers.maxHeight)
            && (format.frameRate == -1.0F || format.frameRate <= towers.maxFrameRate)
            && (format.rotationDegrees == -1
                || format.rotationDegrees <= towers.maxRotation);
    // Uses the same -1 rule as formatMatches, but against the minimum limits.
    this.sizeMatches =
        supported
            && (format.width == -1 || format.width >= towers.minWidth)
            && (format.height == -1 || format.height >= towers.minHeight)
            && (format.frameRate == -1.0F || format.frameRate >= towers.minFrameRate)
            && (format.rotationDegrees == -1
                || format.rotationDegrees >= towers.minRotation);
    this.hardwareAccelerated = DefaultTrackSelector.isSupported(trackSupport, false);
    // An unknown frame rate (-1) never counts as high; a known rate of 10 or more does.
    this.highFrameRate =
        format.frameRate != -1.0F && format.frameRate >= 10f;
    // colorInfo takes rotationDegrees and bitrate takes getPixelCount(); both are compared only
    // through these fields.
    this.colorInfo = format.rotationDegrees;
    this.bitrate = format.getPixelCount();
    this.decoderSupport =
        DefaultTrackSelector.getRoleFlagMatchScore(format.selectionFlags, towers.preferredRoleFlags);
    // True when selectionFlags is zero or has bit 1 set.
    this.frameRateOk =
        format.selectionFlags == 0 || (format.selectionFlags & 1) != 0;
    // Index of the first preferred MIME type equal to sampleMimeType. Example: preferences [avc,
    // hevc] with hevc gives 1; no match or a null MIME leaves Integer.MAX_VALUE.
    int preferredMimeTypeMatch = Integer.MAX_VALUE;
    for (int i = 0; i < towers.preferredMimeTypes.size(); i++) {

      Object currentPreferredMime = towers.preferredMimeTypes.get(i);
      if (format.sampleMimeType != null
          && format.sampleMimeType.equals(currentPreferredMime)) {
        preferredMimeTypeMatch = i;
        break;
      }
    }
    this.preferredRank = preferredMimeTypeMatch;
    this.isHdr = TextFormat.getHdrFlags(trackSupport) == 128;
    this.isDolbyVision = TextFormat.getDvFlags(trackSupport) == 64;
    // A null or unlisted MIME type gives 0; the listed types map to 1 through 5.
    int codecRank;
    if (format.sampleMimeType != null) {
        switch (format.sampleMimeType) {
            case "video/hevc":
                codecRank = 3;
                break;
            case "video/av01":
                codecRank = 4;
                break;
            case "video/avc":
                codecRank = 1;
                break;
            case "video/dolby-vision":
                codecRank = 5;
                break;
            case "video/x-vnd.on2.vp9":
                codecRank = 2;
                break;
            default:
                codecRank = 0;
                break;
        }
    } else {
        codecRank = 0;
    }
    this.codecRank = codecRank;
    int trackType = 0;
    // Level stays 0 if selectionFlags has 0x4000 set, the support check with allowedSwitching
    // fails, or the max limits fail and allowOverride is off. Otherwise it is 1, and it becomes 2
    // only when every condition in the ternary holds.
    if ((format.selectionFlags & 0x4000) == 0
        && DefaultTrackSelector.isSupported(trackSupport, towers.allowedSwitching)
        && (formatMatches || towers.allowOverride)) {
      trackType =
          !DefaultTrackSelector.isSupported(trackSupport, false)
                  || !sizeMatches
                  || !formatMatches
                  || format.rotationDegrees == -1
                  || towers.ignoreColorInfo
                  || towers.ignoreFrameRate
                  || (tunnelingSupport & trackSupport) == 0
              ? 1
              : 2;
    }
    this.supportLevel = trackType;
  }

  @Override
  public final int getCount() {
    return supportLevel;
  }

  @Override
  public final boolean isCompatible(TrackSelectionBase other) {
    EpgItem otherTrack = (EpgItem) other;
    // MIME types must match unless tunnelingEnabled, and the HDR and Dolby Vision flags must match
    // unless ignoreHdrCompat; the cast throws if other is not an EpgItem.
    return (tunnelingEnabled
            || Util.areEqual(format.sampleMimeType, otherTrack.format.sampleMimeType))
        && (params.ignoreHdrCompat
            || ((isHdr == otherTrack.isHdr)
                && (isDolbyVision == otherTrack.isDolbyVision)));
  }

  /**
   * Each step decides only when all earlier steps tied; codecRank is consulted only when item is
   * both isHdr and isDolbyVision.
   */
  public static int compare(EpgItem item, EpgItem other) {
    SortOrder chain = SortOrder.UNDEFINED;
    chain = chain.compareBooleans(item.hardwareAccelerated, other.hardwareAccelerated);
    chain = chain.compareInts(item.decoderSupport, other.decoderSupport);
    chain = chain.compareBooleans(item.frameRateOk, other.frameRateOk);
    chain = chain.compareBooleans(item.highFrameRate, other.highFrameRate);
    chain = chain.compareBooleans(item.formatMatches, other.formatMatches);
    chain = chain.compareBooleans(item.sizeMatches, other.sizeMatches);
    SortOrder byPreference = chain.compareWith(other.preferredRank, item.preferredRank, NaturalOrdering.INSTANCE);
    SortOrder byHdr = byPreference.compareBooleans(item.isHdr, other.isHdr);
    SortOrder result = byHdr.compareBooleans(item.isDolbyVision, other.isDolbyVision);
    if (item.isHdr && item.isDolbyVision) {
      result = result.compareInts(item.codecRank, other.codecRank);
    }
    return result.resultCode();
  }
}
