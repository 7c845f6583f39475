/*
 * Holds one key/value pair that sorts by its key and follows the Map.Entry rules for equality,
 * hashing and text. Value changes go through the owner's mutability check.
 */
package app.core;

import java.util.Map;

public final class SortedEntry implements Comparable, Map.Entry {
    public final EntryOwner owner;
    public final Comparable key;
    public Object value;

    public SortedEntry(EntryOwner owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // Orders by key alone, so two entries with equal keys compare as 0 even when equals is
        // false because their values differ.
        return this.key.compareTo(((SortedEntry) other).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object entryKey = entry.getKey();
        return (this.key == null ? entryKey == null : this.key.equals(entryKey))
               && (this.value == null ? entry.getValue() == null : this.value.equals(entry.getValue()));
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int keyHash = this.key == null ? 0 : this.key.hashCode();
        int valueHash = this.value == null ? 0 : this.value.hashCode();
        // XOR of the key and value hashes, with 0 for null, as Map.Entry requires, so it agrees
        // with equals.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        // The check runs first, so if the owner refuses the change the old value stays in place.
        this.owner.checkMutable();
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        String keyStr = String.valueOf(this.key);
        String valStr = String.valueOf(this.value);
        // The builder is sized exactly for the key, '=' and the value.
        int totalLen = keyStr.length() + 1 + valStr.length();
        StringBuilder sb = new StringBuilder(totalLen);
        sb.append(keyStr).append("=").append(valStr);
        return sb.toString();
    }
}
