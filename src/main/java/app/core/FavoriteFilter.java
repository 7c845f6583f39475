/*
 * Holds a set of favourite ids. containsId is true only when ready and enabled are both set and
 * the id is in ids. ids is read only after both flags pass, so it may still be null while either
 * flag is false.
 */
package app.core;

import java.util.Set;

public final class FavoriteFilter {

    public boolean enabled;
    public Set ids;
    public boolean ready;

    public final boolean containsId(long id) {
        return this.ready && this.enabled && this.ids.contains(Long.valueOf(id));
    }

    public FavoriteFilter() {
    }
}
