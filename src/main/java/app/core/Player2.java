package app.core;

/** A player of a game room, as the room server lists it. */
public final class Player2 {
    public final String name;
    public final String country;
    public final boolean left;
    public final boolean disconnected;

    public Player2(String name, String country, boolean left, boolean disconnected) {
        this.name = name;
        this.country = country;
        this.left = left;
        this.disconnected = disconnected;
    }
}
