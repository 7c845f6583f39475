/*
 * Immutable pair of a raw item list and a boolean flag, both fixed at construction and exposed as
 * public final fields.
 */
package app.core;

import java.util.List;

public final class ChannelListResult extends ChannelListBase {

    public final List items;

    public final boolean rewritePaths;

    public ChannelListResult(List items, boolean rewritePaths) {
        this.items = items;
        this.rewritePaths = rewritePaths;
    }
}
