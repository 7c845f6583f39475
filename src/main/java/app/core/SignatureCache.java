/*
 * Scope2 variant that keeps one list of collected annotation entries per indexed signature inside
 * the shared CallbackWrapper. bindIndexed derives the key, creates its list on first use, and
 * hands that list to the context's loadAnnotation.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureCache extends Scope2 {
    public final CallbackWrapper cache;

    public SignatureCache(CallbackWrapper cacheWrap, ConstantKey cacheKey) {
        super(cacheWrap, cacheKey);
        this.cache = cacheWrap;
    }

    public final AnnotationArgumentSink bindIndexed(int index, ClassIdPath keyClazz, AnnotationWrapper bindingContext) {
        ConstantKey baseSig = (ConstantKey) this.signature;
        Intrinsics.checkNotNullParameter(baseSig, "signature");
        // The index is appended after an @ so each position gets its own key; for example base
        // value f with index 2 becomes f@2.
        ConstantKey indexedSig = new ConstantKey(baseSig.value + "@" + index);
        CallbackWrapper provider = this.cache;
        List aggregates = (List) ((HashMap) provider.entries).get(indexedSig);
        // The first use of a key stores a fresh list, so later calls with the same signature and
        // index receive that same list.
        if (aggregates == null) {
            aggregates = new ArrayList<>();
            ((HashMap) provider.entries).put(indexedSig, aggregates);
        }
        return ((ComponentContext) provider.context).loadAnnotation(keyClazz, bindingContext, aggregates);
    }
}
