/*
 * Carries seven row titles in final fields that only the constructor sets, so one instance keeps
 * the same titles for as long as it is held.
 */
package app.core;

/** Titles of the home screen's fixed rows, read once from the resources when a load starts. */
public final class SectionTitles {
    public final String continueTitle;
    public final String channelsTitle;
    public final String favoritesTitle;
    public final String moviesTitle;
    public final String seriesTitle;
    public final String newTitle;
    public final String releasesTitle;

    /**
     * The arguments come in the same order as the fields and are stored as given, with no null
     * check, so a null title stays null.
     */
    public SectionTitles(String continueTitle, String channelsTitle, String favoritesTitle, String moviesTitle, String seriesTitle, String newTitle, String releasesTitle) {
        this.continueTitle = continueTitle;
        this.channelsTitle = channelsTitle;
        this.favoritesTitle = favoritesTitle;
        this.moviesTitle = moviesTitle;
        this.seriesTitle = seriesTitle;
        this.newTitle = newTitle;
        this.releasesTitle = releasesTitle;
    }
}
