/*
 * Exposes the Holders singleton as a constant to every implementer of this interface.
 */
package app.core;

public interface SharedDefaults2 {

    public static final Holders defaults = Holders.INSTANCE;
}
