/*
 * Immutable value holder for one media item's background, logo, rating, title and synopsis, each
 * set once in the constructor.
 */
package app.core;

public final class MediaInfo {

    public final String background;
    public final String logo;
    public final double rating;
    public final String title;
    public final String synopsis;
    public MediaInfo(String background, String logo, double rating, String title, String synopsis) {
        super();
        this.background = background;
        this.logo = logo;
        this.rating = rating;
        this.title = title;
        this.synopsis = synopsis;
    }
}
