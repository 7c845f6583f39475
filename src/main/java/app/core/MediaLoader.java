/*
 * Runs one progressive media load. load opens the data source at the saved byte offset, parses the
 * response headers, and may route reads through an interval-metadata filter. It then prepares the
 * extractor and calls read until read returns non-zero or the load is cancelled. Before each read
 * it waits on the shared LoadCondition. Every continueCheckInterval bytes it closes that condition
 * and posts the host's continueLoadingRunnable. cancelLoad only sets a volatile flag that both
 * loops check.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSourceUtil;

public final class MediaLoader implements LoadTask
{
    public final Uri uri;
    public final CountingDataSource dataSource;
    public final DialogHolder extractorWrapper;
    public final ToolbarListener listener;
    public final LoadCondition condition;
    /**
     * Its counter is the offset the next open starts from. The extractor receives it on every
     * read, and the finally block overwrites it with the input position unless read returned 1.
     */
    public final TreeNode3 positionHolder;
    public boolean loadPending;
    public boolean loadingFinished;
    public volatile boolean cancelled;
    public final long loadId;
    public long bytesRead;
    public SourceSpec dataSpec;
    public final ProgressiveLoaderHost owner;
    public TrackSampleBuffer pendingSeek;

    public MediaLoader(final ProgressiveLoaderHost owner, final Uri uri, final DataSource2 dataSource2, final DialogHolder extractorWrapper, final ToolbarListener listener, final LoadCondition condition) {
        this.owner = owner;
        this.uri = uri;
        this.dataSource = new CountingDataSource(dataSource2);
        this.extractorWrapper = extractorWrapper;
        this.listener = listener;
        this.condition = condition;
        this.positionHolder = new TreeNode3(1);
        this.loadPending = true;
        this.loadId = LoadInfo.idSource.getAndIncrement();
        this.dataSpec = this.buildDataSpec(0L);
    }

    /**
     * Every spec has length -1 and carries the host's cache key and the shared request headers;
     * only the start offset varies. A null uri fails the assertion.
     */
    public final SourceSpec buildDataSpec(final long position) {
        Collections.emptyMap();
        final String cacheKey = this.owner.cacheKey;
        final Map requestHeaders = ProgressiveLoaderHost.REQUEST_HEADERS;
        final Uri uri = this.uri;
        Assertions.checkStateNotNull(uri, "The uri must be set.");
        return new SourceSpec(uri, 0L, 1, null, requestHeaders, position, -1L, cacheKey, 6, null);
    }

    @Override
    public final void load() throws IOException {
        // 0 keeps both loops going. Any other value from read stops the inner loop, and the
        // finally block turns 1 back into 0 so the outer loop reopens the source.
        int result = 0;
        while (result == 0 && !this.cancelled) {
            try {
                long position = this.positionHolder.counter;
                final SourceSpec dataSpec = this.dataSpec = this.buildDataSpec(position);
                long length = this.dataSource.open(dataSpec);
                // A cancel during open skips to finally, which closes the source, and the loop
                // test then exits.
                if (this.cancelled) {
                    continue;
                }
                // A known length is made absolute: opening at 1000 with 5000 bytes left gives an
                // end of 6000.
                if (length != -1L) {
                    length += position;
                    this.owner.handler.post(new DelayedRunnable3(this.owner, 0));
                }
                this.owner.streamHeaders = StreamHeaders.parse(this.dataSource.upstream.getResponseHeaders());
                DataSource2 source = this.dataSource;
                final StreamHeaders headers = this.owner.streamHeaders;
                int interval;
                // A metadata interval of -1 means there is none. Otherwise reads go through
                // IntervalMetadataSource, and a metadata track output is prepared with the host's
                // fixed format.
                if (headers != null && (interval = headers.metadataInterval) != -1) {
                    source = new IntervalMetadataSource(this.dataSource, interval, this);
                    final ProgressiveLoaderHost owner = this.owner;
                    owner.getClass();
                    (this.pendingSeek = owner.prepareTrackOutput(new PairKey(0, true))).setFormat(ProgressiveLoaderHost.METADATA_FORMAT);
                }
                this.extractorWrapper.init(source, this.uri, this.dataSource.upstream.getResponseHeaders(), position, length, this.listener);
                if (this.owner.streamHeaders != null) {
                    final StreamExtractor extractor = (StreamExtractor)this.extractorWrapper.extractor;
                    if (extractor != null) {
                        final StreamExtractor unwrapped = extractor.unwrap();
                        if (unwrapped instanceof HeaderAwareExtractor) {
                            ((HeaderAwareExtractor)unwrapped).headersPresent = true;
                        }
                    }
                }
                if (this.loadPending) {
                    final StreamExtractor extractor = (StreamExtractor)this.extractorWrapper.extractor;
                    extractor.getClass();
                    extractor.seek(position, this.bytesRead);
                    this.loadPending = false;
                }
                // position at which the host was last asked to continue loading
                long checkpoint = position;
                while (result == 0 && !this.cancelled) {
                    try {
                        final LoadCondition condition = this.condition;
                        // Blocks on the condition's monitor until isOpen is true. An interrupt is
                        // rethrown as InterruptedIOException, so callers see an I/O failure.
                        synchronized (condition) {
                            while (!condition.isOpen) {
                                condition.wait();
                            }
                        }
                    }
                    catch (InterruptedException cause) {
                        throw new InterruptedIOException();
                    }
                    final DialogHolder extractorWrapper = this.extractorWrapper;
                    final TreeNode3 positionHolder = this.positionHolder;
                    final StreamExtractor extractor = (StreamExtractor)extractorWrapper.extractor;
                    extractor.getClass();
                    final ExtractorInput2 input = (ExtractorInput2)extractorWrapper.input;
                    input.getClass();
                    result = extractor.read(input, positionHolder);
                    position = this.extractorWrapper.getCurrentInputPosition();
                    // Example: with an interval of 1000 and a checkpoint of 0, reaching 1200 moves
                    // the checkpoint to 1200, closes the condition and posts the continue task.
                    if (position > this.owner.continueCheckInterval + checkpoint) {
                        checkpoint = position;
                        this.condition.close();
                        this.owner.handler.post(this.owner.continueLoadingRunnable);
                    }
                }
            }
            finally {
                // Runs on every exit, including cancel and exceptions. After a 1, the offset
                // already in positionHolder is kept so the next open starts there; otherwise the
                // known input position is saved. The source is closed before any reopen.
                if (result == 1) {
                    result = 0;
                }
                else if (this.extractorWrapper.getCurrentInputPosition() != -1L) {
                    this.positionHolder.counter = this.extractorWrapper.getCurrentInputPosition();
                }
                DataSourceUtil.closeQuietly(this.dataSource);
            }
        }
    }
    
    @Override
    public final void cancelLoad() {
        // Only sets the flag. A loader blocked in the condition wait or inside read notices it at
        // its next loop check.
        this.cancelled = true;
    }
}
