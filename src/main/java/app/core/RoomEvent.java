package app.core;

import org.json.JSONObject;

/** One move of a room round as the server relays it: a, de, t, d, h and x of an "ev" entry. */
public final class RoomEvent {
    public final int action;
    public final int target;
    public final long timestamp;
    public final JSONObject payload;
    public final int hint;
    public final String extra;

    public RoomEvent(int action, int target, long timestamp, JSONObject payload, int hint, String extra) {
        this.action = action;
        this.target = target;
        this.timestamp = timestamp;
        this.payload = payload;
        this.hint = hint;
        this.extra = extra;
    }

    public int getTarget() {
        return target;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
