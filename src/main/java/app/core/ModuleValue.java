package app.core;

import app.core.Ec0;
import app.core.T5;
import app.core.mq;
import app.core.pX;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleValue extends mq {
    public ModuleValue(T5 value) {
        super(value(value));
    }

    // Runs the null check before the super call.
    private static T5 value(T5 value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value;
    }

    @Override
    public final pX a(Ec0 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        // Reads the stored value as a T5. An instance built through the Object constructor with
        // another type fails here with a ClassCastException.
        return ((T5) this.a).b();
    }

    public ModuleValue(Object obj) {
        super(obj);
    }
}
