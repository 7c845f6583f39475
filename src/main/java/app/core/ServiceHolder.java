/*
 * Keeps an LN instance together with an OkHttp RequestBody, both fixed at construction.
 */
package app.core;

import okhttp3.RequestBody;
import app.core.LN;

public final class ServiceHolder {

    public final LN service;
    public final RequestBody config;

    public ServiceHolder(LN service, RequestBody config) {
        this.service = service;
        this.config = config;
    }
}
