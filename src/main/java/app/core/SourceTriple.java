package app.core;

/**
 * Plain holder whose three values are fixed at construction.
 */
public final class SourceTriple {
    public final int count;
    public final PopupMenuEnhanced first;
    public final Ba0 second;

    public SourceTriple(PopupMenuEnhanced popupMenuEnhanced, Ba0 menu, int i) {
        this.first = popupMenuEnhanced;
        this.second = menu;
        this.count = i;
    }
}
