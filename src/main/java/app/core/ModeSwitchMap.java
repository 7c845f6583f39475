package app.core;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$o$ContentMode;

    static {
        int[] map = new int[ContentMode.values().length];
        try {
            ContentMode mode = ContentMode.VIVO;
            // Only slot 0 is set, so every other mode maps to 0, the default branch.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$o$ContentMode = map;
    }
}
