/*
 * Zero-argument callback that dismisses the given ActionDialog and then runs onDone, returning
 * Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DismissThenRun2 extends Lambda implements ResultSupplier {
   public final int kind;
   public final ActionDialog dialog;
   public final ResultSupplier onDone;

   public DismissThenRun2(ActionDialog dialog, ResultSupplier onDone, int kind) {
      super(0);
      this.kind = kind;
      this.dialog = dialog;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke() {
      // every kind dismisses the dialog and then runs the callback
      this.dialog.dismiss();
      // Runs after dismiss, so onDone always sees the dialog already dismissed.
      this.onDone.invoke();
      return Unit.INSTANCE;
   }
}
