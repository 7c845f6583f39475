/*
 * Source wrapper that reports end of input and calls release() at most once, either when the
 * wrapped read first returns -1 or on close if the input had not finished.
 */
package app.core;

public final class FinishableSource extends AbstractBufferedSource {
    public boolean finished;

    public FinishableSource(ChunkedWriter chunkedWriter) {
        super(chunkedWriter);
    }

    @Override
    public final void close() {
        // SPREAD_VALUE marks the source as closed, so a second close does nothing.
        if (this.SPREAD_VALUE) {
            return;
        }
        if (!this.finished) {
            release();
        }
        this.SPREAD_VALUE = true;
    }

    @Override
    public final long read2(Buffer2 buffer2, long j) {
        if (j >= 0) {
            if (!(!this.SPREAD_VALUE)) {
                throw new IllegalStateException("closed".toString());
            }
            // After end of input, reads return -1 without touching the wrapped source.
            if (this.finished) {
                return -1L;
            }
            long read2 = super.read2(buffer2, j);
            if (read2 != -1) {
                return read2;
            }
            this.finished = true;
            release();
            return -1L;
        }
        throw new IllegalArgumentException(TextFormat.format("byteCount < 0: ", j).toString());
    }
}
