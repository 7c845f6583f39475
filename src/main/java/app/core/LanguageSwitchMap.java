/*
 * Maps Language positions to switch case labels: slot 0 to 1, slot 1 to 2, others 0. A
 * NoSuchFieldError is swallowed, leaving that slot at 0.
 */
package app.core;

public abstract class LanguageSwitchMap {
    public static final int[] $SwitchMap$app$core$Language;

    static {
        int[] map = new int[Language.values().length];
        try {
            Language language = Language.INGLES;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Language language = Language.INGLES;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$Language = map;
    }
}
