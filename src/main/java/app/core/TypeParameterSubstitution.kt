/*
 * Substitutes type constructors in Kotlin reflection's internal type system: each constructor
 * found in the given list becomes a star projection of its type parameter, and every other
 * constructor gets null, meaning no substitution.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
class TypeParameterSubstitution(typeParameters: ArrayList<*>) : TypeConstructorSubstitution() {

    val typeParameters: List<*> = typeParameters

    override fun get(key: TypeConstructor): TypeProjection? {
        // contains compares with equals, so the list must hold TypeConstructors, and a match must
        // have a TypeParameterDescriptor declaration or the cast throws.
        val projection: TypeProjection? = if (typeParameters.contains(key)) {
            val descriptor = key.declarationDescriptor
            TypeUtils.makeStarProjection(descriptor as TypeParameterDescriptor)
        } else {
            null
        }
        return projection
    }
}
