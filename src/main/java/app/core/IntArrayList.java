package app.core;

import java.util.RandomAccess;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Estilo Android lista de arrays de enteros
 */
public final class IntArrayList extends AbstractList3 implements RandomAccess {

    public final int[] array;

    /**
     * This is a read-only List view over the given array. The array is not copied, so later writes
     * to it show through.
     */
    public IntArrayList(int[] iArr) {
        this.array = iArr;
    }

    /** 
     * Da el número de elementos en esta colección
     */
    @Override
    public final int size() {
        return this.array.length;
    }

    /** 
     * Contains comprueba si este elemento específico está en esta lista
     */
    @Override
    public final boolean contains(Object obj) {
        // Only Integer matches. A Long or Short with the same value returns false.
        if (!(obj instanceof Integer)) {
            return false;
        }
        int intValue = ((Number) obj).intValue();
        return ArraysKt.contains(this.array, intValue);
    }

    @Override
    public final Object get(int i) {
        // Each call boxes the value, and an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return Integer.valueOf(this.array[i]);
    }

    /** 
     * Devuelve la posición de la primera ocurrencia de un elemento en esta lista
     */
    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        return ArraysKt.indexOf(this.array, intValue);
    }

    @Override
    public final boolean isEmpty() {
        return this.array.length == 0;
    }

    /** 
     * Devuelve la posición de la última ocurrencia de un elemento en esta lista
     */
    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int[] iArr = this.array;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        // The scan runs from the end, so for {3, 7, 3} lastIndexOf(3) is 2 while indexOf(3) is 0.
        for (int lastIndex = iArr.length - 1; lastIndex >= 0; lastIndex--) {
            if (intValue == iArr[lastIndex]) {
                return lastIndex;
            }
        }
        return -1;
    }
}
