/*
 * Holds one match as plain data: the league's name and logo, the group, start time, status and
 * detail text, and both sides; each field is final and set once by the constructor.
 */
package app.core;

/** A match of /api/partidos on the home screen's live section. */
public final class MatchItem {
    public final String league;
    public final String leagueLogo;
    public final String group;
    public final long startTime;
    public final String status;
    public final String detail;
    /**
     * The two sides are stored as Partido values, exactly as passed in.
     */
    public final Partido home;
    public final Partido away;

    public MatchItem(String league, String leagueLogo, String group, long startTime, String status, String detail, Partido home, Partido away) {
        this.league = league;
        this.leagueLogo = leagueLogo;
        this.group = group;
        this.startTime = startTime;
        this.status = status;
        this.detail = detail;
        this.home = home;
        this.away = away;
    }
}
