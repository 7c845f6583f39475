/*
 * Maps a key to a type projection only when the key is an ImageRequestSource. Any other key yields
 * null, and a request flagged as an error is wrapped in an ErrorResult2 carrying that error.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class KeyResolver extends AbstractRequestHandler {
    @Override
    public final TypeProjection resolve(CallableDescriptor2 key) {
        ImageRequestSource source;
        // A null key is rejected with an exception before any type test.
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof ImageRequestSource) {
            source = (ImageRequestSource) key;
        } else {
            source = null;
        }
        if (source == null) {
            return null;
        }
        if (source.getRequest().isError()) {
            return new ErrorResult2(3, source.getRequest().getError());
        }

        return source.getRequest();
    }
}
