/*
 * Orders objects by a derived key: compare extracts a key from each argument with selector and
 * lets the wrapped comparator decide. equals and hashCode both use the selector and comparator
 * pair, so instances built from equal parts compare equal and hash alike.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class KeyedComparator extends ComparatorBase implements Serializable {
    public final ComparatorBase comparator;
    public final KeySelector selector;

    public KeyedComparator(KeySelector keySelector, ComparatorBase comparatorBase) {
        this.selector = keySelector;
        // Calling getClass() throws NullPointerException for a null comparator before the field is
        // set.
        comparatorBase.getClass();
        this.comparator = comparatorBase;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(this.selector.apply(obj), this.selector.apply(obj2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KeyedComparator) {
            KeyedComparator keyedComparator = (KeyedComparator) obj;
            if (this.selector.equals(keyedComparator.selector) && this.comparator.equals(keyedComparator.comparator)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.selector, this.comparator});
    }

    @Override
    public final String toString() {
        return this.comparator + ".onResultOf(" + this.selector + ")";
    }
}
