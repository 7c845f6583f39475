/*
 * Implements GenericArrayType over a component type that is canonicalized at construction.
 * Equality is checked against any GenericArrayType through AppHelpers.typesEqual, the hash is the
 * component's, and toString appends [] to the component's text.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = TypeUtils.canonicalize(type);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GenericArrayType) && AppHelpers.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return String.valueOf(TypeUtils.typeToString(this.componentType)).concat("[]");
    }
}
