/*
 * Fixed set of the category ids 19 through 22, used for membership checks.
 */
package app.core;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class SportsCategoryIds {
    public static final Set sportsCategoryIds = SetsKt.setOf(new Integer[]{19, 20, 21, 22});
}
