package app.core;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds, on first use, a catalogue's lookup of titles by id: mode 0 over the films (items), mode
 * 1 over the series (altItems). A repeated id keeps the last title.
 */
public final class CatalogGrouping implements ResultSupplier {
    public final MovieCatalog catalog;
    public final int mode;

    public CatalogGrouping(MovieCatalog catalog, int mode) {
        this.catalog = catalog;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        List items = this.mode == 0 ? this.catalog.items : this.catalog.altItems;
        LinkedHashMap<Long, Object> byId = new LinkedHashMap<>();
        for (Object item : items) {
            // FileEntry3 keeps the title's id in size; CatalogItem in id.
            long id = item instanceof FileEntry3 ? ((FileEntry3) item).size : ((CatalogItem) item).id;
            byId.put(id, item);
        }
        return byId;
    }
}
