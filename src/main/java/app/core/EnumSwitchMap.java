package app.core;

public abstract class EnumSwitchMap {
    // Maps enum ordinals to the case numbers used in switch statements.
    public static final int[] ordinalMap;

    static {
        // The array is sized by the number of constants. Unmapped ordinals stay 0, which a switch
        // on this table sends to its default case.
        int[] mapping = new int[Nx0.A(10).length];
        try {
            mapping[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 3;
        } catch (NoSuchFieldError e) {}
        ordinalMap = mapping;
    }
}
