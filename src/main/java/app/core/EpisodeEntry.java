/*
 * Pairs a title with an Episode and a ResultSupplier. No argument is checked, so any of them may
 * be null.
 */
package app.core;

import com.lantatix.canales.model.Episode;

public final class EpisodeEntry {
    public final Episode episode;
    public final String title;
    public final ResultSupplier source;

    public EpisodeEntry(String str, Episode episode, ResultSupplier resultSupplier) {
        this.title = str;
        this.episode = episode;
        this.source = resultSupplier;
    }
}
