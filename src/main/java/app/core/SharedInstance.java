/*
 * Holds one shared instance in INSTANCE; the class has no state or behaviour.
 */
package app.core;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
