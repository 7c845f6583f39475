package app.core;

import kotlin.Unit;
import android.app.Dialog;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissAction extends Lambda implements ResultSupplier {
   public final int kind;
   public final ResultList dialogHolder;
   public final ResultSupplier onDismiss;

   public DialogDismissAction(ResultList dialogHolder, ResultSupplier onDismiss, int kind) {
      super(0);
      this.kind = kind;
      this.dialogHolder = dialogHolder;
      this.onDismiss = onDismiss;
   }

   /**
    * Both kinds dismiss the dialog first and then run onDismiss. The holder's host must be a
    * Dialog by then or the cast fails.
    */
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ((Dialog)this.dialogHolder.host).dismiss();
            this.onDismiss.invoke();
            return Unit.INSTANCE;
         default:
            ((Dialog)this.dialogHolder.host).dismiss();
            this.onDismiss.invoke();
            return Unit.INSTANCE;
      }
   }
}
