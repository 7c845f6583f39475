package app.core;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
   public final SubscriptionHolder registry;
   public final LifecycleState lifecycleState;
   public final ObserverHandle observer;

   public LifecycleObserverAdapter(
      SubscriptionHolder registry, LifecycleState lifecycleState, ObserverHandle observer
   ) {
      this.registry = registry;
      this.lifecycleState = lifecycleState;
      this.observer = observer;
   }

   /**
    * ON_DESTROY is tested before the down event, so it always takes the unregister path. The
    * listeners list only changes, and onChanged only runs, on the up and down events for
    * lifecycleState. Any other event is ignored.
    */
   @Override
   public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
      SubscriptionHolder holder = this.registry;
      holder.getClass();
      LifecycleEvent.Companion.getClass();
      if (event == LifecycleEventUtils.upEventFor(this.lifecycleState)) {
         holder.listeners.add(this.observer);
         holder.onChanged.run();
      } else if (event == LifecycleEvent.ON_DESTROY) {
         holder.unregister(this.observer);
      } else if (event == LifecycleEventUtils.downEventFor(this.lifecycleState)) {
         holder.listeners.remove(this.observer);
         holder.onChanged.run();
      }

   }
}
