/*
 * Wraps one runtime annotation instance and converts its element values into named value nodes by
 * reflection. Two wrappers are equal only when they hold the very same annotation object. The hash
 * code and string form use that same identity.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotationInstance extends AbstractCallbackSource {
    public final Annotation annotation;

    public AnnotationInstance(Annotation annotation) {
        super();
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        this.annotation = annotation;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares with == rather than Annotation.equals, so two equal-valued annotations from
        // different declarations stay distinct.
        return (obj instanceof AnnotationInstance) && this.annotation == ((AnnotationInstance) obj).annotation;
    }

    /**
     * Builds one node per declared element method, in getDeclaredMethods order, which the JVM does
     * not guarantee to be stable.
     */
    public final ArrayList getArguments() {
        try {
            Annotation annotation = this.annotation;
            Method[] declaredMethods = TypefaceCache.javaClass(TypefaceCache.annotationClass(annotation)).getDeclaredMethods();
            Intrinsics.checkNotNullExpressionValue(declaredMethods, "annotation.annotationClass.java.declaredMethods");
            ArrayList arrayList = new ArrayList(declaredMethods.length);
            for (Method method : declaredMethods) {
                // Element methods take no arguments, so invoking with an empty array reads the
                // element's value.
                Object result = method.invoke(annotation, new Object[0]);
                Intrinsics.checkNotNullExpressionValue(result, "method.invoke(annotation)");
                NameId name = NameId.identifier(method.getName());
                Class<?> cls = result.getClass();
                // reading the field loads the mapper before values are wrapped
                List list = ClassIdMapper.knownClasses;
                // Picks the first type that matches, checking enum, then annotation, then object
                // array, then Class. Anything else becomes an ObjectValue, so an int[] element,
                // which is not an Object[], ends up as an ObjectValue.
                arrayList.add(Enum.class.isAssignableFrom(cls) ? new EnumTypeNode(name, (Enum) result) : result instanceof Annotation ? new AnnotationValue(name, (Annotation) result) : result instanceof Object[] ? new ArrayValue(name, (Object[]) result) : result instanceof Class ? new ClassBinding(name, (Class) result) : new ObjectValue(name, result));
            }
            return arrayList;
        } catch (Throwable undeclared) {
            // Passes reflection failures through unchanged instead of wrapping them.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final int hashCode() {
        // Identity hash, consistent with the == test in equals.
        return System.identityHashCode(this.annotation);
    }

    @Override
    public final String toString() {
        return AnnotationInstance.class.getName() + ": " + this.annotation;
    }

    // rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
