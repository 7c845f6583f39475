package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PackageVisibility extends Visibility {
    public static final PackageVisibility PACKAGE_VISIBILITY = new PackageVisibility("package", false);

    @Override
    public final Visibility normalize() {
        return ProtectedAccess.PROTECTED;
    }

    @Override
    public final Integer compareVisibility(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (this == visibility) {
            return 0;
        }
        PriorityTable priorityTable = PriorityMap.LEVELS;
        // Against any other visibility: 1 for PRIVATE, -1 for everything else.
        return visibility == PrivateVisibility.PRIVATE ? 1 : -1;
    }

    @Override
    public final String getName() {
        // This display name differs from the "package" name passed to the constructor, so callers
        // may see either string depending on which they read.
        return "public/*package*/";
    }

    public PackageVisibility(String str, boolean z) {
        super(str, z);
    }
}
