/*
 * Ties one representation to its segment index, extractor and period start, and carries a
 * segment-number offset in presentationOffsetUs that the lookups apply to index results. When the
 * representation is refreshed, advanceTo builds a replacement holder that keeps the extractor and
 * factory. It recomputes the offset so segment numbers continue across the old and new index, and
 * throws SegmentIndexGapException if the new index starts after the old one ends. Every lookup
 * requires a non-null segmentIndex.
 */
package app.core;

import androidx.media3.common.util.Assertions;

public final class RepresentationHolder {
  public final long periodStartUs;
  /** The representation that is wrapped by this holder. */
  public final MeasuredCollection representation;
  /** The corresponding index. */
  public final SegmentIndex segmentIndex;
  /** The extractor for the representation. */
  public final SegmentExtractor extractor;
  /** Offset between this holder's segment numbering and the index's own. */
  public final long presentationOffsetUs;
  public final ExtractorOutput chunkExtractorFactory;


  public RepresentationHolder(
      long periodStartUs,
      MeasuredCollection representation,
      SegmentExtractor extractor,
      ExtractorOutput chunkExtractorFactory,
      long presentationOffsetUs,
      SegmentIndex segmentIndex) {
    this.periodStartUs = periodStartUs;
    this.presentationOffsetUs = presentationOffsetUs;
    this.representation = representation;
    this.segmentIndex = segmentIndex;
    this.extractor = extractor;
    this.chunkExtractorFactory = chunkExtractorFactory;
  }

  /**
   * Returns a holder for the new period start and representation, carrying the segment number
   * offset over from the old index to the new one.
   */
  public RepresentationHolder advanceTo(
      long newPeriodStartUs, MeasuredCollection newRepresentation) throws SegmentIndexGapException {
    SegmentIndex oldSegmentIndex = representation.getIndex();
    SegmentIndex newSegmentIndex = newRepresentation.getIndex();
    // With no old index there is nothing to align, so the new holder keeps the current offset and
    // a null index.
    if (oldSegmentIndex == null) {
      return new RepresentationHolder(
          newPeriodStartUs, newRepresentation, extractor, chunkExtractorFactory, presentationOffsetUs, oldSegmentIndex);
    }
    // If the old index is not explicit, the new index is used as it is and the offset stays
    // unchanged. An old index with no segments is handled the same way below.
    if (!oldSegmentIndex.isExplicit()) {
      return new RepresentationHolder(
          newPeriodStartUs, newRepresentation, extractor, chunkExtractorFactory, presentationOffsetUs, newSegmentIndex);
    }

    long oldSegmentCount = oldSegmentIndex.getSegmentCount(newPeriodStartUs);
    if (oldSegmentCount == 0) {
      // Segment index is empty.
      return new RepresentationHolder(
          newPeriodStartUs, newRepresentation, extractor, chunkExtractorFactory, presentationOffsetUs, newSegmentIndex);
    }
    // From here on the new index must exist. Assertions.checkNotNull throws if it is null.
    Assertions.checkNotNull(newSegmentIndex);
    long oldFirstSegmentNum = oldSegmentIndex.getFirstSegmentNum();
    long oldFirstSegmentStartTimeUs = oldSegmentIndex.getTimeUs(oldFirstSegmentNum);
    // Example: a first segment of 10 with a count of 5 gives a last segment of 14. Its end time is
    // its start time plus its duration.
    long oldLastSegmentNum = oldFirstSegmentNum + oldSegmentCount - 1;
    long oldLastSegmentStartTimeUs = oldSegmentIndex.getTimeUs(oldLastSegmentNum);
    long oldLastSegmentEndTimeUs =
        oldLastSegmentStartTimeUs + oldSegmentIndex.getDurationUs(oldLastSegmentNum, newPeriodStartUs);

    long newFirstSegmentNum = newSegmentIndex.getFirstSegmentNum();
    long newFirstSegmentStartTimeUs = newSegmentIndex.getTimeUs(newFirstSegmentNum);
    long newPresentationOffsetUs = presentationOffsetUs;
    if (oldLastSegmentEndTimeUs == newFirstSegmentStartTimeUs) {
      // No gap between old and new index.
      long oldSegmentNumToNewSegmentNumOffset = oldLastSegmentNum + 1 - newFirstSegmentNum;
      // When the indexes are contiguous, an old last segment of 14 and a new first segment of 0
      // raise the offset by 15, so new segment 0 lines up with number 15.
      newPresentationOffsetUs += oldSegmentNumToNewSegmentNumOffset;
    } else if (oldLastSegmentEndTimeUs < newFirstSegmentStartTimeUs) {
      // The new index starts after the old index ends.
      throw new SegmentIndexGapException();
    } else {
      if (newFirstSegmentStartTimeUs < oldFirstSegmentStartTimeUs) {
        // The new index starts before the old one.
        long newSegmentNum = newSegmentIndex.getSegmentNum(oldFirstSegmentStartTimeUs, newPeriodStartUs);
        long newSegmentNumToOldSegmentNumOffset = newSegmentNum - oldFirstSegmentNum;
        // Example: if old first segment 10 starts inside new segment 3, then 3 - 10 is subtracted,
        // raising the offset by 7 so that new segment 3 maps to 10.
        newPresentationOffsetUs -= newSegmentNumToOldSegmentNumOffset;
      } else {
        // The new index starts inside the old one.
        long oldSegmentNum = oldSegmentIndex.getSegmentNum(newFirstSegmentStartTimeUs, newPeriodStartUs);
        long oldSegmentNumToNewSegmentNumOffset = oldSegmentNum - newFirstSegmentNum;
        // Example: if new first segment 0 starts inside old segment 12, the offset rises by 12, so
        // new segment 0 maps to 12.
        newPresentationOffsetUs += oldSegmentNumToNewSegmentNumOffset;
      }
    }
    return new RepresentationHolder(
        newPeriodStartUs,
        newRepresentation,
        extractor,
        chunkExtractorFactory,
        newPresentationOffsetUs,
        newSegmentIndex);
  }

  public long getSegmentStartUs(long segmentNum) {
    Assertions.checkNotNull(segmentIndex);
    return presentationOffsetUs
        + segmentIndex.getFirstAvailableSegmentNum(periodStartUs, segmentNum);
  }

  public long getSegmentEndUs(long segmentNum) {
    // Adds the index's available segment count minus one to the start value. Both are taken at
    // periodStartUs.
    return getSegmentStartUs(segmentNum) + Assertions.checkNotNull(segmentIndex).getAvailableSegmentCount(periodStartUs, segmentNum) - 1;
  }

  public long getSegmentCount() {
    return Assertions.checkNotNull(segmentIndex).getSegmentCount(periodStartUs);
  }

  public long getSegmentNum(long positionUs) {
    return getSegmentTimeUs(positionUs) + Assertions.checkNotNull(segmentIndex)
        .getDurationUs(positionUs - presentationOffsetUs, periodStartUs);
  }

  public long getSegmentTimeUs(long positionUs) {
    // Shifts the position back by presentationOffsetUs before asking the index.
    return Assertions.checkNotNull(segmentIndex).getTimeUs(positionUs - presentationOffsetUs);
  }

  public boolean isSegmentAvailable(long segmentNum, long nowUs) {
	// An explicit index reports every segment as available. Otherwise a segment is available when
	// nowUs is unset or getSegmentNum(segmentNum) is at most nowUs.
	SegmentIndex segmentIndex = Assertions.checkNotNull(this.segmentIndex);
	// Explicit index
	if (segmentIndex.isExplicit()) {
	  return true;
	}

    // -9223372036854775807L marks an unset time.
    return nowUs == -9223372036854775807L || getSegmentNum(segmentNum) <= nowUs;
  }
}
