/*
 * Runtime exception that skips stack-trace capture by returning itself from fillInStackTrace.
 */
package app.core;

public final class StacklessException extends RuntimeException {
   @Override
   public final Throwable fillInStackTrace() {
      return this;
   }
}
