/*
 * Tests a string against two flags using the AdultContentFilter keyword checks and returns a
 * Boolean.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanPairPredicate extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public final boolean excludeAdult;
    public final boolean kidsOnly;

    public BooleanPairPredicate(boolean excludeAdult, boolean kidsOnly) {
        super(1);
        this.excludeAdult = excludeAdult;
        this.kidsOnly = kidsOnly;
    }

    /**
     * Returns true when excludeAdult is set and an adult keyword is present. Otherwise it returns
     * true only when kidsOnly is set and no kids keyword is present. Example: with both flags
     * false the result is always false.
     */
    @Override
    public final Boolean invoke(Object obj) {
        String str = (String) obj;
        boolean z = this.excludeAdult;
        if (!z || !AdultContentFilter.containsAdultKeyword(str)) {
            return Boolean.valueOf(this.kidsOnly && !AdultContentFilter.containsKidsKeyword(str));
        }
        return Boolean.TRUE;
    }
}
