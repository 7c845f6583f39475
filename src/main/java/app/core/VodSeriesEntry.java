/*
 * Immutable value that pairs a VOD stream and a series with a float rating, each stored exactly as
 * given.
 */
package app.core;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

public final class VodSeriesEntry {
    public final VodStream vod;
    public final Series series;
    public final float rating;

    public VodSeriesEntry(VodStream vodItem, Series seriesItem, float ratingValue) {
        this.vod = vodItem;
        this.series = seriesItem;
        this.rating = ratingValue;
    }
}
