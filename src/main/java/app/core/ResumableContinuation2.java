/*
 * Coroutine continuation for TvHelper.fetchBanner. It keeps that call's suspended locals and state
 * bits, and on resume it stores the result and calls fetchBanner again with this same object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumableContinuation2 extends ContinuationImpl {
   public long position;
   public TvHelper delegate;
   public Object result;
   public final TvHelper coroutine;
   public int stateBits;

   public ResumableContinuation2(TvHelper coroutine, Continuation completion) {
      super(completion);
      this.coroutine = coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of stateBits before re-entering fetchBanner with this continuation.
      this.stateBits |= Integer.MIN_VALUE;
      return this.coroutine.fetchBanner(this);
   }
}
