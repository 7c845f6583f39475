/*
 * Table indexed by DetailKind position: slot 0 holds 1 for VIVO and every other slot holds 0, and
 * all slots stay zero if VIVO is missing.
 */
package app.core;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$core$DetailKind;

    static {
        int[] map = new int[DetailKind.values().length];
        try {
            DetailKind mode = DetailKind.VIVO;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$DetailKind = map;
    }
}
