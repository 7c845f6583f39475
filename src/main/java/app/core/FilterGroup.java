/*
 * Value type pairing a title with a list of filter indexes; equality, hashing and text are all
 * built from both fields.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FilterGroup {

    public final String title;

    public final List<Integer> filterIndexes;

    public FilterGroup(String str, List<Integer> list) {
        Intrinsics.checkNotNullParameter(str, "title");
        this.title = str;
        this.filterIndexes = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterGroup)) {
            return false;
        }
        FilterGroup filterGroup = (FilterGroup) obj;
        // Titles are compared first. The lists then match only when they hold equal elements in
        // the same order.
        if (!Intrinsics.areEqual(this.title, filterGroup.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.filterIndexes, filterGroup.filterIndexes);
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the title hash plus the list hash, so equal groups always hash alike.
        return this.filterIndexes.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Group(title=" + this.title + ", filterIdx=" + this.filterIndexes + ")";
    }
}
