/*
 * Stateless marker with one shared instance, INSTANCE.
 */
package app.core;

public final class Empty {
    public static final Empty INSTANCE = new Empty();
}
