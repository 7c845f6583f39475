package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A numeric setting of the settings screen: getter reads the stored value and setter writes a new
 * one. ActionCallback2 kind 2 writes through it only when the picked value differs.
 */
public final class SettingAccessor {
    public final Function0 getter;
    public final Function1 setter;

    public SettingAccessor(Function0 getter, Function1 setter) {
        this.getter = getter;
        this.setter = setter;
    }
}
