/*
 * Declares what a codec supplies for one HTTP exchange. It covers writing the request headers and
 * body, flushing and finishing the request, reading the response headers, body, content length and
 * trailers, and cancelling the exchange.
 */
package app.core;

import java.io.IOException;

public interface RequestCodec {

    Sink createRequestBody(ComponentContext request, long i);

    void writeRequestHeaders(ComponentContext request) throws IOException;

    void finishRequest();

    void cancel();

    void flushRequest();

    BufferSource openResponseBody(HttpResponse response);

    long reportedContentLength(HttpResponse response);

    RequestBuilder2 readResponseHeaders(boolean expectContinue) throws IOException;

    Headers trailers();
}
