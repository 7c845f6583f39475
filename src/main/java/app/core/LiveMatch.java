/*
 * Holds a scheduled match's key, names, start time and entries. Static checks use the clock to
 * treat a match as live for 150 minutes from startTime.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class LiveMatch {
    public final String key, title, team1, team2, league;
    public final long startTime;
    public final List entries;

    public LiveMatch(String clave, long startTime, String titulo, String equipo1, String equipo2, String liga, ArrayList entries) {
        this.key = clave; this.startTime = startTime; this.title = titulo; this.team1 = equipo1; this.team2 = equipo2; this.league = liga; this.entries = entries;
    }

    public static boolean isLive(LiveMatch pc) {
        long ahora = System.currentTimeMillis();
        // 150 * 60 * 1000L is 9,000,000 ms. A startTime of 0 or less counts as neither live nor
        // finished.
        return pc.startTime > 0 && ahora >= pc.startTime && ahora < pc.startTime + 150 * 60 * 1000L;
    }

    public static boolean isFinished(LiveMatch pc) {
        return pc.startTime > 0 && System.currentTimeMillis() >= pc.startTime + 150 * 60 * 1000L;
    }
}
