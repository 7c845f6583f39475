/*
 * Adapts a two-argument Kotlin function into a java.util.Comparator: compare passes both objects
 * to the function and narrows its Number result to an int.
 */
package app.core;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComparatorWrapper implements Comparator {
    public final int kind;
    public final kotlin.jvm.functions.Function2 function;

    /**
     * lambdaBase must be a Function2, or the cast throws ClassCastException.
     */
    public ComparatorWrapper(Lambda lambdaBase, int i) {
        this.kind = i;
        this.function = (kotlin.jvm.functions.Function2) lambdaBase;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both branches return the same value; kinds other than 0 first run a non-null check on
        // the function, which fails naming $tmp0.
        switch (this.kind) {
            case 0:
                return ((Number) this.function.invoke(obj, obj2)).intValue();
            default:
                kotlin.jvm.functions.Function2 pairFunction = this.function;
                Intrinsics.checkNotNullParameter(pairFunction, "$tmp0");
                return ((Number) pairFunction.invoke(obj, obj2)).intValue();
        }
    }
}
