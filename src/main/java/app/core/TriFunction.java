package app.core;

import app.core.uL;

/**
 * Three-argument counterpart of invoke. Arguments and result are untyped, so callers must cast.
 */
public interface TriFunction extends uL {
    Object invoke(Object first, Object second, Object third);
}
