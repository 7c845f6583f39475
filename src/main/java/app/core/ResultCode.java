/*
 * Holds one int value; the two-argument constructor ignores its SourceInfo argument.
 */
package app.core;

public final class ResultCode {
   public final int value;

   public ResultCode(SourceInfo source, int value) {
      this.value = value;
   }

   public ResultCode(int value) {
      this.value = value;
   }
}
