/*
 * Describes an annotation whose full map of value arguments is computed lazily. The constructor
 * builds a LazyValue2 from the resolver context's storage manager and the ALL_VALUE_ARGUMENTS
 * computation, and getAllValueArguments reads that cache through LifecycleScopes, so the map is
 * built on first read rather than at construction.
 */
package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

public final class ArgumentsDescriptor extends AnnotationDescriptorBase {

    /**
     * Holds a single entry describing getAllValueArguments; it is passed as the property handle
     * whenever the lazy argument cache is read.
     */
    public static final ReflectedProperty[] PROPERTIES = {
            ImplLoader.instance.adaptProperty(new AccessorInfo(ImplLoader.instance.newDefaultAdapter(ArgumentsDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))
    };
    public final LazyValue2 argumentsCache;

    public ArgumentsDescriptor(AnnotationInstance annotationDescriptor, LazyJavaResolverContext lazyJavaResolverContext) {
        super(lazyJavaResolverContext, annotationDescriptor, JvmNames.ANNOTATION_NAME);
        Intrinsics.checkNotNullParameter(lazyJavaResolverContext, "c");
        final LazyStorage storageManager = ((ComponentContainer) lazyJavaResolverContext.components).storageManager;
        final DefaultLazyFactory computation = DefaultLazyFactory.ALL_VALUE_ARGUMENTS;
        this.argumentsCache = new LazyValue2((DataSource) storageManager, computation);
    }

    @Override
    public final Map getAllValueArguments() {
        return (Map) LifecycleScopes.getLazyValue(this.argumentsCache, PROPERTIES[0]);
    }
}
