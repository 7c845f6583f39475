/*
 * Tests an int position: the result is true only when enabled is set and the position is at least
 * limit minus the snapshot's count.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThresholdPredicate extends Lambda implements Function1 {
   public final boolean enabled;
   public final int limit;
   public final ConfigSnapshot state;

   public ThresholdPredicate(boolean enabled, int limit, ConfigSnapshot state) {
      super(1);
      this.enabled = enabled;
      this.limit = limit;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      int position = ((Number)value).intValue();
      boolean result = false;
      if(this.enabled) {
         // Reads count at each call rather than capturing it. For example, with limit 10 and count
         // 3, positions 7 and up are true.
         if(position >= this.limit - this.state.count) {
            result = true;
         }
      }

      return result;
   }
}
