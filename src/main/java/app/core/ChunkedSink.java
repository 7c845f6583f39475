/*
 * Writes data in HTTP/1.1 chunked transfer encoding onto the writer's underlying byte sink. Each
 * non-empty write becomes one chunk: a hexadecimal byte count, CRLF, the payload, then CRLF.
 * Closing writes the zero-length final chunk once and detaches the forwarded timeout.
 */
package app.core;

public final class ChunkedSink implements Sink {

	public final ChunkedWriter sink;

	public final ForwardingTimeout timeout;

	public boolean closed;

	public ChunkedSink(ChunkedWriter bufferedSink) {
		this.sink = bufferedSink;
		this.timeout = new ForwardingTimeout(((BufferedByteSink) sink.byteSink).timeout());
	}

	@Override
	public Timeout timeout() {
		return timeout;
	}

	@Override
	public void write(Buffer2 source, long byteCount) {
		if (!!closed) throw new IllegalStateException("closed".toString());
		// Empty writes are skipped because a zero-size chunk would mark the end of the body.
		if (byteCount == 0L) return;
		((BufferedByteSink) sink.byteSink).writeHexadecimalUnsignedLong(byteCount);
		BufferedByteSink byteSink = (BufferedByteSink) sink.byteSink;
		byteSink.writeUtf8("\r\n");
		byteSink.write(source, byteCount);
		byteSink.writeUtf8("\r\n");
	}

	@Override
	public synchronized void flush() {
		if (closed) return;
		((BufferedByteSink) sink.byteSink).flush();
	}

	@Override
	public synchronized void close() {
		// A second close returns early, so the final chunk is written only once.
		if (closed) return;
		closed = true;
		((BufferedByteSink) sink.byteSink).writeUtf8("0\r\n\r\n");
		// detach the timeout from the underlying sink
		Timeout oldDelegate = timeout.delegate;
		timeout.delegate = Timeout.NONE;
		oldDelegate.clearDeadline();
		oldDelegate.clearTimeout();
		sink.state = 3;
	}
}
