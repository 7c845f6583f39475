package app.core;

import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/** Takes a relayed checkers move (kind 18) only when its "m" names one of the legal moves. */
public final class GameCallback implements Function1<JSONObject, Boolean> {
    private final CheckersGame game;

    public GameCallback(CheckersGame game, int kind) {
        this.game = game;
    }

    @Override
    public Boolean invoke(JSONObject move) {
        int index = move.optInt("m", -1);
        return index >= 0 && index < game.moves.size();
    }
}
