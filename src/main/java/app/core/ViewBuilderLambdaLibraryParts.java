package app.core;

/*
 * Library code that R8 merged into ViewBuilderLambda: switch branch 2 (kotlin-reflect
 * DescriptorEquivalenceForOverrides: the two-argument check that a pair of type parameters equals
 * the captured pair), built only by CodecFactory, itself a copy of kotlin-reflect internals. The
 * build leaves this file out: the real library serves this code and its internals aren't public.
 */
final class ViewBuilderLambdaLibraryParts {
    // from ViewBuilderLambda.java, line 129 (working file, before the move)
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 2:
                MatchItem item = (MatchItem) obj;
                MatchItem item2 = (MatchItem) obj2;
                // True only when both arguments equal the two captured keys in this order; swapped
                // arguments give false.
                return Boolean.valueOf(Intrinsics.areEqual(item, (MatchKey) this.first) && Intrinsics.areEqual(item2, (MatchKey) this.second));
        }
    }
}
