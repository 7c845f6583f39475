/*
 * An abstract checked exception that carries an integer code and a long timestamp along with the
 * usual message and cause.
 */
package app.core;

public abstract class CodedException2 extends Exception {
   public final int code;
   public final long timestamp;

   static {
      CollectionHelpers.valuesOf(0, 1, 2, 3, 4);
   }

   public CodedException2(String message, Throwable cause, int code, long timestamp) {
      super(message, cause);
      this.code = code;
      this.timestamp = timestamp;
   }
}
