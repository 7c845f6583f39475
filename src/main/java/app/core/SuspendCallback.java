/*
 * Two-argument callback whose second argument is a Continuation and which returns an Object
 * result.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface SuspendCallback {

    Object invoke(
        Object p1,
        Continuation p2
    );
}
