/*
 * Reads from the upstream writer's source while sharing its timeout, and shuts the upstream down
 * when a read fails. The constructor wraps the c() value of the upstream source in an HK, and this
 * class's c() returns that HK. g forwards each read. On an IOException it marks the owning
 * ServerConnection failed, runs release and rethrows. release moves the upstream from state 5 to
 * state 6 once, detaching the timeout's delegate as it goes.
 */
package app.core;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractBufferedSource implements BufferSource
{
    public boolean closed;

    public final HK timeout;

    public final ChunkedWriter upstream;

    public AbstractBufferedSource(ChunkedWriter chunkedWriter) {
        this.upstream = chunkedWriter;
        this.timeout = new HK(((dc) this.upstream.source).c());
    }

    @Override
    public final TC0 c() {
        return this.timeout;
    }

    @Override
    public long g(Buffer2 sink, long l) {
        ChunkedWriter chunkedWriter = upstream;
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The read is delegated with the caller's sink and l unchanged, and its result is
                // returned as is.
                long l2 = ((dc) chunkedWriter.source).g(sink, l);
                return l2;
            } catch (IOException e) {
                ((ServerConnection) chunkedWriter.owner).markFailed();
                release();
                throw e;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * State 6 returns at once, so a second release call does nothing; any state other than 5 or 6
     * throws an IllegalStateException that names the state.
     */
    public final void release() {
        ChunkedWriter chunkedWriter = upstream;
        int state = chunkedWriter.state;
        if (state == 6) {
            return;
        }
        if (state != 5) {
            throw new IllegalStateException("state: " + chunkedWriter.state);
        }
        HK timeout = this.timeout;
        TC0 delegate = timeout.e;
        // The timeout's delegate is swapped for TC0.d before a() and b() run on the old one, so
        // later c() callers see the replacement.
        timeout.e = TC0.d;
        delegate.a();
        delegate.b();
        chunkedWriter.state = 6;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
