/*
 * Robolectric tests that play JuegosActivity only through remote-control key events and a manual
 * frame loop. start builds the activity, optionally on one game and with a stored nickname; press
 * sends each key as a down and an up; frames and playUntil advance the GameHost's clock in 50 ms
 * steps, so animations, the TV's turns and end screens progress without waiting in real time.
 * Board games go through playBoard, which turns the squares of a chosen move into arrow sequences
 * with arrows. One StubServer, created lazily and closed after the class, serves the sign-in and
 * the game server's records and rooms; other TVs are imitated by posting straight to its
 * endpoints.
 */
package com.lantatix.juegos

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import app.core.BingoGame
import app.core.BlockRain
import app.core.BrickGame
import app.core.Car
import app.core.CheckersGame
import app.core.ChessView
import app.core.CommonUtils2
import app.core.DominoGame
import app.core.GameCatalog
import app.core.GameHost
import app.core.GameState
import app.core.GamesMenuScreen
import app.core.HangmanGame
import app.core.LevelMenuItem
import app.core.MemoryGame
import app.core.MenuEntry
import app.core.Move
import app.core.NicknameScreen
import app.core.ParchisScreen
import app.core.PlayScreen
import app.core.RaceScreen
import app.core.RankingScreen
import app.core.RecordsManager
import app.core.RoomEvent
import app.core.RoomScreen
import app.core.SalaSocketSession
import app.core.SaveStatus
import app.core.SnakeGame
import app.core.SolitaireGame
import app.core.SudokuScreen
import app.core.TriviaGame
import app.core.WordSearchScreen
import com.lantatix.canales.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** The games screen as the app opens it (ApiRepository.openGames), played with the remote's keys. */
@RunWith(RobolectricTestRunner::class)
class JuegosTest {
    companion object {
        /**
         * Lazy, so the server starts on first use and is shared by every case in the class.
         */
        private val server by lazy { StubServer() }

        @JvmStatic @AfterClass
        fun stop() = server.close()
    }

    private lateinit var controller: ActivityController<JuegosActivity>
    private lateinit var activity: JuegosActivity
    /**
     * Valid only after start has built the activity and its game view.
     */
    private val host: GameHost get() = activity.gameView!!
    /**
     * One full-HD bitmap canvas, reused for every drawn frame.
     */
    private val canvas = Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888))

    @Before
    fun signIn() {
        // Every case signs in before start, so the activity opens on a signed-in session.
        server.signIn()
        // A new process: no records manager or room left from another test.
        RecordsManager.instance = null
        SalaSocketSession.instance = null
    }

    /** Starts the games as ApiRepository.openGames does; an unasked player first skips the nickname. */
    private fun start(juego: String? = null, skipNickname: Boolean = true, nickname: String? = null) {
        // A nickname is stored as NicknameScreen saves it.
        if (nickname != null) RuntimeEnvironment.getApplication().getSharedPreferences("juegos_enlinea", 0).edit()
            .putString("apodo", nickname).putString("pais", "DO").putBoolean("registrado", false).putBoolean("preguntado", true).commit()
        // Built by class name with the "juegos_directo" extra: null opens the games menu, a game
        // key such as "trivia" opens that game directly.
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.lantatix.juegos.JuegosActivity")
            .putExtra("juegos_directo", juego)
        controller = Robolectric.buildActivity(JuegosActivity::class.java, intent).setup()
        activity = controller.get()
        // BACK dismisses the nickname prompt a fresh player gets; when a nickname is stored its
        // "preguntado" flag is set too, and no key is sent.
        if (skipNickname && nickname == null) press(KEYCODE_BACK)
    }

    /**
     * Both the down and the up event go through dispatchKeyEvent, so screens that react on either
     * edge see the key.
     */
    private fun press(code: Int, times: Int = 1) = repeat(times) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    /** Draws frames of 50 ms through the view's own loop. */
    private fun frames(seconds: Float) = repeat((seconds / 0.05f).toInt() + 1) {
        // Setting the last frame time 50 ms back makes each draw see a 50 ms step whatever the
        // real time; the +1 in the count means even frames(0.01f) draws once.
        host.lastFrameNanos = System.nanoTime() - 50_000_000L
        host.draw(canvas)
    }

    /** From the games menu (first card selected) into the game at [index], playing level [level]. */
    private fun play(index: Int, level: Int = 0) {
        // Assumes the first card is selected, so index ► presses reach that card; the level is
        // picked the same way on the level menu, and the short frames let each screen settle
        // before the next key.
        press(KEYCODE_DPAD_RIGHT, index)
        press(KEYCODE_DPAD_CENTER)
        frames(0.05f)
        press(KEYCODE_DPAD_RIGHT, level)
        press(KEYCODE_DPAD_CENTER)
        frames(0.1f)
    }

    private val playing get() = host.screen as PlayScreen

    /** The arrow keys that take a cursor on a grid of [cols] columns from [from] to [to]. */
    private fun arrows(from: Int, to: Int, cols: Int): List<Int> {
        // Row and column offsets, e.g. from 0 to 10 on 8 columns: dr = 1 and dc = 2, giving ▼ ► ►;
        // vertical keys always come first.
        val dr = to / cols - from / cols
        val dc = to % cols - from % cols
        return List(Math.abs(dr)) { if (dr > 0) KEYCODE_DPAD_DOWN else KEYCODE_DPAD_UP } +
            List(Math.abs(dc)) { if (dc > 0) KEYCODE_DPAD_RIGHT else KEYCODE_DPAD_LEFT }
    }

    /** Moves a cursor on a grid of [cols] columns from [from] to [to]. */
    private fun moveOnGrid(from: Int, to: Int, cols: Int) = arrows(from, to, cols).forEach { press(it) }

    /** Plays a board game against the TV: on each of our turns, [move] gives the squares to pick with OK. */
    private fun playBoard(cursor: () -> Int, ourTurn: () -> Boolean, move: () -> List<Int>) {
        // Keys still to send for the current move, one per step.
        val queue = ArrayDeque<Int>()
        playUntil(3000f, {
            // A new move is planned only after the previous move's keys are all sent and it is our
            // turn again.
            if (queue.isEmpty() && ourTurn()) {
                var at = cursor()
                // Each square's arrows start where the previous pick left the cursor, on a board 8
                // columns wide, and OK picks the square.
                for (square in move()) { queue.addAll(arrows(at, square, 8)); queue.add(KEYCODE_DPAD_CENTER); at = square }
            }
            // The TV thinks on its own thread.
            if (queue.isEmpty()) Thread.sleep(2)
            // removeFirstOrNull gives null when nothing is queued, so playUntil sends no key that
            // step.
            queue.removeFirstOrNull()
        }) { playing.state == GameState.FIN }
    }

    @Test
    fun theMenuListsTheGamesAndBackLeaves() {
        start()
        val menu = host.screen as GamesMenuScreen
        // The menu's items are exactly the catalogue, fifteen games.
        assertEquals(GameCatalog.all(), menu.items)
        assertEquals(15, menu.items.size)
        frames(0.2f)
        press(KEYCODE_DPAD_DOWN)
        press(KEYCODE_DPAD_RIGHT)
        // From card 0, ▼ then ► must land on card 5.
        assertEquals(5, (host.screen as GamesMenuScreen).selectedIndex)
        press(KEYCODE_BACK)
        assertTrue(activity.isFinishing)

        // A game card of the home screen opens that game straight away; back there leaves too.
        start("trivia", skipNickname = false)
        // With skipNickname false, this first BACK closes the nickname prompt, leaving trivia's
        // level menu on screen.
        press(KEYCODE_BACK)
        assertEquals(TriviaGame.INFO, (host.screen as LevelMenuItem).levelData)
        press(KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }

    /** Bingo's level menu, with its chosen options, keeps drawing past the first 2.2 s of art. */
    @Test
    fun bingoLevelMenuKeepsDrawingItsArt() {
        start()
        press(KEYCODE_DPAD_RIGHT, GameCatalog.all().indexOf(BingoGame.DEFINITION))
        press(KEYCODE_DPAD_CENTER)
        frames(3f)
        assertEquals(BingoGame.DEFINITION, (host.screen as LevelMenuItem).levelData)
    }

    @Test
    fun theRankingReturnsAfterTheNickname() {
        start("trivia", nickname = "Memo")
        press(KEYCODE_DPAD_RIGHT, 10)
        press(KEYCODE_DPAD_CENTER)
        press(KEYCODE_DPAD_RIGHT)
        val ranking = host.screen as RankingScreen
        press(KEYCODE_DPAD_CENTER)
        // OK on the ranking screen opens the nickname screen.
        assertTrue(host.screen is NicknameScreen)
        // Back erases the nickname's four letters, then leaves.
        press(KEYCODE_BACK, 5)
        val back = host.screen as RankingScreen
        // Coming back must restore both the ranking shown and its selection rather than a fresh
        // ranking screen.
        assertEquals(ranking.rankingIndex to ranking.selected, back.rankingIndex to back.selected)
    }

    @Test
    fun memoryEndsWhenEveryPairIsFoundAndTheRecordReachesTheServer() {
        start(nickname = "Memo")
        press(KEYCODE_DPAD_RIGHT, GameCatalog.all().indexOf(MemoryGame.INFO))
        press(KEYCODE_DPAD_CENTER)
        // The level menu shows the record of all TVs from the game server (fewest tries wins).
        val ranking = (host.screen as LevelMenuItem).ranking
        // waitFor keeps drawing frames while the shared record loads from the game server.
        waitFor { ranking.buildStatusText(0, "memoria").startsWith("Récord: 41 intentos · Caro") }
        press(KEYCODE_DPAD_CENTER)
        val game = playing.game as MemoryGame
        // 16 cards make eight pairs; each pair is turned back to back, so every try is a match and
        // the count ends at 8.
        assertEquals(16, game.cardCount)
        var at = 0
        for (symbol in game.cardValues.distinct()) {
            for (card in game.cardValues.indices.filter { game.cardValues[it] == symbol }) {
                // The cursor goes from the last card turned to the next card with the same symbol,
                // then OK turns it.
                moveOnGrid(at, card, game.columns)
                at = card
                press(KEYCODE_DPAD_CENTER)
            }
        }
        assertEquals(8, game.attempts)
        // The end state and title come only after the frames that follow the last match.
        frames(1.2f)
        assertEquals(GameState.FIN, playing.state)
        assertEquals("¡Muy bien!", playing.title)
        // The new record (8 tries) goes to the server with the nickname and leads its top.
        val top = { JSONObject(URL("http://" + server.host + "/api/v1/top?j=memoria&n=0").readText()).getJSONArray("top").getJSONObject(0) }
        StubServer.runUntil(20) { top().getString("a") == "Memo" }
        assertEquals(8, top().getInt("v"))
    }

    @Test
    fun triviaRightAnswersGivePerfect() {
        start()
        play(GameCatalog.all().indexOf(TriviaGame.INFO))
        val game = playing.game as TriviaGame
        repeat(game.questions.size) {
            // Answers sit on a 2-column grid and the cursor starts each question at 0, so this
            // reaches correctIndex.
            moveOnGrid(0, game.correctIndex, 2)
            press(KEYCODE_DPAD_CENTER)
            // After the answer's reveal, the second OK moves on to the next question.
            frames(0.6f)
            press(KEYCODE_DPAD_CENTER)
        }
        assertEquals(GameState.FIN, playing.state)
        assertEquals("¡Perfecto!", playing.title)
        assertEquals(game.questions.size, game.correctCount)
    }

    @Test
    fun hangmanIsWonByTheWordsLettersAndLostBySixMisses() {
        // The on-screen keyboard's letters in order, with Ñ after N, 9 keys per row; a letter's
        // index in this string is its key index.
        val keys = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ"
        start()
        play(GameCatalog.all().indexOf(HangmanGame.INFO))
        fun guess(letters: Iterable<Char>) {
            val game = playing.game as HangmanGame
            for (letter in letters) {
                // From the keyboard cursor to the letter's key, then OK guesses it.
                moveOnGrid(game.cursor, keys.indexOf(letter), 9)
                press(KEYCODE_DPAD_CENTER)
            }
            frames(1.9f)
        }
        var game = playing.game as HangmanGame
        // Only the word's accent-free letters not yet revealed are guessed, so no guess misses.
        guess(CommonUtils2.accentFreeChars(game.word).filter { it !in game.guessedLetters })
        assertEquals("¡Adivinaste!", playing.title)

        frames(0.8f)
        // OK on the end screen starts a new word; the game is read again for that round's word.
        press(KEYCODE_DPAD_CENTER)
        game = playing.game as HangmanGame
        // Six letters that aren't in the word give six misses.
        guess(keys.filter { it !in CommonUtils2.accentFreeChars(game.word) }.take(6).asIterable())
        assertEquals("¡Te ahorcaron!", playing.title)
    }

    /** Another TV, talking to the game server directly. */
    private fun otherTv(path: String, body: JSONObject): JSONObject {
        // POSTs the JSON body with this other TV's "tv" and "clave" fields added.
        val c = URL("http://" + server.host + path).openConnection() as HttpURLConnection
        c.doOutput = true
        c.outputStream.use { it.write(body.put("tv", "tv-otra").put("clave", "k1").toString().toByteArray()) }
        // Responses of 400 and up are read from errorStream, so a refusal still returns its JSON
        // body.
        return JSONObject((if (c.responseCode >= 400) c.errorStream else c.inputStream).bufferedReader().readText())
    }

    private fun waitFor(cond: () -> Boolean) {
        // Each poll draws a frame so the screen applies what the server sent; the final assert
        // fails the case on timeout.
        StubServer.runUntil(15) { frames(0.05f); cond() }
        assertTrue(cond())
    }

    @Test
    fun aRoomIsCreatedAndJoinedThroughTheGameServer() {
        start(skipNickname = false)
        // The first start asks for a nickname, typed on the screen's keyboard; it is registered.
        val ask = host.screen as NicknameScreen
        for (ch in "ANA") {
            // The row holding the letter's key is found by label; the vertical presses go first
            // because the column is looked up in that row.
            val row = NicknameScreen.keyboardRows.indexOfFirst { r -> r.any { (it as MenuEntry).etiqueta == ch.toString() } }
            press(if (row > ask.row) KEYCODE_DPAD_DOWN else KEYCODE_DPAD_UP, Math.abs(row - ask.row))
            val col = NicknameScreen.keyboardRows[row].indexOfFirst { (it as MenuEntry).etiqueta == ch.toString() }
            // With 100 columns, both ends fall on row 0 of moveOnGrid's grid, so it only presses ◄
            // or ►.
            moveOnGrid(ask.column, col, 100)
            press(KEYCODE_DPAD_CENTER)
        }
        // These presses leave the keyboard and confirm; success is checked by the HECHO step and
        // the caption that follows.
        press(KEYCODE_DPAD_DOWN, 4)
        press(KEYCODE_DPAD_RIGHT)
        press(KEYCODE_DPAD_CENTER, 2)
        waitFor { ask.step == SaveStatus.HECHO }
        assertEquals("¡Listo, ANA!", ask.caption)
        press(KEYCODE_DPAD_CENTER)

        // Chess, "Con otras TVs", "Crear una sala": the server gives the room a number.
        play(GameCatalog.all().indexOf(ChessView.INFO), level = 2)
        // OK on the room screen asks the server for a room; its sessionId is the code the other TV
        // joins with.
        val room = host.screen as RoomScreen
        press(KEYCODE_DPAD_CENTER)
        waitFor { room.session?.sessionId?.isNotEmpty() == true }
        val code = room.session!!.sessionId
        // The other TV registers first, then joins with the room's code; "yo" is the seat it gets,
        // 1.
        otherTv("/api/v1/registro", JSONObject().put("apodo", "Luisa").put("pais", "PR"))
        assertEquals(1, otherTv("/api/v1/sala/entrar", JSONObject().put("codigo", code).put("pv", 2)).getInt("yo"))
        // Waits until this TV's session lists both players.
        waitFor { room.session!!.countVisible() == 2 }
        assertEquals("Luisa", room.session!!.getItemName(1))
        // The host starts: both TVs play the room's game.
        press(KEYCODE_DPAD_CENTER)
        waitFor { host.screen is PlayScreen }
        assertEquals(room.session, playing.room)
        // This TV plays white: its move goes out as the room's first event; black's comes back from the other TV.
        val chess = playing.game as ChessView
        waitFor { chess.isHumanTurn() }
        val m = chess.legalMoves[0]
        // A move is picked as two squares, the low six bits of m first and then the next six, each
        // reached from the chess cursor and confirmed with OK.
        for (square in listOf(m and 63, m shr 6 and 63)) { moveOnGrid(chess.cursor, square, 8); press(KEYCODE_DPAD_CENTER) }
        waitFor { chess.position.width == -1 }
        // Exactly one event was sent to the room, and its "j" is this move.
        assertEquals(m, room.session!!.events.map { (it as RoomEvent).payload.getInt("j") }.single())
        // The other TV posts its reply as a room event with the same "j" field, taking the first
        // entry of legalMoves as this TV now lists it.
        otherTv("/api/v1/sala/jugada", JSONObject().put("codigo", code).put("r", 1).put("a", 0).put("de", 1)
            .put("d", JSONObject().put("j", chess.legalMoves[0])).put("h", 1))
        waitFor { chess.position.width == 1 }
        assertTrue(chess.isHumanTurn())

        // Leaving; the other TV opens a room and this TV enters its number with the digit keys.
        press(KEYCODE_BACK)
        press(KEYCODE_DPAD_DOWN)
        press(KEYCODE_DPAD_CENTER)
        // The other TV creates a chess room; "c" is its code, typed in below.
        val other = otherTv("/api/v1/sala/crear", JSONObject().put("j", "ajedrez").put("op", JSONObject().put("n", 0)).put("pv", 2)).getString("c")
        press(KEYCODE_DPAD_CENTER)
        press(KEYCODE_DPAD_RIGHT, 2)
        press(KEYCODE_DPAD_CENTER)
        press(KEYCODE_DPAD_DOWN)
        press(KEYCODE_DPAD_CENTER)
        // Each digit character becomes its key as KEYCODE_0 plus the digit, since Android's digit
        // key codes run in order.
        for (d in other) press(KeyEvent.KEYCODE_0 + (d - '0'))
        press(KEYCODE_DPAD_CENTER)
        val joined = host.screen as RoomScreen
        // The room's state is applied field by field on the session's thread; the seat comes last.
        waitFor { joined.session?.myPosition == 1 }
        assertEquals(other, joined.session!!.sessionId)
        assertEquals(2, joined.session!!.countVisible())
        // Closing the games leaves the room.
        controller.pause().stop().destroy()
        StubServer.runUntil(10) { otherTv("/api/v1/sala/ver", JSONObject().put("codigo", other)).getJSONArray("js").getJSONObject(1).getBoolean("f") }
        assertTrue(otherTv("/api/v1/sala/ver", JSONObject().put("codigo", other)).getJSONArray("js").getJSONObject(1).getBoolean("f"))
    }

    /** Plays 50 ms steps until [done], pressing [key] (when not null) before each; one step in ten is drawn. */
    private fun playUntil(seconds: Float, key: () -> Int?, done: () -> Boolean) {
        // About seconds/0.05 steps, e.g. 60f gives 1200; done is checked before each step so the
        // loop returns early, and a run that never gets done simply ends, leaving the later
        // asserts to fail.
        for (i in 0 until (seconds / 0.05f).toInt()) {
            if (done()) return
            // Only a key down is sent here, unlike press.
            key()?.let { activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it)) }
            // Every tenth step is a full draw; the others add 0.05 to elapsed and call update
            // directly, still moving the game by 50 ms.
            if (i % 10 == 0) frames(0.05f) else { host.elapsed += 0.05; host.screen.update(0.05f) }
        }
    }

    @Test
    fun snakeSentUpHitsTheWall() {
        start()
        play(GameCatalog.all().indexOf(SnakeGame.CULEBRITA_INFO))
        val game = playing.game as SnakeGame
        press(KEYCODE_DPAD_UP)
        // ▲ once, then no keys: the snake runs on until the game is over.
        playUntil(5f, { null }) { game.gameOver }
        assertTrue(game.snakeCells[0] < 28)
        frames(1.2f)
        assertEquals(GameState.FIN, playing.state)
        // The title depends on whether any apple was eaten before the crash.
        assertEquals(if (game.apples == 0) "¡Chocaste!" else "¡Muy bien!", playing.title)
    }

    @Test
    fun bricksEndWhenThePaddleMissesThreeBalls() {
        start()
        play(GameCatalog.all().indexOf(BrickGame.INFO))
        val game = playing.game as BrickGame
        // Launch, then keep the paddle away from the ball.
        playUntil(60f, { if (game.waitingLaunch) KEYCODE_DPAD_CENTER else if (game.ballX > game.paddleX) KEYCODE_DPAD_LEFT else KEYCODE_DPAD_RIGHT }) { game.gameOver }
        assertEquals(0, game.lives)
        frames(1.2f)
        assertEquals("Se acabaron las vidas", playing.title)
    }

    @Test
    fun blocksDroppedInTheMiddleFillTheWell() {
        start()
        play(GameCatalog.all().indexOf(BlockRain.INFO))
        val game = playing.game as BlockRain
        // ▲ on every step and no sideways move, so each block lands in the same column until the
        // well fills.
        playUntil(30f, { KEYCODE_DPAD_UP }) { game.gameOver }
        frames(1.6f)
        assertEquals("¡Se llenó!", playing.title)
    }

    @Test
    fun raceEndsAtTheFirstCrash() {
        start()
        play(GameCatalog.all().indexOf(RaceScreen.INFO))
        val game = playing.game as RaceScreen
        // Steers into the lane of the next car ahead.
        playUntil(60f, {
            // The next car is the one with the largest distance under 840; the player steers into
            // its lane and presses ▲ once in it.
            val next = game.cars.map { it as Car }.filter { it.distance < 840f }.maxByOrNull { it.distance }
            if (next == null || next.lane == game.lane) KEYCODE_DPAD_UP else if (next.lane < game.lane) KEYCODE_DPAD_LEFT else KEYCODE_DPAD_RIGHT
        }) { game.crashed }
        assertTrue(game.crashed)
        frames(1.6f)
        assertTrue(playing.title == "¡Chocaste!" || playing.title == "¡Nuevo récord!")
    }

    @Test
    fun sudokuEndsWhenTheBoardIsFilledRight() {
        start()
        play(GameCatalog.all().indexOf(SudokuScreen.info3))
        val game = playing.game as SudokuScreen
        // A copy of the starting cells; solve fills its zeros without touching the game.
        val solution = game.cells.copyOf()
        // v fits cell i when no cell in the same row (index/9), column (index%9) or 3×3 box (same
        // index/27 band and same index%9/3 stack) holds it; e.g. cell 40 is row 4, column 4, band
        // 1, stack 1.
        fun fits(i: Int, v: Int) = (0 until 81).none {
            solution[it] == v && (it / 9 == i / 9 || it % 9 == i % 9 || (it / 27 == i / 27 && it % 9 / 3 == i % 9 / 3))
        }
        // Backtracking: a given cell is skipped, an empty one tries 1 to 9 and is reset to 0 when
        // no value lets the rest solve.
        fun solve(i: Int): Boolean = i == 81 || solution[i] != 0 && solve(i + 1) ||
            solution[i] == 0 && (1..9).any { v -> fits(i, v) && run { solution[i] = v; solve(i + 1) } || run { solution[i] = 0; false } }
        assertTrue(solve(0))
        // Only cells not fixed are typed, each with the digit key of its solved value.
        for (cell in (0 until 81).filter { !game.fixed[it] }) {
            moveOnGrid(game.cursor, cell, 9)
            press(KeyEvent.KEYCODE_0 + solution[cell])
        }
        frames(1.5f)
        assertEquals("¡Sudoku resuelto!", playing.title)
    }

    @Test
    fun wordSearchEndsWhenEveryWordIsTraced() {
        start()
        play(GameCatalog.all().indexOf(WordSearchScreen.gameInfo))
        val game = playing.game as WordSearchScreen
        val grid = game.grid.grid
        val n = game.gridSize
        for (word in game.grid.words.map { it.normalized }) {
            // Each candidate packs a start row, a column and one of nine directions; d/3-1 and
            // d%3-1 are the row and column steps, e.g. d=5 steps right, and d=4 is dropped since
            // both its steps are zero.
            val (r, c, d) = (0 until n * n * 9).map { Triple(it / 9 / n, it / 9 % n, it % 9) }.first { (r, c, d) ->
                d != 4 && word.indices.all { k ->
                    val rr = r + (d / 3 - 1) * k; val cc = c + (d % 3 - 1) * k
                    rr in 0 until n && cc in 0 until n && grid[rr][cc] == word[k]
                }
            }
            val last = word.length - 1
            // From the current cursor to the word's first letter, then OK.
            moveOnGrid(game.cursorRow * n + game.cursorCol, r * n + c, n)
            press(KEYCODE_DPAD_CENTER)
            // The second OK lands on the word's last letter, last steps from the start along the
            // found direction.
            moveOnGrid(r * n + c, (r + (d / 3 - 1) * last) * n + c + (d % 3 - 1) * last, n)
            press(KEYCODE_DPAD_CENTER)
        }
        frames(1.5f)
        assertEquals("¡Las encontraste todas!", playing.title)
    }

    @Test
    fun dominoIsPlayedHandByHandUntilATeamReachesTheTarget() {
        start()
        play(GameCatalog.all().indexOf(DominoGame.INFO))
        val game = playing.game as DominoGame
        playUntil(1500f, {
            when {
                // At a hand's end OK is pressed only once overTimer passes 0.6.
                game.handOver -> if (game.overTimer > 0.6f) KEYCODE_DPAD_CENTER else null
                // No key while another seat has the turn, a tile is moving, or seat 0 has nothing
                // to play.
                game.turn != 0 || game.animSeat >= 0 || game.playableTiles(0).isEmpty() -> null
                // When the game asks for a board end, ◄ picks one.
                game.pickingEnd -> KEYCODE_DPAD_LEFT
                else -> KEYCODE_DPAD_CENTER
            }
        }) { playing.state == GameState.FIN }
        // The match ends with a team at 100 or more, and the title names the side that won.
        assertTrue(game.teamScores.any { it >= 100 })
        assertEquals(if (game.teamScores[0] >= 100) "¡Ganaron la partida!" else "Ganaron los rivales", playing.title)
    }

    @Test
    fun bingoMarksTheCalledNumbersUntilSomeoneSingsBingo() {
        start()
        play(GameCatalog.all().indexOf(BingoGame.DEFINITION))
        val game = playing.game as BingoGame
        // Walks the cursor (15 columns over the 3 cards, 5 rows) to each called number and marks it.
        playUntil(600f, {
            // The first cell over the three cards of 25 whose number is called but not yet marked.
            val todo = (0 until 75).firstOrNull { val sheet = it / 25; !game.marked[sheet][it % 25] && game.called[game.myCard[sheet][it % 25]] }
            if (todo == null) null else {
                // x is the column across all 15 (5 per card) and y the row, e.g. 31 is card 1,
                // cell 6, so x 6 and y 1; y is compared with cursorCol and x with cursorRow.
                val x = todo / 25 * 5 + todo % 5; val y = todo % 25 / 5
                when {
                    y < game.cursorCol -> KEYCODE_DPAD_UP
                    y > game.cursorCol -> KEYCODE_DPAD_DOWN
                    x < game.cursorRow -> KEYCODE_DPAD_LEFT
                    x > game.cursorRow -> KEYCODE_DPAD_RIGHT
                    else -> KEYCODE_DPAD_CENTER
                }
            }
        }) { game.finished }
        frames(2.1f)
        assertEquals(GameState.FIN, playing.state)
        assertTrue(playing.title, playing.title.startsWith(if (game.winnerIndex == game.myIndex) "¡Bingo! Ganaste" else "¡Bingo! Ganó"))
    }

    @Test
    fun chessAgainstTheTvEndsInMateOrDraw() {
        start()
        play(GameCatalog.all().indexOf(ChessView.INFO))
        val game = playing.game as ChessView
        // Our turn counts only with no move moving, nothing selected and the game not over; the
        // move is always the first legal one.
        playBoard({ game.cursor }, { game.isHumanTurn() && game.animMove < 0 && game.selected < 0 && !game.gameOver }) {
            val m = game.legalMoves[0]
            listOf(m and 63, m shr 6 and 63)
        }
        assertTrue(playing.title, playing.title in listOf("Jaque mate: ganó la TV", "¡Jaque mate! Ganaste", "¡Tablas!"))
    }

    @Test
    fun checkersAgainstTheTvEndsWhenASideHasNoMoves() {
        start()
        play(GameCatalog.all().indexOf(CheckersGame.INFO))
        val game = playing.game as CheckersGame
        // A move is its whole path of squares, so every landing square of a chain of jumps is
        // picked in turn.
        playBoard({ game.cursor }, { game.canMove() && game.jumpMove == null && game.selected.isEmpty() && !game.finished }) {
            (game.moves[0] as Move).path.toList()
        }
        assertTrue(playing.title, playing.title in listOf("Ganó la TV", "¡Le ganaste a la TV!", "¡Tablas!"))
    }

    @Test
    fun parchisWithTwoColoursEndsWhenOneBringsItsFourPiecesHome() {
        start()
        press(KEYCODE_DPAD_RIGHT, GameCatalog.all().indexOf(ParchisScreen.GAME_INFO))
        press(KEYCODE_DPAD_CENTER)
        // ▼ twice: "2 jugadores".
        press(KEYCODE_DPAD_DOWN, 2)
        press(KEYCODE_DPAD_CENTER)
        val game = playing.game as ParchisScreen
        assertEquals(2, game.playerCount)
        // OK rolls the dice and plays the move the screen offers.
        playUntil(3000f, { KEYCODE_DPAD_CENTER }) { playing.state == GameState.FIN }
        assertTrue(playing.title, playing.title == "¡Le ganaste a la TV!" || playing.title.startsWith("Ganó "))
    }

    @Test
    fun solitaireFinishesByItselfOnceEveryCardIsUpAndTheStockIsEmpty() {
        start()
        play(GameCatalog.all().indexOf(SolitaireGame.INFO))
        val game = playing.game as SolitaireGame
        // A deal near its end: each suit down from the king in columns 1-4, the four aces in column 5.
        val t = game.tableau
        // Everything is emptied and no card is left hidden, so the deal below is all face up with
        // an empty stock.
        t.stock.clear(); t.waste.clear(); t.columns.forEach { it.clear() }; t.hiddenCounts.fill(0)
        // Cards are suit*13 plus a rank from 0; column suit holds that suit from 12 down to 1, and
        // column 5 gets the four aces, the last suit's on top.
        for (suit in 0..3) { (12 downTo 1).forEach { t.columns[suit].add(suit * 13 + it) }; t.columns[4].add(suit * 13) }
        // The top ace goes to its foundation (OK twice on its column); the rest plays itself.
        press(KEYCODE_DPAD_RIGHT, 4)
        press(KEYCODE_DPAD_CENTER, 2)
        // Playing that ace starts the automatic finish; no further keys are sent.
        assertTrue(game.autoPlaying)
        playUntil(30f, { null }) { playing.state == GameState.FIN }
        assertEquals("¡Solitario completo!", playing.title)
        // All 52 cards must end on the foundations.
        assertEquals(52, t.foundations.sumOf { it.size })
    }
}
