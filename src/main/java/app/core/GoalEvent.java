package app.core;

/** A goal of a match, as the scores feed gives it: minute "m", player "a", side "l", type "t". */
public final class GoalEvent {
    public final String minute;
    public final String player;
    public final String side;
    public final String type;

    public GoalEvent(String minute, String player, String side, String type) {
        this.minute = minute;
        this.player = player;
        this.side = side;
        this.type = type;
    }
}
