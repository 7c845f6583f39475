/*
 * Holds a single shared INSTANCE and has no other state.
 */
package app.core;

public final class Instances {
    public static final Instances INSTANCE = new Instances();
}
