package app.core;

/**
 * Maps each PrimitiveKind ordinal to a fixed case number from 1 to 8, so switches do not depend on
 * enum order.
 */
public abstract class PrimitiveTypeSwitchMap {

    public static final int[] $SwitchMap$app$core$PrimitiveKind;

    static {
        // Kinds not listed keep the value 0.
        int[] iArr = new int[PrimitiveKind.values().length];
        $SwitchMap$app$core$PrimitiveKind = iArr;
        // A constant missing at run time throws NoSuchFieldError. The catch skips that entry
        // instead of failing class setup.
        try {
            iArr[PrimitiveKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$core$PrimitiveKind[PrimitiveKind.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$app$core$PrimitiveKind[PrimitiveKind.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$app$core$PrimitiveKind[PrimitiveKind.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$app$core$PrimitiveKind[PrimitiveKind.INT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$app$core$PrimitiveKind[PrimitiveKind.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$app$core$PrimitiveKind[PrimitiveKind.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$app$core$PrimitiveKind[PrimitiveKind.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
    }
}
