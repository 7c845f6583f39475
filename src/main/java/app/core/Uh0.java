/*
 * A loadable task that reads one URI through a byte-counting data source and stores the parser's
 * output in result. The constructor builds a fixed data spec for the URI and takes an id from a
 * shared counter. load resets the byte count, opens a stream over the spec, passes the source's
 * URI and the stream to the parser, and always closes the stream. cancelLoad does nothing, so a
 * running load continues until it finishes or throws.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import androidx.media3.common.util.Util;

public final class Uh0 implements p00 {
    public final ContextReceiverScope parser;
    /**
     * volatile makes a value written on the loading thread visible to other threads that read
     * result afterwards.
     */
    public volatile Object result;
    public final int type;
    public final ks dataSpec;
    public final long loadTaskId;
    public final CountingDataSource dataSource;

    public Uh0(DataSource2 dataSource2, Uri uri, int i, ContextReceiverScope contextReceiverScope) {
        Map map = Collections.emptyMap();
        // Throws with this message when uri is null, before any field is set.
        AssertUtil.checkStateNotNull(uri, "The uri must be set.");
        this.dataSpec = new ks(uri, 0L, 1, null, map, 0L, -1L, null, 1, null);
        this.dataSource = new CountingDataSource(dataSource2);
        this.type = i;
        this.parser = contextReceiverScope;
        // getAndIncrement on the shared counter gives each task its own id, even when tasks are
        // created on different threads.
        this.loadTaskId = LoadTaskIds.nextId.getAndIncrement();
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws IOException {
        // The count is reset first so it reflects only this load.
        this.dataSource.bytesRead = 0L;
        InputStream2 inputStream2 = new InputStream2(this.dataSource, this.dataSpec);
        try {
            inputStream2.open();
            Uri uri = this.dataSource.upstream.getUri();
            uri.getClass();
            // The URI is read from the upstream source after open. If the parser throws, result
            // keeps its previous value.
            this.result = this.parser.parse(uri, inputStream2);
        } finally {
            // Runs whether the parse succeeds or throws; closeQuietly swallows any failure from
            // close.
            Util.closeQuietly(inputStream2);
        }
    }
}
