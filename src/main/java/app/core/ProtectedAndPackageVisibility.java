/*
 * A single shared visibility level that compares equal to itself and cannot be compared with
 * internal. It ranks above private and private-to-this, ranks below every other level, and
 * normalizes to protected.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectedAndPackageVisibility extends Visibility {
    public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility("protected_and_package", true);

    @Override
    public final String getName() {
        // This display string differs from the name passed to the constructor.
        return "protected/*protected and package*/";
    }

    public ProtectedAndPackageVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override
    public final Integer compareVisibility(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (equals(visibility)) {
            return 0;
        }
        // Not comparable with internal visibility.
        if (visibility == InternalVisibility.INTERNAL) {
            // A null result means the two levels have no order.
            return null;
        }
        VisibilityLevels levels = PriorityMap.LEVELS;
        // The result is 1 only for the two private kinds and -1 for every other level. For
        // example, public gives -1.
        return Integer.valueOf(visibility == PrivateVisibility.PRIVATE || visibility == PrivateToThisVisibility.PRIVATE_TO_THIS ? 1 : -1);
    }

    @Override
    public final Visibility normalize() {
        return ProtectedAccess.PROTECTED;
    }
}
