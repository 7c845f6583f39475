/*
 * Holds suspension state for DetailService.load, whose fields carry values across suspension.
 * invokeSuspend stores the resumed result, sets the label's sign bit and calls load again with
 * null arguments and this continuation.
 */
package app.core;

import coil.request.Options;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation12 extends ContinuationImpl {
   public CompositeKey source;
   public np sink;
   public Object value;
   public Object result;
   public Options scope;
   public Executor2 context;
   public int index;
   public DetailService flow;
   public EC collector;
   public int label;
   public final DetailService outer;
   public SuspendContinuation12(DetailService outer, Continuation continuation) {
      super(continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DetailService.load(this.outer, null, null, null, null, null, null, this);
   }
}
