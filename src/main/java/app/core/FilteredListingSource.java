/*
 * A ListingSource that adds accepts, a test on a KK value, and collect, which fills a given list.
 */
package app.core;

import java.util.ArrayList;

import app.core.KK;

public interface FilteredListingSource extends ListingSource {
    boolean accepts(KK fqName);

    void collect(KK fqName, ArrayList list);
}
