/*
 * Exposes one shared instance, created when the class is initialized.
 */
package app.core;

public final class SharedInstance2 {

    public static final SharedInstance2 INSTANCE = new SharedInstance2();
}
