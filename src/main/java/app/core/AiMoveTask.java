/*
 * A Runnable that does one of three jobs, chosen by kind. Kind 0 picks a column from 0 to 6 for a
 * GridRow board, using forced-move checks, a deadline-bounded deepening search or a weighted
 * random pick. Kind 1 picks a checkers Move for CheckersGame, using either timed
 * iterative-deepening alpha-beta or noisy shallow scoring. Every other kind retries focusing a
 * TvStadioActivity item after a scroll. Kinds 0 and 1 store their result only if the owner's seed
 * or counter still equals the one captured at construction, so results from a superseded position
 * are dropped.
 */
package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import com.lantatix.canales.temas.stadiomax.TvStadioActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class AiMoveTask implements Runnable {
    // Selects which of the three jobs run() performs
    public final int kind;
    /**
     * This holds the board array for kinds 0 and 1, and the activity for the focus-retry job.
     */
    public final Object subject;
    public final int totalPiedras;
    public final Object extra;
    public final int turno;
    public final int expectedSeed;

    /**
     * This constructor always makes the focus-retry job: the position goes in totalPiedras, the
     * second int in turno, and the retry count in expectedSeed.
     */
    public AiMoveTask(TvStadioActivity tvStadioActivity, int i, Integer num, int i2, int i3) {
        this.kind = 2;
        this.subject = tvStadioActivity;
        this.totalPiedras = i;
        this.extra = num;
        this.turno = i2;
        this.expectedSeed = i3;
    }

    /**
     * The kind comes from the last argument, and extra is cast to GridRow or CheckersGame in run
     * depending on it.
     */
    public AiMoveTask(int[] iArr, int i, int i2, int i3, HudOverlay hudOverlay, int i4) {
        this.kind = i4;
        this.subject = iArr;
        this.totalPiedras = i;
        this.turno = i2;
        this.expectedSeed = i3;
        this.extra = hudOverlay;
    }

    @Override
    public final void run() {
        int i = 3;
        int i1 = 2;
        switch (this.kind) {
            case 0: {
                int[] iArr = (int[]) this.subject;
                int i3 = this.totalPiedras;
                int i4 = this.turno;
                int i5 = this.expectedSeed;
                GridRow gridRow = (GridRow) this.extra;
                Intrinsics.checkNotNullParameter(iArr, "$copia");
                Intrinsics.checkNotNullParameter(gridRow, "this$0");
                // Priority 10 is Android's background thread priority, so the search gives way to
                // the UI thread.
                android.os.Process.setThreadPriority(10);
                int[] iArr2 = MoveUtils.table;
                Random random2NextInt = RandomKt.Random(System.nanoTime());
                // The search works on its own copy of the board array.
                int[] iArrCopyOf = Arrays.copyOf(iArr, iArr.length);
                Intrinsics.checkNotNullExpressionValue(iArrCopyOf, "copyOf(...)");
                // Players are numbered so that 3 minus one gives the other, for example 1 gives 2.
                int i6 = 3 - i4;
                IntRange intRangeRange = RangesKt.until(0, 7);
                ArrayList arrayList = new ArrayList<>();
                IntIterator values = intRangeRange.iterator();
                while (values.hasNext()) {
                    Object obj = values.next();
                    if (MoveUtils.isAvailable(iArrCopyOf, ((Number) obj).intValue())) {
                        arrayList.add(obj);
                    }
                }
                // If no column is available the result is -1.
                if (arrayList.isEmpty()) {
                    i = -1;
                } else if (i3 != 0) {
                    // Only searches when some cell is occupied; otherwise the initial move stays
                    int length = iArrCopyOf.length;
                    int index = 0;
                    while (index < length) {
                        if (iArrCopyOf[index] == 0) {
                            index++;
                            continue;
                        }
                        // A move found for the side to play is taken first, before a block of the
                        // opponent's move is checked.
                        i = MoveUtils.findForcedMove(iArrCopyOf, i4);
                        if (i >= 0) {
                            break;
                        }
                        i = MoveUtils.findForcedMove(iArrCopyOf, i6);
                        if (i >= 0) {
                            break;
                        }
                        // The deadline is 1,200,000,000 ns, which is 1.2 seconds from now.
                        SearchDeadline boxHeader = new SearchDeadline(System.nanoTime() + 1200000000L);
                        // Deepens the search until collectCandidates gives up
                        while (i1 < 7) {
                            try {
                                // Each depth from 2 to 6 that finishes replaces the candidate
                                // list, so a StacklessException keeps the list from the last
                                // finished depth.
                                arrayList = MoveUtils.collectCandidates(iArrCopyOf, i1, i4, boxHeader);
                            } catch (StacklessException unused) {
                                break;
                            }
                            i1++;
                        }
                        // When several candidates are left, one is chosen uniformly at random.
                        i = ((Number) arrayList.get(random2NextInt.nextInt(0, arrayList.size()))).intValue();
                        break;
                    }
                } else {
                    i = MoveUtils.findForcedMove(iArrCopyOf, i4);
                    // The own forced move is kept with 75% probability, and a block of the
                    // opponent's move with 55% probability.
                    if (i < 0 || !(random2NextInt.nextFloat() < 0.75f)) {
                        i = MoveUtils.findForcedMove(iArrCopyOf, i6);
                        if (i < 0 || !(random2NextInt.nextFloat() < 0.55f)) {
                            // Weighted random pick among the available moves
                            int[] weights = MoveUtils.weights;
                            int total = 0;
                            for (Object candidate : arrayList) {
                                total += weights[((Number) candidate).intValue()];
                            }
                            // Example: if the available weights were 3, 4 and 5, the total is 12,
                            // and a draw of 5 goes to 5-3=2 and then 2-4=-2, so the second column
                            // is picked.
                            int iNextInt = random2NextInt.nextInt(0, total);
                            Iterator it = arrayList.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    i = ((Number) CollectionsKt.last(arrayList)).intValue();
                                    break;
                                }
                                i = ((Number) it.next()).intValue();
                                iNextInt -= weights[i];
                                if (iNextInt < 0) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // The move is published only if no newer request has changed the owner's seed.
                if (i5 == gridRow.expectedSeed) {
                    gridRow.move = i;
                }
                return;
            }
            case 1: {
                int[] iArr3 = (int[]) this.subject;
                int i8 = this.totalPiedras;
                int i9 = this.turno;
                int i10 = this.expectedSeed;
                CheckersGame checkersGame = (CheckersGame) this.extra;
                Intrinsics.checkNotNullParameter(iArr3, "$copia");
                Intrinsics.checkNotNullParameter(checkersGame, "this$0");
                android.os.Process.setThreadPriority(10);
                Random random2NextInt2 = RandomKt.Random(System.nanoTime());
                List listGenerateMoves = CommonUtils.legalMoves(iArr3, i8);
                // The time budget is 300 ms when turno is 0 and 1100 ms otherwise, and it is
                // turned into nanoseconds below.
                long projectY = i9 == 0 ? 300L : 1100L;
                long j = 1000000;
                // Shuffling first means moves with equal scores are chosen at random.
                List listShuffle = CollectionsKt.shuffled(listGenerateMoves, random2NextInt2);
                Move move = null;
                search:
                {
                    // With no legal moves the result stays null, and a single legal move is
                    // returned without any search.
                    if (listShuffle.isEmpty()) {
                        break search;
                    }
                    if (listShuffle.size() == 1) {
                        move = (Move) listShuffle.get(0);
                        break search;
                    }
                    AlphaBetaSearch alphaBetaSearch = new AlphaBetaSearch((projectY * j) + System.nanoTime());
                    if (i9 > 0) {
                        // Iterative deepening; keeps the best move of the last completed depth
                        Move previousBest = (Move) listShuffle.get(0);
                        while (i1 < 13) {
                            move = (Move) listShuffle.get(0);
                            HashMap map = new HashMap<>();
                            int i13 = Integer.MIN_VALUE;
                            for (Object candidate : listShuffle) {
                                Move next = (Move) candidate;
                                // This is negamax: the child is searched for the other side at one
                                // ply less, and the score is negated. The bound is clamped at
                                // -200000 so that Integer.MIN_VALUE is never negated, which would
                                // overflow.
                                int i14 = -alphaBetaSearch.search(-i8, i1 - 1, 0, -200000, CommonUtils.applyMove(iArr3, next), -(i13 >= -200000 ? i13 : -200000));
                                if (alphaBetaSearch.timedOut) {
                                    break;
                                }
                                map.put(next, Integer.valueOf(i14));
                                if (i14 > i13) {
                                    move = next;
                                    i13 = i14;
                                }
                            }
                            // If time runs out partway through a depth, that whole depth is
                            // dropped and the best move from the last finished depth is used.
                            if (alphaBetaSearch.timedOut) {
                                break;
                            }
                            // The moves are reordered by the scores from this depth before the
                            // next, deeper pass.
                            listShuffle = CollectionsKt.sortedWith(listShuffle, new ScoreComparator(map, 0));
                            // A score of at least 100000 ends the search at once with the current
                            // best move.
                            if (i13 >= 100000) {
                                break search;
                            }
                            i1++;
                            previousBest = move;
                        }
                        move = previousBest;
                    } else if (random2NextInt2.nextFloat() < 0.3f) {
                        move = (Move) listShuffle.get(0);
                    } else {
                        Iterator it3 = listShuffle.iterator();
                        Object next2 = null;
                        if (it3.hasNext()) {
                            next2 = it3.next();
                            if (it3.hasNext()) {
                                int i15 = -alphaBetaSearch.search(-i8, 1, 4, -200000, CommonUtils.applyMove(iArr3, (Move) next2), 200000);
                                // Each move's shallow score gets random noise from 0 to 69 added.
                                // For example, 10+50=60 beats 30+20=50, so a lower-scored move can
                                // win.
                                int iNextInt2 = random2NextInt2.nextInt(0, 70) + i15;
                                do {
                                    Object next3 = it3.next();
                                    int intValue = -alphaBetaSearch.search(-i8, 1, 4, -200000, CommonUtils.applyMove(iArr3, (Move) next3), 200000);
                                    int iNextInt3 = random2NextInt2.nextInt(0, 70) + intValue;
                                    if (iNextInt2 < iNextInt3) {
                                        next2 = next3;
                                        iNextInt2 = iNextInt3;
                                    }
                                } while (it3.hasNext());
                            }
                        }
                        move = (Move) next2;
                    }
                }
                // The move is published only if searchCounter has not moved on since this task was
                // created.
                if (i10 == checkersGame.searchCounter) {
                    checkersGame.pendingMove = move;
                }
                return;
            }
            default: {
                TvStadioActivity tvStadioActivity = (TvStadioActivity) this.subject;
                Intrinsics.checkNotNullParameter(tvStadioActivity, "this$0");
                // This runs only if the activity is still waiting on this same position.
                if (tvStadioActivity.pendingPosition == this.totalPiedras) {
                    Integer num = (Integer) this.extra;
                    int i15 = this.turno;
                    if (!tvStadioActivity.focusItemView(this.totalPiedras, i15, num)) {
                        int i16 = this.expectedSeed;
                        // If focusing fails, the scroll is retried with one fewer attempt left,
                        // and when none remain the pending position is cleared to -1.
                        if (i16 > 0) {
                            tvStadioActivity.scrollToPosition(this.totalPiedras, num, i15, i16 - 1);
                        } else {
                            tvStadioActivity.pendingPosition = -1;
                        }
                    }
                }
                return;
            }
        }
    }
}
