/*
 * Snapshot of four catalog lists (series, pelis movies, channels and extras) kept in final fields.
 * The constructor null-checks pelis alone and stores the rest unchecked.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MovieCatalogSnapshot {
    public final List seriesList;
    public final List pelis;
    public final List channelList;
    public final List extraList;

    public MovieCatalogSnapshot(ArrayList seriesList, List pelis, ArrayList channelList, ArrayList extraList) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.seriesList = seriesList;
        this.pelis = pelis;
        this.channelList = channelList;
        this.extraList = extraList;
    }
}
