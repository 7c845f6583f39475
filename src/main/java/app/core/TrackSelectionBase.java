/*
 * Base for one selected track, holding the group, the track's index and its format, and type;
 * subclasses report a count and compatibility with another selection.
 */
package app.core;

public abstract class TrackSelectionBase {
    public final TrackFormatGroup trackGroup;
    public final int trackIndex;
    public final TrackFormat format;
    public final int type;

    public TrackSelectionBase(int type, TrackFormatGroup trackGroup, int trackIndex) {
        this.type = type;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // The format is looked up once here, so trackIndex must be a valid index into
        // trackGroup.formats or construction throws.
        this.format = trackGroup.formats[trackIndex];
    }

    public abstract int getCount();

    public abstract boolean isCompatible(TrackSelectionBase other);
}
