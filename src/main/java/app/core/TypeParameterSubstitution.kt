package app.core

import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
class TypeParameterSubstitution(typeParameters: ArrayList<*>) : AbstractRequestHandler() {

    val typeParameters: List<*> = typeParameters

    /**
     * Only keys listed in typeParameters get a star projection of their return type; any other key
     * returns null.
     */
    override fun resolve(key: CallableDescriptor2): ImageRequest2? {
        val projection: StarProjectionImpl? = if (typeParameters.contains(key)) {
            val descriptor = key.getReturnType()
            TypeChecks.starProjection(descriptor as TypeParameter)
        } else {
            null
        }
        return projection
    }
}
