/*
 * Wraps a ClassLiteral with value equality. Two instances are equal when their values are equal,
 * the hash is the value's hash, and toString prints NormalClass(value=...).
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class NormalClass extends ClassValueBase {
   public final ClassLiteral value;

   public NormalClass(ClassLiteral value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NormalClass)) {
         return false;
      } else {
         NormalClass that = (NormalClass)other;
         return Intrinsics.areEqual(this.value, that.value);
      }
   }

   @Override
   public int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public String toString() {
      return "NormalClass(value=" + this.value + ")";
   }

}
