/*
 * Runnable that, by kind, reschedules an idle check, records an API request result and notifies
 * listeners, or connects or stops the VPN manager; force changes the outcome in each.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DelayedTask2 implements Runnable {

   public final int kind;
   public final boolean force;

   public DelayedTask2(int kind, boolean force) {
      this.kind = kind;
      this.force = force;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            AppLifecycleTracker.flag = false;
            AppLifecycleTracker tracker = AppLifecycleTracker.INSTANCE;
            // force selects the longer of the two delays.
            AppLifecycleTracker.scheduleIdleCheck(this.force ? 7200000L : 300000L);
            break;
         case 1:
            boolean err = this.force;
            ApiRepository.requestCount++;
            if (err) {
               ApiRepository.failureCount++;
            }

            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners may be added or
            // removed during the loop.
            for(ResultSupplier listener : (CopyOnWriteArrayList<ResultSupplier>)ApiRepository.listeners) {
               listener.invoke();
            }

            return;
         default:
            try {
               VpnManager.retryCount = 0;
            } catch (Throwable ignored) {
               return;
            }

            VpnManager manager = VpnManager.INSTANCE;
            boolean connect = this.force;

            // Exceptions from connecting or stopping are swallowed, so a failure here never
            // escapes run.
            try {
               if (connect) {
                  manager.connect(null);
               } else {
                  manager.stopProcess();
                  manager.setState(EstadoVpn.APAGADA, "");
               }
            } catch (Throwable ignored) {
            }
      }
   }
}
