/*
 * An immutable value holder: the constructor stores each argument as given, with no copying, null
 * checks or validation, and every field is public and final. ChannelFilter walks its channels in
 * order to match the live streams whose names hold each one.
 */
package app.core;

import java.util.List;

/** A match of /api/partidos: league, group ("rd", "futbol"…), start, status ("pre", "in", "post"), detail, teams, venue, broadcasters and channels. */
public final class Category7 {

    public final String id;
    public final String league;
    public final String group;
    public final long startTime;
    public final String status;
    public final String detail;
    public final ImageRef home;
    public final ImageRef away;
    public final String venue;
    /** The broadcasters ("emisoras"). */
    public final List<String> labels;
    /**
     * The channel names that ChannelFilter turns into accent-free, upper-case whole-word keys and
     * looks up among the streams, in this order.
     */
    public final List<String> channels;
    public final String leagueLogo;

    /**
     * The lists are kept by reference, so a later change to them by the caller shows through here.
     */
    public Category7(String id, String league, String group, long startTime, String status, String detail, ImageRef home,
                     ImageRef away, String venue, List<String> labels, List<String> channels, String leagueLogo) {
        this.id = id;
        this.league = league;
        this.group = group;
        this.startTime = startTime;
        this.status = status;
        this.detail = detail;
        this.home = home;
        this.away = away;
        this.venue = venue;
        this.labels = labels;
        this.channels = channels;
        this.leagueLogo = leagueLogo;
    }
}
