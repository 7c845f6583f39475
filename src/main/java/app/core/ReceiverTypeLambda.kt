/*
 * Computes a value lazily for a NamedSource property. Kind 0 returns the descriptor's javaClassOf
 * result, and any other kind returns a Java Type.
 */
package app.core

import java.lang.reflect.Type
import kotlin.jvm.internal.Lambda

class ReceiverTypeLambda(
    private val property: NamedSource,
    private val kind: Int, // 0 -> value derived from the descriptor, otherwise -> the parameter's Java type
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> property.descriptor().javaClassOf()
        else -> {
            val p = property
            val wh = p.descriptor()
            val b = p.source
            // The original DeclaredClass's Java class is used only when the descriptor is a
            // ReceiverType owning the source descriptor of kind 2. Otherwise the type comes from
            // the container's typeMap.
            val type = if (wh is ReceiverType && b.descriptor().ownerOf() == wh && b.descriptor().kind() == 2) {
                (b.descriptor().getOriginal() as DeclaredClass).toJavaClass()
                    ?: throw ReflectionError("Cannot determine receiver Java type of inherited declaration: $wh", 1)
            } else {
                b.container().typeMap()[p.property] as Type
            }
            type
        }
    }
}
