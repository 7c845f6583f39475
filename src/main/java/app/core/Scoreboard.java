package app.core;

import java.util.List;

/**
 * Extra live data of one match, as the "/api/partidos_extra" feed gives it per match key: the
 * home and away runs ("rl", "rv"), the pitchers ("lanz"), the city, the three base flags (null
 * when absent), the outs (null when absent), batter, pitcher, "dd" and "bal" texts, and the goals.
 */
public final class Scoreboard {
    public final String homeRuns;
    public final String awayRuns;
    public final List pitchers;
    public final String city;
    public final List bases;
    public final Integer outs;
    public final String batter;
    public final String pitcher;
    public final String count;
    public final String balls;
    public final List goals;

    public Scoreboard(String homeRuns, String awayRuns, List pitchers, String city, List bases, Integer outs, String batter, String pitcher, String count, String balls, List goals) {
        this.homeRuns = homeRuns;
        this.awayRuns = awayRuns;
        this.pitchers = pitchers;
        this.city = city;
        this.bases = bases;
        this.outs = outs;
        this.batter = batter;
        this.pitcher = pitcher;
        this.count = count;
        this.balls = balls;
        this.goals = goals;
    }
}
