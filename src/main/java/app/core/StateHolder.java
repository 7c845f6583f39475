package app.core;

/**
 * Holds one ModelSource, set once at construction and never reassigned.
 */
public final class StateHolder {
   public final ModelSource state;

   public StateHolder(ModelSource state) {
      this.state = state;
   }
}
