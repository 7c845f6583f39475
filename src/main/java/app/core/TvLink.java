package app.core;

import java.util.List;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/**
 * Turn relay of a room game: seats map to room members (-1: the TV plays it), moves go out as room
 * events ("h" = the number of moves already played) and come back in the same order on every TV.
 */
public final class TvLink {
    public final SalaSocketSession session;
    public final int[] seats;
    public final int localSeat;
    public final float turnSeconds;
    public final int round;
    public float elapsed;
    public int index;
    public int moves;
    public boolean sending;
    public boolean replaying;
    public SyncState reply;

    public TvLink(SalaSocketSession session, int[] seats, float turnSeconds) {
        this.session = session;
        this.seats = seats;
        this.turnSeconds = turnSeconds;
        this.round = session.roomVersion;
        int local = -1;
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] >= 0 && seats[i] == session.myPosition) {
                local = i;
            }
        }
        this.localSeat = local;
    }

    public void update(float dt) {
        elapsed += dt;
        SyncState r = reply;
        // A move that could not be sent lets its seat play again.
        if (sending && r != null && r.state == 2) {
            sending = false;
            reply = null;
        }
    }

    /** The next move of seat that accept takes, or null; stale and refused events are skipped. */
    public JSONObject poll(int seat, Function1<JSONObject, Boolean> accept) {
        if (session.roomVersion != round) {
            return null;
        }
        List events = session.events;
        synchronized (events) {
            while (index < events.size()) {
                RoomEvent event = (RoomEvent) events.get(index++);
                if (event.getTarget() == seat && (event.hint < 0 || event.hint == moves) && accept.invoke(event.getPayload())) {
                    moves++;
                    elapsed = 0f;
                    if (seat == localSeat) {
                        sending = false;
                    }
                    replaying = index < events.size();
                    return event.getPayload();
                }
            }
        }
        replaying = false;
        return null;
    }

    /** True while more moves wait behind the last one taken: they are applied without animation. */
    public boolean isReplaying() {
        return replaying;
    }

    /** 1: this TV's player moves; 2: this TV, leading the room, moves for the seat; 0: wait. */
    public int getState(int seat) {
        boolean late = elapsed > turnSeconds;
        if (seat == localSeat && !sending && !late) {
            return 1;
        }
        if (session.isSynced() && (seats[seat] < 0 || !session.isItemEnabled(seats[seat]) || late)) {
            return 2;
        }
        return 0;
    }

    public boolean isPresent(int seat) {
        return seats[seat] >= 0 && session.isItemEnabled(seats[seat]);
    }

    public int secondsLeft() {
        return (int) Math.ceil(Math.max(0f, turnSeconds - elapsed));
    }

    public boolean isSending() {
        return sending;
    }

    public void send(int seat, JSONObject move) {
        SyncState r = session.sendAction(0, seat, move, Integer.valueOf(moves));
        if (seat == localSeat) {
            sending = true;
            reply = r;
        }
    }
}
