package app.core;

import java.util.concurrent.CancellationException;

/**
 * Job contract reached through the coroutine context. LifecycleCollector calls cancel with a null
 * cause.
 */
public interface CoroutineJob extends KeyProvider {
   boolean start();

   void cancel(CancellationException cause);

   boolean isActive();

   CancellationException getCancellationException();

   Object join(Resumable continuation);

   ChildLink attachChild(Job2 child);

   CompletionHandle invokeOnCompletion(boolean cancellingOnly, boolean immediate, ValueMapper handler);
}
