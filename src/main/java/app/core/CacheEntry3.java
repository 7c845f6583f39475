/*
 * Holds the metadata kept for a cached HTTP response: request and response times, whether a TLS
 * handshake happened, and the headers. It is built either from a live HttpResponse or by reading
 * back the newline-separated text that writeTo produces, so the read and write formats must stay
 * in step. Both constructors also set up two lazy values computed by ResponseLazyValue, with kinds
 * 0 and 1.
 */
package app.core;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okio.BufferedSink;

public final class CacheEntry3 {
    public final long sentAtMillis;
    public final long receivedAtMillis;
    public final boolean hasTls;
    public final Headers headers;
    public final ValueHolder lazyPeer;
    public final ValueHolder lazyLocal;

    public CacheEntry3(BufferedSource2 sourceBuffer) {
        int threads = 0;
        LazyThreadSafetyMode thMode = LazyThreadSafetyMode.NONE;
        lazyPeer = AppUiUtils.createLazy(thMode, new ResponseLazyValue(this, threads));
        int LOCAL = 1;
        lazyLocal = AppUiUtils.createLazy(thMode, new ResponseLazyValue(this, LOCAL));
        // Line order is fixed: sent time, received time, TLS flag, header count, then one line per
        // header; a non-numeric line throws NumberFormatException.
        this.sentAtMillis = Long.parseLong(sourceBuffer.readLine(Long.MAX_VALUE));
        this.receivedAtMillis = Long.parseLong(sourceBuffer.readLine(Long.MAX_VALUE));
        // Any positive integer counts as TLS, although writeTo only writes 1 or 0.
        this.hasTls = Integer.parseInt(sourceBuffer.readLine(Long.MAX_VALUE)) > 0;
        int headerSize = Integer.parseInt(sourceBuffer.readLine(Long.MAX_VALUE));
        ArgList arg = new ArgList(0, false);
        int s = 0;
        // Each header line has the form "name: value".
        while (s < headerSize) {
            int line = s + 1;
            String string = sourceBuffer.readLine(Long.MAX_VALUE);
            // A line without a colon fails the whole read with IllegalArgumentException.
            int index = StringsKt.indexOf((CharSequence) string, ':', 0, false);
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: ".concat(string).toString());
            }
            String substring = string.substring(0, index);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            String trimmedName = StringsKt.trim((CharSequence) substring).toString();
            // The name is trimmed, but the value starts right after the colon, so "Content-Type:
            // text/html" yields the name "Content-Type" and the value " text/html" with its
            // leading space.
            String substring2 = string.substring(index + LOCAL);
            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
            arg.add(trimmedName, substring2);
            s = line;
        }
        this.headers = arg.build();
    }

    public CacheEntry3(HttpResponse r) {
        int threads = 0;
        LazyThreadSafetyMode thMode = LazyThreadSafetyMode.NONE;
        lazyPeer = AppUiUtils.createLazy(thMode, new ResponseLazyValue(this, threads));
        int LOCAL = 1;
        lazyLocal = AppUiUtils.createLazy(thMode, new ResponseLazyValue(this, LOCAL));
        this.sentAtMillis = r.sentRequestAtMillis;
        this.receivedAtMillis = r.receivedResponseAtMillis;
        this.hasTls = r.handshake != null;
        this.headers = r.headers;
    }

    public final void writeTo(BufferedSink sourceBuffer) {
        sourceBuffer.writeDecimalLong(this.sentAtMillis);
        sourceBuffer.writeByte(10);
        sourceBuffer.writeDecimalLong(this.receivedAtMillis);
        sourceBuffer.writeByte(10);
        sourceBuffer.writeDecimalLong(this.hasTls ? 1L : 0L);
        sourceBuffer.writeByte(10);
        Headers h = this.headers;
        sourceBuffer.writeDecimalLong(h.size());
        sourceBuffer.writeByte(10);
        int headerSize = h.size();
        for (int s = 0; s < headerSize; s++) {
            sourceBuffer.writeUtf8(h.name(s));
            sourceBuffer.writeUtf8(": ");
            sourceBuffer.writeUtf8(h.value(s));
            sourceBuffer.writeByte(10);
        }
    }
}
