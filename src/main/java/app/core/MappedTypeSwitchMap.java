/*
 * Builds the table a switch on MappedType uses. The index is an ordinal, and the value is the case
 * label from 1 to 6, or 0 for no case. For example, ordinal 2 maps to label 1 and ordinal 0 maps
 * to label 5. Writing index 5 requires MappedType to have at least six constants.
 */
package app.core;

import java.util.LinkedHashMap;

public abstract class MappedTypeSwitchMap {
    public static final int[] $SwitchMap$app$core$MappedType;

    static {
        int[] ordinals = new int[MappedType.values().length];
        try {
            // Reading ENTRY_MAP loads MappedType. A NoSuchFieldError is caught per slot, so only
            // that slot is left at 0.
            LinkedHashMap lookup = MappedType.ENTRY_MAP;
            ordinals[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = MappedType.ENTRY_MAP;
            ordinals[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = MappedType.ENTRY_MAP;
            ordinals[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = MappedType.ENTRY_MAP;
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = MappedType.ENTRY_MAP;
            ordinals[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = MappedType.ENTRY_MAP;
            ordinals[1] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$MappedType = ordinals;
    }
}
