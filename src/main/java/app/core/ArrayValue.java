/*
 * Wraps the raw values of an array-valued annotation argument, held under an annotation class
 * name, and turns them into typed argument nodes when toValueList is called. Nested arrays are
 * handled by wrapping them in new ArrayValue instances.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayValue extends AnnotationArgument implements ArrayArgument {
    public final Object[] values;

    public ArrayValue(Name annotationClassName, Object[] elements) {
        super(annotationClassName);
        this.values = elements;
    }

    public final ArrayList toValueList() {
        Object[] elements = this.values;
        ArrayList<AnnotationArgument> values = new ArrayList<>(elements.length);

        for (Object element : elements) {
            // A null element throws NullPointerException here, so the array must not contain
            // nulls.
            Intrinsics.checkNotNull(element);

            Class<?> cls = element.getClass();
            // Checks run in this order: enum, annotation, Object array, Class. Anything else,
            // including strings, boxed primitives and primitive arrays, becomes a LiteralValue,
            // and every node gets a null name.
            if (Enum.class.isAssignableFrom(cls)) {
                values.add(new EnumTypeNode(null, (Enum<?>) element));
            } else if (element instanceof Annotation) {
                values.add(new AnnotationValue(null, (Annotation) element));
            } else if (element instanceof Object[]) {
                values.add(new ArrayValue(null, (Object[]) element));
            } else if (element instanceof Class) {
                values.add(new ClassBinding(null, (Class<?>) element));
            } else {
                values.add(new LiteralValue(null, element));
            }
        }

        return values;
    }
}
