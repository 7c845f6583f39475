/*
 * Three constants, each carrying a fixed int code (0, 1 or 2) that getCode returns.
 */
package app.core;

public enum TriState implements CodeProvider {
   TRUE(0),
   FALSE(1),
   NULL(2);

   public final int code;

   TriState(int code) {
      this.code = code;
   }
   @Override
   public final int getCode() {
      return this.code;
   }
}
