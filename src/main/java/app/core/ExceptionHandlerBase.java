/*
 * Abstract base joining HandlerNode and Callback2; subclasses implement handleException.
 */
package app.core;

public abstract class ExceptionHandlerBase implements HandlerNode, Callback2 {
    public abstract void handleException(Throwable th);
}
