/*
 * Coroutine body that registers owner as an observer of its own lifecycle. If the lifecycle state
 * ranks below INITIALIZED, it cancels the job of the surrounding scope instead. create makes a
 * fresh instance bound to the given scope, and invoke runs it once right away.
 */
package app.core;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LifecycleCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
   public Object scope;
   public final Callback2 owner;

   public LifecycleCollector(Callback2 owner, Continuation completion) {
      super(2, completion);

      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      LifecycleCollector collector = new LifecycleCollector(this.owner, completion);
      collector.scope = value;
      return collector;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      LifecycleCollector collector = (LifecycleCollector)this.create((CoroutineScope)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      // The result of invokeSuspend is discarded; invoke always returns Unit.
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AppUiUtils.rethrowFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      Callback2 owner = this.owner;
      if (owner.lifecycle.getCurrentState().compareTo(LifecycleState.INITIALIZED) >= 0) {
         owner.lifecycle.addObserver(owner);
      } else {
         // The lifecycle is already gone: cancel the scope's job
         CoroutineJob job = (CoroutineJob)scope.getCoroutineContext().get(ContextKeys.JOB);
         // A scope without a job has nothing to cancel.
         if (job != null) {
            job.cancel(null);
         }
      }

      return Unit.INSTANCE;
   }
}
