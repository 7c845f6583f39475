/*
 * Holds a zero default level. Its static initializer also obtains a logger named after the class.
 */
package app.core;

import java.util.logging.Logger;

public abstract class LoggedConstants {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        Logger.getLogger(LoggedConstants.class.getName());
    }
}
