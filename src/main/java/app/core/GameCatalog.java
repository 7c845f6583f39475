package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The games of the menu, in menu order; an index into this list is the games' index everywhere. */
public final class GameCatalog {
    private static List<CardDetails> games;

    private GameCatalog() {}

    public static synchronized List<CardDetails> all() {
        if (games == null) {
            games = Collections.unmodifiableList(Arrays.asList(ParchisScreen.GAME_INFO, DominoGame.INFO,
                    BingoGame.DEFINITION, TriviaGame.INFO, ChessView.INFO, CheckersGame.INFO, HangmanGame.INFO,
                    WordSearchScreen.gameInfo, MemoryGame.INFO, SudokuScreen.info3, SolitaireGame.INFO,
                    SnakeGame.CULEBRITA_INFO, BlockRain.INFO, BrickGame.INFO, RaceScreen.INFO));
        }
        return games;
    }
}
