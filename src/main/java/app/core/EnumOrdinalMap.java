/*
 * Builds the static stateMapping table once, when the class is loaded. The table turns a position
 * in the array returned by StringUtils3.createArray(10) into a small positive code.
 */
package app.core;

public abstract class EnumOrdinalMap {
    /**
     * The table is indexed by position: index 8 gives 1, 7 gives 2, 5 gives 3 and 6 gives 4. Every
     * other index stays 0, which marks a position with no code.
     */
    public static final int[] stateMapping;

    static {
        // The length follows the array returned by createArray(10). That array must have at least
        // nine elements for the store at index 8 to succeed.
        int[] iArr = new int[StringUtils3.createArray(10).length];
        try {
            iArr[8] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[7] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[5] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[6] = 4;
        } catch (NoSuchFieldError e4) {
        }
        // The field is assigned only after all four stores are done.
        stateMapping = iArr;
        int[] iArr2 = new int[CategoryKind.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError e5) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[1] = 2;
        } catch (NoSuchFieldError e6) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[2] = 3;
        } catch (NoSuchFieldError e7) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[3] = 4;
        } catch (NoSuchFieldError e8) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[4] = 5;
        } catch (NoSuchFieldError e9) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[5] = 6;
        } catch (NoSuchFieldError e10) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[6] = 7;
        } catch (NoSuchFieldError e11) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[7] = 8;
        } catch (NoSuchFieldError e12) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[8] = 9;
        } catch (NoSuchFieldError e13) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[9] = 10;
        } catch (NoSuchFieldError e14) {
        }
        try {
            CategoryKind other = CategoryKind.OTRA;
            iArr2[10] = 11;
        } catch (NoSuchFieldError e15) {
        }
    }
}
