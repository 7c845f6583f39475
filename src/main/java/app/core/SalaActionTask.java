/*
 * Builds the move's JSON body from the room code, round, action, seat and data, then posts it as
 * "jugada" through the room session. The outcome goes into the shared reply object. On success,
 * the server's answer goes through the session's message handler before state becomes 1.
 */
package app.core;

import org.json.JSONObject;

/** Sends one move of a room (jugada) and reports the outcome in reply: 1 sent, 2 failed with the error in version. */
public final class SalaActionTask implements Runnable {
    public final String code;
    public final int round;
    public final int action;
    public final int seat;
    public final JSONObject data;
    public final Integer hint;
    public final SalaSocketSession sala;
    public final SyncState reply;

    public SalaActionTask(String code, int round, int action, int seat, JSONObject data, Integer hint, SalaSocketSession sala, SyncState reply) {
        this.code = code;
        this.round = round;
        this.action = action;
        this.seat = seat;
        this.data = data;
        this.hint = hint;
        this.sala = sala;
        this.reply = reply;
    }

    @Override
    public void run() {
        ApiResponse response;
        try {
            JSONObject body = new JSONObject().put("codigo", code).put("r", round).put("a", action).put("de", seat).put("d", data);
            // "h" is sent only when a hint is given; a null hint leaves the key out of the body.
            if (hint != null) {
                body.put("h", hint.intValue());
            }
            response = sala.callApi("jugada", body, 8000);
        } catch (Exception e) {
            response = null;
        }
        if (response == null) {
            reply.version = "sin_internet";
            reply.state = 2;
        } else if (response.count == 200) {
            sala.handleMessage((JSONObject) response.store);
            reply.state = 1;
        } else {
            String error = response.getError();
            // An empty error text falls back to the generic "error".
            reply.version = error.isEmpty() ? "error" : error;
            reply.state = 2;
        }
    }
}
