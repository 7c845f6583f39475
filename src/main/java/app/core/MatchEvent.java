/*
 * Holds one scheduled match: start time, title, two team names, league and a stream list, which is
 * stored as passed rather than copied.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class MatchEvent
{
    public final long startTime;

    public final String title;

    public final String homeTeam;

    public final String awayTeam;

    public final String league;

    public final List streams;

    public MatchEvent(
            long utcTime, String titulo, String equipo1, String equipo2,
            String liga, ArrayList locators) {
        this.startTime = utcTime;
        this.title = titulo;
        this.homeTeam = equipo1;
        this.awayTeam = equipo2;
        this.league = liga;
        this.streams = locators;
    }
}
