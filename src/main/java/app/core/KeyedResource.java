package app.core;

import java.io.Closeable;

public abstract class KeyedResource extends ContentItem implements Closeable {
    static {
        Checks.checkParameterNotNull(ContentItem.baseKey, "baseKey");
    }
}
