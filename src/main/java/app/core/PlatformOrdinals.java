/*
 * Builds an int table once, when the class loads, sized to the number of DetailKind values; slot 0
 * holds 1 and every other slot holds 0. A NoSuchFieldError is tolerated.
 */
package app.core;

public abstract class PlatformOrdinals {
    // Ordinal lookup table used by switches over DetailKind.
    public static final int[] $SwitchMap$app$core$DetailKind;

    static {
        int[] ordinals = new int[DetailKind.values().length];
        try {
            DetailKind kind = DetailKind.VIVO;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$DetailKind = ordinals;
    }
}
