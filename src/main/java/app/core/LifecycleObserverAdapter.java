/*
 * Keeps observer in the holder's listener set only while the lifecycle is at or above
 * lifecycleState. It runs onChanged after each add or remove and unregisters the observer on
 * ON_DESTROY.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
public final class LifecycleObserverAdapter implements LifecycleEventObserver {
   public final SubscriptionHolder registry;
   public final Lifecycle.State lifecycleState;
   public final ObserverHandle observer;

   public LifecycleObserverAdapter(
      SubscriptionHolder registry, Lifecycle.State lifecycleState, ObserverHandle observer
   ) {
      this.registry = registry;
      this.lifecycleState = lifecycleState;
      this.observer = observer;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      SubscriptionHolder holder = this.registry;
      holder.getClass();
      Lifecycle.Event.Companion.getClass();
      // For STARTED, ON_START adds and ON_STOP removes. For CREATED, downFrom gives ON_DESTROY,
      // which the earlier check catches, so unregister runs instead of remove.
      if (event == Lifecycle.Event.Companion.upTo(this.lifecycleState)) {
         holder.listeners.add(this.observer);
         holder.onChanged.run();
      } else if (event == Lifecycle.Event.ON_DESTROY) {
         holder.unregister(this.observer);
      } else if (event == Lifecycle.Event.Companion.downFrom(this.lifecycleState)) {
         holder.listeners.remove(this.observer);
         holder.onChanged.run();
      }

   }
}
