/*
 * Four variance kinds, each carrying a fixed int code that getValue returns.
 */
package app.core;

public enum Variance2 implements CodeProvider {
   IN(0),
   OUT(1),
   INV(2),
   STAR(3);

   public final int value;

   private Variance2(int value) {
      this.value = value;
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
