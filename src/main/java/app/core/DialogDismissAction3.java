/*
 * A no-argument callback that dismisses the Dialog stored in the holder's host field, then runs
 * the wrapped action and returns Unit. Both index branches do the same, and a host that is not a
 * Dialog makes the cast throw.
 */
package app.core;

import android.app.Dialog;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissAction3 extends Lambda implements ResultSupplier {
   public final ResultSupplier action;
   public final ResultList dialog;
   public final int index;

   public DialogDismissAction3(ResultList holder, ResultSupplier action, int index) {
      super(0);
      this.index = index;
      this.dialog = holder;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch (index) {
         case 0:
            ((Dialog) this.dialog.host).dismiss();
            this.action.invoke();
            return Unit.INSTANCE;
         default:
            ((Dialog) this.dialog.host).dismiss();
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
