/*
 * Looks up It0 entries by key in a HashMap; absent keys return null.
 */
package app.core;

import java.util.HashMap;

import app.core.It0;
import app.core.Lt0;

public final class ServiceRegistry extends Lt0 {
    public final HashMap map = new HashMap<>();

    public final It0 a(Object key) {
        return (It0) this.map.get(key);
    }
}
