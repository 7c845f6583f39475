/*
 * Exposes an AnnotationOwner's annotations as a ChannelList, turning each into a ProviderHolder
 * through a function built once per instance from the context's storage manager. A lookup by
 * FqName tries the owner's own annotation first and falls back to AnnotationResolver.findMapped,
 * while iteration yields the converted annotations followed by one mapped entry.
 */
package app.core;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class LazyAnnotations implements ChannelList {
    public final RequestBuilder context;
    public final AnnotationOwner annotationOwner;
    public final boolean fromJava;
    public final LazyValue3 annotationsCache;

    public LazyAnnotations(RequestBuilder context, AnnotationOwner annotationOwner, boolean fromJava) {
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(annotationOwner, "annotationOwner");
        this.context = context;
        this.annotationOwner = annotationOwner;
        this.fromJava = fromJava;
        // Built once here; get and iterator both route annotations through this same function, so
        // conversion lives in the DispatchLambda it wraps.
        this.annotationsCache = ((StorageManagerImpl) ((ComponentContainer) context.components).storageManager).createNullableMemoizedFunction(new DispatchLambda(this, 10));
    }

    @Override // app.core.ChannelList
    public ProviderHolder get(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        AnnotationInstance annotation = this.annotationOwner.findAnnotation(fqName);
        ProviderHolder obj;
        // A present annotation whose conversion yields null is handled like a missing one and
        // falls through to the mapped lookup.
        if (annotation != null && (obj = (ProviderHolder) this.annotationsCache.invoke(annotation)) != null) {
            return obj;
        }
        Name name = AnnotationResolver.name;
        return AnnotationResolver.findMapped(fqName, this.annotationOwner, this.context);
    }

    @Override // app.core.ChannelList
    public boolean contains(FqName fqName) {
        return RecyclerFactory.containsDefault(this, fqName);
    }

    @Override // app.core.ChannelList
    public boolean isEmpty() {
        // Looks only at the owner's own annotations, not the mapped entry that iterator appends.
        return this.annotationOwner.getAnnotations().isEmpty();
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        Name name = AnnotationResolver.name;
        return new FilteredIterator(new FilteredSequence2(CollectionsKt.flatten(SequencesKt.sequenceOf(new LazySequence[]{CollectionsKt.map(CollectionsKt.asSequence(this.annotationOwner.getAnnotations()), this.annotationsCache), SequencesKt.sequenceOf(AnnotationResolver.findMapped(JvmNames.mappedAnnotation, this.annotationOwner, this.context))})), false, FilterFunction.nullCheck));
    }
}
