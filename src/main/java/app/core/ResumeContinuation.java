/*
 * The saved frame for the suspending HomeScreen3.handleRemotePinKey. The spilled fields keep its
 * locals while it is suspended.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {
   public HomeScreen3 spilledScreen;
   public RemoteState spilledState;
   public String spilledPin;
   public RemoteRequest spilledRequest;
   public String spilledCode;
   public String spilledKey;
   public int spilledCount;
   public Object result;
   public int labelState;
   public final HomeScreen3 owner2;

   public ResumeContinuation(HomeScreen3 owner, Continuation completion) {
      super(completion);
      this.owner2 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of labelState marks this call as a resume. The null key is not used
      // on resume because the method restores its state from this frame.
      this.labelState |= Integer.MIN_VALUE;
      return HomeScreen3.handleRemotePinKey(this.owner2, (String)null, this);
   }
}
