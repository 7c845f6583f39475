/*
 * Read-only, iterable lookup of ProviderHolder entries keyed by FqName.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ChannelList extends Iterable, KMappedMarker {
    ProviderHolder get(FqName fqName);

    boolean contains(FqName fqName);

    boolean isEmpty();
}
