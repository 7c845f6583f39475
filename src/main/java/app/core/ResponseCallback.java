package app.core;

import java.io.IOException;

/**
 * A pair of HTTP call callbacks: one for an I/O failure and one for a response.
 */
public interface ResponseCallback {
    void onFailure(RealCall realCall, IOException iOException);

    void onResponse(HttpResponse response);
}
