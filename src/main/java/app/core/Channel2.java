package app.core;

import app.core.ar;

public interface Channel2 extends ar {
    ByteEncoder offer(Object obj, ValueMapper cineActionLambda);

    void push(Object obj, ValueMapper cineActionLambda);

    void attach(ContentItem contentItem);

    ByteEncoder fail(Throwable th);

    void complete(Object obj);
}
