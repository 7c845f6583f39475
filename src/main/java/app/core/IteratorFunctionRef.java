/*
 * Function reference to ItemCollection.iterator(). The shared INSTANCE casts its single argument
 * to ItemCollection, rejects null, and returns that collection's iterator.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IteratorFunctionRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1, the owner class, the method name and the JVM signature describe the referenced
     * method for reflection.
     */
    public static final IteratorFunctionRef INSTANCE = new IteratorFunctionRef(1, ItemCollection.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    @Override
    public final Object invoke(Object value) {
        ItemCollection collection = (ItemCollection) value;
        Intrinsics.checkNotNullParameter(collection, "p0");
        return collection.iterator();
    }

    public IteratorFunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
