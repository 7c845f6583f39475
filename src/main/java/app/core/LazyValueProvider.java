/*
 * No-argument function that passes the owner's p field (kind 0) or its b field (any other kind) to
 * gz0.j.c and returns the result.
 */
package app.core;

import app.core.gz0;
import app.core.jk0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyValueProvider extends Lambda implements Function0 {
    public final jk0 owner;
    public final int kind;

    public LazyValueProvider(jk0 source, final int n) {
        super(0);
        this.kind = n;
        this.owner = source;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                return gz0.j.c(owner.p);
            default:

                return gz0.j.c(owner.b);
        }

    }
}
