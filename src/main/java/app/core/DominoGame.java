/*
 * Runs a four-seat dominoes game in which seats 0 and 2 play as one team and 1 and 3 as the other,
 * repeating hands until a team's total reaches the target. A tile is an int whose halves are tile
 * / 7 and tile % 7, so the double six is 48, and a move is tile * 2 plus 0 for the left end or 1
 * for the right. update drives play: placeTile starts a short placement animation, and when it
 * ends update decides whether the hand was won by domino, continues with the next seat, or is
 * blocked. pass, endHand, finishRound and dealHand then carry play on to the next hand. draw
 * renders from the shared fields, and onEvent turns key presses into moves through submitTile.
 * With a TvLink session, remote seats' moves arrive through netSession.poll, and the TV plays
 * empty or unresponsive seats.
 */
package app.core;

import kotlin.ranges.RangesKt;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

/**
 * Dominó en parejas: los asientos 0 y 2 forman una pareja, 1 y 3 la otra.
 */
public final class DominoGame extends HudOverlay {

    /**
     * Indexed by absolute seat, and used by seatName for seats that no remote player holds.
     */
    public static final String[] playerNames = {"Tú", "Doña Rosa", "Juancho", "Papo"};
    /**
     * Indexed by seat relative to mySeat: 0 is the local player at the bottom, 1 the right, 2 the
     * top and 3 the left. Used to position the speech bubbles.
     */
    public static final float[] seatXs = {960f, 1690f, 960f, 230f};
    public static final float[] seatYs = {806f, 540f, 262f, 540f};
    /**
     * How long, in the same clock as scale, a callout stays on screen after its passTime stamp.
     */
    private static final float PASS_FLASH_SEC = 1.6f;

    // Posiciones de los puntos para cada número del 0 al 6, como pares x,y.
    public static final float[][] pipOffsets = {
        {},
        {0, 0},
        {-1, -1, 1, 1},
        {-1, -1, 0, 0, 1, 1},
        {-1, -1, 1, -1, -1, 1, 1, 1},
        {-1, -1, 1, -1, 0, 0, -1, 1, 1, 1},
        {-1, -1, -1, 0, -1, 1, 1, -1, 1, 0, 1, 1},
    };

    /** Lo que se presenta en la pantalla inicial: tips, dificultades y ajustes. No guarda estado. */
    public static final CardDetails INFO =
        new CardDetails("domino", "Dominó", "En parejas, como en RD",
            -278748, -4959479,
            new String[]{
                "Tú y Juancho contra Doña Rosa y Papo",
                "Elige ficha con las flechas y pulsa OK",
                "Si no llevas, pasas solo (aquí no se roba)",
                "La pareja que domina se lleva todos los puntos",
                "Tranque: gana el que tenga menos puntos",
            },
            new String[]{"Fácil · a 100", "Difícil · a 200"},
            GameRecordFormatter.DOMINO_RECORD, SceneDrawer.TABLE, ItemFactory.ROW_7, null, null, null,
        new DialogHolderB(ItemFactory.ROW_8,
            "Si son menos de 4, la TV juega los puestos libres",
        new Pair2("Si son 2", new String[]{"Compañeros", "Contrarios"}), 16), 15360);

    /**
     * Null for a local game. Deciding for network play, this field also keeps won games from being
     * added to the local records.
     */
    public final SalaSocketSession savedState;

    /**
     * Seeded from System.nanoTime. It gives the computer seats their think delays and is handed to
     * DominoHelper.chooseTile.
     */
    public final Random timer;
    /**
     * In network play this is seeded with the session's serverTime, so every device that uses the
     * same value shuffles the same deal. Locally it is the same object as timer.
     */
    public final Random rng;
    /**
     * Absolute seat of the local player. It is 0 in a local game, and in network play it is the
     * session's localSeat when that is 0 or more.
     */
    public final int mySeat;
    /**
     * Seat parity gives the team, so mySeat 0 or 2 means team 0 and 1 or 3 means team 1. It
     * indexes teamScores.
     */
    public final int myTeam;
    public final TvLink netSession;
    /**
     * Points a team needs to win the game: 100 on level 0 and 200 otherwise.
     */
    public final int target;

    /**
     * Four lists of tile ints, indexed by absolute seat. dealHand replaces the array each hand, so
     * do not keep references to it across hands.
     */
    public ArrayList[] hands;
    /**
     * Absolute seat whose move is awaited. It advances by (turn + 1) % 4.
     */
    public int turn;

    /**
     * The first tile played in the hand, or -1 while the table is empty. leftEnd and rightEnd
     * return -1 in that state.
     */
    public int centerTile = -1;
    /**
     * PlacedTile entries growing outward from the center tile. The last entry holds the open end.
     */
    public final ArrayList leftChain = new ArrayList<>();
    public final ArrayList rightChain = new ArrayList<>();

    /**
     * passed[seat][n] is set when a seat passed while n was showing on an end. It records that the
     * seat lacks that number and feeds the computer's choice.
     */
    public final boolean[][] passed = new boolean[4][7];

    /**
     * How many played tiles carry each number 0 to 6. A double counts once.
     */
    public final int[] tileCounts = new int[7];
    /**
     * Seat that leads the next hand. After the first hand, dealHand starts with this seat.
     */
    public int winner;

    public final int[] teamScores = new int[2];
    /**
     * True until the first hand ends. While it is true, the lead must be the double six.
     */
    public boolean openingTurn = true;
    /**
     * Index into the local player's hand of the focused tile.
     */
    public int cursor;
    /**
     * Countdown before a computer seat moves or a forced pass happens. In network play it also
     * limits how long an unresponsive seat gets before the TV plays for it.
     */
    public float turnTimer;

    /**
     * Bubble text per absolute seat ("¡Paso!", "Salgo"). A bubble shows while scale minus passTime
     * for that seat is under PASS_FLASH_SEC.
     */
    public final String[] callouts = {"", "", "", ""};
    /**
     * Starts at -10 so that no bubble shows at the start.
     */
    public final float[] passTime = {-10f, -10f, -10f, -10f};

    /**
     * True while the local player must pick which end takes a tile that fits both ends.
     */
    public boolean pickingEnd;
    public boolean handOver;
    /**
     * Seconds since the hand ended. It drives the panel fade, the 0.6 s input guard and the 7 s
     * automatic advance in network play.
     */
    public float overTimer;
    public boolean gameOver;
    /**
     * Total of won games for this level as returned by the records store. It is shown after a
     * local win.
     */
    public int wins;

    /**
     * Seat whose tile is animating, or -1. While it is 0 or more, update only advances the
     * animation and input is ignored.
     */
    public int animSeat = -1;
    public int lastSeat;
    /**
     * Where the last tile went: -1 left chain, 0 center, 1 right chain.
     */
    public int lastSide;
    public float elapsed;
    /**
     * Screen point the moving tile starts from, set in placeTile by the player's relative seat.
     */
    public float animFromX;
    public float animFromY;
    public String handMessage = "";
    public String handDetail = "";
    /**
     * Reused as the center tile's sprite in draw.
     */
    public final TileSprite movingTile = new TileSprite();
    /**
     * One sprite per possible chain slot (28 tiles in total). DominoHelper.layoutChain fills them
     * each frame.
     */
    public final TileSprite[] leftTiles;
    public final TileSprite[] rightTiles;
    /**
     * Filled by layoutChain for the open end. drawArrow reads [0] and [1] as a point and [2] as a
     * direction multiplier for the arrow offset.
     */
    public final float[] leftAnim = new float[3];
    public final float[] rightAnim = new float[3];

    private static final float TURN_TIME = 1.5f;
    private static final float PLACE_ANIM = 0.32f;

    /**
     * Builds the seat-to-player map, picks the RNG sources, fixes seat, team and target, then
     * deals the first hand. In the seat map, -1 marks a seat the TV plays. With three players,
     * seat 3 is TV-played; with two, option "x" equal to 1 makes them opponents in seats 0 and 1,
     * otherwise partners in 0 and 2.
     */
    public DominoGame(GameHost host, CardDetails info, int level, SalaSocketSession state) {
        super(host, info, level);
        this.savedState = state;
        timer = RandomKt.Random(System.nanoTime());
        rng = state != null ? RandomKt.Random(state.serverTime) : timer;
        netSession = state == null ? null : new TvLink(state,
                state.maxPlayers >= 4 ? new int[]{0, 1, 2, 3}
                : state.maxPlayers == 3 ? new int[]{0, 1, 2, -1}
                // 2 humanos: compañeros de frente, o contrarios si así se eligió.
                : state.maxPlayers == 2 && state.getIntOption(0, "x") == 1 ? new int[]{0, 1, -1, -1}
                : state.maxPlayers == 2 ? new int[]{0, -1, 1, -1} : new int[]{0, -1, -1, -1},
            30f);
        // A negative localSeat falls back to seat 0.
        mySeat = netSession != null && netSession.localSeat >= 0 ? netSession.localSeat : 0;
        myTeam = mySeat % 2;
        target = level == 0 ? 100 : 200;
        ArrayList[] emptyHands = new ArrayList[4];
        for (int i = 0; i < 4; i++) {
            emptyHands[i] = new ArrayList<>();
        }
        hands = emptyHands;
        TileSprite[] spritesL = new TileSprite[28];
        for (int i = 0; i < 28; i++) {
            spritesL[i] = new TileSprite();
        }
        leftTiles = spritesL;
        TileSprite[] spritesR = new TileSprite[28];
        for (int i = 0; i < 28; i++) {
            spritesR[i] = new TileSprite();
        }
        rightTiles = spritesR;
        // dealHand must come after hands and the sprite arrays exist, because it reads rng,
        // openingTurn and mySeat and calls prepareTurn.
        dealHand();
    }

    /**
     * Centers a row of tiles 70 wide with 18 gaps (88 pitch) on x = 960. For 7 tiles the row is 6
     * * 18 + 7 * 70 = 598 wide, so tile 0 is centered at 960 - 299 + 35 = 696, and tile i at 696 +
     * 88i.
     */
    public static float handTileX(int tile, int tiles) {
        return tile * 88.0f + (960.0f - ((tiles - 1) * 18.0f + tiles * 70.0f) / 2.0f + 35.0f);
    }

    /**
     * Advances one frame. A running animation takes priority, then the end-of-hand wait, then
     * network turns, then local turns. The catch rethrows checked exceptions from JSONObject.put
     * through sneakyThrow.
     */
    @Override
    public final void update(float dt) {
        try {
            if (netSession != null) netSession.update(dt);

            if (animSeat >= 0) {
                // Once the 0.32 s animation has run, the move's result is settled here, not in
                // placeTile.
                if ((elapsed += dt) >= PLACE_ANIM) {
                    animSeat = -1;
                    player.playSound(SoundEffect.FICHA, 1f);
                    int s = lastSeat;
                    // The seat that just played has no tiles left, so this is a domino: that seat
                    // closes the hand.
                    if (hands[s].isEmpty()) endHand(s, true);
                    else {
                        int left = leftEnd();
                        int right = rightEnd();
                        // Si alguien todavía puede jugar, sigue el turno.
                        for (List hand : (List[]) hands) {
                            for (Number number : (List<Number>) hand) {
                                int tile = number.intValue();
                                if (DominoHelper.matchesHalf(tile, left) || DominoHelper.matchesHalf(tile, right)) {
                                    turn = (turn + 1) % 4;
                                    prepareTurn();
                                    return;
                                }
                            }
                        }
                        // Tranque: gana la pareja con menos puntos, si no hay empate entre parejas.
                        int[] sums = new int[4];
                        for (int i = 0; i < 4; i++) sums[i] = DominoHelper.handSum(hands[i]);
                        int minS = sums[0];
                        for (int i = 1; i <= 3; i++) if (minS > sums[i]) minS = sums[i];
                        ArrayList low = new ArrayList<>();
                        for (int i = 0; i < 4; i++) if (sums[i] == minS) low.add(i);
                        ArrayList teams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(low, 10));
                        for (Object o : low) teams.add(((Number) o).intValue() % 2);
                        endHand(CollectionsKt.toSet(teams).size() == 1 ? ((Number) CollectionsKt.first(low)).intValue() : -1, false);
                    }
                }
                return;
            }

            if (handOver) {
                overTimer += dt;
                // In network play the next hand starts on its own after 7 s. Locally finishRound
                // waits for OK in onEvent.
                if (netSession != null && overTimer > 7f) finishRound();
                return;
            }

            ArrayList moves = playableTiles(turn);
            if (netSession != null) {
                if (moves.isEmpty()) {
                    // A forced pass waits for turnTimer, except during replay, where it is applied
                    // at once.
                    if ((turnTimer -= dt) <= 0f || netSession.isReplaying()) pass();
                } else {
                    // Only a message whose "j" is among this seat's legal moves is accepted.
                    JSONObject move = netSession.poll(turn, m -> moves.contains(m.optInt("j")));
                    if (move != null) {
                        boolean confirmed = netSession.isReplaying();
                        placeTile(turn, move.optInt("j"));
                        // During replay, elapsed is set to the full duration, so the next update
                        // ends the animation at once.
                        if (confirmed) elapsed = PLACE_ANIM;
                    } else if (netSession.getState(turn) == 2 && (turnTimer -= dt) <= 0f) {
                        turnTimer = TURN_TIME;
                        // El asiento no responde: la TV elige la ficha por él.
                        int seat = turn;
                        netSession.send(seat, new JSONObject().put("j", DominoHelper.chooseTile(hands[turn], leftEnd(), rightEnd(), moves, passed, tileCounts, turn, slot, timer)));
                    }
                }
                return;
            }

            // In local play mySeat is 0. A local player with a legal move is left to onEvent.
            if (turn == 0 && !moves.isEmpty()) return;
            if ((turnTimer -= dt) > 0f) return;

            if (moves.isEmpty()) pass();
            else {
                int seat = turn;
                // Computer seat: chooseTile gets the open ends, the legal moves, the pass memory
                // and the counts of played numbers.
                placeTile(seat, DominoHelper.chooseTile(hands[seat], leftEnd(), rightEnd(), moves, passed, tileCounts, turn, slot, timer));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Renders the header, table chains, the other seats' hands (face down unless the hand is
     * over), the local hand with playable highlighting, seat labels, pass bubbles, and either the
     * end-of-hand panel or the key hints.
     */
    @Override
    public final void draw(Canvas c) {
        player.getD().drawBackground(c, -14910900, -16306146);
        player.getD().fillRoundRect(c, 196f, 236f, 1724f, 834f, 44f, 771751936);
        player.getD().strokeRoundRect(c, 196f, 236f, 1724f, 834f, 44f, 3f, 654311423);

        String status;
        // Status texts are checked in order, and the first matching case wins.
        if (handOver) status = handMessage;
        else if (turn == mySeat && animSeat < 0 && playableTiles(mySeat).isEmpty()) status = "No llevas: pasas";
        else if (turn == mySeat && netSession != null && netSession.isSending()) status = "Jugando…";
        else if (turn == mySeat && netSession != null && netSession.getState(mySeat) != 1)
            status = "Se acabó tu tiempo: juega la TV";
        else if (turn == mySeat && pickingEnd) status = "¿En qué punta la pones?";
        else if (turn == mySeat && openingTurn && centerTile < 0) status = "Sales tú con el doble seis";
        else if (turn == mySeat && netSession != null && netSession.secondsLeft() < 10)
            status = TextFormat.formatCount(netSession.secondsLeft(), "Te toca · ", " s");
        else if (turn == mySeat) status = "Te toca";
        else if (netSession != null && netSession.seats[turn] >= 0 && !netSession.isPresent(turn))
            status = seatName(turn) + " no está: juega la TV";
        else {
            // Cycles 1 to 3 dots three times per second of player.getTiempo().
            int dots = (int) (player.getTiempo() * 3.0f) % 3 + 1;
            status = TextFormat.join("Juega ", seatName(turn), StringsKt.repeat(".", dots));
        }
        player.getD().drawHeader(c, "Dominó · a " + target, status, scoreText());

        boolean placing = animSeat >= 0;
        float[] endAnimL = leftAnim;
        float[] endAnimR = rightAnim;
        if (centerTile >= 0) {
            TileSprite center = movingTile;
            center.x = 960.0f;
            center.y = 540.0f;
            center.isDouble = DominoHelper.isDouble(centerTile);
            center.left = centerTile / 7;
            center.right = centerTile % 7;
            // Half length handed to layoutChain for the center tile: 29 for a double, 58
            // otherwise.
            float half = DominoHelper.isDouble(centerTile) ? 29.0f : 58.0f;
            ArrayList chainL = leftChain;
            TileSprite[] spriteL = leftTiles;
            DominoHelper.layoutChain(chainL, -1, half, spriteL, endAnimL);
            ArrayList chainR = rightChain;
            TileSprite[] spriteR = rightTiles;
            DominoHelper.layoutChain(chainR, 1, half, spriteR, endAnimR);
            // While a tile animates, its resting sprite is skipped so it is not drawn twice; the
            // moving copy is drawn below.
            boolean skipTail = placing && lastSide == 0;
            if (!skipTail) drawTile(c, center);
            int sizL = chainL.size();
            for (int i = 0; i < sizL; i++) {
                boolean skip2 = placing && lastSide == -1 && i == chainL.size() - 1;
                if (!skip2) drawTile(c, spriteL[i]);
            }
            int sizR = chainR.size();
            for (int i = 0; i < sizR; i++) {
                boolean skip3 = placing && lastSide == 1 && i == chainR.size() - 1;
                if (!skip3) drawTile(c, spriteR[i]);
            }
            if (placing) {
                TileSprite newTile = lastSide == -1 ? spriteL[chainL.size() - 1]
                    : lastSide == 0 ? center : spriteR[chainR.size() - 1];
                // Cubic ease-out. With elapsed 0.16, t = 1 - 0.5 = 0.5 and ease = 1 - 0.125 =
                // 0.875, so the tile has covered 87.5 % of the way.
                float t = 1.0f - RangesKt.coerceIn(elapsed / PLACE_ANIM, 0.0f, 1.0f);
                float ease = 1.0f - t * t * t;
                DominoTiles.drawTile(player.getD(), c, animFromX + (newTile.x - animFromX) * ease, animFromY + (newTile.y - animFromY) * ease, newTile.isDouble, newTile.left, newTile.right, 58f);
            }
        } else if (!handOver) {
            HudRenderer.drawTextWith(player.getD(), c, "La mesa está vacía", 960.0f, 540.0f, 44.0f, LifecycleScopes.withAlpha(-1, 0.35f), 0, true, 0.0f, false, 768);
        }

        if (pickingEnd && centerTile >= 0) {
            float pulse = (float) Math.sin(player.getTiempo() * 6f) * 0.35f + 0.65f;
            drawArrow(c, endAnimL, Key.IZQ, pulse);
            drawArrow(c, endAnimR, Key.DER, pulse);
        }

        // At the end of a hand all hands are shown face up so the pip totals can be checked.
        boolean reveal = handOver;
        ArrayList[] endPlayers = hands;
        int partner = (mySeat + 2) % 4;
        ArrayList partnerHand = endPlayers[partner];
        int sizeP = partnerHand.size();
        for (int i = 0; i < sizeP; i++) {
            float bx = i * 36.0f + (960.0f - (partnerHand.size() * 36.0f - 8.0f) / 2.0f + 14.0f);
            if (reveal) {
                DominoTiles.drawTile(player.getD(), c, bx, 172f, true, ((Number) partnerHand.get(i)).intValue() / 7, ((Number) partnerHand.get(i)).intValue() % 7, 28f);
            } else {
                DominoTiles.drawBack(player.getD(), c, bx, 172f, true, 28f);
            }
        }
        // Relative seat 1 is drawn down the right edge and seat 3 down the left edge.
        for (final int side : new int[]{1, 3}) {
            int seat = (mySeat + side) % 4;
            ArrayList hand = hands[seat];
            float x = side == 1 ? 1848.0f : 72.0f;
            int sizeH = hand.size();
            for (int i2 = 0; i2 < sizeH; i2++) {
                float by = i2 * 36.0f + (540.0f - (hand.size() * 36.0f - 8.0f) / 2.0f + 14.0f);
                if (reveal) {
                    DominoTiles.drawTile(player.getD(), c, x, by, false, ((Number) hand.get(i2)).intValue() / 7, ((Number) hand.get(i2)).intValue() % 7, 28f);
                } else {
                    DominoTiles.drawBack(player.getD(), c, x, by, false, 28f);
                }
            }
        }

        ArrayList mine = hands[mySeat];
        // The local hand is interactive only when it is this seat's turn, nothing animates, and in
        // network play the session reports state 1 for this seat.
        boolean myTurn = turn == mySeat && !handOver && animSeat < 0 && (netSession == null || netSession.getState(mySeat) == 1);
        Collection moves = myTurn ? playableTiles(mySeat) : EmptyList.INSTANCE;
        int sizeM = mine.size();
        for (int i3 = 0; i3 < sizeM; i3++) {
            int tile = ((Number) mine.get(i3)).intValue();
            float x2 = handTileX(i3, mine.size());
            boolean focused = myTurn && i3 == cursor;
            float y = focused ? 910f : 932f;
            DominoTiles.drawTile(player.getD(), c, x2, y, true, tile / 7, tile % 7, 70f);
            if (myTurn) {
                boolean playable = false;
                for (Object move : moves) {
                    // Moves are tile * 2 + end, so move / 2 recovers the tile.
                    if (((Number) move).intValue() / 2 == tile) {
                        playable = true;
                        break;
                    }
                }
                if (!playable) {
                    // Tiles with no legal move get a dark overlay.
                    player.getD().fillRoundRect(c, x2 - 35f, y - 70f, x2 + 35f, y + 70f, 11.2f, -1946157056);
                }
            }
            if (focused) {
                player.getD().strokeRoundRect(c, (x2 - 35f) - 7f, (y - 70f) - 7f, (x2 + 35f) + 7f, (y + 70f) + 7f, 16f, 6f, -10929);
            }
        }

        drawSeatLabel(c, mySeat, 590f, 932f, 1);
        drawSeatLabel(c, (mySeat + 2) % 4, 818f, 172f, 1);
        drawSeatLabel(c, (mySeat + 1) % 4, 1896f, 356f, 1);
        drawSeatLabel(c, (mySeat + 3) % 4, 24f, 356f, -1);

        for (int s2 = 0; s2 < 4; s2++) {
            // scale is the same clock the passTime stamps came from.
            if (scale - passTime[s2] < PASS_FLASH_SEC) {
                int rel = (s2 - mySeat + 4) % 4;
                float px = seatXs[rel];
                float py = seatYs[rel];
                String text = callouts[s2];
                float w = player.getD().measureText(text, 40f, true) / 2.0f + 34.0f;
                player.getD().fillRoundRect(c, px - w, py - 36f, px + w, py + 36f, 36f, -1);
                HudRenderer.drawTextWith(player.getD(), c, text, px, py, 40.0f, -14018976, 0, true, 0.0f, false, 768);
            }
        }

        if (handOver) {
            // The panel fades in over 0.3 s.
            float a = RangesKt.coerceIn(overTimer / 0.3f, 0.0f, 1.0f);
            player.getD().fillRoundRect(c, 560.0f, 300.0f, 1360.0f, 780.0f, 44.0f, LifecycleScopes.withAlpha(-266858952, a));
            player.getD().strokeRoundRect(c, 560.0f, 300.0f, 1360.0f, 780.0f, 44.0f, 4.0f, LifecycleScopes.withAlpha(1728053247, a));
            player.getD().drawText(c, handMessage, 960.0f, 382.0f, 62.0f, -10929, 0, true, 740.0f, true);
            HudRenderer.drawTextWith(player.getD(), c, handDetail, 960.0f, 462.0f, 42.0f, -1, 0, true, 740.0f, false, 512);
            HudRenderer.drawTextWith(player.getD(), c, scoreText(), 960.0f, 530.0f, 42.0f, 0xD9FFFFFF, 0, false, 740.0f, false, 512);
            HudRenderer.drawTextWith(player.getD(), c, TextFormat.formatCount(target, "Se juega a ", " puntos"), 960.0f, 590.0f, 34.0f, 0xD9FFFFFF, 0, false, 0.0f, false, 960);
            if (netSession != null) {
                // Rounds the remaining time up for display. overTimer 2.5 gives (int) 4.5 = 4,
                // shown as 5 s. Past 7 s it shows 1 s.
                int remaining = (int) (7.0f - overTimer);
                int left = (remaining >= 0 ? remaining : 0) + 1;
                HudRenderer.drawTextWith(player.getD(), c, (gameOver ? "El resultado sale en " : "La próxima mano empieza en ") + left + " s", 960.0f, 694.0f, 40.0f, -10929, 0, true, 740.0f, false, 512);
            } else {
                String label = gameOver ? "Ver resultado" : "Siguiente mano";
                player.getD().drawCard(c, 740.0f, 648.0f, 1180.0f, 740.0f, label, true, 46.0f);
                HudRenderer.drawButtonRow(player.getD(), c, 1046.0f, new KeyHint[]{KeyHint.OK}, new String[]{"seguir"}, 0, 48);
            }
        } else if (myTurn && !moves.isEmpty()) {
            if (pickingEnd) {
                HudRenderer.drawButtonRow(player.getD(), c, 1046.0f, new KeyHint[]{KeyHint.IZQ_DER, KeyHint.ARR_ABA}, new String[]{"elegir la punta", "cancelar"}, 0, 48);
            } else {
                HudRenderer.drawButtonRow(player.getD(), c, 1046.0f, new KeyHint[]{KeyHint.IZQ_DER, KeyHint.OK}, new String[]{"elegir ficha", "jugarla"}, 0, 48);
            }
        }
    }

    /**
     * Handles key presses only, never releases. The end-of-hand panel is dismissed with OK;
     * otherwise keys act only when the local seat may move. The cursor moves with ordinals 2 and
     * 3, and ordinals 0 and 4 play the focused tile.
     */
    @Override
    public final void onEvent(Key key, boolean pressed, boolean repeat) {
        if (!pressed) return;

        TvLink netSession = this.netSession;
        if (handOver) {
            // The 0.6 s guard keeps a held OK from skipping the result panel the moment it
            // appears.
            if (netSession == null && key == Key.OK && !repeat && overTimer > 0.6f) {
                player.playSound(SoundEffect.OK, 1f);
                finishRound();
            }
            return;
        }

        int mySeat = this.mySeat;
        if (turn != mySeat || animSeat >= 0) return;
        if (netSession != null && netSession.getState(mySeat) != 1) return;

        ArrayList moves = playableTiles(mySeat);
        if (moves.isEmpty()) return;
        ArrayList mine = hands[mySeat];

        int ordinal = key.ordinal();
        if (pickingEnd) {
            // While choosing an end, ordinal 2 plays the tile on the left (move tile * 2) and
            // ordinal 3 plays it on the right (tile * 2 + 1). Ordinals 0, 1 and 4 cancel.
            if (ordinal == 2) {
                if (!repeat) submitTile(((Number) mine.get(cursor)).intValue() * 2);
                return;
            }
            if (ordinal == 3) {
                if (!repeat) submitTile(((Number) mine.get(cursor)).intValue() * 2 + 1);
                return;
            }
            if (ordinal != 0 && ordinal != 1 && ordinal != 4) return;
            if (repeat) return;
            pickingEnd = false;
            player.playSound(SoundEffect.MOVER, 0.6f);
            return;
        }

        if (ordinal == 2) {
            // Cursor moves are throttled by tryTrigger with a 0.14 value for repeats.
            if (cursor <= 0 || !tryTrigger(key, repeat, 0.14f)) return;
            cursor--;
            player.playSound(SoundEffect.MOVER, 0.6f);
            return;
        }
        if (ordinal == 3) {
            if (cursor >= mine.size() - 1 || !tryTrigger(key, repeat, 0.14f)) return;
            cursor++;
            player.playSound(SoundEffect.MOVER, 0.6f);
            return;
        }
        if (ordinal != 0 && ordinal != 4) return;
        if (repeat) return;
        int tile = ((Number) mine.get(cursor)).intValue();
        ArrayList byTile = new ArrayList<>();
        for (Object o : moves) {
            if (((Number) o).intValue() / 2 == tile) byTile.add(o);
        }
        // A tile has two moves only when it fits both ends and they differ. In that case the
        // player must pick the end.
        if (byTile.isEmpty()) player.playSound(SoundEffect.NO, 0.6f);
        else if (byTile.size() == 1) submitTile(((Number) byTile.get(0)).intValue());
        else {
            pickingEnd = true;
            player.playSound(SoundEffect.OK, 0.6f);
        }
    }

    // ---- Estado de la mano ----------------------------------------------------------------

    public final void dealHand() {
        // Shuffles the 28 tiles with rng, deals seven per seat, clears the table and pass memory,
        // then chooses who leads. The first hand is led by the holder of the double six; later
        // hands are led by winner. Then it calls prepareTurn.
        Random shuffleRng = rng;
        ArrayList deck = (ArrayList) ArraysKt.toCollection(DominoHelper.pairIndices, new ArrayList());
        CollectionsKt.shuffle(deck, shuffleRng);
        ArrayList[] newHands = new ArrayList[4];
        for (int i = 0; i < 4; i++) {
            int fromIdx = i * 7;
            // Each hand is copied into its own list, so removing a played tile never touches the
            // shuffled deck.
            newHands[i] = new ArrayList<>(CollectionsKt.toList(deck.subList(fromIdx, fromIdx + 7)));
        }
        hands = newHands;
        centerTile = -1;
        leftChain.clear();
        rightChain.clear();
        // Arrays.fill with a range on each seat's row clears the pass memory.
        for (boolean[] row : passed) Arrays.fill(row, 0, row.length, false);
        ArraysKt.fill(tileCounts, 0, 0, tileCounts.length);
        handOver = false;
        pickingEnd = false;
        animSeat = -1;
        Arrays.fill(passTime, 0, passTime.length, -10f);

        int first;
        if (openingTurn) {
            // Sale quien tenga el doble seis.
            first = -1;
            for (int s = 0; s <= 3; s++) {
                if (hands[s].contains(48)) {
                    first = s;
                    break;
                }
            }
            if (first < 0) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        } else {
            first = winner;
        }
        turn = first;
        // Also setting winner here keeps the opening seat as the default leader if the hand is
        // tied.
        winner = first;
        cursor = 0;
        // Other seats announce their lead with a bubble, but the local player does not.
        if (first != mySeat) {
            callouts[first] = openingTurn ? "¡Salgo!" : "Salgo yo";
            passTime[first] = scale;
        }
        prepareTurn();
    }

    /**
     * Resets end picking, and for the local player with legal moves keeps the cursor on a playable
     * tile. When the focused tile is not playable, the cursor jumps to the first legal move's
     * tile. It then arms turnTimer: 1.1 s before a forced pass, or a random 0.7 to 1.3 s delay. A
     * local game skips the timer on the human's playable turn, since onEvent drives that turn.
     */
    public final void prepareTurn() {
        pickingEnd = false;
        ArrayList moves = playableTiles(turn);
        if (turn == mySeat && !moves.isEmpty()) {
            // The clamp covers a cursor left over from a larger hand. The hand cannot be empty
            // here because moves is not empty.
            cursor = RangesKt.coerceIn(cursor, 0, hands[mySeat].size() - 1);
            boolean onPlayable = false;
            for (Number number : (ArrayList<Number>) moves) {
                int tile = number.intValue() / 2;
                Integer current = (Integer) hands[mySeat].get(cursor);
                if (current != null && tile == current.intValue()) {
                    onPlayable = true;
                    break;
                }
            }
            if (!onPlayable) {
                cursor = hands[mySeat].indexOf(((Number) moves.get(0)).intValue() / 2);
            }
            if (netSession == null) return;
        }
        turnTimer = moves.isEmpty() ? 1.1f : timer.nextFloat() * 0.6f + 0.7f;
    }

    /**
     * Applies a move: it sets the animation start from the mover's relative seat, removes the tile
     * from the hand, attaches it to the table, updates tileCounts and starts the animation. The
     * next turn is decided in update when the animation ends, so the caller must not advance turn.
     */
    public final void placeTile(int seat, int move) {
        int tile = move / 2;
        boolean addRight = (move % 2) == 1;
        int left = leftEnd();
        int right = rightEnd();

        int rel = (seat - mySeat + 4) % 4;
        if (rel == 0) {
            // The start point is read before the removal, while the tile still has its place in
            // the hand.
            animFromX = handTileX(hands[seat].indexOf(tile), hands[seat].size());
            animFromY = 910f;
        } else if (rel == 1) {
            animFromX = 1848f;
            animFromY = 540f;
        } else if (rel == 2) {
            animFromX = 960f;
            animFromY = 172f;
        } else {
            animFromX = 72f;
            animFromY = 540f;
        }

        // Integer.valueOf makes this remove the tile value, not the element at that index.
        hands[seat].remove(Integer.valueOf(tile));
        if (centerTile < 0) {
            centerTile = tile;
            lastSide = 0;
        } else {
            ArrayList chainL = leftChain;
            ArrayList chainR = rightChain;
            // When both ends show the same number, playableTiles offers only move side 0. In that
            // case the tile goes to the shorter chain, so the chains stay balanced.
            boolean appendRight = addRight
                || (left == right && chainR.size() < chainL.size());
            if (appendRight) {
                // leftEnd and rightEnd then read the last PlacedTile's sideB as the open end.
                chainR.add(new PlacedTile(tile, right, DominoHelper.otroN(tile, right)));
                lastSide = 1;
            } else {
                chainL.add(new PlacedTile(tile, left, DominoHelper.otroN(tile, left)));
                lastSide = -1;
            }
        }

        int a = tile / 7;
        int b = tile % 7;
        int[] counts = tileCounts;
        // Tile 20 (2|6) raises counts[2] and counts[6]. The double 48 raises counts[6] only once.
        counts[a]++;
        if (!DominoHelper.isDouble(tile)) counts[b]++;

        lastSeat = seat;
        animSeat = seat;
        elapsed = 0.0f;
        pickingEnd = false;
        if (seat == mySeat) {
            // After the local player plays, the cursor is pulled back into the shrunken hand. An
            // empty hand gives maxC -1, and the cursor becomes 0.
            int maxC = hands[mySeat].size() - 1;
            int idx = cursor > maxC ? maxC : cursor;
            cursor = idx >= 0 ? idx : 0;
        }
    }

    /**
     * The current seat passes: it records the open numbers it lacks, shows "¡Paso!" and moves to
     * the next seat.
     */
    public final void pass() {
        int left = leftEnd();
        int right = rightEnd();
        // When the table is empty both ends are -1, and indexing passed with them would fail, so
        // nothing is recorded.
        if (left >= 0) {
            passed[turn][left] = true;
            passed[turn][right] = true;
        }
        callouts[turn] = "¡Paso!";
        passTime[turn] = scale;
        player.playSound(SoundEffect.NO, 0.45f);
        turn = (turn + 1) % 4;
        prepareTurn();
    }

    /**
     * Scores a finished hand. closer is the seat that won it, or -1 for a blocked tie, and
     * byDomino tells whether that seat emptied its hand. The winning team gets the pip total of
     * all four hands; on a domino the closer's own hand adds nothing. It also sets the next leader
     * and the game-over flag.
     */
    public final void endHand(int closer, boolean byDomino) {
        handOver = true;
        overTimer = 0.0f;
        openingTurn = false;
        pickingEnd = false;
        int total = 0;
        for (List hand : (List[]) hands) {
            total += DominoHelper.handSum(hand);
        }
        int[] scores = teamScores;
        int processed = myTeam;
        if (closer < 0) {
            handMessage = "¡Tranque empatado!";
            handDetail = "Nadie suma en esta mano";
            // On a tie, the lead passes to the seat after the previous leader.
            winner = (winner + 1) % 4;
            player.playSound(SoundEffect.NO, 1f);
        } else {
            int mom = closer % 2;
            scores[mom] += total;
            winner = closer;
            handMessage = byDomino && closer == mySeat ? "¡Dominaste!"
                : byDomino ? TextFormat.join("¡Dominó de ", seatName(closer), "!")
                : closer == mySeat ? "¡Tranque! Ganas tú"
                : StringUtils3.concat("¡Tranque! Gana ", seatName(closer));
            handDetail = (mom == processed ? "Nosotros" : "Ellos") + " +" + total + " puntos";
            player.playSound(mom == processed ? SoundEffect.PAREJA : SoundEffect.PERDER, 1f);
        }
        // gameOver is checked after every hand, so finishRound either ends the game or deals
        // again.
        gameOver = scores[0] >= target || scores[1] >= target;
        // Only local games add to the stored win count for this slot and title.
        if (scores[processed] >= target && savedState == null) {
            // Cuenta las partidas ganadas en este nivel.
            wins = player.getRecords().incrementRecord(slot, info.title);
        }
    }

    /**
     * Called once the end-of-hand panel is dismissed or times out. It shows the final result if a
     * team has reached the target, otherwise it deals the next hand.
     */
    public final void finishRound() {
        if (gameOver) {
            String score = scoreText();
            if (teamScores[myTeam] >= target) {
                showMessage("¡Ganaron la partida!", new String[]{score,
                    savedState != null ? "¡Bien jugado, pareja!"
                        : TextFormat.prefixed(wins, "Partidas ganadas en este nivel: ")}, false, true);
            } else {
                showMessage("Ganaron los rivales", new String[]{score, "¡Otra, que esa se gana!"}, false, false);
            }
        } else {
            dealHand();
        }
    }

    // ---- Helpers -----------------------------------------------------------------------

    public final ArrayList playableTiles(int seat) {
        // Cada jugada es ficha * 2 + punta (0 izquierda, 1 derecha).
        List hand = hands[seat];
        // Lists the seat's legal moves as tile * 2 + end. On an empty table every tile is allowed
        // as move tile * 2, except in the opening hand, where only 48 may lead. Otherwise a tile
        // fitting the left end gives move tile * 2 and one fitting the right end gives tile * 2 +
        // 1. When both ends show the same number only side 0 is listed, so no move appears twice.
        int left = leftEnd();
        int right = rightEnd();
        boolean mustOpenWithDoubleSix = openingTurn && centerTile < 0;
        ArrayList moves = new ArrayList<>();
        for (Number number : (List<Number>) hand) {
            int tile = number.intValue();
            if (left < 0) {
                if (mustOpenWithDoubleSix && tile != 48) {
                    continue;
                }
                moves.add(Integer.valueOf(tile * 2));
                continue;
            }
            if (DominoHelper.matchesHalf(tile, left)) {
                moves.add(Integer.valueOf(tile * 2));
            }
            if (left != right && DominoHelper.matchesHalf(tile, right)) {
                moves.add(Integer.valueOf(tile * 2 + 1));
            }
        }
        return moves;
    }

    /**
     * Open number on the left side: the last left PlacedTile's sideB, or the center's first half
     * (centerTile / 7) while the left chain is empty.
     */
    public final int leftEnd() {
        if (centerTile < 0) return -1;
        PlacedTile last = (PlacedTile) CollectionsKt.lastOrNull(leftChain);
        return last != null ? last.sideB : centerTile / 7;
    }

    /**
     * Open number on the right side: the last right PlacedTile's sideB, or the center's second
     * half (centerTile % 7) while the right chain is empty.
     */
    public final int rightEnd() {
        if (centerTile < 0) return -1;
        PlacedTile last = (PlacedTile) CollectionsKt.lastOrNull(rightChain);
        return last != null ? last.sideB : centerTile % 7;
    }

    /**
     * Plays the local player's move. Locally it is placed at once. In network play it is only
     * sent, and update places moves only as netSession.poll returns them.
     */
    public final void submitTile(int move) {
        try {
            int seat = mySeat;
            if (netSession == null) {
                placeTile(seat, move);
                return;
            }
            pickingEnd = false;
            netSession.send(seat, new JSONObject().put("j", move));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Scores are always shown from the local team's side: ours first, then theirs.
     */
    public final String scoreText() {
        int[] scores = teamScores;
        int processed = myTeam;
        return TextFormat.formatScore(scores[processed], scores[1 - processed], "Nosotros ", " · Ellos ");
    }

    public final void drawTile(Canvas c, TileSprite sprite) {
        DominoTiles.drawTile(player.getD(), c, sprite.x, sprite.y, sprite.isDouble, sprite.left, sprite.right, 58f);
    }

    /**
     * The arrow sits 46 units from the chain end along anchor[2], at anchor[1] height, with its
     * alpha pulsing.
     */
    public final void drawArrow(Canvas c, float[] anchor, Key key, float alpha) {
        float x = anchor[0] + anchor[2] * 46.0f;
        float y = anchor[1];
        player.getD().fillCircle(c, x, y, 40.0f, LifecycleScopes.withAlpha(-10929, alpha));
        player.getD().drawArrow(c, x, y, 34.0f, key, -14018976);
    }

    /**
     * dir is handed to drawText and also places the turn dot on the text's far side: left of x
     * when dir is positive, right of it otherwise. Teammates and rivals get different colors, and
     * the seat to move overrides both.
     */
    public final void drawSeatLabel(Canvas c, int seat, float x, float y, int dir) {
        String text;
        int color;
        final int myTeam = this.myTeam;
        boolean active = !handOver && turn == seat;
        color = active ? -10929 : seat % 2 == myTeam ? -7085569 : -19533;
        text = handOver ? seatName(seat) + " · " + DominoHelper.handSum(hands[seat])
            : seatName(seat);

        player.getD().drawText(c, text, x, y, 38.0f, color, dir, true, 0.0f, true);
        if (active) {
            // Punto pulsante junto al nombre de quien juega.
            float width = player.getD().measureText(text, 38.0f, true);
            float px = dir > 0 ? x - width - 22.0f : x + width + 22.0f;
            player.getD().fillCircle(c, px, y, (float) Math.sin(player.getTiempo() * 6f) * 3f + 9.0f, -10929);
        }
    }

    /**
     * The local seat is always "Tú". Seats held by a remote player show that player's name from
     * the session; TV-played seats use playerNames.
     */
    public final String seatName(int seat) {
        if (seat == mySeat) return "Tú";
        final String[] playerNames = DominoGame.playerNames;
        return netSession == null ? playerNames[seat]
            : netSession.seats[seat] < 0 ? playerNames[seat] : savedState.getItemName(netSession.seats[seat]);
    }

    /**
     * Rethrows any Throwable without declaring it. T is inferred as an unchecked type at each
     * call, so checked exceptions pass through; callers write "throw sneakyThrow(...)" only to
     * satisfy the compiler, since this never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
