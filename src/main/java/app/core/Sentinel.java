/*
 * Provides one shared, stateless, serializable instance as INSTANCE.
 */
package app.core;

import java.io.Serializable;

public final class Sentinel implements Serializable {

    public static final Sentinel INSTANCE = new Sentinel();
}
