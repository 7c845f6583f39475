/*
 * Supplies the default type of one class descriptor as a KotlinType, with equality, hashing and
 * text all based on that descriptor.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ClassTypeWrapper implements TypeProvider {

    public final ClassDescriptor2 classDescriptor;

    public ClassTypeWrapper(ClassDescriptor2 classDescriptor) {
        // The descriptor is never null after this check, and equals and hashCode rely on that.
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        this.classDescriptor = classDescriptor;
    }

    @Override
    public final KotlinType provide() {
        SimpleKotlinType defaultType = this.classDescriptor.getDefaultType();
        Intrinsics.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
        return defaultType;
    }

    @Override
    public final boolean equals(Object other) {
        // Anything that is not a ClassTypeWrapper is compared as null, so it never equals this
        // instance.
        ClassTypeWrapper classTypeWrapper = other instanceof ClassTypeWrapper ? (ClassTypeWrapper) other : null;
        return Intrinsics.areEqual(this.classDescriptor, classTypeWrapper != null ? classTypeWrapper.classDescriptor : null);
    }

    @Override
    public final int hashCode() {
        return this.classDescriptor.hashCode();
    }

    @Override
    public final String toString() {
        SimpleKotlinType defaultType = this.classDescriptor.getDefaultType();
        Intrinsics.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
        // Formats as "Class{" followed by the default type's text and "}".
        return "Class{" + defaultType + "}";
    }
}
