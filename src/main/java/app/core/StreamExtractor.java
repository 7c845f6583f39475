/*
 * Abstract base holding the shared read state of a block-based stream extractor, while subclasses
 * supply readBlock and readBlockInto. reset picks a full or a partial restart; both set
 * startOffset to -1 and timestamp to 0.
 */
package app.core;

import app.core.Hf0;
import androidx.media3.extractor.TrackOutput;

public abstract class StreamExtractor {

    public final AppInfo sampleQueue;
    public TrackOutput trackGroup;
    public ToolbarListener dataSource;
    public Hf0 source;

    /**
     * Set to 0 by a full reset and to 1 by a partial one.
     */
    public int state;

    public boolean seeking = false;

    public CacheState buffer = new CacheState(22, false);

    public long bytesRead;
    public long startOffset;
    public long endOffset;
    public int mode;

    public long timestamp;

    public boolean eosReached;

    /**
     * sampleQueue is created once and never replaced, while buffer is replaced on every full
     * reset.
     */
    public StreamExtractor() {
        sampleQueue = new AppInfo(1);
    }

    public void setTimestamp(long timestamp) {

        this.timestamp = timestamp;
    }

    // A full reset also drops the buffered setup data and the payload offset.
    public void reset(boolean pSon ) {
        if (pSon ) {
            this.buffer = new CacheState( 22, false );
            this.endOffset = 0;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.startOffset = -1;
        this.timestamp = 0;
    }

    public abstract boolean readBlockInto(ByteReader reader, long j, CacheState cacheState) throws ExtractorParseException;

    public abstract long readBlock(ByteReader reader);
}
