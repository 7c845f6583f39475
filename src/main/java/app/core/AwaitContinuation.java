/*
 * A cancellable continuation that waits on a job. When it is cancelled, it reports why. It takes
 * the cause from the awaited job's state before it uses the parent's cancellation exception.
 */
package app.core;

import kotlinx.coroutines.Job;

public final class AwaitContinuation extends CancellableCont {
   public final Job job;

   public AwaitContinuation(ContinuationHandle delegate, Job job) {
      super(1, delegate);
      this.job = job;
   }

   @Override
   public final String name() {
      return "AwaitContinuation";
   }

   @Override
   public final Throwable getCancellationCause(Job parent) {
      // The job's own state decides first. A finishing job's non-null root cause wins. Next comes
      // a completed-with-error cause, so a job that failed with an IOException returns that
      // exception.
      Object state = this.job.getState();
      if (state instanceof FinishingState) {
         Throwable rootCause = ((FinishingState) state).getRootCause();
         if (rootCause != null) {
            return rootCause;
         }
      }

      if (state instanceof CompletedWithError) {
         return ((CompletedWithError) state).cause;
      }

      return parent.getCancellationException();
   }
}
