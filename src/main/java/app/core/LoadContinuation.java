package app.core;

import kotlin.coroutines.Continuation;

/**
 * Keeps loadIcon's state and locals across its suspension points between resumes.
 */
public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int resumeFlags;
   public MainDialogs loader;
   public BaseActivity owner;
   public int phase;
   public int total;
   public int retries;

   public LoadContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.resumeFlags |= Integer.MIN_VALUE;
      return MainDialogs.INSTANCE.loadIcon(null, this);
   }
}
