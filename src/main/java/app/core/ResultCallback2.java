/*
 * A callback that receives a result value together with a SparseKeySet.
 */
package app.core;

public interface ResultCallback2 {
    void onResult(Object result, SparseKeySet sparseKeySet);
}
