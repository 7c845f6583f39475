package app.core;

import kotlin.Lazy;

/**
 * Holds one Lazy value, set once at construction and never reassigned.
 */
public final class StateHolder {
   public final Lazy state;

   public StateHolder(Lazy state) {
      this.state = state;
   }
}
