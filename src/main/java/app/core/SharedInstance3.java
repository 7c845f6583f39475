/*
 * Holds the single shared DEFAULT instance of this SealedValue subtype.
 */
package app.core;

public final class SharedInstance3 extends SealedValue {
    public static final SharedInstance3 DEFAULT = new SharedInstance3();
}
