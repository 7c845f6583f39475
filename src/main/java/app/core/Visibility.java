/*
 * Named visibility level with a public flag, compared through the shared rank table
 * PriorityMap.LEVELS.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class Visibility {
    public final boolean isPublic;
    public final String name;

    public Visibility(String str, boolean z) {
        this.name = str;
        this.isPublic = z;
    }

    /**
     * The same instance gives 0. The result is null when either side is missing from LEVELS or
     * both have equal ranks; otherwise it is the rank difference, e.g. ranks 3 and 1 give 2.
     */
    public Integer compareVisibility(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        LevelMap levelMap = PriorityMap.LEVELS;
        if (this == visibility) {
            return 0;
        }
        LevelMap levelMap2 = PriorityMap.LEVELS;
        Integer num2 = (Integer) levelMap2.get(this);
        Integer num3 = (Integer) levelMap2.get(visibility);
        return (num2 == null || num3 == null || num2.equals(num3)) ? null : Integer.valueOf(num2.intValue() - num3.intValue());
    }

    public String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        // Goes through getName, so a subclass that overrides getName changes this text too.
        return getName();
    }

    /**
     * The default returns the receiver itself.
     */
    public Visibility normalize() {
        return this;
    }
}
