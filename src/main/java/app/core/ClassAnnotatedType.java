/*
 * Wraps a raw Class as a reflected type with no annotations: getAnnotations always returns the
 * shared empty list and getReflectType returns the class itself.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Collection;
import kotlin.collections.EmptyList;

public final class ClassAnnotatedType extends ReflectedType implements AnnotatedTypeInfo {
    public final Class rawClass;

    public ClassAnnotatedType(Class rawClass) {
        this.rawClass = rawClass;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Type getReflectType() {
        return this.rawClass;
    }
}
