/*
 * Holds one java.util.logging Logger named "okio.Okio", created when the class is initialized.
 */
package app.core;

import java.util.logging.Logger;

public abstract class OkioLogHolder {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
