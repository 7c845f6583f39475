/*
 * Wraps MatchResult.next as a one-argument function: the shared NEXT instance casts its argument,
 * rejects null through checkNotNullParameter under the name p0, and returns what next produces.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Function reference to MatchResult.next().
public final class NextMatchFunction extends AdaptedFunctionReference implements Function1 {
    public static final NextMatchFunction NEXT = new NextMatchFunction(1, MatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    @Override
    public final Object invoke(Object arg) {
        MatchResult p0 = (MatchResult) arg;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.next();
    }

    public NextMatchFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
