package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
/**
 * Holds a ClassDescriptor as its cause. It is not a Throwable.
 */
public final class WrappedError extends AppHelpers {
   public final ClassDescriptor cause;

   public WrappedError(ClassDescriptor cause) {
      this.cause = cause;
   }
}
