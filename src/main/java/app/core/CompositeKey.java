/*
 * Value key made of an origin, an optional name and a scope, compared field by field.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeKey extends BaseKey {

   public final BodySource origin;
   public final String name;
   public final KeyKind scope;

   public CompositeKey(BodySource origin, String name, KeyKind scope) {
      this.origin = origin;
      this.name = name;
      this.scope = scope;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof CompositeKey) {
            CompositeKey key = (CompositeKey)other;
            // The name comparison is null-safe; scope is compared by reference.
            if (Intrinsics.areEqual(this.origin, key.origin) && Intrinsics.areEqual(this.name, key.name) && this.scope == key.scope) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // origin and scope must be non-null or this throws; a null name hashes as 0. Equal keys get
      // equal hashes, since the same three fields feed both methods.
      int originHash = this.origin.hashCode() * 31;
      String name = this.name;
      int nameHash = name != null ? name.hashCode() : 0;
      return (originHash + nameHash) * 31 + this.scope.hashCode();
   }
}
