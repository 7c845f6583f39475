/*
 * An abstract Runnable base that adds no members; subclasses supply run.
 */
package app.core;

public abstract class RunnableTask implements Runnable {
}
