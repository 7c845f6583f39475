/*
 * Holds per-child layout data for a LayoutNode. Owner, gravity and wrapContent are fixed at
 * construction, while the six LayoutNode links, index, count, weight, items and flags start at
 * null, 0 or false and are changed freely.
 */
package app.core;

import java.util.ArrayList;

public final class ChildLayoutState {
    public final boolean wrapContent;
    public final LayoutNode owner;
    public boolean visible;
    public LayoutNode start;
    public LayoutNode left;
    public int index;
    public LayoutNode top;
    public LayoutNode end;
    public LayoutNode bottom;
    public LayoutNode right;
    public final int gravity;
    public ArrayList items;
    public int count;
    public boolean changed;
    public float weight = 0.0f;
    public boolean laidOut;
    public boolean measured;

    public ChildLayoutState(LayoutNode node, int gravity, boolean wrapContent) {
        this.owner = node;
        this.gravity = gravity;
        this.wrapContent = wrapContent;
    }
}
