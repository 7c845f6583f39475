/*
 * Holds a Label4 and passes toString through to it.
 */
package app.core;

public final class PqWrapper {
   public final Label4 source;

   public PqWrapper(Label4 source) {
      this.source = source;
   }

   @Override
   public String toString() {
      return this.source.toString();
   }
}
