/*
 * Zero-argument supplier whose kind picks the result: kind 0 returns MathUtils.wrap of the
 * holder's value, read at invoke time, and any other kind wraps the holder itself in a new
 * SourceWrapper.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class LazyFactory extends Lambda implements ResultSupplier {
   public final int kind;
   public final SourceHolder source;

   public LazyFactory(SourceHolder source, int kind) {
      super(0);
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return MathUtils.wrap(this.source.value);
         default:
            return new SourceWrapper(this.source);
      }
   }
}
