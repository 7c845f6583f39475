/*
 * Abstract timed action whose subclasses implement run and update(nowMs, diff).
 */
package app.core;

public abstract class TimedAction {
  public boolean enabled;
  public long timestamp;

  public abstract void run();

  public abstract void update(long nowMs, long diff);
}
