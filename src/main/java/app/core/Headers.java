/*
 * Holds HTTP header names and values in one flat array of alternating names and values, so pair i
 * has its name at 2i and its value at 2i+1. Lookups scan that array case-insensitively, and
 * getDate parses a looked-up value as a date. Iteration, equality, hashing, copying into a builder
 * and printing all work from the same array.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class Headers implements Iterable, KMappedMarker {
    public final String[] namesAndValues;

    public Headers(String[] strArr) {
        this.namesAndValues = strArr;
    }

    /**
     * Scans pairs from last to first, so the last value wins for a repeated name: for
     * ["A","1","a","2"], get("A") returns "2". Returns null when no name matches.
     */
    public final String get(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        String[] strArr = this.namesAndValues;
        for (int length = strArr.length - 2; length >= 0; length -= 2) {
            if (name.equalsIgnoreCase(strArr[length])) {
                return strArr[length + 1];
            }
        }
        return null;
    }

    /**
     * Returns null for a missing or empty value, and for a value no format can parse.
     */
    public final Date getDate(String name) {
        String string = get(name);
        Date date = null;
        if (string != null && string.length() != 0) {
            ParsePosition position = new ParsePosition(0);
            Date parsed = ((DateFormat) DateFormats.standardFormat.get()).parse(string, position);
            // The standard format must consume the whole string. A partial match is discarded and
            // the fallbacks are tried instead.
            if (position.getIndex() != string.length()) {
                // Not in the standard format: try the fallback patterns in turn.
                String[] patterns = DateFormats.fallbackPatterns;
                // The fallback formats are built lazily into a shared array, and SimpleDateFormat
                // is not thread-safe. So every access goes through a lock on the pattern array.
                synchronized (patterns) {
                    int length = patterns.length;
                    for (int i = 0; i < length; i++) {
                        DateFormat[] formats = DateFormats.fallbackFormats;
                        DateFormat format = formats[i];
                        if (format == null) {
                            format = new SimpleDateFormat(DateFormats.fallbackPatterns[i], Locale.US);
                            format.setTimeZone(Util.UTC);
                            formats[i] = format;
                        }
                        position.setIndex(0);
                        Date candidate = format.parse(string, position);
                        // A fallback only has to parse a prefix: any advance of the position
                        // counts as success.
                        if (position.getIndex() != 0) {
                            return candidate;
                        }
                    }
                    return date;
                }
            }
            date = parsed;
        }
        return date;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash compare the flat array in order, so the same headers in a different
        // order are not equal.
        return (obj instanceof Headers) && Arrays.equals(this.namesAndValues, ((Headers) obj).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    public final String name(int i) {
        return this.namesAndValues[i * 2];
    }

    @Override
    public final Iterator iterator() {
        // Builds every name/value Pair up front and iterates over that array.
        Pair[] pairArr = new Pair[size()];
        for (int i = 0; i < pairArr.length; i++) {
            String strName = name(i);
            String strValue = value(i);
            pairArr[i] = new Pair(strName, strValue);
        }
        return ArrayIterator.wrapArray(pairArr);
    }

    public final ArgList newBuilder() {
        // The builder receives the flat name/value sequence in the same order.
        ArgList argList = new ArgList(0, false);
        Collection collection = argList.items;
        Intrinsics.checkNotNullParameter(collection, "<this>");
        String[] elements = this.namesAndValues;
        Intrinsics.checkNotNullParameter(elements, "elements");
        collection.addAll(ArraysKt.asList(elements));
        return argList;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (int size = size(); i < size; size = size) {
            String strName = name(i);
            String strValue = value(i);
            sb.append(strName);
            sb.append(": ");
            // Values of headers that Util.isSensitiveHeader flags are masked in the printed text.
            String str = Util.isSensitiveHeader(strName) ? "██" : strValue;
            sb.append(str);
            sb.append("\n");
            i++;
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }

    public final String value(int i) {
        return this.namesAndValues[(i * 2) + 1];
    }

    /**
     * Integer division means an odd-length array leaves its trailing name out of the count.
     */
    public final int size() {
        return this.namesAndValues.length / 2;
    }
}
