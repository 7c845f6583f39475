/*
 * An annotation owner identified only by an FqName. It reports no annotations and finds none, and
 * two instances are equal, and hash alike, exactly when their FqNames are equal.
 */
package app.core;

import java.util.Collection;
import java.util.Objects;
import kotlin.collections.EmptyList;

public final class PackageFragment2 extends AbstractCallbackSource implements AnnotationOwner {
   public final FqName fqName;

   public PackageFragment2(FqName fqName) {
      super();
      this.fqName = fqName;
   }

   /**
    * The same shared empty list is returned on every call.
    */
   @Override
   public Collection getAnnotations() {
      return EmptyList.INSTANCE;
   }

   @Override
   public AnnotationInstance findAnnotation(FqName fqName) {
      return null;
   }

   @Override
   public int hashCode() {
      return this.fqName.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof PackageFragment2 && Objects.equals(this.fqName, ((PackageFragment2)other).fqName)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public String toString() {
      String name = PackageFragment2.class.getName();
      return name + ": " + this.fqName;
   }
}
