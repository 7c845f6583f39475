/*
 * A Kotlin coroutine continuation for owner.loadFormatPrefs: on resume it stores the result, sets
 * the sign bit of label to mark re-entry, and calls that method again with itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation10 extends ContinuationImpl {
   public Object result;
   public int label;
   public EventDispatcher5 delegate;
   public final EventDispatcher5 owner;

   public SuspendContinuation10(EventDispatcher5 owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadFormatPrefs(this);
   }
}
