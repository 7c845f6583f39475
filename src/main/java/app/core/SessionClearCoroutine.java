package app.core;

/**
 * Coroutine body that clears the holder's session. A new instance is built for each invocation.
 */
public final class SessionClearCoroutine extends wA0 implements Function22 {

  public final SessionHolder holder;

  public SessionClearCoroutine(SessionHolder holder, ar continuation) {
    super(2, continuation);
    this.holder = holder;
  }

  @Override
  public final ar create(Object value, ar continuation) {
    return new SessionClearCoroutine(this.holder, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The body runs synchronously inside invoke, and the unit value is always returned.
    SessionClearCoroutine coroutine = (SessionClearCoroutine) create((sr) p1, (ar) p2);
    ZL0 unit = ZL0.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failed incoming result is rethrown before anything is cleared.
    AppUiUtils.rethrowFailure(result);
    SessionStore.clear(this.holder.session);
    return ZL0.a;
  }
}
