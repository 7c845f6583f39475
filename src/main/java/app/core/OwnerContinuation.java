/*
 * Holds the suspended state of StreamBrowseActivity.loadCatalog: its resume label, last result and
 * saved locals, tied to one activity.
 */
package app.core;

import kotlin.coroutines.Continuation;
import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Object savedState;
   public Serializable savedKey;
   public boolean started;
   public final StreamBrowseActivity owner;

   public OwnerContinuation(final StreamBrowseActivity owner, final Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // Sets the label's sign bit before re-entering loadCatalog with this same frame, always
      // passing false.
      this.label |= Integer.MIN_VALUE;
      return StreamBrowseActivity.loadCatalog(this.owner, false, this);
   }
}
