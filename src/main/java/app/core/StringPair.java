/*
 * A name and value pair. The name is normalized as a language code when the pair is built. equals
 * compares both fields with null-tolerant checks; hashCode combines them.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class StringPair { public final String name; public final String value;
  @Override public final boolean equals(Object obj) { if (this == obj) { return true; }
      if (obj == null || StringPair.class != obj.getClass()) {
          return false; } StringPair that = (StringPair) obj; return !Util.areEqual(name, that.name)
      || !Util.areEqual(value, that.value) ? false : true; }
  /**
   * value is dereferenced without a null check, so hashing needs a non-null value; a null name
   * hashes as 0.
   */
  @Override public final int hashCode() { int hash = value.hashCode(); hash = 31 * hash + (name != null ? name.hashCode() : 0);
      // Only the normalized name is stored, so equals and hashCode always see the normalized form.
      return hash; } public StringPair(String name, String value) { this.name = Util.normalizeLanguageCode(name); this.value = value; }
  static { Util.intToStringMaxRadix(0); Util.intToStringMaxRadix(1); }
}
