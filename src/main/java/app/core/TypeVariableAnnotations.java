/*
 * Adapts a reflected TypeVariable to the AnnotationOwner interface by reading its declared
 * annotations through AnnotatedElement. findAnnotation and getAnnotations both cast the variable
 * when it is an AnnotatedElement and pass the declared annotations to LidomUtils; otherwise they
 * return null and an empty list. Equality and hashing delegate to the wrapped variable, so two
 * wrappers of the same TypeVariable act as the same key.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.TypeVariable;
import java.util.Collection;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TypeVariableAnnotations extends AbstractCallbackSource implements AnnotationOwner
{
    public final TypeVariable typeVariable;

    public TypeVariableAnnotations(final TypeVariable typeVariable) {
        super();
        // A null type variable throws here, so later methods can use it without checks.
        Intrinsics.checkNotNullParameter((Object)typeVariable, "typeVariable");
        this.typeVariable = typeVariable;
    }

    @Override
    public final AnnotationInstance findAnnotation(final FqName fqName) {
        Intrinsics.checkNotNullParameter((Object)fqName, "fqName");
        final TypeVariable typeVariable = this.typeVariable;
        AnnotatedElement annotatedElement;
        // A type variable that is not an AnnotatedElement is treated as carrying no annotations.
        if (typeVariable instanceof AnnotatedElement) {
            annotatedElement = (AnnotatedElement)typeVariable;
        }
        else {
            annotatedElement = null;
        }
        if (annotatedElement != null) {
            final Annotation[] declaredAnnotations = annotatedElement.getDeclaredAnnotations();
            if (declaredAnnotations != null) {
                return LidomUtils.findAnnotation(declaredAnnotations, fqName);
            }
        }
        return null;
    }

    @Override
    public final boolean equals(final Object other) {
        // Only the wrapped variables are compared; null or any other type gives false.
        if (other instanceof TypeVariableAnnotations) {
            final TypeVariable otherVariable = ((TypeVariableAnnotations)other).typeVariable;
            if (Intrinsics.areEqual(this.typeVariable, otherVariable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Collection getAnnotations() {
        final TypeVariable typeVariable = this.typeVariable;
        AnnotatedElement annotatedElement;
        if (typeVariable instanceof AnnotatedElement) {
            annotatedElement = (AnnotatedElement)typeVariable;
        }
        else {
            annotatedElement = null;
        }
        if (annotatedElement != null) {
            final Annotation[] declaredAnnotations = annotatedElement.getDeclaredAnnotations();
            if (declaredAnnotations != null) {
                return LidomUtils.wrapAnnotations(declaredAnnotations);
            }
        }
        // The shared Kotlin empty list is returned instead of null, so callers can iterate without
        // a check.
        return EmptyList.INSTANCE;
    }

    @Override
    public final int hashCode() {
        return this.typeVariable.hashCode();
    }

    @Override
    public final String toString() {
        // Produces the full class name, then ": ", then the variable's own toString.
        final StringBuilder sb = new StringBuilder();
        sb.append(TypeVariableAnnotations.class.getName());
        sb.append(": ");
        sb.append(this.typeVariable);
        return sb.toString();
    }
}
