/*
 * Functional type that combines four objects into one returned object.
 */
package app.core;

import kotlin.Function;

public interface FourArgFunction extends Function {
    public abstract Object combine(Object first, Object second, Object third, Object fourth);
}
