/*
 * Holds a RealCall weakly, so the call can still be garbage-collected, together with a tag object
 * that is held strongly.
 */
package app.core;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedWeakReference extends WeakReference {
    public final Object tag;

    public TaggedWeakReference(RealCall call, Object tag) {
        super(call);
        Intrinsics.checkNotNullParameter(call, "referent");
        this.tag = tag;
    }
}
