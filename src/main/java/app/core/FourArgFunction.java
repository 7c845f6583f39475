package app.core;

import app.core.uL;

/**
 * Function of exactly four arguments.
 */
public interface FourArgFunction extends uL {
    /**
     * Arguments arrive in call order.
     */
    public abstract Object combine(Object first, Object second, Object third, Object fourth);
}
