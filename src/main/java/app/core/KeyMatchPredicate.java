/*
 * Predicate that accepts a StringPair when its value equals the value of a given FormatBuilder;
 * and, negate and or are taken from the library's default combinators.
 */
package app.core;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class KeyMatchPredicate implements Predicate {
    public final FormatBuilder target;

    public KeyMatchPredicate(FormatBuilder target) {
        this.target = target;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast without a check, so a non-StringPair throws ClassCastException.
        // target.value is read on every call, so later changes to it affect the result.
        return ((StringPair) obj).value.equals(this.target.value);
    }

}
