/*
 * Builds small integer tables once, when the class is initialized, that turn an enum constant's
 * ordinal into a case number starting at 1 for switch statements. Each table is sized to the
 * constant count of its enum or ordinal array. Slots that are never assigned stay 0, which matches
 * no case. Case numbers follow the order of the switch's cases, not ordinal order, so a table can
 * map ordinal 4 to case 3. The StreamMode and StreamAccess tables are published through the two
 * static fields.
 */
package app.core;

/**
 * Ordinal lookup tables used by switches over enum values.
 */
public abstract class EnumSwitchMaps {
    /**
     * Indexed by StreamMode ordinal. Ordinals 0 to 3 map to cases 1 to 4 in the same order.
     */
    public static final int[] $SwitchMap$o$StreamMode;
    /**
     * Indexed by StreamAccess ordinal. Ordinals 0, 1, 4, 2, 3 and 5 map to cases 1 through 6 in
     * that order, so ordinal 2 gives case 4.
     */
    public static final int[] $SwitchMap$o$StreamAccess;

    static {
        int[] modeMap = new int[StreamMode.values().length];
        // Each store sits in its own try block, so a NoSuchFieldError on one entry still lets the
        // remaining entries be set.
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$o$StreamMode = modeMap;
        // Sized by the array that EnumOrdinals.values(4) returns. Cases 1 to 4 go to slots 0, 2, 3
        // and 1, so slot 1 ends up as case 4.
        int[] fourOrdinalMap = new int[EnumOrdinals.values(4).length];
        try {
            fourOrdinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinalMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinalMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        int[] accessMap = new int[StreamAccess.values().length];
        try {
            accessMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            accessMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            accessMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            accessMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            accessMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            accessMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Seven entries here: ordinals 0 to 6 map straight to cases 1 to 7.
        int[] kindMap = new int[StreamKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        // This field holds the StreamAccess table built above. A
        // switch that reads it must index by StreamAccess ordinal.
        $SwitchMap$o$StreamAccess = accessMap;
        int[] sixOrdinalMap = new int[EnumOrdinals.values(6).length];
        try {
            sixOrdinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] levelMap = new int[StreamLevel.values().length];
        try {
            levelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] originMap = new int[StreamOrigin.values().length];
        try {
            originMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            originMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            originMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            originMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // This table rotates the order. Slot 1 gives case 1, slot 2 gives case 2, and slot 0 comes
        // last as case 3.
        int[] threeOrdinalMap = new int[EnumOrdinals.values(3).length];
        try {
            threeOrdinalMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            threeOrdinalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            threeOrdinalMap[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
