package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

/**
 * Exposes one track of a ProgressiveMediaPeriod as a SampleStream. Every call works on the
 * parent's sample queue at index track and shares the parent's loading state. Reads and skips do
 * nothing while parent.suppressRead() is true. Otherwise they first let the parent report the
 * track's format, and when nothing was read or skipped they let the parent start a retry it
 * deferred. maybeThrowError reports the queue's own error first, then the loader's fatal error,
 * then the current task's error once it has failed too often.
 */
public final class SampleStreamImpl implements SampleStream {
    public final ProgressiveMediaPeriod parent;
    public final int track;

    public SampleStreamImpl(ProgressiveMediaPeriod parent, int track) {
        this.parent = parent;
        this.track = track;
    }

    @Override
    public final void maybeThrowError() {
        try {
            ProgressiveMediaPeriod parent = this.parent;
            parent.sampleQueues[track].maybeThrowError();
            int index = parent.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(parent.dataType);
            DialogHolder holder = parent.loader;
            IOException failure = (IOException) holder.fatalError;
            if (failure != null) {
                throw failure;
            }
            LoadTask info = (LoadTask) holder.currentTask;
            if (info != null) {
                // The policy's Integer.MIN_VALUE means no count was set, so the task's default is
                // used. For example, with a default of 3, the stored error is thrown only once
                // errorCount reaches 4.
                int offset = index == Integer.MIN_VALUE ? info.defaultMinRetryCount : index;
                IOException cause = info.currentError;
                if (cause != null && info.errorCount > offset) {
                    throw cause;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public final int readData(SourcePair input, DecoderInputBuffer buffer, int readFlags) {
        ProgressiveMediaPeriod parent = this.parent;
        boolean closed = parent.suppressRead();
        // -3 is media3's C.RESULT_NOTHING_READ, which is returned unchanged while reads are
        // suppressed.
        int result = -3;
        if (!closed) {
            int index = this.track;
            parent.maybeNotifyDownstreamFormat(index);
            // loadingFinished lets the queue tell a queue that is empty for now from the true end
            // of the stream.
            result = parent.sampleQueues[index].read(input, buffer, readFlags, parent.loadingFinished);
            // Nothing was read, so the parent may start a retry it had deferred for this track.
            if (result == -3) {
                parent.maybeStartDeferredRetry(index);
            }
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        ProgressiveMediaPeriod parent = this.parent;
        return !parent.suppressRead() && parent.sampleQueues[track].isReady(parent.loadingFinished);
    }

    @Override
    public final int skipData(long position) {
        ProgressiveMediaPeriod parent = this.parent;
        int skipped;
        if (parent.suppressRead()) {
            skipped = 0;
        } else {
            int index = this.track;
            parent.maybeNotifyDownstreamFormat(index);
            SampleQueue queue = parent.sampleQueues[index];
            // Counts how many samples up to position can be dropped, given whether loading has
            // finished, then drops exactly that many.
            skipped = queue.getSkipCount(position, parent.loadingFinished);
            queue.skip(skipped);
            if (skipped == 0) {
                parent.maybeStartDeferredRetry(index);
            }
        }
        return skipped;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
