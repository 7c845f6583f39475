/*
 * Binds a GY source to a ListenerHolder, calling attach once at construction.
 */
package app.core;

import app.core.GY;

public final class SourceBinding {

    public final ListenerHolder host;
    public GY source;

    public SourceBinding(ListenerHolder host, GY source) {
        this.host = host;
        this.source = source;
        host.attach(source);
    }
}
