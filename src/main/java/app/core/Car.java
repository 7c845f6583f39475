package app.core;

/**
 * A car of the traffic in the race game (RaceScreen): its distance along the road (it grows as
 * the player drives on), its lane 0..3, body colour and drawing variant, and whether the player
 * already passed it.
 */
public final class Car {
    public float distance;
    public final int lane;
    public final int color;
    public final int variant;
    public boolean passed;

    public Car(float distance, int lane, int color, int variant) {
        this.distance = distance;
        this.lane = lane;
        this.color = color;
        this.variant = variant;
    }
}
