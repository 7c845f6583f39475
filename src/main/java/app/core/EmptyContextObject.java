/*
 * Acts as a singleton empty context. Combining it with another context yields that context,
 * folding returns the initial value unchanged, looking up a key gives null, and removing a key
 * gives the same instance back.
 */
package app.core;

import java.io.Serializable;

import app.core.jr;
import app.core.kr;
import app.core.lr;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContextObject implements lr, Serializable {
    public static final EmptyContextObject INSTANCE = new EmptyContextObject();

    @Override
    public final lr D(lr context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public final Object P(Object obj, Function2 function2) {
        return obj;
    }

    @Override
    public final int hashCode() {
        // A constant hash is enough because only the single INSTANCE is expected.
        return 0;
    }

    @Override
    public final lr i(kr key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final jr j(kr key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
