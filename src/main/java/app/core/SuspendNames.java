package app.core;

import app.core.Df;
import app.core.KK;
import app.core.gz0;
import app.core.re0;

/**
 * Holds only static members and is abstract, so it is never instantiated.
 */
public abstract class SuspendNames {
    public static final KK suspendFqName = new KK("kotlin.suspend");

    static {
        // Created only for its side effects; the instance is not kept.
        new Df(gz0.j, re0.e("suspend"));
    }
}
