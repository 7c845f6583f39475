/*
 * Describes a constructor by a JVM-style signature string built from its parameter types.
 */
package app.core;

import java.lang.reflect.Constructor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class ConstructorDescriptor extends MediaHelpers {
   public final Constructor constructor;

   public ConstructorDescriptor(Constructor constructor) {
      super();
      Intrinsics.checkNotNullParameter(constructor, "constructor");
      this.constructor = constructor;
   }

   @Override
   public String getItemType() {
      // With an empty separator the parameter descriptors sit directly next to each other. The
      // limit of -1 turns off truncation, so the "..." marker never appears.
      Class[] parameterTypes = this.constructor.getParameterTypes();
      Intrinsics.checkNotNullExpressionValue(parameterTypes, "constructor.parameterTypes");
      // Joins the parameter descriptors into a "<init>(...)V" signature
      return ArraysKt.joinToString(
         parameterTypes, "", "<init>(", ")V", -1, "...", SignatureLambdas.PARAMETER_DESCRIPTOR
      );
   }
}
