package app.core;

import app.core.LN;

/**
 * Pairs the service with its track source; neither can be swapped after construction.
 */
public final class ServiceHolder {

    public final LN service;
    public final TrackSource config;

    public ServiceHolder(LN service, TrackSource config) {
        this.service = service;
        this.config = config;
    }
}
