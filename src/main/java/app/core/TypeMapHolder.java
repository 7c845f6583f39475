/*
 * Wraps one EnumMap reference, stored as given without copying.
 */
package app.core;

import java.util.EnumMap;

public final class TypeMapHolder {
    public final EnumMap typeMap;

    public TypeMapHolder(EnumMap typeMap) {
        super();
        this.typeMap = typeMap;
    }
}
