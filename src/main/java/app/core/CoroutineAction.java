package app.core;

/**
 * Combines CallableFunction and Function2 and declares nothing of its own.
 */
public interface CoroutineAction extends CallableFunction, Function2 {
}
