/*
 * Holds a titled group of catalog items and a separator character. The two-argument constructor
 * sets the separator to 'p'. titulo and items are null-checked, so passing null for either throws
 * at construction.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TitledItems {
    public final String titulo;
    public final List<CatalogItem3> items;
    public final char separator;

    public TitledItems(String titulo, List<CatalogItem3> items) {
        this(titulo, items, 'p');
    }

    public TitledItems(String titulo, List<CatalogItem3> items, char separator) {
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(items, "items");
        this.titulo = titulo;
        this.items = items;
        this.separator = separator;
    }
}
