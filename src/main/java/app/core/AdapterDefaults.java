package app.core;

import kotlin.jvm.functions.Function1;

/** The item-type selector for adapters whose items all share view type 0. */
public final class AdapterDefaults {
    public static final Function1<Object, Integer> DEFAULT = item -> 0;

    private AdapterDefaults() {
    }
}
