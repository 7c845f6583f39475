package app.core;

/**
 * Holds a ClassDescriptor2 as its cause. It is not a Throwable.
 */
public final class WrappedError extends AppHelpers {
   public final ClassDescriptor2 cause;

   public WrappedError(ClassDescriptor2 cause) {
      this.cause = cause;
   }
}
