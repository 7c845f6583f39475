/*
 * Closeable content item whose class loading fails fast if ContentItem.baseKey is null.
 */
package app.core;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

public abstract class KeyedResource extends ContentItem implements Closeable {
    static {
        Intrinsics.checkNotNullParameter(ContentItem.baseKey, "baseKey");
    }
}
