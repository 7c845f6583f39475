/*
 * Lazily computes one of three results about the Java annotation held by the FlexibleType2
 * descriptor, chosen by variant: its arguments as a name-to-value map, a value from ClassIdMapper
 * for its raw annotation data, or the type of the annotation's class. For the class type, lookups
 * run in order and stop at the first class found: known classes in the module, then the
 * component's class resolver, then findClassOrNotFound.
 */
package app.core;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.KK;
import app.core.re0;
import kotlin.collections.MapsKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

public final class LazyResolver extends Lambda implements Function0 {
    /**
     * 0 builds the argument map, 1 uses ClassIdMapper, and any other value resolves the class
     * type.
     */
    public final int variant;
    public final FlexibleType2 inRows;

    public LazyResolver(FlexibleType2 descriptor, int variant) {
        super(0);
        this.variant = variant;
        this.inRows = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FlexibleType2 descriptor = this.inRows;
                ArrayList<ArgumentNode> arguments = descriptor.inRows.getArguments();
                ArrayList arrayList = new ArrayList();
                for (ArgumentNode next : arguments) {
                    re0 name = ((NamedArgument) next).name;
                    // An argument with no name is keyed by AnnotationConstants.defaultName.
                    if (name == null) {
                        name = AnnotationConstants.defaultName;
                    }
                    Pair2 pair = null;
                    // An argument whose value resolves to null is left out of the map, not stored
                    // with a null value.
                    ArgumentValue value = descriptor.resolveArgument(next);
                    if (value != null) {
                        pair = new Pair2(name, value);
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                // toMap keeps the last pair for a repeated key; for example, two unnamed arguments
                // both keyed by defaultName leave only the second one's value.
                return MapsKt.toMap(arrayList);
            case 1:
                return ClassIdMapper.map(IntArrays.unwrap(IntArrays.wrap(this.inRows.inRows.annotation))).value();
            default:
                FlexibleType2 descriptor2 = this.inRows;
                KK fqName = descriptor2.resolveFqName();
                AnnotationInstance annotation = descriptor2.inRows;
                // With no qualified name there is nothing to look up, so an error type of kind
                // NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION is returned, carrying the annotation's
                // text.
                if (fqName == null) {
                    return ErrorTypes.createErrorTypeForKind(ErrorCode.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, annotation.toString());
                }
                LazyJavaResolverContext requestBuilder = descriptor2.requestBuilder;
                ClassDescriptor2 classDescriptor = KnownClassMapper.resolveClassByFqName(fqName, ((ComponentContainer) requestBuilder.container).moduleDescriptor.getModule());
                if (classDescriptor == null) {
                    JavaClassRef javaClass = new JavaClassRef(IntArrays.unwrap(IntArrays.wrap(annotation.annotation)));
                    ComponentContainer components = (ComponentContainer) requestBuilder.container;
                    ResolverHolder holder = components.resolverHolder;
                    ClassResolver resolver = (ClassResolver) holder.resolver;
                    // The resolver must be set on the holder before this runs; otherwise an
                    // UninitializedPropertyAccessException is thrown.
                    if (resolver == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resolver");
                        throw null;
                    }
                    classDescriptor = resolver.resolveClass(javaClass);
                    if (classDescriptor == null) {
                        // The last fallback builds a top-level class id from the qualified name
                        // and passes it to findClassOrNotFound with the module's not-found
                        // classes.
                        classDescriptor = AppUtilsKt.findClassOrNotFound(components.moduleDescriptor, ClassIdHolder.topLevel(fqName), components.deserializer.components().notFoundClasses);
                    }
                }
                return classDescriptor.defaultType();
        }
    }
}
