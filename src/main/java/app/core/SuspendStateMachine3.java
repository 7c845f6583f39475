/*
 * The coroutine continuation for CatalogFilter.loadCatalog. It keeps that call's saved values and
 * resume label across suspensions; when the coroutine resumes, it stores the result and calls
 * loadCatalog again, passing itself as the continuation.
 */
package app.core;

import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine3 extends ContinuationImpl {
   public Object arg0;
   public Object arg1;
   public Object arg2;
   public Object arg3;
   public Object arg4;
   public Collection collection;
   public String text;
   public boolean flag;
   public Object result;
   public int label;
   public final CatalogFilter owner;

   public SuspendStateMachine3(CatalogFilter owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= -2147483648;
      // loadCatalog receives this object and continues from the stored label and fields.
      return this.owner.loadCatalog(null, this);
   }
}
