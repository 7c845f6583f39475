package app.core;

/*
 * Library code that R8 merged into StreamAtPositionFunction: the kotlinx-coroutines / stdlib
 * CoroutineContext.plus fold step (accumulated context plus one element). The build leaves this
 * file out: the library serves this code. No constant of StreamAtPositionFunction selects it.
 */
final class StreamAtPositionFunctionLibraryParts {
    // from StreamAtPositionFunction.java, line 192 of the last commit (default branch of invoke())
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Reached only by variants outside 0..9, none of which the constants create. Here the
            // arguments are a Context2 and a KeyProvider, not a view and a position.
            default:
                return ((Context2) obj).combine((KeyProvider) obj2);
        }
    }
}
