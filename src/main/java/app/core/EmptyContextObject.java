package app.core;

import java.io.Serializable;

import app.core.ZR;
import app.core.jr;
import app.core.kr;
import app.core.lr;

public final class EmptyContextObject implements lr, Serializable {
    public static final EmptyContextObject INSTANCE = new EmptyContextObject();

    @Override
    public final lr D(lr context) {
        ZR.o(context, "context");
        return context;
    }

    @Override
    public final Object P(Object obj, Function2 function2) {
        return obj;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final lr i(kr key) {
        ZR.o(key, "key");
        return this;
    }

    @Override
    public final jr j(kr key) {
        ZR.o(key, "key");
        return null;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
