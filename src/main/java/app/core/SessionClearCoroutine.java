/*
 * Coroutine body that clears the session held by a SessionHolder. create makes a fresh instance
 * bound to the same holder, and invoke runs that instance once and then returns Unit.
 * invokeSuspend first rethrows any failure carried in result, so the session is cleared only on a
 * normal resume.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SessionClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final SessionHolder holder;

  public SessionClearCoroutine(SessionHolder holder, Continuation continuation) {
    super(2, continuation);
    this.holder = holder;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new SessionClearCoroutine(this.holder, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    SessionClearCoroutine coroutine = (SessionClearCoroutine) create((CoroutineScope) p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    AppUiUtils.rethrowFailure(result);
    SessionStore.clear(this.holder.session);
    return Unit.INSTANCE;
  }
}
