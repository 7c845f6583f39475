/*
 * Star-projected type argument for a type parameter. Its type is computed once, lazily, through
 * DeferredAction2, and refinement leaves it unchanged.
 */
package app.core;

import app.core.pX;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase;

public final class TypeParameterType extends TypeProjectionBase {
   public final TypeParameter typeParameter;
   public final ValueHolder lazyType;

   public TypeParameterType(TypeParameter typeParameter) {
      Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
      this.typeParameter = typeParameter;
      // In PUBLICATION mode, racing first calls may each compute a value, but only one is
      // published, and getValue returns that one afterwards.
      this.lazyType = AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new DeferredAction2(this, 15));
   }

   @Override
   public pX getType() {
      // The first call triggers the lazy computation; later calls return the stored value.
      return (pX)this.lazyType.getValue();
   }

   @Override
   public boolean isStarProjection() {
      return true;
   }

   @Override
   public int kind() {
      return 3;
   }

   @Override
   public TypeProjection refine(TypeCaster kotlinTypeRefiner) {
      Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
      // The refiner is only null-checked; the same instance is returned.
      return this;
   }
}
