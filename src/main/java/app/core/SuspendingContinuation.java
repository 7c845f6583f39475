/*
 * Holds MediaInfoLoader.loadInfo's locals and resume position between suspensions, and calls
 * loadInfo again when resumed.
 */
package app.core;

import java.io.Serializable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public MediaFileInfo mode;
   public Serializable payload;
   public String key;
   public String label;
   public RatingHolder source;
   public String path;
   public String name;
   public String type;
   public String value;
   public String text;
   public String detail;
   public int count;
   public final MediaInfoLoader owner;

   public SuspendingContinuation(MediaInfoLoader owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of state before calling loadInfo with this object. The null arguments
      // stand in because the values travel in this object's fields.
      this.state |= -2147483648;
      return this.owner.loadInfo(null, null, null, this);
   }
}
