/*
 * Holds the suspension state for PlayerController.fetchPosterUrl: a label, the last result and a
 * saved MasterItem. Resuming stores the result and calls the method again with this object.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation8 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public MasterItem continuation;
   public Object result;
   public int label;
   public final PlayerController owner;

   public SuspendContinuation8(PlayerController owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspending method.
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and leaves the lower bits that record where the call suspended.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchPosterUrl(null, this);
   }
}
