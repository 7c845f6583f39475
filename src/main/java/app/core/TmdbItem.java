package app.core;

/** A request-search result: title, year (may be empty), type ("movie" or "tv") and poster path. */
public final class TmdbItem {
    public final String title;
    public final String year;
    public final String type;
    public final String posterPath;
    /** TMDb id of the title ("" when unknown); sent with a request. */
    public final String id;

    public TmdbItem(String title, String year, String type, String posterPath) {
        this(title, year, type, posterPath, "");
    }

    public TmdbItem(String title, String year, String type, String posterPath, String id) {
        this.title = title;
        this.year = year;
        this.type = type;
        this.posterPath = posterPath;
        this.id = id;
    }
}
