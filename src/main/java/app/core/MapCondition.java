/*
 * Map-backed request handler. resolve looks the key up in the map it was given and returns null
 * when the key is absent. isEnabled reports the flag fixed at construction, and isEmpty reads the
 * map, which is kept by reference.
 */
package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class MapCondition extends AbstractRequestHandler {
    public final Map entries;
    public final boolean flag;

    public MapCondition(Map map, boolean z) {
        this.entries = map;
        this.flag = z;
    }

    @Override
    public final TypeProjection resolve(CallableDescriptor2 holder) {
        Intrinsics.checkNotNullParameter(holder, "key");
        return (TypeProjection) this.entries.get(holder);
    }

    @Override
    public final boolean isEnabled() {
        return this.flag;
    }

    @Override
    public final boolean isEmpty() {
        return this.entries.isEmpty();
    }
}
