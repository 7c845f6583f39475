/*
 * Immutable pair of a string id and an int index, whose field keys are 0 and 1 written in base 36,
 * giving "0" and "1".
 */
package app.core;

import androidx.media3.common.util.Util;

public final class IndexedValue {
    public static final String FIELD_ID;
    public static final String FIELD_INDEX;
    public final String id;
    public final int index;

    static {
        int i = Util.SDK_INT;
        FIELD_ID = Integer.toString(0, 36);
        FIELD_INDEX = Integer.toString(1, 36);
    }

    public IndexedValue(String str, int i) {
        this.id = str;
        this.index = i;
    }
}
