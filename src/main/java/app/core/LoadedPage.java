/*
 * Holds one loaded page: a header, the carousel builders passed in as rows, and the default
 * categories as footer, none of them changeable after construction.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class LoadedPage {
    public final PageHeader header;
    public final List rows;
    public final List footer;

    public LoadedPage(PageHeader header, List carouselBuilders, ArrayList defaultCategories) {
        this.header = header;
        this.rows = carouselBuilders;
        this.footer = defaultCategories;
    }
}
