/*
 * Shared volatile sync status: a global in-progress flag plus per-instance state, version and
 * counter.
 */
package app.core;

public final class SyncState {
  public static volatile boolean inProgress;
  public volatile int state;
  public volatile String version;
  public volatile int counter;
}
