/*
 * A Continuation that can also take values with a callback, be attached to a ContentItem, fail, or
 * complete.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface Channel2 extends Continuation {
    ByteEncoder offer(Object obj, Function1 cineActionLambda);

    void push(Object obj, Function1 cineActionLambda);

    void attach(ContentItem contentItem);

    ByteEncoder fail(Throwable th);

    void complete(Object obj);
}
