/*
 * Maps string keys to random request codes and routes activity results back to registered
 * callbacks. register assigns or reuses the key's code and stores the contract and callback, then
 * replays any result held while no callback could take it. onActivityResult either parses and
 * delivers a result at once or parks it raw in pendingResultsBundle. unregister drops the
 * callback, pending results and lifecycle observers for a key, and the two request-code maps are
 * added to and removed from together as inverses.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Objects;

public abstract class ActivityResultRegistry2 {
   public Random random = new Random();
   public final HashMap requestCodeToKey = new HashMap();
   public final HashMap keyToRequestCode = new HashMap();
   public final HashMap keyToPendingCallbacks = new HashMap();
   public ArrayList launchedKeys = new ArrayList();
   public final transient HashMap keyToCallbacks = new HashMap();
   public final HashMap pendingResults = new HashMap();
   public final Bundle pendingResultsBundle = new Bundle();

   // Picks an unused request code above 0xFFFF for the key.
   public final void generateRequestCode(String key) {
      // Runs only when the key has no code yet, so registering the same key again keeps its
      // existing request code.
      if ((Integer)this.keyToRequestCode.get(key) == null) {
         // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to 2147483647
         // and never overflows (2147418111 + 65536 = Integer.MAX_VALUE).
         int candidate = this.random.nextInt(2147418112);

         while(true) {
            int requestCode = candidate + 65536;
            if (!this.requestCodeToKey.containsKey(requestCode)) {
               this.requestCodeToKey.put(requestCode, key);
               this.keyToRequestCode.put(key, requestCode);
               return;
            }

            // A code already held by another key is rejected and a new one is drawn until a free
            // code turns up.
            candidate = this.random.nextInt(2147418112);
         }
      }
   }

   public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      String key = (String)this.requestCodeToKey.get(requestCode);
      // Returns false only for a request code no key owns; every known code returns true, whether
      // it is delivered or parked.
      if (key == null) {
         return false;
      } else {
         LaunchEntry entry = (LaunchEntry)this.keyToCallbacks.get(key);
         if (entry != null) {
            ValueCallback3 callback = entry.callback;
            // Delivers directly only when a callback is registered and the key is recorded as
            // launched, and then drops the key from launchedKeys.
            if (callback != null && this.launchedKeys.contains(key)) {
               callback.accept2(entry.contract.parseResult(data, resultCode));
               this.launchedKeys.remove(key);
               return true;
            }
         }

         // Otherwise any older parsed value for the key is discarded, and the raw data and result
         // code are kept in the bundle until register replays them.
         this.pendingResults.remove(key);
         PendingResult pending = new PendingResult(data, resultCode);
         this.pendingResultsBundle.putParcelable(key, pending);
         return true;
      }
   }

   public abstract void onLaunchResult(int requestCode, ActivityResultContract2 contract, Object input);

   public final ActivityResultLauncherImpl register(final String key, final ActivityResultContract2 contract, ValueCallback3 callback) {
      this.generateRequestCode(key);
      this.keyToCallbacks.put(key, new LaunchEntry(contract, callback));
      // Replays a parsed value from pendingResults first and then any raw result from the bundle,
      // so a newly registered callback can receive up to two values at once.
      if (this.pendingResults.containsKey(key)) {
         Object pendingValue = this.pendingResults.get(key);
         this.pendingResults.remove(key);
         callback.accept2(pendingValue);
      }

      PendingResult pending = (PendingResult)this.pendingResultsBundle.getParcelable(key);
      if (pending != null) {
         this.pendingResultsBundle.remove(key);
         callback.accept2(contract.parseResult(pending.data, pending.resultCode));
      }

      return new ActivityResultLauncherImpl(this, key, contract, 1);
   }

   public final void unregister(String key) {
      // While the key is still listed as launched, its request code stays mapped, so a result that
      // arrives later still matches the key and is parked.
      if (!this.launchedKeys.contains(key)) {
         Integer requestCode = (Integer)this.keyToRequestCode.remove(key);
         if (requestCode != null) {
            this.requestCodeToKey.remove(requestCode);
         }
      }

      this.keyToCallbacks.remove(key);
      if (this.pendingResults.containsKey(key)) {
         Objects.toString(this.pendingResults.get(key));
         this.pendingResults.remove(key);
      }

      if (this.pendingResultsBundle.containsKey(key)) {
         Objects.toString(this.pendingResultsBundle.getParcelable(key));
         this.pendingResultsBundle.remove(key);
      }

      // Removes every lifecycle observer recorded for the key from its lifecycle, then drops the
      // binding.
      LifecycleBinding binding = (LifecycleBinding)this.keyToPendingCallbacks.get(key);
      if (binding != null) {
         ArrayList observers = binding.observers;

         for (LifecycleListener observer : (ArrayList<LifecycleListener>)observers) {
            binding.lifecycle.removeObserver(observer);
         }

         observers.clear();
         this.keyToPendingCallbacks.remove(key);
      }

   }
}
