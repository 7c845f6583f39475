/*
 * Resolves one widget's vertical geometry as nodes in a dependency graph: its height, held in the
 * SizeNode leftAnchor, and its top, bottom and baseline positions. computeRun wires the graph; it
 * resolves what is already known and otherwise links each node to the nodes it depends on, using
 * margins or the height as offsets. attach then computes the height from a percent or a ratio, and
 * places top and bottom between their targets. updateDimension copies a resolved top into the
 * node's positionY, and reset or clearRun drop the resolved state before another pass.
 */
package app.core;

public final class VerticalRun extends ConstraintWidgetState {
    /**
     * Baseline position node, linked at baselineDistance from the top, or to the baseline target
     * in anchors[4].
     */
    public ResolutionNode baseline;
    /**
     * Created in computeRun only when the node has a baseline; it is used as the size source
     * whenever baseline and top are linked.
     */
    public DelegatingSource chainCallback;

    /**
     * Computes positions from whichever nodes have resolved so far. It first tries to fix the
     * height from a percent or a ratio. Once top and bottom are ready, it either stretches between
     * fixed targets, clamps to the wrap size, or places the known height between the targets using
     * the bias.
     */
    @Override
    public final void attach(Listener listener) {
        SizeNode dimension = this.leftAnchor;
        // When the ordinal is 3, the whole job goes to the base-class resolve between the node's
        // top and bottom constraints, with 1 as the last argument.
        if (StringUtils3.ordinal(this.resolvedSize) == 3) {
            LayoutNode layoutNode = this.parent;
            resolve(layoutNode.topConstraint, layoutNode.bottomConstraint, 1);
            return;
        }
        // The height is derived here only while it is ready but unresolved and the behavior code
        // is 3. Mode 2 scales the enclosing node's resolved height: 800 × 0.25 + 0.5 truncates to
        // 200.
        if (dimension.ready && !dimension.resolved && this.matchConstraint == 3) {
            LayoutNode layoutNode2 = this.parent;
            int i2 = layoutNode2.heightMatchMode;
            if (i2 == 2) {
                LayoutNode layoutNode3 = layoutNode2.parentNode;
                if (layoutNode3 != null) {
                    ResolutionNode ev = layoutNode3.verticalRun.leftAnchor;
                    if (ev.resolved) {
                        dimension.resolve((int) ((ev.value * layoutNode2.heightPercent) + 0.5f));
                    }
                }
            } else if (i2 == 3) {
                // Mode 3 derives the height from the resolved width and dimensionRatio: ratioSide
                // -1 or 1 divides and 0 multiplies, so width 300 with ratio 1.5 gives 200 or 450.
                // Any other ratioSide resolves 0.
                ResolutionNode ev2 = layoutNode2.horizontalRun.leftAnchor;
                if (ev2.resolved) {
                    int i3 = layoutNode2.ratioSide;
                    if (i3 == -1) {
                        dimension.resolve((int) ((ev2.value / layoutNode2.dimensionRatio) + 0.5f));
                    } else if (i3 == 0) {
                        dimension.resolve((int) ((layoutNode2.dimensionRatio * ev2.value) + 0.5f));
                    } else if (i3 == 1) {
                        dimension.resolve((int) ((ev2.value / layoutNode2.dimensionRatio) + 0.5f));
                    } else {
                        dimension.resolve(0);
                    }
                }
            }
        }
        ResolutionNode ev3 = this.topAnchor;
        // Nothing below runs until both top and bottom are ready, and it returns at once when top,
        // bottom and height are all resolved.
        if (ev3.ready) {
            ResolutionNode ev4 = this.bottomAnchor;
            if (ev4.ready) {
                if (ev3.resolved && ev4.resolved && dimension.resolved) {
                    return;
                }
                if (!dimension.resolved && this.matchConstraint == 3) {
                    LayoutNode layoutNode4 = this.parent;
                    // With widthMatchMode 0 outside a virtual layout, top and bottom snap to their
                    // first targets plus margins, and the height is the gap between them. Targets
                    // 10 and 110 with margins 5 and -5 give top 15, bottom 105 and height 90.
                    if (layoutNode4.widthMatchMode == 0 && !layoutNode4.isInVirtualLayout()) {
                        ResolutionNode ev5 = (ResolutionNode) ev3.targets.get(0);
                        ResolutionNode ev6 = (ResolutionNode) ev4.targets.get(0);
                        int i4 = ev5.value + ev3.margin;
                        int i5 = ev6.value + ev4.margin;
                        ev3.resolve(i4);
                        ev4.resolve(i5);
                        dimension.resolve(i5 - i4);
                        return;
                    }
                }
                // With matchConstraintMode 1 the height is the smaller of the available gap and
                // wrapValue; a gap of 120 with wrapValue 80 gives 80.
                if (!dimension.resolved && this.matchConstraint == 3 && this.matchConstraintMode == 1 && ev3.targets.size() > 0 && ev4.targets.size() > 0) {
                    ResolutionNode ev7 = (ResolutionNode) ev3.targets.get(0);
                    int i6 = (((ResolutionNode) ev4.targets.get(0)).value + ev4.margin) - (ev7.value + ev3.margin);
                    int i7 = dimension.wrapValue;
                    if (i6 < i7) {
                        dimension.resolve(i6);
                    } else {
                        dimension.resolve(i7);
                    }
                }
                // Positioning needs a resolved height and at least one target on each side.
                if (!dimension.resolved || ev3.targets.size() <= 0 || ev4.targets.size() <= 0) {
                    return;
                }
                ResolutionNode ev8 = (ResolutionNode) ev3.targets.get(0);
                ResolutionNode ev9 = (ResolutionNode) ev4.targets.get(0);
                int i = ev8.value;
                int i8 = ev3.margin + i;
                int i10 = ev9.value;
                int i9 = ev4.margin + i10;
                float f = this.parent.verticalBias;
                // When top and bottom share the same target, the margins are dropped and the bias
                // is forced to 0.5. Otherwise the margined positions and the node's verticalBias
                // are used.
                if (ev8 == ev9) {
                    f = 0.5f;
                } else {
                    i = i8;
                    i10 = i9;
                }
                // Top is the start plus bias × free space, rounded with +0.5, and bottom is top
                // plus height: start 0, end 500, height 100 and bias 0.5 give top 200 and bottom
                // 300.
                ev3.resolve((int) ((f * ((i10 - i) - dimension.value)) + (i + 0.5f)));
                ev4.resolve(ev3.value + dimension.value);
            }
        }
    }

    /**
     * Builds this run's part of the graph. A known height is resolved at once; otherwise the code
     * in dimensionBehaviors[1] decides whether the size comes from a parent. Top, bottom and
     * baseline are then linked to the targets in anchors[2], [3] and [4]. The links use fixed
     * offsets when the height is known and height-dependent links when it is not.
     */
    @Override
    public final void computeRun() {
        LayoutNode layoutNode = this.parent;
        // A measured node has a definite height, which becomes this run's size from the start.
        if (layoutNode.measured) {
            this.leftAnchor.resolve(layoutNode.getHeight());
        }
        SizeNode dimension = this.leftAnchor;
        if (!dimension.resolved) {
            LayoutNode layoutNode1 = this.parent;
            // The behavior code is refreshed from dimensionBehaviors[1] only while the height is
            // still unresolved.
            this.matchConstraint = layoutNode1.dimensionBehaviors[1];
            if (layoutNode1.hasBaseline) {
                this.chainCallback = new DelegatingSource(this);
            }
            int i = this.matchConstraint;
            if (i != 3) {
                // Code 4 inside an enclosing node whose code is 1 stretches to that node. Top and
                // bottom link to its run with the constraint margins, and the height is its height
                // minus both margins: 600 − 16 − 24 = 560.
                if (i == 4) {
                    LayoutNode layoutNode2 = this.parent.parentNode;
                    if (layoutNode2 != null && layoutNode2.dimensionBehaviors[1] == 1) {
                        int i2 = (layoutNode2.getHeight() - this.parent.topConstraint.getMargin()) - this.parent.bottomConstraint.getMargin();
                        connect(this.topAnchor, layoutNode2.verticalRun.topAnchor, this.parent.topConstraint.getMargin());
                        connect(this.bottomAnchor, layoutNode2.verticalRun.bottomAnchor, -this.parent.bottomConstraint.getMargin());
                        dimension.resolve(i2);
                        return;
                    }
                }
                // Code 1 takes the node's current height as the size.
                if (i == 1) {
                    dimension.resolve(this.parent.getHeight());
                }
            }
        } else if (this.matchConstraint == 4) {
            LayoutNode layoutNode3 = this.parent.parentNode;
            if (layoutNode3 != null && layoutNode3.dimensionBehaviors[1] == 1) {
                connect(this.topAnchor, layoutNode3.verticalRun.topAnchor, this.parent.topConstraint.getMargin());
                connect(this.bottomAnchor, layoutNode3.verticalRun.bottomAnchor, -this.parent.bottomConstraint.getMargin());
                return;
            }
        }
        // Fixed height on a measured node: every link below uses a plain offset, with
        // dimension.value where the height is needed, so no height-dependent link is created.
        if (dimension.resolved) {
            LayoutNode layoutNode4 = this.parent;
            if (layoutNode4.measured) {
                WidgetAnchor[] anchors = layoutNode4.anchors;
                // With both a top and a bottom target, a node in a virtual layout only records the
                // margins. Any other node links top and bottom to their targets and flags both to
                // delegate to this run.
                if (anchors[2].target != null && anchors[3].target != null) {
                    if (layoutNode4.isInVirtualLayout()) {
                        this.topAnchor.margin = this.parent.anchors[2].getMargin();
                        this.bottomAnchor.margin = -this.parent.anchors[3].getMargin();
                    } else {
                        ResolutionNode anchorOf = ConstraintWidgetState.getAnchorOf(this.parent.anchors[2]);
                        if (anchorOf != null) {
                            connect(this.topAnchor, anchorOf, this.parent.anchors[2].getMargin());
                        }
                        ResolutionNode anchorOf2 = ConstraintWidgetState.getAnchorOf(this.parent.anchors[3]);
                        if (anchorOf2 != null) {
                            connect(this.bottomAnchor, anchorOf2, -this.parent.anchors[3].getMargin());
                        }
                        this.topAnchor.delegateToRun = true;
                        this.bottomAnchor.delegateToRun = true;
                    }
                    if (this.parent.hasBaseline) {
                        connect(this.baseline, this.topAnchor, this.parent.baselineDistance);
                    }
                    return;
                } else if (anchors[2].target != null) {
                    ResolutionNode anchorOf3 = ConstraintWidgetState.getAnchorOf(anchors[2]);
                    if (anchorOf3 != null) {
                        connect(this.topAnchor, anchorOf3, this.parent.anchors[2].getMargin());
                        connect(this.bottomAnchor, this.topAnchor, dimension.value);
                        if (this.parent.hasBaseline) {
                            connect(this.baseline, this.topAnchor, this.parent.baselineDistance);
                            return;
                        }
                    }
                    return;
                } else if (anchors[3].target != null) {
                    ResolutionNode anchorOf4 = ConstraintWidgetState.getAnchorOf(anchors[3]);
                    if (anchorOf4 != null) {
                        connect(this.bottomAnchor, anchorOf4, -this.parent.anchors[3].getMargin());
                        connect(this.topAnchor, this.bottomAnchor, -dimension.value);
                    }
                    if (this.parent.hasBaseline) {
                        connect(this.baseline, this.topAnchor, this.parent.baselineDistance);
                    }
                    return;
                } else if (anchors[4].target != null) {
                    ResolutionNode anchorOf5 = ConstraintWidgetState.getAnchorOf(anchors[4]);
                    if (anchorOf5 != null) {
                        connect(this.baseline, anchorOf5, 0);
                        connect(this.topAnchor, this.baseline, -this.parent.baselineDistance);
                        connect(this.bottomAnchor, this.topAnchor, dimension.value);
                    }
                    return;
                } else {
                    // Without vertical targets, a node that is not a LayoutHelper, has an
                    // enclosing node and has no target on anchor 7 is placed at getY() below the
                    // enclosing node's top.
                    if (!(layoutNode4 instanceof LayoutHelper) && layoutNode4.parentNode != null && layoutNode4.getAnchor(7).target == null) {
                        connect(this.topAnchor, this.parent.parentNode.verticalRun.topAnchor, this.parent.getY());
                        connect(this.bottomAnchor, this.topAnchor, dimension.value);
                        if (this.parent.hasBaseline) {
                            connect(this.baseline, this.topAnchor, this.parent.baselineDistance);
                            return;
                        }
                    }
                    return;
                }
            }
        }
        // An unresolved height with code 3 depends, in mode 2, on the enclosing node's height; in
        // mode 3, outside a virtual layout and unless the width also uses mode 3, it depends on
        // this node's width. Top and bottom are added as dependents of the size. When this
        // condition fails, this run itself is registered as a dependent of the size.
        if (!dimension.resolved && this.matchConstraint == 3) {
            LayoutNode layoutNode5 = this.parent;
            int i3 = layoutNode5.heightMatchMode;
            if (i3 == 2) {
                LayoutNode layoutNode6 = layoutNode5.parentNode;
                if (layoutNode6 != null) {
                    ResolutionNode ev = layoutNode6.verticalRun.leftAnchor;
                    dimension.targets.add(ev);
                    ev.dependents.add(dimension);
                    dimension.delegateToRun = true;
                    dimension.dependents.add(this.topAnchor);
                    dimension.dependents.add(this.bottomAnchor);
                }
            } else if (i3 == 3 && !layoutNode5.isInVirtualLayout()) {
                LayoutNode layoutNode7 = this.parent;
                if (layoutNode7.widthMatchMode != 3) {
                    ResolutionNode ev2 = layoutNode7.horizontalRun.leftAnchor;
                    dimension.targets.add(ev2);
                    ev2.dependents.add(dimension);
                    dimension.delegateToRun = true;
                    dimension.dependents.add(this.topAnchor);
                    dimension.dependents.add(this.bottomAnchor);
                }
            }
        } else {
            dimension.addDependency(this);
        }
        LayoutNode layoutNode8 = this.parent;
        WidgetAnchor[] anchors2 = layoutNode8.anchors;
        // With both targets outside a virtual layout, the run registers as a dependent of both
        // target nodes and sets resolvedSize to 4; top and bottom are not linked here.
        if (anchors2[2].target != null && anchors2[3].target != null) {
            if (layoutNode8.isInVirtualLayout()) {
                this.topAnchor.margin = this.parent.anchors[2].getMargin();
                this.bottomAnchor.margin = -this.parent.anchors[3].getMargin();
            } else {
                ResolutionNode anchorOf6 = ConstraintWidgetState.getAnchorOf(this.parent.anchors[2]);
                ResolutionNode anchorOf7 = ConstraintWidgetState.getAnchorOf(this.parent.anchors[3]);
                if (anchorOf6 != null) {
                    anchorOf6.addDependency(this);
                }
                if (anchorOf7 != null) {
                    anchorOf7.addDependency(this);
                }
                this.resolvedSize = 4;
            }
            if (this.parent.hasBaseline) {
                connectWithDimension(this.baseline, this.topAnchor, 1, this.chainCallback);
            }
        } else if (anchors2[2].target != null) {
            ResolutionNode anchorOf8 = ConstraintWidgetState.getAnchorOf(anchors2[2]);
            if (anchorOf8 != null) {
                connect(this.topAnchor, anchorOf8, this.parent.anchors[2].getMargin());
                // This mirrors the fixed-height case, but the offset comes from the size node with
                // multiplier 1, or −1 when top is placed above bottom.
                connectWithDimension(this.bottomAnchor, this.topAnchor, 1, dimension);
                if (this.parent.hasBaseline) {
                    connectWithDimension(this.baseline, this.topAnchor, 1, this.chainCallback);
                }
                // With code 3, a positive dimensionRatio and a horizontal run also on code 3, the
                // size also waits on the horizontal size and names this run as its updateDelegate.
                if (this.matchConstraint == 3) {
                    LayoutNode layoutNode9 = this.parent;
                    if (layoutNode9.dimensionRatio > 0.0f) {
                        ConstraintWidgetState horizontalRun = layoutNode9.horizontalRun;
                        if (horizontalRun.matchConstraint == 3) {
                            horizontalRun.leftAnchor.dependents.add(dimension);
                            dimension.targets.add(this.parent.horizontalRun.leftAnchor);
                            dimension.updateDelegate = this;
                        }
                    }
                }
            }
        } else if (anchors2[3].target != null) {
            ResolutionNode anchorOf9 = ConstraintWidgetState.getAnchorOf(anchors2[3]);
            if (anchorOf9 != null) {
                connect(this.bottomAnchor, anchorOf9, -this.parent.anchors[3].getMargin());
                connectWithDimension(this.topAnchor, this.bottomAnchor, -1, dimension);
                if (this.parent.hasBaseline) {
                    connectWithDimension(this.baseline, this.topAnchor, 1, this.chainCallback);
                }
            }
        } else if (anchors2[4].target != null) {
            ResolutionNode anchorOf10 = ConstraintWidgetState.getAnchorOf(anchors2[4]);
            if (anchorOf10 != null) {
                connect(this.baseline, anchorOf10, 0);
                connectWithDimension(this.topAnchor, this.baseline, -1, this.chainCallback);
                connectWithDimension(this.bottomAnchor, this.topAnchor, 1, dimension);
            }
        } else if (!(layoutNode8 instanceof LayoutHelper)) {
            LayoutNode layoutNode10 = layoutNode8.parentNode;
            if (layoutNode10 != null) {
                connect(this.topAnchor, layoutNode10.verticalRun.topAnchor, layoutNode8.getY());
                connectWithDimension(this.bottomAnchor, this.topAnchor, 1, dimension);
                if (this.parent.hasBaseline) {
                    connectWithDimension(this.baseline, this.topAnchor, 1, this.chainCallback);
                }
                if (this.matchConstraint == 3) {
                    LayoutNode layoutNode11 = this.parent;
                    if (layoutNode11.dimensionRatio > 0.0f) {
                        ConstraintWidgetState horizontalRun2 = layoutNode11.horizontalRun;
                        if (horizontalRun2.matchConstraint == 3) {
                            horizontalRun2.leftAnchor.dependents.add(dimension);
                            dimension.targets.add(this.parent.horizontalRun.leftAnchor);
                            dimension.updateDelegate = this;
                        }
                    }
                }
            }
        }
        // A size with no targets depends on nothing, so it is marked ready at once.
        if (dimension.targets.size() == 0) {
            dimension.ready = true;
        }
    }

    /**
     * Publishes a resolved top to the node's positionY; nothing changes while top is unresolved.
     */
    @Override
    public final void updateDimension() {
        ResolutionNode ev = this.topAnchor;
        if (ev.resolved) {
            this.parent.positionY = ev.value;
        }
    }

    /**
     * Drops the guide, clears all four nodes and resets the offset flag, so that computeRun can
     * rebuild the links.
     */
    @Override
    public final void reset() {
        this.guide = null;
        this.topAnchor.clear();
        this.bottomAnchor.clear();
        this.baseline.clear();
        this.leftAnchor.clear();
        this.resolvedOffset = false;
    }

    /**
     * Returns false only for code 3 with a nonzero heightMatchMode.
     */
    @Override
    public final boolean canResolve() {
        if (this.matchConstraint == 3) {
            return this.parent.heightMatchMode == 0;
        }
        return true;
    }

    /**
     * Unlike reset, keeps the guide and explicitly marks top, bottom and baseline unresolved after
     * clearing them. The size is only marked unresolved, not cleared.
     */
    public final void clearRun() {
        this.resolvedOffset = false;
        ResolutionNode ev = this.topAnchor;
        ev.clear();
        ev.resolved = false;
        ResolutionNode ev2 = this.bottomAnchor;
        ev2.clear();
        ev2.resolved = false;
        ResolutionNode ev3 = this.baseline;
        ev3.clear();
        ev3.resolved = false;
        this.leftAnchor.resolved = false;
    }

    @Override
    public final String toString() {
        return "VerticalRun " + this.parent.debugName;
    }

    public VerticalRun(LayoutNode layoutNode) {
        super(layoutNode);
    }
}
