package app.core;

import java.util.List;

/** A titled section of a match file (for example "ESTADIO" or "PRÓXIMO") and its rows. */
public final class SectionData {
    public final String title;
    public final List items;

    public SectionData(String title, List items) {
        this.title = title;
        this.items = items;
    }
}
