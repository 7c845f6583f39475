/*
 * Links a Job and a scheduler to lifecycle callbacks. start and stop attach and detach this object
 * from the scheduler. onReady cancels the presenter job without a cause, and onStart passes the
 * owner to StringUtils3.handle. The other callbacks do nothing except null-check the owner in
 * onClose and onFailure.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class ScopeCallbacks implements ControllableTask
{
    public final ListenerHolder scheduler;
    public final Job            presenter;

    public ScopeCallbacks(ListenerHolder scheduler,Job p)
    {
        this.scheduler = scheduler;
        this.presenter  = p;
    }
    @Override   public final void onStop    (LifecycleOwner owner) {                }
    @Override   public final void onStart   (LifecycleOwner owner) {  StringUtils3.handle(owner);   }
    @Override   public final void stop      ()                     {   this.scheduler.detach(this);   }
    @Override   public final void start     ()                     {  this.scheduler.attach(this);   }
    @Override   public final void reset     ()                     {               }
    @Override   public final void onSeek    (LifecycleOwner owner) {                }
    @Override   public final void onClose   (LifecycleOwner owner) {Intrinsics.checkNotNullParameter(owner,"owner");              }
    @Override   public final void onFailure      (LifecycleOwner owner) {Intrinsics.checkNotNullParameter(owner,"owner");              }
    @Override   public final void onReady      (LifecycleOwner owner) {presenter.cancel(null);     }
}
