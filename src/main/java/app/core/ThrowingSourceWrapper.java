/*
 * A forwarding okio source that records a read failure before rethrowing it. In mode 0 it keeps
 * any Exception in errorHolder. In mode 1 it stores an IOException into the failure field of the
 * BufferedResponseBody held in errorHolder.
 */
package app.core;

import java.io.IOException;
import okio.BufferedSource;

public final class ThrowingSourceWrapper extends okio.ForwardingSource { public Object errorHolder; public final int mode;
    @Override
    public final long read(okio.Buffer sink, long byteCount) throws IOException {
        try {
            switch (mode) {
                case 0:
                    // In mode 0, errorHolder becomes the thrown exception itself.
                    try { return super.read(sink, byteCount); } catch (Exception e) { errorHolder = e; throw e; }
                default:
                    try {
                        // Lets javac accept the IOException catch below.
                        if (false) {
                            throw (IOException) null;
                        }
                        return super.read(sink, byteCount);
                    } catch (IOException e2) {
                        ((BufferedResponseBody) errorHolder).failure = e2;
                        throw e2;
                    }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original throwable unchanged, without wrapping it. The
            // throw keyword only satisfies the compiler, since the call never returns.
            throw sneakyThrow(undeclared);
        }
    } public ThrowingSourceWrapper(BufferedResponseBody bufferedResponseBody, BufferedSource bufferedSource) { super(bufferedSource); mode = 1; errorHolder = bufferedResponseBody; }
    /**
     * In mode 0, errorHolder stays null until a read fails.
     */
    public ThrowingSourceWrapper(okio.Source source) { super(source); mode = 0; }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
