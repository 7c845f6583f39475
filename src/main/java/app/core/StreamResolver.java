package app.core;

import android.net.Uri;

import java.util.Map;

/**
 * Turns a URI plus an options map into one or more media extractors.
 */
public interface StreamResolver {
    public StreamResolver copy();

    public MediaExtractor[] resolve(Uri uri, Map map);

    public StreamResolver withConfig(StreamFactory streamFactory);
}
