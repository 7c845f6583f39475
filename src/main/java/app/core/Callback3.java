/*
 * Callback that receives a Status together with an integer index.
 */
package app.core;

public interface Callback3 {
    void accept(Status status, int index);
}
