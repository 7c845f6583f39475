package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * In mode 0 the target must be a Disposable2; in any other mode it must be a Function1.
 * Otherwise the casts throw ClassCastException.
 */
public final class OnCancelHandler extends ExceptionHandlerBase{
  public final int mode; // 0 = dispose on cancel, otherwise invoke the handler on cancel
  public final Object target;

  public OnCancelHandler(Object owner,
      int mode) {
    super();
    this.mode = mode;
    this.target = owner;
  }

  @Override
  public void handleException(Throwable throwable) {
    switch (mode) {
      case 0: { // dispose on cancel
        ((Disposable2)target).dispose();
        break;
      }
      default: { // invoke the handler on cancel
        ((Function1)target).invoke(throwable);
      }
    }
  }

  @Override
  public Object invoke(Object cause) {
    switch (mode) {
      case 0: {
        handleException(((Throwable)cause));
        return Unit.INSTANCE;
      }
      default: {
        handleException(((Throwable)cause));
        return Unit.INSTANCE;
      }
    }
  }

  @Override
  public String toString() {
    switch (mode) {
      case 0: {
        return "DisposeOnCancel[" + ((Disposable2)target) + "]";
      }
      default: {
        // The hex is the identity of this handler, not of the target.
        return "InvokeOnCancel[" + ((Function1)target).getClass().getSimpleName() + "@" + MediaUtils.identityHex(this) + "]";
      }
    }
  }
}
