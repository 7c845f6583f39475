/*
 * Callback pair for an HttpCall, reporting either a throwable or a response.
 */
package app.core;

import app.core.Xr0;

public interface ResponseListener {
    void onFailure(HttpCall httpCall, Throwable error);

    void onResponse(HttpCall httpCall, Xr0 response);
}
