/*
 * Adapts an android.os.LocaleList to LocaleListInterface. Each query goes straight to the wrapped
 * list. equals compares the other wrapper's unwrapped object with this list through
 * LocaleUtils.areEqual, and hashCode uses the list's own hash, so the two agree when the lists are
 * equal.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {
    public final LocaleList localeList;

    public LocaleListWrapper(Object localeList) {
        // The constructor takes Object and casts it, so a value that is not a LocaleList throws
        // ClassCastException.
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final Object getUnwrapped() {
        return this.localeList;
    }

    @Override
    public final boolean equals(Object other) {
        LocaleList localeList = this.localeList;
        // other is cast to LocaleListInterface, and the comparison uses only its unwrapped value.
        return LocaleUtils.areEqual(((LocaleListInterface) other).getUnwrapped(), localeList);
    }

    @Override
    public final Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
