/*
 * Holds the layout-solving state for one orientation of a widget. That state is a size node
 * (leftAnchor) plus start and end anchor nodes (topAnchor, bottomAnchor), wired into a dependency
 * graph. The static helpers map a widget anchor's target to the matching node on the target
 * widget's horizontal or vertical run. link and connect record edges in both directions. resolve
 * sizes the run according to type once both targets have values, then places the start and end
 * nodes using the parent's bias. Subclasses supply prepare, applyResult, reset and supportsWrap.
 */
package app.core;

public abstract class ConstraintWidgetState implements Listener {

    /**
     * Sizing mode as resolve uses it: 0 fills the available distance, 1 uses the wrap size capped
     * by that distance, 2 takes a percentage of the parent node's size, 3 follows the dimension
     * ratio.
     */
    public int type;

    public RunChain guide;

    /**
     * resolve computes a size itself only when this equals 3.
     */
    public int matchConstraint;

    public final SizeNode leftAnchor;

    public int margin;

    public boolean resolvedOffset;

    public final AnchorNode topAnchor;

    public final AnchorNode bottomAnchor;

    public int resolvedSize;

    /**
     * Owning widget; its min and max sizes, biases, ratio and percentages feed getSize and
     * resolve.
     */
    public LayoutNode parent;

    {
        this.leftAnchor = new SizeNode(this);
        this.margin = 0;
        this.resolvedOffset = false;
        this.topAnchor = new AnchorNode(this);
        this.bottomAnchor = new AnchorNode(this);
        this.resolvedSize = 1;
    }

    public ConstraintWidgetState(
        LayoutNode constraintWidget
    ) {
        this.parent = constraintWidget;
    }

    public static void link(
        AnchorNode constraintAnchor,
        AnchorNode constraintAnchor2,
        int margin
    ) {

        // Adds a fixed-margin edge: the first node records the second as a target, and the second
        // records the first as a dependent, so the graph can be walked either way.
        constraintAnchor.targets.add(constraintAnchor2);
        constraintAnchor.margin = margin;
        constraintAnchor2.dependents.add(constraintAnchor);
    }

    public static AnchorNode getAnchorOf(
        WidgetAnchor constraintAnchor
    ) {

        WidgetAnchor strength = constraintAnchor.target;

        if (strength == null) {
            return null;
        }

        // typeIndex maps the target anchor's kind to a case that picks both run and end: 1 and 3
        // give the horizontal run's start and end, 2 and 4 the vertical run's start and end, and 5
        // the vertical run's baseline.
        switch (StringUtils3.typeIndex(strength.kind)) {

            case 1:
                return strength.owner.horizontalRun.topAnchor;
            case 2:
                return strength.owner.verticalRun.topAnchor;
            case 3:
                return strength.owner.horizontalRun.bottomAnchor;
            case 4:
                return strength.owner.verticalRun.bottomAnchor;
            case 5:

                return strength.owner.verticalRun.baseline;
            default:

                return null;
        }
    }

    public static AnchorNode getOrientedAnchorOf(
        WidgetAnchor anchor,
        int orientation
    ) {

        WidgetAnchor strength = anchor.target;

        if (strength == null) {
            return null;
        }

        LayoutNode owner = strength.owner;

        // Here the caller fixes the orientation, so kinds 1 and 2 both give that run's start node
        // and kinds 3 and 4 its end node; kind 5 and any other kind give null.
        ConstraintWidgetState run = orientation == 0 ? owner.horizontalRun : owner.verticalRun;

        switch (StringUtils3.typeIndex(strength.kind)) {

            case 1:
            case 2:
                return run.topAnchor;

            case 3:
            case 4:

                return run.bottomAnchor;
            default:

                return null;
        }
    }

    public final void connect(
        AnchorNode start,
        AnchorNode target,
        int margin,
        SizeNode end
    ) {

        // Unlike link, the margin is stored as a factor, and the start node depends on three
        // nodes: the target, this run's own size node and the size node end.
        start.targets.add(target);
        start.targets.add(this.leftAnchor);
        start.marginFactor = margin;
        start.marginSource = end;
        target.dependents.add(start);
        end.dependents.add(start);
    }

    public abstract void prepare();

    public abstract void applyResult();

    public abstract void reset();

    // Clamps the size to the widget's min/max limits for the given orientation.
    public final int getSize(
        int maximum,
        int orientation
    ) {

        // Example: a request of 50 with minWidth 80 and no maxWidth gives 80; a request of 300
        // with maxWidth 200 gives 200. A positive max limit is applied to the requested value, not
        // to the result of the min step.
        int size = maximum;

        if (orientation == 0) {

            int maximum2 = this.parent.maxWidth;

            size = Math.max(this.parent.minWidth, size);

            if (maximum2 > 0) {
                size = Math.min(maximum2, maximum);
            }

            if (size != maximum) {
                maximum = size;
            }

        } else {
            int maximum3 = this.parent.maxHeight;

            size =
                Math.max(
                    this.parent.minHeight,
                    size
                );

            if (maximum3 > 0) {
                size = Math.min(maximum3, maximum);
            }

            if (size == maximum) {
                return maximum;
            }

        }

        return size;
    }

    public long getOffset() {

        // Returns the size node's value when it is resolved and 0 otherwise, widened to long.
        if (this.leftAnchor.resolved)
            return (long) this.leftAnchor.value;
        else
            return 0L;
    }

    public abstract boolean supportsWrap();

    public final void resolve(
        WidgetAnchor start,
        WidgetAnchor end,
        int orientation
    ) {

        int i6;
        int size;

        AnchorNode startTarget = getAnchorOf(start);
        AnchorNode endTarget = getAnchorOf(end);

        // Both targets must already hold values; otherwise the call changes nothing.
        if (!startTarget.resolved || !endTarget.resolved) {
            return;
        }

        int startTargetValue = startTarget.value + start.getMargin();
        int endTargetValue = endTarget.value - end.getMargin();

        // distance is the room between the margins. Example: a start target at 0 with margin 10
        // and an end target at 200 with margin 10 give 10 and 190, so distance is 180.
        int distance = endTargetValue - startTargetValue;

        // A size is computed only when none is set yet and matchConstraint is 3; in every other
        // case the node keeps the size it already has.
        if (!this.leftAnchor.resolved && this.matchConstraint == 3) {

            switch (this.type) {

                case 0:

                    size = getSize(distance, orientation);

                    this.leftAnchor.resolve(size);

                    break;

                case 1:

                    size = Math.min(
                        getSize(this.leftAnchor.wrapValue, orientation),
                        distance
                    );

                    this.leftAnchor.resolve(size);

                    break;

                case 3:

                    LayoutNode layout = this.parent;

                    // The ratio step is skipped when both runs are ratio-driven match-constraint
                    // runs, because neither side could then supply the other's size.
                    if (layout.horizontalRun.matchConstraint != 3 ||
                        layout.horizontalRun.type != 3 ||
                        layout.verticalRun.matchConstraint != 3 ||
                        layout.verticalRun.type != 3
                    ) {

                        ConstraintWidgetState state =
                            orientation == 0 ?
                                layout.verticalRun : layout.horizontalRun;

                        if (state.leftAnchor.resolved) {

                            float ratio = layout.dimensionRatio;

                            // Vertically the size is the other dimension divided by the ratio, and
                            // horizontally it is multiplied; adding 0.5 before truncating rounds
                            // it. Example: ratio 2 and a resolved width of 300 give a height of
                            // 150.
                            if (orientation == 1) {
                                size = (int) ((state.leftAnchor.value / ratio) + 0.5f);
                            } else {
                                size = (int) ((ratio * state.leftAnchor.value) + 0.5f);
                            }

                            this.leftAnchor.resolve(size);
                        }
                    }

                break;

                case 2:
                LayoutNode parent;

                parent = this.parent.parentNode;

                if (parent == null) {
                    break;
                }

                AnchorNode parentDimension =
                    orientation == 0 ?
                        parent.horizontalRun.leftAnchor :
                        parent.verticalRun.leftAnchor;

                if (parentDimension.resolved) {

                    float ratio;

                    if (orientation == 0) {
                        ratio = this.parent.widthPercent;
                    } else {
                        ratio = this.parent.heightPercent;
                    }

                    // Example: a parent size of 400 and a percentage of 0.25 give 100, which
                    // getSize then clamps.
                    size =
                        (int) ((parentDimension.value * ratio) + 0.5f);

                    this.leftAnchor.resolve(getSize(size, orientation));
                }

                break;
            }
        }

        // Positions are set only once a size exists, whether computed above or resolved earlier.
        if (!this.leftAnchor.resolved) {
            return;
        }

        int dimension = this.leftAnchor.value;

        AnchorNode topAnchor = this.topAnchor;
        AnchorNode bottomAnchor = this.bottomAnchor;

        // When the size differs from the distance, the bias splits the leftover room. Example:
        // start 10, end 190, size 100 and bias 0.5 give (80 × 0.5) + 10.5 = 50.5, truncated to 50,
        // with the end at 150.
        if (dimension != distance) {

            size = endTargetValue;

            float f = orientation == 0 ?
                this.parent.horizontalBias :
                this.parent.verticalBias;

            // When both anchors point at the same node, the margins are dropped and the bias is
            // forced to 0.5, which centres the run on that point.
            if (startTarget == endTarget) {
                i6 = startTarget.value;
                size = endTarget.value;
                f = 0.5F;
            } else {
                i6 = startTargetValue;
            }

            topAnchor.resolve(
                (int) (
                    (size - i6 - dimension) *
                        f + (i6 + 0.5f)
                )
            );
            bottomAnchor.resolve(
                this.topAnchor.value + this.leftAnchor.value
            );

        } else {

            // When the size equals the distance, the run spans exactly from start to end.
            topAnchor.resolve(startTargetValue);
            bottomAnchor.resolve(endTargetValue);
        }
    }
}
