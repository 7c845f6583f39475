/*
 * Immutable node over a 25-cell grid, built from groups of cell indices, an optional list of
 * sub-parts, and an index map into them. The constructor computes which cells are covered by
 * visible parts. getPart resolves a position either to a sub-part or to the node itself.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class PartNode {
    public final String id;
    public final List cells;
    public final boolean hidden;
    public final List partes;
    public final int[] deParte;
    public final boolean[] marked;

    public PartNode(String id, String explica, List<int[]> cells, boolean hidden, List<PartNode> partes, int[] deParte) {
        this.id = id;
        this.cells = cells;
        this.hidden = hidden;
        this.partes = partes;
        this.deParte = deParte;
        // Every cell index must lie in 0..24, or the array store throws
        // ArrayIndexOutOfBoundsException.
        boolean[] direct = new boolean[25];
        for (int[] group : cells) {
            for (int cell : group) {
                direct[cell] = true;
            }
        }
        // Cells covered by every visible part (or by this node itself when it has no parts).
        boolean[] covered = new boolean[25];
        // A node without parts counts as its own single part, so a hidden leaf ends with no marked
        // cells. For example, part A visible with cell 3 and part B hidden with cell 4 mark only
        // cell 3.
        List<PartNode> sources = partes.isEmpty() ? Collections.singletonList(this) : partes;
        for (PartNode partNode : sources) {
            if (!partNode.hidden) {
                for (int[] group : (List<int[]>) partNode.cells) {
                    for (int cell : group) {
                        covered[cell] = true;
                    }
                }
            }
        }
        this.marked = covered;
    }

    public final int getPartCount() {
        // Follows the same rule that a leaf is its own part, so a leaf reports 1.
        if (this.partes.isEmpty()) {
            return 1;
        }
        return this.partes.size();
    }

    /**
     * The index is mapped through deParte, whose entries must be valid indexes into partes.
     * Negative or out-of-range indices, and any index on a leaf, return this node.
     */
    public final PartNode getPart(int index) {
        if (!this.partes.isEmpty() && index >= 0) {
            int[] indices = this.deParte;
            if (index < indices.length) {
                return (PartNode) this.partes.get(indices[index]);
            }
        }
        return this;
    }

    public PartNode(String id, String explica, int flags, List cells, boolean hidden) {
        // Flag bit 8 forces the node to be visible whatever hidden says. This constructor always
        // builds a leaf with no parts and an empty index map.
        this(id, explica, cells, (flags & 8) != 0 ? false : hidden, Collections.emptyList(), new int[0]);
    }
}
