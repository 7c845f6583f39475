package app.core;

import android.widget.TextView;

/** Views of a home category card (CardItemFactory kind 13), kept in the card's tag: the small label, the title and the subtitle. */
public final class StreamFactoryHolderUnused {
    public final TextView label;
    public final TextView title;
    public final TextView subtitle;

    public StreamFactoryHolderUnused(TextView label, TextView title, TextView subtitle) {
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
    }
}
