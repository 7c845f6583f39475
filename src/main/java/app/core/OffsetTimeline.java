/*
 * Seek map that takes both seek points from timeline and adds offset.position to each point's
 * position, leaving times unchanged. Other behaviour comes from DelegatingSeekMap built on
 * seekMap.
 */
package app.core;

public final class OffsetTimeline extends DelegatingSeekMap{
  public final ChainedSource offset;
  public final SeekableSource timeline;

  public OffsetTimeline(ChainedSource offset, SeekableSource seekMap, SeekableSource timeline) {
    super(seekMap);
    this.offset = offset;
    this.timeline = timeline;
  }

  @Override
  public ValuePair getSeekPoints(long timeUs) {
    ValuePair seekPoints = this.timeline.getSeekPoints(timeUs);
    // offset.position is read on every call, e.g. position 100 with offset 5000 gives 5100.
    return new ValuePair(new TimePoint(((TimePoint)seekPoints.first).timeUs, ((TimePoint)seekPoints.first).position + this.offset.position), new TimePoint(((TimePoint)seekPoints.second).timeUs, ((TimePoint)seekPoints.second).position + this.offset.position));
  }
}
