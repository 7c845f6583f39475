/*
 * A single-method callback that receives one value of any type and returns nothing.
 */
package app.core;

public interface ValueCallback2 {
    void accept(Object obj);
}
