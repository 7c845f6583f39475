/*
 * Holds the data for one row: a title, a preview list and a full list, a ranked flag and a wide
 * flag, an optional progress function and an optional TemporadaCine. Equality, hashing and the
 * string form cover all seven fields.
 */
package app.core;

import com.lantatix.canales.model.pro.TemporadaCine;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class Row {
    public final String title;

    public final List preview;

    public final List full;

    public final boolean ranked;

    public final Function1 progress;

    public final boolean wide;

    public final TemporadaCine tempo;

    /**
     * Mask bits 8, 16, 32 and 64 map to ranked, progress, wide and tempo in that order. For
     * example, mask 40 (8 | 32) forces ranked and wide to false and keeps the given progress and
     * tempo.
     */
    public Row(String title, List preview, List full, boolean ranked, CineActionLambda progress, boolean wide, TemporadaCine tempo, int mask) {
        // Each set bit in mask replaces the matching optional argument with its default.
        ranked = (mask & 8) != 0 ? false : ranked;
        progress = (mask & 16) != 0 ? null : progress;
        wide = (mask & 32) != 0 ? false : wide;
        tempo = (mask & 64) != 0 ? null : tempo;
        // Only title and full are checked here; preview and the two optional references may be
        // null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(full, "full");
        this.title = title;
        this.preview = preview;
        this.full = full;
        this.ranked = ranked;
        this.progress = progress;
        this.wide = wide;
        this.tempo = tempo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Row)) {
            return false;
        }
        Row row = (Row) o;
        if (!Intrinsics.areEqual(this.title, row.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preview, row.preview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.full, row.full)) {
            return false;
        }
        if (this.ranked != row.ranked) {
            return false;
        }
        // progress is compared with its own equals, so two rows match only if their function
        // objects do.
        if (!Intrinsics.areEqual(this.progress, row.progress)) {
            return false;
        }
        if (this.wide != row.wide) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tempo, row.tempo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This uses the usual multiply-by-31 chaining, with 1231 and 1237 for true and false, the
        // same values as Boolean.hashCode.
        int iHashList = UiHelpers.hashList(UiHelpers.hashList(this.title.hashCode() * 31, 31, this.preview), 31, this.full) + (this.ranked ? 1231 : 1237);
        Function1 cineActionLambda = this.progress;
        int iHashCode = ((((iHashList * 31) + (cineActionLambda == null ? 0 : cineActionLambda.hashCode())) * 31) + (this.wide ? 1231 : 1237)) * 31;
        TemporadaCine temporadaCine = this.tempo;
        return iHashCode + (temporadaCine != null ? temporadaCine.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Row(title=" + this.title + ", preview=" + this.preview + ", full=" + this.full + ", ranked=" + this.ranked + ", progress=" + this.progress + ", wide=" + this.wide + ", tempo=" + this.tempo + ")";
    }
}
