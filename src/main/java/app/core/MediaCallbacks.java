/*
 * Combines the Fetcher and SuspendCallback interfaces into one type and adds no methods.
 */
package app.core;

public interface MediaCallbacks extends Fetcher, SuspendCallback {
}
