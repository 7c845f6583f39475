/*
 * Supplies one of several member or class lists of a ClassData, picked by kind each time invoke
 * runs. Kinds 0, 1, 2 and 4 join two of the owner's member collections, and kind 3 defers to
 * DescriptorHelper. Kind 5 builds ReflectedClass values for nested classes, and every other kind
 * builds them for sealed subclasses.
 */
package app.core

import kotlin.jvm.internal.Lambda

internal class ClassMemberProvider(
    @JvmField val owner: ClassData,
    @JvmField val kind: Int
) : Lambda<Any?>(0), ResultSupplier {
    override fun invoke(): Any {
        // Kind is fixed at construction, so an instance always returns the same category. Any
        // value outside 0 to 5 falls to the sealed-subclass branch.
        when(kind) {
            0 -> return owner.getAllNonStaticMembers() + owner.getAllStaticMembers()
            1 -> return owner.getDeclaredNonStaticMembers() + owner.getInheritedNonStaticMembers()
            2 -> return owner.getDeclaredStaticMembers() + owner.getInheritedStaticMembers()
            3 -> {
                return DescriptorHelper.members(owner.getDescriptor())
            }

            4 -> return owner.getDeclaredNonStaticMembers() + owner.getDeclaredStaticMembers()
            5 -> {
                // Nested classes: drop the descriptors the check excludes, keep those that resolve to a Java class
                return owner.getDescriptor().getUnsubstitutedInnerClassesScope().getContributedDescriptors()
                    .filterNot { DescriptorChecks.isExcluded(it) }
                    .mapNotNull { descriptor ->
                        (descriptor as? ReflectClassDescriptor)
                            ?.let { DescriptorHelper.toJavaClass(it) }
                            ?.let { ReflectedClass(it) }
                    }
            }

            else -> {
                // A subclass whose Java class lookup yields null is skipped, so the list can be
                // shorter than the descriptor's sealed set.
                val sealedSubclasses = owner.getDescriptor().getSealedSubclasses()

                val subclasses = ArrayList<ReflectedClass>()
                for (subclass in sealedSubclasses) {
                    val javaClass = DescriptorHelper.toJavaClass(subclass as ReflectClassDescriptor)
                    val reflected: ReflectedClass? =
                        if (javaClass != null) ReflectedClass(javaClass) else null

                    if (reflected != null) {
                        subclasses.add(reflected)
                    }
                }

                return subclasses
            }
        }
    }
}
