package app.core;

/** A request-search result: title, year (may be empty), type ("movie" or "tv") and poster path. */
public final class TmdbItem {
    public final String title;
    public final String year;
    public final String type;
    public final String posterPath;

    public TmdbItem(String title, String year, String type, String posterPath) {
        this.title = title;
        this.year = year;
        this.type = type;
        this.posterPath = posterPath;
    }
}
