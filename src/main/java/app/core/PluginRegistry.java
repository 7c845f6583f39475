/*
 * Supplies a TvHelper with two factories built for a given HostConfig, and with a single fixed
 * Factory3 candidate.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PluginRegistry extends TvHelper {
    @Override
    public final List singletonList(HostConfig config) {
        return Arrays.asList(new AnnotatedTypeAdapterFactory[]{new Component(), new Dispatcher3(config)});
    }

    @Override
    public final List emptyCandidates() {
        return Collections.singletonList(new Factory3(1));
    }
}
