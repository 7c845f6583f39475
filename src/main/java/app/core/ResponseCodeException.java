/*
 * Network error raised for a response code, keeping that code and the response headers, with a
 * message built from the code after a "Response code: " prefix.
 */
package app.core;

import java.util.Map;

public final class ResponseCodeException extends NetworkException2 {

    public final int responseCode;
    public final Map headers;

    public ResponseCodeException(int responseCode, BaseApiException responseBody, Map headers) {
        super(TextFormat.withPrefix(responseCode, "Response code: "), responseBody, 2004);
        this.responseCode = responseCode;
        this.headers = headers;
    }
}
