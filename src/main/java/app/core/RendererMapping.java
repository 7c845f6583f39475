/*
 * Immutable result of mapping track groups to renderers. It holds per-renderer types, track groups
 * and support flags, a three-level format support table, and the track groups left unmapped.
 */
package app.core;

public final class RendererMapping {
    public final int rendererCount;
    public final int[] rendererTypes;
    public final OD0[] trackGroups;
    public final int[][][] formatSupport;
    public final int[] supportFlags;
    public final OD0 unmappedTrackGroups;

    public RendererMapping(int[] rendererTypes, OD0[] trackGroups, int[] supportFlags, int[][][] formatSupport, OD0 unmappedTrackGroups) {
        this.rendererTypes = rendererTypes;
        this.trackGroups = trackGroups;
        this.formatSupport = formatSupport;
        this.supportFlags = supportFlags;
        this.unmappedTrackGroups = unmappedTrackGroups;
        // rendererCount comes from rendererTypes alone; the other per-renderer arrays are not
        // checked against it.
        this.rendererCount = rendererTypes.length;
    }
}
