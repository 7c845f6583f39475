/*
 * Single-method callback that receives one int and returns nothing.
 */
package app.core;

public interface IntCallback {
    void accept(int i);
}
