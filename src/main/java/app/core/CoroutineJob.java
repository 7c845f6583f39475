/*
 * Declares a job contract over KeyProvider: start, cancel with a cause, report activity and the
 * cancellation cause, join by suspending, attach child jobs and register completion handlers.
 */
package app.core;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public interface CoroutineJob extends KeyProvider {
   boolean start();

   void cancel(CancellationException cause);

   boolean isActive();

   CancellationException getCancellationException();

   Object join(Continuation continuation);

   ChildLink attachChild(Job child);

   CompletionHandle invokeOnCompletion(boolean cancellingOnly, boolean immediate, Function1 handler);
}
