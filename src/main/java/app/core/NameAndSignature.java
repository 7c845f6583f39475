/*
 * Value object pairing a name with a signature string. Equality and hashing cover both fields, so
 * it can serve as a map key for the pair.
 */
package app.core;

import app.core.re0;
import kotlin.jvm.internal.Intrinsics;

public final class NameAndSignature {
   public final re0 name;
   public final String signature;

   public NameAndSignature(re0 name, String signature) {
      // Only the signature is null-checked; the name is stored exactly as given.
      Intrinsics.checkNotNullParameter(signature, "signature");
      this.name = name;
      this.signature = signature;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NameAndSignature)) {
         return false;
      } else {
         NameAndSignature that = (NameAndSignature)other;
         // Two instances are equal only when both the names and the signatures match.
         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.signature, that.signature);
         }
      }
   }

   public int hashCode() {
      // Combines the two hashes as name × 31 + signature, which stays consistent with equals
      // comparing both fields.
      return this.name.hashCode() * 31 + this.signature.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("NameAndSignature(name=");
      builder.append(this.name);
      builder.append(", signature=");
      builder.append(this.signature);
      builder.append(')');
      return builder.toString();
   }
}
