package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * Implementors must honour both the List contract and the KMappedMarker contract.
 */
public interface ItemList extends List, KMappedMarker {
}
