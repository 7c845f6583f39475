/*
 * Pairs a TypeTable with an int index; DEFAULT_KEY is one shared KeyProvider, created when the
 * class loads.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
public final class TypeKey {
    public static final KeyProvider DEFAULT_KEY = new KeyProvider(17);
    public final int index;
    public final TypeTable owner;

    public TypeKey(TypeTable nameHashes, int i) {
        this.owner = nameHashes;
        this.index = i;
    }
}
