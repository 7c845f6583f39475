package app.core;

import com.google.common.collect.ImmutableMultimap;
import java.util.Map;

public final class DefaultMapHolder extends ImmutableMultimap {
    /**
     * Shared empty instance over MapKey.EMPTY with size 0.
     */
    public static final DefaultMapHolder EMPTY = new DefaultMapHolder(MapKey.EMPTY, 0);

    public DefaultMapHolder(MapKey map, int size) {
        super(map, size);
    }

    /**
     * Both accessors return the stored map itself.
     */
    @Override
    public final Map asMap() {
        return this.map;
    }

    @Override
    public final MapKey getMap() {
        return this.map;
    }
}
