/*
 * Appends a non-null ServiceHolder to the writer's item buffer and ignores nulls.
 */
package app.core;

import java.util.ArrayList;

public final class GdCollector extends MediaHelpers {

    public static final GdCollector INSTANCE = new GdCollector();

    @Override
    public final void bind(Writer2 keyword, Object obj) {
        ServiceHolder holder = (ServiceHolder) obj;
        if (holder != null) {
            ItemBuffer buffer = keyword.buffer;
            // Throws if the writer has no buffer.
            buffer.getClass();
            ((ArrayList) buffer.items).add(holder);
        }
    }
}
