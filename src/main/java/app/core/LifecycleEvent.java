/*
 * Lists lifecycle events and maps each to the state reached after it. Create and stop lead to
 * CREATED, start and pause to STARTED, resume to RESUMED and destroy to DESTROYED.
 */
package app.core;

public enum LifecycleEvent {
   ON_CREATE,
   ON_START,
   ON_RESUME,
   ON_PAUSE,
   ON_STOP,
   ON_DESTROY,
   ON_ANY;

    public static final LifecycleEventCompanion Companion = new LifecycleEventCompanion();

   public final LifecycleState targetState() {
      switch (this) {
         case ON_CREATE:
         case ON_STOP:
            return LifecycleState.CREATED;
         case ON_START:
         case ON_PAUSE:
            return LifecycleState.STARTED;
         case ON_RESUME:
            return LifecycleState.RESUMED;
         case ON_DESTROY:
            return LifecycleState.DESTROYED;
         default:
            // ON_ANY has no target state and ends up here.
            throw new IllegalArgumentException("" + this + " has no target state");
      }
   }
}
