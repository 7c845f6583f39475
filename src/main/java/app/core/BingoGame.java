/*
 * Runs a bingo round on the HUD: each seat gets three 5x5 sheets with no repeated numbers, built
 * from a seeded generator together with a shuffled order of the balls 1 to 75. The constructor
 * builds the cards, the ball order and the playable game (one or several merged line sets). Each
 * frame, update calls balls, marks the other seats' sheets after a delay and checks them for a
 * completed line, while onEvent moves the local cursor and marks numbers that have already been
 * called. Without a room, balls follow a local timer and a win is declared at once. In a room,
 * balls follow a clock shared through the session, claims are sent as actions, and a win is
 * declared only when the claim comes back through session.events and matches the ball schedule.
 */
package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

public final class BingoGame extends HudOverlay {
   /**
    * One colour per BINGO column, indexed 0 to 4; used for headers, balls, marks and previews.
    */
   public static final int[] CARD_COLORS = {-12877066, -1096636, -5745161, -14498466, -680437};
   /**
    * Names for computer seats; playerName picks one by (seat - levelCount) % 5.
    */
   public static final String[] PLAYER_NAMES = {"Ana", "Luis", "Marta", "Pedro", "Rosa"};
   public static final CardDetails DEFINITION;
   /**
    * Null in a local game; that choice switches the code between the local timer and the shared
    * room schedule.
    */
   public final SalaSocketSession room;
   /**
    * room.roomVersion captured at construction; update reads room events only while the session
    * still reports this version.
    */
   public final int roomId;
   /**
    * Number of human seats (room maxPlayers, at least 1); seats from this index up are played by
    * the code.
    */
   public final int levelCount;
   /**
    * This device's seat: room.myPosition when it lies in [0, levelCount), otherwise 0.
    */
   public final int myIndex;
   public final int totalCards;
   /**
    * cards[seat][sheet][cell], with cell = row * 5 + column and 0 for the free centre.
    */
   public final int[][][] cards;
   /**
    * A permutation of 1 to 75; ballOrder[0 .. drawnCount) are the balls already out.
    */
   public final int[] ballOrder;
   public final int[][] myCard;
   /**
    * Local marks per sheet and cell; the centre starts marked.
    */
   public final boolean[][] marked;
   /**
    * Indexed directly by ball number, hence 76 slots.
    */
   public final boolean[] called;
   /**
    * Value of scale when each ball was called; drives checkDelay for the other seats and the
    * markWindow hint.
    */
   public final float[] calledTime;
   public final int otherCount;
   /**
    * Maps each other-seat slot to a seat number, skipping myIndex.
    */
   public final int[] otherIndices;
   public final int[][][] otherCards;
   public final boolean[][][] otherMarks;
   /**
    * Set once the "one left" message has been shown for that seat, so it appears only once.
    */
   public final boolean[] otherDone;
   public final PartNode game;
   public final String modeLabel;
   /**
    * Per seat, whether a claim has already been sent, so each seat claims at most once.
    */
   public final boolean[] claimed;
   /**
    * Seconds between balls: 6.0 in slot 0, 3.6 otherwise.
    */
   public final float drawInterval;
   /**
    * Seconds after a ball is called before the other seats mark it.
    */
   public final float checkDelay;
   /**
    * Seconds after a call before an unmarked matching cell starts to pulse as a hint.
    */
   public final float markWindow;
   public final Random rng;
   public final Random sharedRng;
   public int drawnCount;
   /**
    * Count of called balls already applied to the other seats; it lags drawnCount by up to
    * checkDelay.
    */
   public int checkIndex;
   public boolean finished;
   /**
    * Record value returned by incrementRecord; shown only in local games.
    */
   public int bingosCalled;
   /**
    * Seat of the winner, or -1 while nobody has won or when the balls ran out.
    */
   public int winnerIndex;
   public int winnerCard;
   public int winnerLine;
   /**
    * Number of balls out when the win was declared, shown in the result text.
    */
   public int ballsCalled;
   // cursorCol is the row inside a card (0-4), cursorRow the column across all three cards (0-14)
   public int cursorCol;
   public int cursorRow;
   /**
    * Seconds until the next ball; in a room it is recomputed from the schedule each frame, and it
    * drives the progress bar.
    */
   public float nextDrawTimer;
   /**
    * Seconds since the round finished; the result dialog opens when it crosses 2 s.
    */
   public float endTimer;
   /**
    * Seconds accumulated while waiting to resend an unanswered claim.
    */
   public float retryTimer;
   public float lastDrawTime;
   /**
    * Short on-screen notice; draw shows it for 1.8 s after messageTime.
    */
   public String message;
   public float messageTime;
   /**
    * Index of the next entry of session.events to process, so each event is handled once.
    */
   public int eventIndex;
   /**
    * The local claim, kept so it can be resent.
    */
   public JSONObject pendingJson;
   /**
    * Reply of the last sendAction for the local claim; checked for the retry condition.
    */
   public SyncState pendingReply;

   static {
      // Rules text shown with the game description.
      String[] rules = {"Juegas con 3 cartones seguidos: el 1, el 2 y el 3",
            "Entre los 3 no se repite ningún número",
            "Busca el número con las flechas y márcalo con OK",
            "Con ▲▼ eliges uno o varios juegos: línea, L, llena…",
            "Gana quien complete primero cualquiera de ellos"};
      String[] levels = {"Tranquilo", "Rápido"};
      String[] options = CardUtils.GAME_OPTIONS;
      DialogHolderB online = new DialogHolderB(ItemFactory.ROW_11,
            "Las bolas salen a la vez en todas las TVs · gana el primero que cante", null, 24);
      // Static description of the game: ids, texts, colours, levels, record key, drawer, game
      // options and room text.
      DEFINITION = new CardDetails("bingo", "Bingo", "Tus 3 cartones contra los vecinos", -139193, -6200825, rules,
            levels, GameRecordFormatter.BINGO_WINS, SceneDrawer.BINGO, ItemFactory.ROW_10, options, "Juego", BingoDrawer.bingoBanner,
            "Gana el primero que complete cualquiera de los marcados", online);
   }

   public BingoGame(GameHost host, CardDetails info, int slot, SalaSocketSession room) {
      super(host, info, slot);
      this.room = room;
      // Seeded from nanoTime, so it differs on each device and each run.
      Random random = this.rng = RandomKt.Random(System.nanoTime());
      // In a room, sharedRng is seeded with room.serverTime, so devices that get the same
      // value build the same cards and ball order. Locally it is the same generator as rng.
      this.sharedRng = room != null ? RandomKt.Random(room.serverTime) : random;
      // Bit i of mask selects CardUtils.CARDS[i]; for example, mask 5 (binary 101) selects games 0
      // and 2. In a room the value comes from a room option, locally from the stored records.
      int mask = room != null ? room.getIntOption(1, "f") : host.getRecords().getTimeLimit(info.title);
      List allGames = CardUtils.CARDS;
      ArrayList<Object> selected = new ArrayList<>();
      IntIterator indices = CollectionsKt.getIndices(allGames).iterator();
      while (indices.hasNext()) {
         Object index = indices.next();
         if ((mask >> ((Number) index).intValue() & 1) == 1) {
            selected.add(index);
         }
      }

      ArrayList<Object> chosenGames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
      List chosen = chosenGames;
      for (Object index : selected) {
         chosenGames.add((PartNode) allGames.get(((Number) index).intValue()));
      }

      // With no bits set, as with mask 0, the first game is used.
      if (chosenGames.isEmpty()) {
         chosen = CollectionsKt.listOf(allGames.get(0));
      }

      PartNode selectedGame;
      // A single game is used as is; several are merged into one PartNode.
      if (chosen.size() == 1) {
         selectedGame = (PartNode) chosen.get(0);
      } else {
         // Merge every chosen game into one: each line remembers which game it came from
         ArrayList<int[]> lines = new ArrayList<>();
         // Parallel to lines: owners[i] is the position in chosen of the game that line i came
         // from. For example, games with 2 and 3 lines give [0, 0, 1, 1, 1].
         ArrayList<Integer> owners = new ArrayList<>();
         Iterator iterator = chosen.iterator();
         int owner = 0;
         while (iterator.hasNext()) {
            int nextOwner = owner + 1;
            for (int[] line : (List<int[]>) ((PartNode) iterator.next()).cells) {
               lines.add(line);
               owners.add(owner);
            }
            owner = nextOwner;
         }

         // The merged id joins the part ids with " + ".
         String label = CollectionsKt.joinToString(chosen, " + ", "", "", -1, "...", part -> ((PartNode) part).id);
         String description = TextFormat.plural(chosen.size(), "gana cualquiera de las ");
         // The merged game is hidden only when every chosen part is.
         boolean allHidden = true;
         for (Object part : chosen) {
            if (!((PartNode) part).hidden) {
               allHidden = false;
               break;
            }
         }

         selectedGame = new PartNode(label, description, lines, allHidden, chosen, CollectionsKt.toIntArray(owners));
      }

      this.game = selectedGame;
      SalaSocketSession session = this.room;
      int maxPlayers;
      // Falls back to one human seat when there is no room or maxPlayers is below 1.
      if (session == null || (maxPlayers = session.maxPlayers) < 1) {
         maxPlayers = 1;
      }

      this.levelCount = maxPlayers;
      int total;
      if (this.room != null) {
         // In a room there are at least 4 seats in slot 0 and 5 otherwise, or more when the room
         // allows more players.
         total = Math.max(this.levelCount, slot == 0 ? 4 : 5);
      } else {
         // nextInt(0, 2) returns 0 or 1, so a local game has 4 or 5 seats in slot 0 and 5 or 6
         // otherwise.
         total = (slot == 0 ? this.rng.nextInt(0, 2) + 3 : this.rng.nextInt(0, 2) + 4) + 1;
      }

      this.totalCards = total;
      int position = 0;
      if (this.room != null) {
         int myPosition = this.room.myPosition;
         if (myPosition >= 0 && myPosition < this.levelCount) {
            position = myPosition;
         }
      }

      this.myIndex = position;
      int[][][] allCards = new int[this.totalCards][][];
      // Every seat's sheets are drawn from sharedRng in seat order, and the ball order after them.
      // In a room, devices match only while this sequence of calls stays the same.
      for (int card = 0; card < this.totalCards; card++) {
         Random rnd = this.sharedRng;
         int[][] series = new int[3][];
         for (int sheet = 0; sheet < 3; sheet++) {
            series[sheet] = new int[25];
         }

         // Each column takes its 15 numbers once, shared out among the three sheets
         for (int column = 0; column < 5; column++) {
            // Column c holds 15c+1 to 15c+15; for example, column 1 holds 16 to 30.
            int first = column * 15;
            List shuffled = CollectionsKt.shuffled(new IntRange(first + 1, first + 15), rnd);
            int[] rows;
            // The middle column skips row 2, the free centre, so it uses 12 of its 15 numbers; the
            // other columns give 5 to each sheet and use all 15.
            if (column == 2) {
               rows = new int[]{0, 1, 3, 4};
            } else {
               rows = new int[]{0, 1, 2, 3, 4};
            }

            for (int sheet = 0; sheet < 3; sheet++) {
               // Sheet s takes a disjoint slice of the shuffle; in column 0, sheet 1 takes
               // elements 5 to 9. This keeps the three sheets free of repeats.
               List numbers = CollectionsKt.toMutableList(shuffled.subList(rows.length * sheet, rows.length * (sheet + 1)));
               for (int row = 0; row < rows.length; row++) {
                  series[sheet][rows[row] * 5 + column] = ((Number) numbers.get(row)).intValue();
               }
            }
         }

         for (int sheet = 0; sheet < 3; sheet++) {
            // Cell 12 is the free centre and holds 0.
            series[sheet][12] = 0;
         }

         allCards[card] = series;
      }

      this.cards = allCards;
      // Drawn after every card, from the same generator, so in a room all devices get the same
      // order.
      this.ballOrder = CollectionsKt.toIntArray(CollectionsKt.shuffled(new IntRange(1, 75), this.sharedRng));
      this.myCard = this.cards[this.myIndex];
      boolean[][] myMarks = new boolean[3][];
      for (int sheet = 0; sheet < 3; sheet++) {
         boolean[] sheetMarks = new boolean[25];
         // The free centre counts as marked from the start.
         sheetMarks[12] = true;
         myMarks[sheet] = sheetMarks;
      }

      this.marked = myMarks;
      this.called = new boolean[76];
      this.calledTime = new float[76];
      this.otherCount = this.totalCards - 1;
      int[] others = new int[this.otherCount];
      for (int other = 0; other < this.otherCount; other++) {
         // Skips my seat; with myIndex 2 and 5 seats this gives [0, 1, 3, 4].
         others[other] = other < this.myIndex ? other : other + 1;
      }

      this.otherIndices = others;
      int[][][] otherSeries = new int[this.otherCount][][];
      for (int other = 0; other < this.otherCount; other++) {
         otherSeries[other] = this.cards[this.otherIndices[other]];
      }

      this.otherCards = otherSeries;
      boolean[][][] otherMarksInit = new boolean[this.otherCount][][];
      for (int other = 0; other < this.otherCount; other++) {
         boolean[][] sheets = new boolean[3][];
         for (int sheet = 0; sheet < 3; sheet++) {
            boolean[] sheetMarks = new boolean[25];
            sheetMarks[12] = true;
            sheets[sheet] = sheetMarks;
         }

         otherMarksInit[other] = sheets;
      }

      this.otherMarks = otherMarksInit;
      this.otherDone = new boolean[this.otherCount];
      this.roomId = this.room != null ? this.room.roomVersion : 0;
      this.claimed = new boolean[this.totalCards];
      this.drawInterval = slot == 0 ? 6.0F : 3.6F;
      this.checkDelay = slot == 0 ? 1.8F : 1.3F;
      this.markWindow = slot == 0 ? 2.5F : 4.5F;
      // The cursor starts at the centre of the first sheet.
      this.cursorCol = 2;
      this.cursorRow = 2;
      // The first ball comes after 1.6 s, matching the 1600 ms offset in drawTime.
      this.nextDrawTimer = 1.6F;
      this.lastDrawTime = -10.0F;
      this.message = "";
      this.messageTime = -10.0F;
      this.winnerIndex = -1;
      this.winnerCard = -1;
      this.winnerLine = -1;
      // A merged game shows as a count of games, a single game by its id.
      this.modeLabel = this.game.getPartCount() > 1 ? StringUtils3.concat(this.game.getPartCount(), " juegos")
            : this.game.id;
   }

   @Override
   public final void update(float delta) {
      try {
         // Once finished, only endTimer advances; the result dialog fires on the single frame
         // whose time crosses 2 s.
         if (this.finished) {
            float elapsed = this.endTimer + delta;
            this.endTimer = elapsed;
            if (elapsed >= 2.0F && elapsed - delta < 2.0F) {
               if (this.winnerIndex < 0) {
                  this.showMessage("Nadie cantó ¡Bingo!",
                        new String[]{"Salieron las 75 bolas", "Marca los números que van saliendo y canta"},
                        false, false);
               } else {
                  ArrayList<String> lines = new ArrayList<>();
                  // Names the winning sheet by its number from CardUtils.getCardSeries.
                  lines.add("Cartón " + CardUtils.getCardSeries(this.winnerIndex)[this.winnerCard] + " · salieron "
                        + LifecycleScopes.plural(this.ballsCalled, "bola", "bolas"));
                  PartNode current = this.game;
                  if (current.getPartCount() > 1) {
                     lines.add("Se jugaba: " + current.id);
                  }

                  if (this.winnerIndex == this.myIndex) {
                     if (this.room == null) {
                        lines.add("Bingos cantados en este nivel: " + this.bingosCalled);
                     }

                     this.showMessage(StringUtils3.concat("¡Bingo! Ganaste con ", this.game.getPart(this.winnerLine).id),
                           lines.toArray(new String[0]), false, true);
                  } else {
                     // When someone else won, the text reports how close this player's best sheet
                     // was.
                     int missing = this.minMissing();
                     lines.add(missing == 1 ? "¡A ti te faltaba solo una!"
                           : TextFormat.plural(missing, "A tu mejor cartón le faltaban "));
                     this.showMessage(UiHelpers.concat4("¡Bingo! Ganó ", this.playerName(this.winnerIndex), " con ",
                           this.game.getPart(this.winnerLine).id), lines.toArray(new String[0]), false, false);
                  }
               }
            }

            return;
         }

         SalaSocketSession session = this.room;
         if (session != null) {
            // Events are replayed only while the room version still matches the one captured at
            // construction.
            if (session.roomVersion == this.roomId) {
               while (!this.finished) {
                  int index = this.eventIndex;
                  RoomEvent event;
                  synchronized (session.events) {
                     // The event list is read under its own lock; eventIndex moves past each event
                     // whether or not it is accepted.
                     event = (RoomEvent) CollectionsKt.getOrNull(session.events, index);
                  }

                  if (event == null) {
                     break;
                  }

                  ++this.eventIndex;
                  // Payload keys: p is the seat, k the sheet, b the number of balls out when the
                  // claim was made.
                  int seat = event.getPayload().optInt("p", -1);
                  int sheet = event.getPayload().optInt("k", -1);
                  int balls = event.getPayload().optInt("b", -1);
                  if (seat >= 0 && seat < this.totalCards && sheet >= 0 && sheet < 3 && 1 <= balls
                        && balls <= this.ballOrder.length && event.getTarget() == (seat < this.levelCount ? seat : -1)) {
                     // due is the scheduled time of the claim's last ball.
                     long due = this.drawTime(balls - 1);
                     long timestamp = event.getTimestamp();
                     // Accept the claim only if it fits the shared ball schedule
                     if (due <= timestamp + 1500L && timestamp <= this.drawTime(this.ballOrder.length - 1) + 20000L) {
                        // The sheet's marks are rebuilt from the first b balls instead of taken
                        // from the payload, and the winning line is searched again, so the sent f
                        // value is not used.
                        boolean[] marks = new boolean[25];
                        marks[12] = true;
                        HashSet<Integer> drawn = new HashSet<>();
                        for (int ball = 0; ball < balls; ball++) {
                           drawn.add(this.ballOrder[ball]);
                        }

                        for (int cell = 0; cell < 25; cell++) {
                           if (drawn.contains(this.cards[seat][sheet][cell])) {
                              marks[cell] = true;
                           }
                        }

                        int line = CardUtils.findMissingIndex(marks, this.game);
                        if (line >= 0) {
                           // Catches up missing calls without sound so drawnCount reaches b before
                           // the win is recorded.
                           while (this.drawnCount < balls) {
                              this.callBall(this.scale, false);
                           }

                           this.declareWinner(seat, sheet, line, balls);
                        }
                     }
                  }
               }
            }

            if (this.finished) {
               return;
            }

            JSONObject pending = this.pendingJson;
            if (pending != null) {
               SyncState reply = this.pendingReply;
               if (reply != null && reply.state == 2 && "sin_internet".equals(reply.version)
                     && !((this.retryTimer += delta) < 2.0F)) {
                  this.retryTimer = 0.0F;
                  SalaSocketSession retrySession = this.room;
                  this.pendingReply = retrySession != null ? retrySession.sendAction(0, this.myIndex, pending, null) : null;
               }
            }
         }

         int drawn;
         // Applies called balls to the other seats in draw order, each once checkDelay seconds
         // have passed since its call; the loop stops at the first ball that is not yet due.
         while (true) {
            int index = this.checkIndex;
            drawn = this.drawnCount;
            if (index >= drawn) {
               break;
            }

            int ball = this.ballOrder[index];
            if (!(this.scale >= this.calledTime[ball] + this.checkDelay)) {
               break;
            }

            this.checkIndex = index + 1;
            for (int other = 0; other < this.otherCount; other++) {
               int[][] series = this.otherCards[other];
               int position;
               found: {
                  // Numbers do not repeat across a seat's sheets, so at most one cell matches. It
                  // is encoded as sheet * 25 + cell; sheet 2, cell 7 gives 57, decoded below as 57
                  // / 25 = 2 and 57 % 25 = 7.
                  if (ball != 0) {
                     for (int sheet = 0; sheet < series.length; sheet++) {
                        int cell = ArraysKt.indexOf(series[sheet], ball);
                        if (cell >= 0) {
                           position = sheet * 25 + cell;
                           break found;
                        }
                     }
                  }

                  position = -1;
               }

               if (position >= 0) {
                  this.otherMarks[other][position / 25][position % 25] = true;
               }
            }

            for (int other = 0; other < this.otherCount; other++) {
               for (int sheet = 0; sheet < 3; sheet++) {
                  // After each applied ball, every sheet of every other seat is checked for a
                  // completed line.
                  int line = CardUtils.findMissingIndex(this.otherMarks[other][sheet], this.game);
                  if (line >= 0) {
                     int seat = this.otherIndices[other];
                     if (session == null) {
                        // Locally, the first completed sheet wins at once.
                        this.declareWinner(seat, sheet, line, this.drawnCount);
                        return;
                     }

                     // In a room, a seat is claimed once, only while the session is synced, and
                     // only for computer seats or for human seats the session does not report as
                     // enabled. The win itself waits for the claim to come back as an event.
                     if (!this.claimed[seat] && session.isSynced() && (seat >= this.levelCount || !session.isItemEnabled(seat))) {
                        this.claimed[seat] = true;
                        int target = seat < this.levelCount ? seat : -1;
                        // b is checkIndex, the number of balls applied so far, which the replay
                        // uses to rebuild the sheet.
                        JSONObject claim = new JSONObject().put("b", this.checkIndex).put("k", sheet).put("f", line).put("p", seat);
                        session.sendAction(0, target, claim, null);
                     }
                  }
               }
            }

            for (int other = 0; other < this.otherCount; other++) {
               if (!this.otherDone[other]) {
                  for (boolean[] marks : this.otherMarks[other]) {
                     // Shows the "one left" notice for the first sheet of a seat found one cell
                     // short.
                     if (CardUtils.countMissing(marks, this.game) == 1) {
                        this.otherDone[other] = true;
                        this.message = TextFormat.concat3("¡A ", this.playerName(this.otherIndices[other]), " le falta una!");
                        this.messageTime = this.scale;
                        break;
                     }
                  }
               }
            }
         }

         if (session != null) {
            // Server-aligned clock in ms: elapsedRealtime plus the session's offset.
            long now = SystemClock.elapsedRealtime() + session.serverOffset;
            int calls = 0;
            while (true) {
               int count = this.drawnCount;
               // Calls every ball whose slot has passed; after a stall several balls come out in
               // one frame.
               if (count >= this.ballOrder.length || now < this.drawTime(count)) {
                  break;
               }

               // Each call is backdated by its lateness so calledTime follows the schedule; only
               // the first call in a frame plays a sound.
               float late = (now - this.drawTime(this.drawnCount)) / 1000.0F;
               this.callBall(this.scale - late, calls == 0);
               calls++;
            }

            int count = this.drawnCount;
            // Seconds until the next slot; after the last ball it is set to drawInterval.
            this.nextDrawTimer = count < this.ballOrder.length ? (this.drawTime(count) - now) / 1000.0F : this.drawInterval;
            // With no accepted claim, the room round ends 20 s after the last ball's slot.
            if (this.drawnCount >= this.ballOrder.length && now >= this.drawTime(this.ballOrder.length - 1) + 20000L) {
               this.finished = true;
               this.endTimer = 0.0F;
               this.winnerIndex = -1;
               this.player.playSound(SoundEffect.PERDER, 1.0F);
            }

            return;
         }

         float timer = this.nextDrawTimer - delta;
         this.nextDrawTimer = timer;
         // At most one ball per frame; the overshoot is carried into the next wait, so delays do
         // not add up.
         if (timer <= 0.0F && drawn < this.ballOrder.length) {
            this.nextDrawTimer = timer + this.drawInterval;
            this.callBall(this.scale, true);
         }

         // Locally the round ends with no winner 20 s of scale after the last ball.
         if (this.drawnCount >= this.ballOrder.length && this.scale - this.lastDrawTime >= 20.0F) {
            this.finished = true;
            this.endTimer = 0.0F;
            this.winnerIndex = -1;
            this.player.playSound(SoundEffect.PERDER, 1.0F);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void draw(Canvas c) {
      GameHost host = this.player;
      host.getD().drawBackground(c, LifecycleScopes.blend(0.55F, this.info.count, -15594957), -15594957);
      int missing = this.minMissing();
      boolean done = this.finished;
      PartNode current = this.game;
      int me = this.myIndex;
      String status;
      // Status priority: own win, balls exhausted, someone else's win, own claim pending, not
      // started, one left, then the missing count.
      if (done && this.winnerIndex == me) {
         status = TextFormat.concat3("¡Bingo con ", current.getPart(this.winnerLine).id, "!");
      } else if (done && this.winnerIndex < 0) {
         status = "Salieron las 75 bolas";
      } else if (done) {
         status = UiHelpers.concat4("Ganó ", this.playerName(this.winnerIndex), " con ", current.getPart(this.winnerLine).id);
      } else if (this.claimed[me]) {
         status = "¡Bingo! Cantando…";
      } else if (this.drawnCount == 0) {
         status = StringUtils3.concat(this.modeLabel, " · ya empieza…");
      } else if (missing == 1) {
         status = StringUtils3.concat(this.modeLabel, " · ¡te falta una!");
      } else {
         status = this.modeLabel + " · te faltan " + missing;
      }

      host.getD().drawHeader(c, "Bingo", status, this.slot == 0 ? "Tranquilo" : "Rápido");
      host.getD().fillRoundRect(c, 40.0F, 146.0F, 330.0F, 1006.0F, 32.0F, 939524096);
      HudRenderer.drawTextWith(host.getD(), c, "Salió", 185.0F, 186.0F, 40.0F, -637534209, 0, true, 0.0F, false, 768);
      int[] balls = this.ballOrder;
      if (this.drawnCount > 0) {
         // The last ball drops in and grows during its first 0.45 s
         float progress = RangesKt.coerceIn((this.scale - this.lastDrawTime) / 0.45F, 0.0F, 1.0F);
         float remaining = 1.0F - progress;
         int count = this.drawnCount;
         drawBall(host.getD(), c, 185.0F, 318.0F - remaining * remaining * 160.0F,
               (progress * 0.3F + 0.7F) * 100.0F, count > 0 ? balls[count - 1] : 0);
      } else {
         host.getD().fillCircle(c, 185.0F, 318.0F, 100.0F, 587202559);
         HudRenderer.drawTextWith(host.getD(), c, "?", 185.0F, 318.0F, 100.0F, -637534209, 0, true, 0.0F, false, 768);
      }

      HudRenderer.drawTextWith(host.getD(), c, "Antes", 185.0F, 452.0F, 32.0F, -637534209, 0, false, 0.0F, false, 960);
      // Up to six earlier balls, newest first: ball i is balls[drawnCount - 2 - i], three per row
      // at x offsets -90, 0 and 90.
      int previous = Math.min(6, this.drawnCount - 1);
      for (int i = 0; i < previous; i++) {
         drawBall(host.getD(), c, (i % 3 - 1) * 90.0F + 185.0F, i / 3 * 84.0F + 512.0F, 36.0F,
               balls[this.drawnCount - 2 - i]);
      }

      // With zero or one ball out there is no earlier ball, and a dash is drawn instead.
      if (previous <= 0) {
         HudRenderer.drawTextWith(host.getD(), c, "—", 185.0F, 512.0F, 40.0F, -637534209, 0, false, 0.0F, false, 960);
      }

      HudRenderer.drawTextWith(host.getD(), c, TextFormat.surround(this.drawnCount, "Bolas: ", " de 75"), 185.0F, 652.0F,
            32.0F, -1, 0, true, 0.0F, false, 768);
      if (!this.finished && this.drawnCount < 75) {
         // Fill is the elapsed share of the interval; with 3.6 s and 0.9 s left it is 0.75, a bar
         // 157.5 px wide.
         float fill = 1.0F - RangesKt.coerceIn(this.nextDrawTimer / this.drawInterval, 0.0F, 1.0F);
         host.getD().fillRoundRect(c, 80.0F, 684.0F, 290.0F, 698.0F, 7.0F, 872415231);
         host.getD().fillRoundRect(c, 80.0F, 684.0F, fill * 210.0F + 80.0F, 698.0F, 7.0F, -10929);
      }

      PartNode shown;
      int line;
      // After a win the winning part is shown; otherwise selectGame rotates through the parts
      // using host time.
      if (this.finished && (line = this.winnerLine) >= 0) {
         shown = current.getPart(line);
      } else {
         shown = selectGame(current, host.getTiempo());
      }

      HudRenderer.drawTextWith(host.getD(), c, current.getPartCount() > 1 ? TextFormat.plural(current.getPartCount(), "Se juegan ")
            : "Se juega", 185.0F, 748.0F, 30.0F, -637534209, 0, false, 0.0F, false, 960);
      HudRenderer.drawTextWith(host.getD(), c, shown.id, 185.0F, 790.0F, 38.0F, -10929, 0, true, 270.0F, false, 512);
      host.getD().fillRoundRect(c, 112.0F, 826.0F, 258.0F, 972.0F, 14.0F, -460036);
      drawCardPreview(host.getD(), c, shown, 120.0F, 834.0F, 26.0F, host.getTiempo());
      // Oscillates between 0 and 1; used for the hint, the cursor and the notice alpha.
      float pulse = (float) Math.sin(host.getTiempo() * 6.0F) * 0.5F + 0.5F;
      int[] mySeries = CardUtils.getCardSeries(me);
      int[] colors = CARD_COLORS;
      for (int sheet = 0; sheet < 3; sheet++) {
         // Sheets sit 520 px apart from x 360; cells are 96 px wide and 84 px high from y 222.
         float left = sheet * 520.0F + 360.0F;
         boolean[] marks = this.marked[sheet];
         host.getD().fillRoundRect(c, left - 14.0F, 148.0F, left + 480.0F + 14.0F, 656.0F, 28.0F, -460036);
         for (int column = 0; column < 5; column++) {
            float x = column * 96.0F + left;
            host.getD().fillRoundRect(c, x + 5.0F, 160.0F, x + 96.0F - 5.0F, 212.0F, 14.0F, colors[column]);
            HudRenderer.drawTextWith(host.getD(), c, String.valueOf("BINGO".charAt(column)), x + 48.0F, 186.0F, 44.0F, -1, 0,
                  true, 0.0F, true, 256);
         }

         PartNode sheetGame = this.game;
         for (int cell = 0; cell < 25; cell++) {
            int column = cell % 5;
            float x = column * 96.0F + left;
            float y = cell / 5 * 84.0F + 222.0F;
            float centerX = x + 48.0F;
            float centerY = y + 42.0F;
            // Cells flagged in the game's marked array get a different background from the others.
            boolean reachable = sheetGame.marked[cell];
            float cellLeft = x + 4.0F;
            float cellTop = y + 4.0F;
            float cellRight = x + 96.0F - 4.0F;
            float cellBottom = y + 84.0F - 4.0F;
            host.getD().fillRoundRect(c, cellLeft, cellTop, cellRight, cellBottom, 12.0F, reachable ? -137590 : -1906448);
            int number = this.myCard[sheet][cell];
            if (number == 0) {
               host.getD().drawStar(c, centerX, centerY - 8.0F, 28.0F, -10929);
               HudRenderer.drawTextWith(host.getD(), c, "LIBRE", centerX, centerY + 28.0F, 18.0F, -10193781, 0, true, 0.0F,
                     false, 768);
            } else {
               // Hint: the number came out a while ago and is still unmarked
               if (!marks[cell] && this.called[number] && this.scale - this.calledTime[number] > this.markWindow && !this.finished) {
                  host.getD().fillRoundRect(c, cellLeft, cellTop, cellRight, cellBottom, 12.0F,
                        LifecycleScopes.withAlpha(-10929, 0.4F * pulse + 0.3F));
               }

               HudRenderer.drawTextWith(host.getD(), c, String.valueOf(number), centerX, centerY, 50.0F, -14018976, 0, true,
                     0.0F, false, 768);
               // A marked number gets a disc in its column colour, and the number is drawn again
               // in white on top.
               if (marks[cell]) {
                  host.getD().fillCircle(c, centerX, centerY, 36.0F, LifecycleScopes.withAlpha(colors[column], 0.75F));
                  host.getD().strokeCircle(c, centerX, centerY, 36.0F, 4.0F,
                        LifecycleScopes.withAlpha(LifecycleScopes.blend(0.3F, colors[column], -16777216), 0.8F));
                  HudRenderer.drawTextWith(host.getD(), c, String.valueOf(number), centerX, centerY, 50.0F, -1, 0, true,
                        0.0F, false, 768);
               }
            }
         }

         // The winning line is drawn only on this player's own winning sheet.
         if (this.finished && this.winnerIndex == me && this.winnerCard == sheet) {
            this.drawMarkedLine(c, sheetGame, this.winnerLine, left, 222.0F, 96.0F, 84.0F, 12.0F);
         }

         int sheetMissing = CardUtils.countMissing(marks, sheetGame);
         String label = this.finished && this.winnerIndex == me && this.winnerCard == sheet
               ? TextFormat.surround(mySeries[sheet], "Cartón ", " · ¡Bingo!")
               : sheetMissing == 1 ? TextFormat.surround(mySeries[sheet], "Cartón ", " · ¡falta una!")
               : TextFormat.pair(mySeries[sheet], sheetMissing, "Cartón ", " · faltan ");
         HudRenderer.drawTextWith(host.getD(), c, label, left + 240.0F, 682.0F, 32.0F,
               sheetMissing <= 1 ? -10929 : -637534209, 0, sheetMissing <= 1, 0.0F, false, 768);
      }

      if (!this.finished) {
         // cursorRow / 5 picks the sheet and cursorRow % 5 the column; cursorRow 7 is sheet 1,
         // column 2.
         int column = this.cursorRow;
         float cardLeft = column / 5 * 520.0F + 360.0F;
         float x = column % 5 * 96.0F + cardLeft;
         float y = this.cursorCol * 84.0F + 222.0F;
         host.getD().strokeRoundRect(c, x, y, x + 96.0F, y + 84.0F, 14.0F, 7.0F,
               LifecycleScopes.withAlpha(-10929, pulse * 0.3F + 0.7F));
      }

      int count = this.otherCount;
      // The other seats share 1548 px with 20 px gaps; four seats give (1548 - 60) / 4 = 372 px
      // each.
      float width = (1548.0F - (count - 1) * 20.0F) / count;
      for (int other = 0; other < count; other++) {
         float left = (width + 20.0F) * other + 346.0F;
         float center = width / 2.0F + left;
         boolean[][] sheets = this.otherMarks[other];
         // Show the sheet that is closest to a bingo
         IntIterator sheetIndices = ArraysKt.getIndices(sheets).iterator();
         Object best;
         if (!sheetIndices.hasNext()) {
            best = null;
         } else {
            best = sheetIndices.next();
            if (sheetIndices.hasNext()) {
               int bestMissing = CardUtils.countMissing(sheets[((Number) best).intValue()], current);
               do {
                  Object candidate = sheetIndices.next();
                  int candidateMissing = CardUtils.countMissing(sheets[((Number) candidate).intValue()], current);
                  // The strict comparison keeps the earlier sheet on a tie.
                  if (bestMissing > candidateMissing) {
                     best = candidate;
                     bestMissing = candidateMissing;
                  }
               } while (sheetIndices.hasNext());
            }
         }

         Integer bestIndex = (Integer) best;
         int shownSheet = bestIndex != null ? bestIndex : 0;
         int otherMissing = CardUtils.countMissing(sheets[shownSheet], current);
         int[] indices = this.otherIndices;
         boolean won = this.finished && this.winnerIndex == indices[other];
         // A panel is highlighted when that seat won or has at most one cell left.
         boolean highlight = won || otherMissing <= 1;
         float right = left + width;
         host.getD().fillRoundRect(c, left, 710.0F, right, 1006.0F, 28.0F, highlight ? 1723093769 : 939524096);
         if (highlight) {
            host.getD().strokeRoundRect(c, left, 710.0F, right, 1006.0F, 28.0F, 4.0F, LifecycleScopes.withAlpha(-10929, 0.8F));
         }

         float maxWidth = width - 30.0F;
         HudRenderer.drawTextWith(host.getD(), c, this.playerName(indices[other]), center, 744.0F, 38.0F, -1, 0, true,
               maxWidth, false, 512);
         String otherStatus;
         if (won) {
            otherStatus = "¡Bingo!";
         } else {
            otherStatus = otherMissing == 1 ? "¡Le falta una!" : TextFormat.plural(otherMissing, "Le faltan ");
         }

         HudRenderer.drawTextWith(host.getD(), c, otherStatus, center, 784.0F, 32.0F, highlight ? -10929 : -637534209, 0,
               highlight, maxWidth, false, 512);
         float miniLeft = center - 65.0F;
         // The winner's panel shows the winning sheet instead of its closest one.
         if (won) {
            shownSheet = this.winnerCard;
         }

         float miniSize = 5 * 26.0F;
         host.getD().fillRoundRect(c, miniLeft - 6.0F, 806.0F, miniLeft + miniSize + 6.0F, miniSize + 812.0F + 6.0F, 8.0F,
               -920071);
         for (int cell = 0; cell < 25; cell++) {
            int column = cell % 5;
            float x = column * 26.0F + miniLeft;
            float y = cell / 5 * 26.0F + 812.0F;
            // Marked cells take their column colour, other cells flagged by the game one fill, and
            // the rest grey.
            int color = sheets[shownSheet][cell] ? colors[column] : current.marked[cell] ? -137590 : -3418655;
            host.getD().fillRoundRect(c, x + 2.0F, y + 2.0F, x + 26.0F - 2.0F, y + 26.0F - 2.0F, 4.0F, color);
         }

         if (won) {
            this.drawMarkedLine(c, this.game, this.winnerLine, miniLeft, 812.0F, 26.0F, 26.0F, 4.0F);
         }

         int[] series = CardUtils.getCardSeries(indices[other]);
         HudRenderer.drawTextWith(host.getD(), c, "Cartones " + ArraysKt.joinToString(series, "-", "", "", -1, "...", null) + " · ve el "
               + series[shownSheet], center, 984.0F, 24.0F, -637534209, 0, false, width - 24.0F, false, 512);
      }

      if (this.scale - this.messageTime < 1.8F && !this.finished) {
         // The notice pill is sized to the measured text plus 36 px on each side, centred at x
         // 1113.
         float half = host.getD().measureText(this.message, 40.0F, true) / 2.0F + 36.0F;
         host.getD().fillRoundRect(c, 1113.0F - half, 646.0F, half + 1113.0F, 718.0F, 36.0F, -285212673);
         HudRenderer.drawTextWith(host.getD(), c, this.message, 1113.0F, 682.0F, 40.0F, -14018976, 0, true, 0.0F, false, 768);
      }

      if (!this.finished) {
         HudRenderer.drawButtonRow(host.getD(), c, 1046.0F, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK},
               new String[]{"mover", "marcar"}, 0, 48);
      }
   }

   @Override
   public final void onEvent(Key key, boolean pressed, boolean repeat) {
      try {
         // Only presses while the round runs: ordinals 0 and 1 change cursorCol by -1 and +1, 2
         // and 3 change cursorRow by -1 and +1, and 4 marks, ignoring repeats.
         if (pressed && !this.finished) {
            int ordinal = key.ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     if (ordinal != 3) {
                        if (ordinal == 4 && !repeat) {
                           int column = this.cursorRow;
                           int sheet = column / 5;
                           // cursorRow 12 with cursorCol 3 gives sheet 2, cell 2 + 15 = 17.
                           int cell = column % 5 + this.cursorCol * 5;
                           int number = this.myCard[sheet][cell];
                           boolean[][] marks = this.marked;
                           boolean[] sheetMarks = marks[sheet];
                           GameHost host = this.player;
                           // This also covers the free centre, which starts marked.
                           if (sheetMarks[cell]) {
                              host.playSound(SoundEffect.NO, 0.4F);
                              this.message = number == 0 ? "El centro ya es tuyo" : "Ese ya está marcado";
                              this.messageTime = this.scale;
                           } else if (this.called[number]) {
                              sheetMarks[cell] = true;
                              host.playSound(SoundEffect.FICHA, 0.9F);
                              int line = CardUtils.findMissingIndex(marks[sheet], this.game);
                              // Locally a completed line wins at once. In a room, the claim is
                              // sent once with b = drawnCount and kept for resending, and the win
                              // waits for the event replay in update.
                              if (line >= 0) {
                                 int me = this.myIndex;
                                 SalaSocketSession session = this.room;
                                 if (session == null) {
                                    this.declareWinner(me, sheet, line, this.drawnCount);
                                 } else if (!this.claimed[me]) {
                                    this.claimed[me] = true;
                                    this.message = "¡Bingo! Cantando…";
                                    this.messageTime = this.scale;
                                    JSONObject claim = new JSONObject().put("b", this.drawnCount).put("k", sheet)
                                          .put("f", line).put("p", me);
                                    this.pendingJson = claim;
                                    this.pendingReply = session.sendAction(0, me, claim, null);
                                 }
                              }
                           } else {
                              host.playSound(SoundEffect.NO, 0.6F);
                              // The letter comes from (number - 1) / 15; for example, 47 gives 46
                              // / 15 = 3, the letter G.
                              this.message = "El " + "BINGO".charAt(RangesKt.coerceIn((number - 1) / 15, 0, 4)) + " " + number
                                    + " todavía no ha salido";
                              this.messageTime = this.scale;
                           }
                        }
                     } else {
                        this.moveCursor(key, repeat, 0, 1);
                     }
                  } else {
                     this.moveCursor(key, repeat, 0, -1);
                  }
               } else {
                  this.moveCursor(key, repeat, 1, 0);
               }
            } else {
               this.moveCursor(key, repeat, -1, 0);
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Ends the round and stores who won, with which sheet, line and ball count; endTimer restarts
    * so the result dialog opens 2 s later. Local wins by this player raise the record, and any
    * other winner plays the losing sound.
    */
   public final void declareWinner(int seat, int sheet, int line, int balls) {
      this.finished = true;
      this.endTimer = 0.0F;
      this.winnerIndex = seat;
      this.winnerCard = sheet;
      this.winnerLine = line;
      this.ballsCalled = balls;
      if (seat == this.myIndex) {
         if (this.room == null) {
            this.bingosCalled = this.player.getRecords().incrementRecord(this.slot, this.info.title);
         }
      } else {
         this.player.playSound(SoundEffect.PERDER, 1.0F);
      }
   }

   public final long drawTime(int ball) {
      SalaSocketSession session = this.room;
      // Scheduled time in ms of ball index ball; with 6.0 s, ball 2 is base + 13600. Without a
      // room the base is 0.
      return (session != null ? session.serverTimeBase : 0L) + 1600L + (long) (ball * this.drawInterval * 1000.0F);
   }

   public final void drawMarkedLine(Canvas canvas, PartNode part, int line, float left, float top, float cellWidth,
         float cellHeight, float stroke) {
      // A negative line draws nothing.
      if (line < 0) {
         return;
      }

      int[] cells = (int[]) part.cells.get(line);
      // A line whose owning part is hidden is drawn as one stroke from the centre of its first
      // cell to the point given by TextFormat.cellOffset for its last cell; other lines get a
      // circle on each cell.
      boolean straight = part.getPart(line).hidden;
      GameHost host = this.player;
      if (straight) {
         int first = cells[0];
         int last = cells[cells.length - 1];
         float firstX = first % 5 * cellWidth + left;
         float halfWidth = cellWidth / 2.0F;
         float firstY = first / 5 * cellHeight + top;
         float halfHeight = cellHeight / 2.0F;
         host.getD().strokeLine(canvas, firstX + halfWidth, firstY + halfHeight,
               TextFormat.cellOffset(last % 5, cellWidth, left, halfWidth),
               TextFormat.cellOffset(last / 5, cellHeight, top, halfHeight), stroke, -572774874);
      } else {
         for (int cell : cells) {
            host.getD().strokeCircle(canvas, cellWidth / 2.0F + (cell % 5 * cellWidth + left),
                  cellHeight / 2.0F + (cell / 5 * cellHeight + top), Math.min(cellWidth, cellHeight) * 0.42F, stroke * 0.5F,
                  -572774874);
         }
      }
   }

   /**
    * A called ball: a disc of the colour of its BINGO column (1-15 B, 16-30 I...), a white face
    * and the number. size is the radius.
    */
   public static void drawBall(HudRenderer d, Canvas c, float x, float y, float size, int number) {
      // Column from (number - 1) / 15, clamped; Java truncates -1 / 15 to 0, so number 0 also
      // takes the first colour and gets no text.
      int column = RangesKt.coerceIn((number - 1) / 15, 0, 4);
      d.fillCircle(c, x, y, size, CARD_COLORS[column]);
      d.fillCircle(c, x, y, size * 0.68F, -1);
      if (number > 0) {
         d.drawText(c, String.valueOf(number), x, y, size * 0.72F, -14671840, 0, true, size * 1.2F, false);
      }
   }

   /**
    * The game shown in the side panel: a merged game shows each of its parts in turn, two
    * seconds each; a single game is shown as is.
    */
   public static PartNode selectGame(PartNode game, float time) {
      List parts = game.partes;
      if (parts.isEmpty()) {
         return game;
      }
      // Negative time counts as 0; with 3 parts at time 5.3, 5.3 / 2 gives 2, so part 2 is shown.
      int index = (int) (Math.max(0.0F, time) / 2.0F) % parts.size();
      return (PartNode) parts.get(index);
   }

   /**
    * A 5x5 preview of a game at (left, top) with cells of the given side: the cells of one of
    * its lines are lit in their column colour, moving to the next line every 0.8 s; the free
    * centre carries a star.
    */
   public static void drawCardPreview(HudRenderer d, Canvas c, PartNode game, float left, float top, float cell, float time) {
      List lines = game.cells;
      boolean[] lit = new boolean[25];
      if (!lines.isEmpty()) {
         // Same rotation as selectGame, stepping every 0.8 s through the game's lines.
         int line = (int) (Math.max(0.0F, time) / 0.8F) % lines.size();
         for (int index : (int[]) lines.get(line)) {
            lit[index] = true;
         }
      }
      for (int index = 0; index < 25; index++) {
         int column = index % 5;
         float x = column * cell + left;
         float y = index / 5 * cell + top;
         d.fillRoundRect(c, x + 2.0F, y + 2.0F, x + cell - 2.0F, y + cell - 2.0F, cell * 0.18F,
               lit[index] ? CARD_COLORS[column] : -3418655);
         // The star marks the centre only when the current line does not light it.
         if (index == 12 && !lit[index]) {
            d.drawStar(c, x + cell / 2.0F, y + cell / 2.0F, cell * 0.32F, -10929);
         }
      }
   }

   /**
    * Fewest missing cells over the local sheets, used for the status line and the result text; the
    * array always holds three sheets as built, so the exception branch is not reached from this
    * code.
    */
   public final int minMissing() {
      boolean[][] marks = this.marked;
      if (marks.length == 0) {
         throw new NoSuchElementException();
      }

      PartNode current = this.game;
      int best = CardUtils.countMissing(marks[0], current);
      // Covers sheets 1 to length - 1 after sheet 0.
      IntIterator rest = new IntRange(1, marks.length - 1).iterator();
      while (rest.hasNext()) {
         int candidate = CardUtils.countMissing(marks[rest.nextInt()], current);
         if (best > candidate) {
            best = candidate;
         }
      }

      return best;
   }

   public final void moveCursor(Key key, boolean repeat, int deltaCol, int deltaRow) {
      // tryTrigger, with a 0.12 s step, decides whether this press or repeat moves the cursor.
      if (!this.tryTrigger(key, repeat, 0.12F)) {
         return;
      }

      int nextCol = this.cursorCol + deltaCol;
      int nextRow = this.cursorRow + deltaRow;
      // A move past any edge is dropped, with no wrap-around; rows run 0 to 4 and columns 0 to 14
      // across the three sheets.
      if (nextCol >= 0 && nextCol < 5 && nextRow >= 0 && nextRow < 15) {
         this.cursorCol = nextCol;
         this.cursorRow = nextRow;
         this.player.playSound(SoundEffect.MOVER, 0.5F);
      }
   }

   public final String playerName(int seat) {
      String name;
      if (seat == this.myIndex) {
         name = "Tú";
      } else {
         int players = this.levelCount;
         SalaSocketSession session = this.room;
         // Human seats are named by the session; computer seats cycle through PLAYER_NAMES, so
         // with levelCount 1, seat 3 gets entry 2.
         name = session != null && seat < players ? session.getItemName(seat) : PLAYER_NAMES[(seat - players) % 5];
      }

      return name;
   }

   public final void callBall(float time, boolean sound) {
      // Callers keep drawnCount below the length of ballOrder before calling.
      int index = this.drawnCount++;
      int ball = this.ballOrder[index];
      this.called[ball] = true;
      // time may lie in the past when a room catches up, so the hint and check delays count from
      // the scheduled slot.
      this.calledTime[ball] = time;
      this.lastDrawTime = time;
      if (sound) {
         this.player.playSound(SoundEffect.VOLTEAR, 0.9F);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the throwable propagates unchanged; the return
      // type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
