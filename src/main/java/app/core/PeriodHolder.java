package app.core;

import androidx.media3.common.util.Util;

/** Mutable holder for a period's position, duration and ad schedule. */
public final class PeriodHolder {

  public Object id;
  public AdState timeline;

  public Object uid;
  public int windowIndex;
  public long durationUs;
  public long positionInWindowUs;
  public boolean prepared;

  static {
    for (int i = 0; i <= 4; i++) Util.intToStringMaxRadix(i);
  }

  /** Creates a new holder with an empty timeline. */
  public PeriodHolder() {
    timeline = AdState.EMPTY;
  }

  /**
   * Sets the holder information.
   *
   * @param uid See {@link #uid}.
   * @param id See {@link #id}.
   * @param windowIndex See {@link #windowIndex}.
   * @param durationUs See {@link #durationUs}.
   * @param positionInWindowUs See {@link #positionInWindowUs}.
   * @param timeline See {@link #timeline}.
   * @param prepared See {@link #prepared}.
   */
  public void setPeriod(
      Object uid,
      Object id,
      int windowIndex,
      long durationUs,
      long positionInWindowUs,
      AdState timeline,
      boolean prepared) {
    this.uid = uid;
    this.id = id;
    this.windowIndex = windowIndex;
    this.durationUs = durationUs;
    this.positionInWindowUs = positionInWindowUs;
    this.timeline = timeline;
    this.prepared = prepared;
  }

  /** Get the index of the ad group that should be played before a specified position. */
  public int getAdGroupIndexForPosition(long positionUs) {
    AdState timeline = this.timeline;
    long durationUs = this.durationUs;
    int lastIndex = timeline.groupCount - 1;
    int index;
    // Scans backwards and skips a trailing placeholder group. A position of Long.MIN_VALUE skips
    // the loop, so the start index is kept.
    for (index = lastIndex - (timeline.isPlaceholderGroup(lastIndex) ? 1 : 0);
        index >= 0 && positionUs != Long.MIN_VALUE;
        index--) {
      AdGroupState group = timeline.group(index);
      long timeUs = group.timeUs;
      // A group at Long.MIN_VALUE is the end group. It matches only once the duration is known and
      // the position has reached it, and not when it is server-side inserted with an unknown
      // count.
      if (timeUs == Long.MIN_VALUE
          ? durationUs != -9223372036854775807L
              && (!group.serverSideInserted || group.count != -1)
              && positionUs >= durationUs
          : positionUs >= timeUs) {
        break;
      }
    }
    if (index >= 0) {
      AdGroupState group = timeline.group(index);
      int count = group.count;
      // A count of -1 means unknown, so the group is returned without checking its ad states.
      if (count == -1) {
        return index;
      }
      for (int adIndex = 0; adIndex < count; adIndex++) {
        int state = group.states[adIndex];
        // The group is returned only if some ad is still in state 0 or 1. Otherwise the result is
        // -1.
        if (state == 0 || state == 1) {
          return index;
        }
      }
    }
    return -1;
  }

  /** Get the index of the ad group that follows a specified position */
  public int getAdGroupIndexAfterPosition(long positionUs) {
    AdState timeline = this.timeline;
    long durationUs = this.durationUs;
    int result = -1;
    // No group follows a Long.MIN_VALUE position or one at or past a known duration; the sentinel
    // is the value getAdDurationUs returns for unknown counts.
    if (positionUs != Long.MIN_VALUE
        && (durationUs == -9223372036854775807L || positionUs < durationUs)) {
      int index = timeline.firstGroupIndex;
      int groupCount;
      while (true) {
        // groupCount is read again on every pass so the final bounds check uses the current value.
        groupCount = timeline.groupCount;
        if (index >= groupCount) {
          break;
        }
        // The first group after the position, or the end group, qualifies only if its count is
        // unknown or it still has an ad left to play.
        if (timeline.group(index).timeUs == Long.MIN_VALUE || timeline.group(index).timeUs > positionUs) {
          AdGroupState group = timeline.group(index);
          int count = group.count;
          if (count == -1 || group.nextUnplayedIndex(-1) < count) {
            break;
          }
        }
        index++;
      }
      if (index < groupCount) {
        result = index;
      }
    }
    return result;
  }

  /** Returns the time of the ad group at index {@code adGroupIndex}, in microseconds. */
  public long getAdGroupTimeUs(int adGroupIndex) {
    return timeline.group(adGroupIndex).timeUs;
  }

  /** Returns whether the ad group is server-side inserted. */
  public boolean isAdGroupPlayed(int adGroupIndex) {
    return timeline.group(adGroupIndex).serverSideInserted;
  }

  /** Returns whether the specified group is the tailing placeholder. */
  public boolean isLastAdGroupPlaceholder(int adGroupIndex) {
    AdState timeline = this.timeline;
    return adGroupIndex == timeline.groupCount - 1 && timeline.isPlaceholderGroup(adGroupIndex);
  }

  /** Gets the state of the specified ad in the group, or 0 if the ad count is unknown. */
  public int getAdState(int adGroupIndex, int adIndexInAdGroup) {
    AdGroupState group = timeline.group(adGroupIndex);
    return group.count != -1 ? group.states[adIndexInAdGroup] : 0;
  }

  /** Returns the first ad index to play in the group. */
  public int getFirstAdIndexToPlay(int adGroupIndex) {
    return timeline.group(adGroupIndex).nextUnplayedIndex(-1);
  }

  /** Returns the duration of a specified ad in an ad group, in microseconds. */
  public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
    AdGroupState group = timeline.group(adGroupIndex);
    // Returns the unknown-duration sentinel when the group's ad count is unknown.
    return group.count != -1 ? group.durationsUs[adIndexInAdGroup] : -9223372036854775807L;
  }

  /** Returns the position of the period in its window. */
  public long getPositionInWindowUs() {
    return positionInWindowUs;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || PeriodHolder.class != other.getClass()) {
      return false;
    }
    PeriodHolder that = (PeriodHolder) other;
    return Util.areEqual(uid, that.uid)
        && Util.areEqual(id, that.id)
        && windowIndex == that.windowIndex
        && durationUs == that.durationUs
        && positionInWindowUs == that.positionInWindowUs
        && prepared == that.prepared
        && Util.areEqual(timeline, that.timeline);
  }

  /**
   * Uses the same fields as equals so equal holders hash alike. The timeline must be non-null
   * here.
   */
  @Override
  public int hashCode() {
    int result = 7;
    result = 31 * result + (uid == null ? 0 : uid.hashCode());
    result = 31 * result + (id == null ? 0 : id.hashCode());
    result = 31 * result + windowIndex;
    result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
    result = 31 * result + (int) (positionInWindowUs ^ (positionInWindowUs >>> 32));
    result = 31 * result + (prepared ? 1 : 0);
    result = 31 * result + timeline.hashCode();
    return result;
  }
}
