package app.core;

/** A stat row of a match sheet: its label, the local ("l") and visitor ("v") values, and whether a bar compares them. */
public final class ItemRow {
    public final String label;
    public final String leftValue;
    public final String rightValue;
    public final boolean showBar;

    public ItemRow(String label, String leftValue, String rightValue, boolean showBar) {
        this.label = label;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.showBar = showBar;
    }
}
