/*
 * Lets a caller receive one Expiring result through a single callback method.
 */
package app.core;

public interface Callback {
    void onResult(Expiring result);
}
