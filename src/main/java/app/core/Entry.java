/*
 * Immutable holder of a value with an expiry and a retry number. equals, hashCode and toString
 * cover all three fields, so two entries match only when value (by Objects.equals), expires and
 * retry all agree.
 */
package app.core;

import java.util.Objects;

public final class Entry {
    public final long expires;
    public final Object value;
    public final long retry;

    public Entry(Object value, long expires, long retry) {
        this.value = value;
        this.expires = expires;
        this.retry = retry;
    }

    /**
     * Keeps the value and takes the new retry. expires carries over only when bit 2 of mask is
     * set: with mask 1 the copy's expires is 0, with mask 3 it is kept.
     */
    public static Entry copy(Entry entry, long retry, int mask) {
        long expires = (mask & 2) != 0 ? entry.expires : 0L;
        return new Entry(entry.value, expires, retry);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Entry)) return false;
        Entry other = (Entry) obj;
        if (!Objects.equals(this.value, other.value)) return false;
        if (this.expires != other.expires) return false;
        return this.retry == other.retry;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.value == null ? 0 : this.value.hashCode()) * 31;
        long j = this.expires;
        int result = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.retry;
        return result + ((int) (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final String toString() {
        return "Entry(value=" + this.value + ", expires=" + this.expires + ", retry=" + this.retry + ")";
    }
}
