/*
 * Runs one of several deferred jobs, chosen by kind, with target, host, position and extra as its
 * arguments. Kind 0 picks a move for a ChessView on the calling thread. It uses a timed
 * iterative-deepening search, or a one-ply greedy pick when baseQuality is not positive, and
 * publishes the move only if the request is still current. Kind 19 stores a pending value in
 * preferences. Kind 18 restores focus or scroll inside a LobbyPage row and retries through
 * FocusScrollTask after 50 ms. Every other kind focuses one list position, reposting itself on
 * animation frames with one fewer attempt each time until the view exists or the attempts run out.
 */
package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.GridActivity;
import com.lantatix.canales.temas.ibopro.RejillaFirme;
import com.lantatix.canales.temas.master.ListaFirme;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable6 implements Runnable
{
    /**
     * Selects the branch in run(): 0 is the move search, 18 the lobby row, 19 the pending record,
     * and all others focus retries; any kind above 20 behaves like 21.
     */
    public final int kind;
    public final Object target;
    /**
     * Second object argument: the ChessView, a RecyclerView, a LobbyPage or the record id,
     * depending on kind.
     */
    public final Object host;
    /**
     * Adapter position to focus, the base quality for kind 0, or the index combined with the id
     * for kind 19.
     */
    public final int position;
    /**
     * Attempts left for focus retries, the request id for kind 0, the inner column for kind 18, or
     * the stored value for kind 19.
     */
    public final int extra;

    @Override
    public final void run()
    {
        try {
            switch (kind) {
            case 0 -> {
                final NibbleReader copia = (NibbleReader) target;
                final int baseQuality = position;
                final int requestId = extra;
                final ChessView this$0 = (ChessView) host;
                Intrinsics.checkNotNullParameter(copia, "$copia");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Lowers this thread's scheduling priority so the search competes less with other
                // threads of the process.
                android.os.Process.setThreadPriority(10);
                final DialogUtils tVLogic = DialogUtils.INSTANCE;
                final Random random = RandomKt.Random(System.nanoTime());
                // Only used to set the deadline, which is built only when baseQuality > 0, so the
                // search budget is 1200 ms, i.e. a deadline 1,200,000,000 ns past now.
                final long timeMs = baseQuality == 0 ? 250L : 1200L;
                int[] moves = tVLogic.legalMoves(copia);
                // Stays -1 when there are no legal moves, and that -1 is still published below.
                int move = -1;
                        if(moves.length != 0)
                    {
                        // Shuffle
                        for(int i = moves.length-1; i >0 ; i--) {
                            // Fisher-Yates shuffle: nextInt's upper bound is exclusive, so j lies
                            // in 0..i; with 3 moves, i=2 swaps with one of 0..2 and i=1 with 0..1,
                            // giving equal ties a random order.
                            final int j = random.nextInt(0, i + 1);
                            final int temp = moves[i];
                            moves[i] = moves[j];
                            moves[j] = temp;
                        }
                        // A single legal move is returned at once, without search or evaluation.
                        if(moves.length == 1)
                        move =moves[0];
                        else
                            if(baseQuality>0)
                            {
                                final TimedSearch engine=new TimedSearch(System.nanoTime()+timeMs*1000000L);
                                // Ordering Inicial
                                DialogUtils.orderMoves(copia,moves);
                                move = moves[0];
                                // Iterative deepening over depths 1, 2 and 3; each finished depth
                                // reorders moves so the next depth starts from that order.
                                for(int depth=1; depth<4; depth++)
                                {
                                    int bestMove = moves[0];
                                    // Starts below any real score so the first fully searched move
                                    // always becomes bestMove.
                                    int bestScore = -200000;
                                    final int[] scores = new int[moves.length];
                                    Arrays.fill(scores, -300000);

                                    for(int idx = 0; idx < moves.length; idx++)
                                    {
                                        final int m = moves[idx];
                                        final NibbleReader nextState = DialogUtils.applyMove(copia, m);
                                        // Negamax step: the child is searched from the opponent's
                                        // side, then negated. The upper bound is -bestScore+8
                                        // rather than -bestScore: score = -s + r with jitter r in
                                        // 0..7 can only beat bestScore when s < -bestScore+8, so 8
                                        // is exactly the room the jitter needs.
                                        int score = -engine.search(nextState, depth-1, 1, -200000, -bestScore+8);
                                        // Adds 0..7 so moves that search equal still vary from
                                        // game to game.
                                        score= score + random.nextInt(0, 8);
                                        // Leaves the move loop at once; the partial scores of this
                                        // depth are then discarded.
                                        if (engine.timedOut)
                                            break ;
                                        scores[idx] = score;
                                        if (score > bestScore) {
                                            bestScore = score;
                                            bestMove = m;
                                        }
                                    }

                                    // A search cut short keeps the best move of the last completed depth
                                    if (engine.timedOut)
                                        break;


                                    // Acomodando Jugadas
                                    final List<Integer> sorted = kotlin.collections.CollectionsKt.sortedWith(ArraysKt.getIndices(moves), new SortComparator6(scores,8));
                                    final int[] reordered = new int[moves.length];
                                    for (int i = 0; i < reordered.length; i++) {
                                        reordered[i] = moves[sorted.get(i)];
                                    }
                                    moves = reordered;


                                    move = bestMove;
                                    // A score of 99950 or more ends deepening, since deeper search
                                    // is not needed once it is reached.
                                    if (bestScore >= 99950)
                                        break;// mate found
                                }
                            }

                        else
                        {
                            // Logic without Search
                            int bestPoints=Integer.MIN_VALUE;
                            // Holds a move, not an array index; MIN_VALUE for bestPoints makes the
                            // first move always replace it.
                            int bestIndex=moves[0];

                            for(int index:moves)
                            {
                                final NibbleReader nivel =DialogUtils.applyMove(copia,index);
                                int potential;

                                // A reply position with no legal moves that is also in check
                                // scores 100000, above what the evaluate branch is ever compared
                                // against here.
                                if(tVLogic.legalMoves(nivel).length==0&&DialogUtils.isInCheck(nivel))
                                    potential = 100000; // mate instantaneo
                                else
                                    potential =  DialogUtils.evaluate((int[]) nivel.source)* copia.width+random.nextInt(0,90);

                                if(potential>bestPoints)
                                {
                                    bestIndex = index;
                                    bestPoints = potential;
                                }
                            }

                            // When no mating move was found, one time in five the choice is
                            // replaced by a uniformly random legal move; a found mate is never
                            // replaced.
                            if(bestPoints < 100000 && random.nextFloat() < 0.2f)
                                bestIndex = moves[random.nextInt(0, moves.length)];//cantidad aleatoriedad
                            move = bestIndex;
                        }

                    }
                        // A newer request changes requestId, so a slow search for an old request
                        // is dropped instead of overwriting the fresh reply.
                        if (requestId == this$0.requestId)
                            this$0.tvReply = move;
                        
            }
            case 1 -> {
                // Kind 1 uses the second constructor, so target is the GridActivity and host the
                // RecyclerView.
                final GridActivity this$0 = (GridActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $rv = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($rv, "$rv");
                // Decrements before checking, so extra counts total runs: extra=3 runs, reposts
                // with 2, runs, reposts with 1, runs, then stops at attemptsLeft 0.
                final int attemptsLeft = extra - 1;
                // Returns null while the row is not laid out, which is why the attempt is retried
                // on the next animation frame.
                final RecyclerView.ViewHolder holder = $rv.findViewHolderForAdapterPosition(position);
                final View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                }
                else if (attemptsLeft > 0) {
                    // Passes attemptsLeft as the new extra, so each repost spends one attempt.
                    $rv.postOnAnimation(new FocusRunnable6(this$0, $rv, position, attemptsLeft, 1));
                }
            }
            case 2 -> {
                final ListaFirme this$0 = (ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Another focus request replaces pendingPosition, which makes this older retry do
                // nothing. Otherwise the view is focused and the field is cleared to -1 once it is
                // laid out. The job reposts with extra-1 while extra > 0 and gives up when extra
                // reaches 0. For example, extra=2 allows up to three runs.
                if (this$0.pendingPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        // Uses the first constructor, whose order is target, position, extra,
                        // host, kind.
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 2));
                    }
                    else {
                        // Clears the request after the last attempt so later state checks see no
                        // pending focus.
                        this$0.pendingPosition = -1;
                    }
                }
            }
            case 3 -> {
                final com.lantatix.canales.temas.solotv.ListaFirme this$0 = (com.lantatix.canales.temas.solotv.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same retry rule as kind 2, keyed on pendingIndex of the solotv list.
                if (this$0.pendingIndex == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingIndex = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 3));
                    }
                    else {
                        this$0.pendingIndex = -1;
                    }
                }
            }
            case 4 -> {
                final com.lantatix.canales.temas.ibopro.ListaFirme this$0 = (com.lantatix.canales.temas.ibopro.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule, keyed on focusedPosition of the ibopro list; kinds 11, 15 and 17
                // repeat this exact branch under their own kind numbers.
                if (this$0.focusedPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.focusedPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 4));
                    }
                    else {
                        this$0.focusedPosition = -1;
                    }
                }
            }
            case 5 -> {
                final com.lantatix.canales.temas.xciptv.ListaFirme this$0 = (com.lantatix.canales.temas.xciptv.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on pendingFocusIndex of the xciptv list.
                if (this$0.pendingFocusIndex == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingFocusIndex = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 5));
                    }
                    else {
                        this$0.pendingFocusIndex = -1;
                    }
                }
            }
            case 6 -> {
                final com.lantatix.canales.temas.xdgo.ListaFirme this$0 = (com.lantatix.canales.temas.xdgo.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on pendingPosition of the xdgo list.
                if (this$0.pendingPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 6));
                    }
                    else {
                        this$0.pendingPosition = -1;
                    }
                }
            }
            case 7 -> {
                final com.lantatix.canales.temas.xuper.ListaFirme this$0 = (com.lantatix.canales.temas.xuper.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on pendingPosition of the xuper list.
                if (this$0.pendingPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 7));
                    }
                    else {
                        this$0.pendingPosition = -1;
                    }
                }
            }
            case 8 -> {
                final com.lantatix.canales.temas.appletv.ListaFirme this$0 = (com.lantatix.canales.temas.appletv.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on pendingPosition of the appletv list.
                if (this$0.pendingPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 8));
                    }
                    else {
                        this$0.pendingPosition = -1;
                    }
                }
            }
            case 9 -> {
                final com.lantatix.canales.temas.crvck.ListaFirme this$0 = (com.lantatix.canales.temas.crvck.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on focusedPosition of the crvck list.
                if (this$0.focusedPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.focusedPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 9));
                    }
                    else {
                        this$0.focusedPosition = -1;
                    }
                }
            }
            case 10 -> {
                final com.lantatix.canales.temas.flujo.ListaFirme this$0 = (com.lantatix.canales.temas.flujo.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on pendingFocusIndex of the flujo list.
                if (this$0.pendingFocusIndex == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingFocusIndex = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 10));
                    }
                    else {
                        this$0.pendingFocusIndex = -1;
                    }
                }
            }
            case 11 -> {
                final com.lantatix.canales.temas.ibopro.ListaFirme this$0 = (com.lantatix.canales.temas.ibopro.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same field and list type as kind 4; only the kind number carried into reposts
                // differs.
                if (this$0.focusedPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.focusedPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 11));
                    }
                    else {
                        this$0.focusedPosition = -1;
                    }
                }
            }
            case 12 -> {
                final com.lantatix.canales.temas.kai.ListaFirme this$0 = (com.lantatix.canales.temas.kai.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on pendingFocusPos of the kai list.
                if (this$0.pendingFocusPos == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingFocusPos = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 12));
                    }
                    else {
                        this$0.pendingFocusPos = -1;
                    }
                }
            }
            case 13 -> {
                final com.lantatix.canales.temas.latino.ListaFirme this$0 = (com.lantatix.canales.temas.latino.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on pendingFocusIndex of the latino list.
                if (this$0.pendingFocusIndex == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingFocusIndex = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 13));
                    }
                    else {
                        this$0.pendingFocusIndex = -1;
                    }
                }
            }
            case 14 -> {
                final com.lantatix.canales.temas.master.ListaFirme this$0 = (com.lantatix.canales.temas.master.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Same rule on pendingPosition of the master list; kind 16 repeats it.
                if (this$0.pendingPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 14));
                    }
                    else {
                        this$0.pendingPosition = -1;
                    }
                }
            }
            case 15 -> {
                final com.lantatix.canales.temas.ibopro.ListaFirme this$0 = (com.lantatix.canales.temas.ibopro.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Duplicate of the kind 4 branch under kind 15.
                if (this$0.focusedPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.focusedPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 15));
                    }
                    else {
                        this$0.focusedPosition = -1;
                    }
                }
            }
            case 16 -> {
                final com.lantatix.canales.temas.master.ListaFirme this$0 = (com.lantatix.canales.temas.master.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Duplicate of the kind 14 branch under kind 16.
                if (this$0.pendingPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 16));
                    }
                    else {
                        this$0.pendingPosition = -1;
                    }
                }
            }
            case 17 -> {
                final com.lantatix.canales.temas.ibopro.ListaFirme this$0 = (com.lantatix.canales.temas.ibopro.ListaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                // Duplicate of the kind 4 branch under kind 17.
                if (this$0.focusedPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.focusedPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 17));
                    }
                    else {
                        this$0.focusedPosition = -1;
                    }
                }
            }
            case 18 -> {
                // Kind 18 swaps roles: target is the outer RecyclerView and host the LobbyPage, as
                // set by the third constructor.
                final RecyclerView $rv = (RecyclerView) target;
                final LobbyPage this$0 = (LobbyPage) host;
                Intrinsics.checkNotNullParameter($rv, "$rv");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final int i = position;
                // Row i of the outer list; if it is not bound yet, the whole attempt falls through
                // to the delayed retry at the end.
                final RecyclerView.ViewHolder viewHolderForAdapterPosition = $rv.findViewHolderForAdapterPosition(i);
                final int n = extra;
                if (viewHolderForAdapterPosition != null) {
                    final View view = viewHolderForAdapterPosition.itemView;
                    if (view != null) {
                        final ChannelListBase category = (ChannelListBase) this$0.categoryStreams.get(i);
                        // A rewritePaths result row takes focus on the first child of its
                        // LinearLayout and skips any inner scrolling.
                        if (category instanceof ChannelListResult && ((ChannelListResult) category).rewritePaths) {
                            final LinearLayout targetFocus = view instanceof LinearLayout ? (LinearLayout) view : null;
                            if (targetFocus != null) {
                                final View child = targetFocus.getChildAt(0);
                                if (child != null) {
                                    child.requestFocus();
                                }
                            }
                            return;
                        }
                        // Rows that are neither a ChannelListResult nor a LobbyChannelRow do
                        // nothing and are not retried.
                        if (!(category instanceof ChannelListResult)) {
                            if (category instanceof LobbyChannelRow) {
                                final Object tag = view.getTag();
                                final ChannelRowHolder channelRowHolder;
                                // The inner list is reached through the holder stored as the row
                                // view's tag; without it nothing happens.
                                if (tag instanceof ChannelRowHolder) {
                                    channelRowHolder = (ChannelRowHolder)tag;
                                } else {
                                    channelRowHolder = null;
                                }
                                if (channelRowHolder != null) {
                                    final RecyclerView recyclerView = channelRowHolder.recyclerView;
                                    if (recyclerView == null) {
                                        return;
                                    }
                                    // Clamps the wanted column into the group's item range, e.g.
                                    // n=12 with 5 items gives 4. An empty group gives max(-1,0)=0,
                                    // so the range becomes 0..0.
                                    final int coerceIn = MathUtil.clamp(n, 0, Math.max(((LobbyChannelRow) category).channelGroup.items.size() - 1, 0));
                                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                    RecyclerView.LayoutManager layoutManager2;
                                    if (layoutManager instanceof LinearLayoutManager) {
                                        layoutManager2 = (LinearLayoutManager) layoutManager;
                                    }
                                    else {
                                        layoutManager2 = null;
                                    }
                                    final RecyclerView.LayoutManager layoutManager3 = layoutManager2;
                                    if (layoutManager3 != null) {
                                        // Columns past the first are placed 90 units (converted by
                                        // uiFactory.pxValue) from the start edge; column 0 sits
                                        // flush.
                                        final int n2 = (coerceIn > 0) ? 90 : 0;
                                        final LinearLayoutManager this_scrollToFocusedChannel = (LinearLayoutManager)layoutManager3;
                                        final LobbyPage this_with = this$0;
                                        this_scrollToFocusedChannel.scrollToPositionWithOffset(
                                                coerceIn,
                                                this_with.uiFactory.pxValue(n2)
                                        );
                                    }
                                    // Runs after the offset scroll for any inner layout manager,
                                    // including ones that are not LinearLayoutManager.
                                    MathUtil.scrollTo(recyclerView, coerceIn);
                                }
                            }
                            return;
                        }
                        // A plain ChannelListResult row scrolls the secondary list to bannerIndex,
                        // capped at the last item, e.g. bannerIndex 7 with 3 items gives 2.
                        final RecyclerView secondaryList = this$0.getSecondaryList();
                        if (secondaryList != null) {
                            MathUtil.scrollTo(
                                    secondaryList,
                                    Math.min(this$0.bannerIndex, ((ChannelListResult) category).items.size() - 1)
                            );
                        }
                        return;
                    }
                }
                // Reached only when the row holder or its view is missing; FocusScrollTask gets
                // the same row and column, and no attempt limit is applied in this branch.
                $rv.postDelayed(new FocusScrollTask(this$0, i, n, 11), 50L);
            }
            case 19 -> {
                final RecordsManager this$0 = (RecordsManager) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final String $id = (String) host;
                Intrinsics.checkNotNullParameter($id, "$id");
                final JSONObject loadPending = this$0.loadPending();
                // The key joins id and position, e.g. "abc" and 3 give "abc|3". Putting the same
                // key again replaces its value, and a JSONException is rethrown from the catch
                // below.
                loadPending.put($id + "|" + position, extra);
                // Writes the whole map back as one string; apply() commits to memory now and to
                // disk asynchronously.
                this$0.prefs.edit().putString("pendientes", loadPending.toString()).apply();
            }
            case 20 -> {
                final RejillaFirme this$0 = (RejillaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                if (this$0.focusedPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.focusedPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        // Same retry rule for the ibopro grid, keyed on focusedPosition.
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 20));
                    }
                    else {
                        this$0.focusedPosition = -1;
                    }
                }
            }
            default -> {
                // Reached by kind 21 and by any kind number not listed above; the repost uses 21,
                // so retries stay in this branch.
                final com.lantatix.canales.RejillaFirme this$0 = (com.lantatix.canales.RejillaFirme) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RecyclerView $lista = (RecyclerView) host;
                Intrinsics.checkNotNullParameter($lista, "$lista");
                if (this$0.pendingFocusPosition == position) {
                    final View viewByPosition = this$0.findViewByPosition(position);
                    if (viewByPosition != null) {
                        this$0.pendingFocusPosition = -1;
                        viewByPosition.requestFocus();
                    }
                    else if (extra > 0) {
                        $lista.postOnAnimation(new FocusRunnable6(this$0, position, extra - 1, $lista, 21));
                    }
                    else {
                        this$0.pendingFocusPosition = -1;
                    }
                }
            }
            }
        } catch (final Throwable t) {
            // The helper throws on its own, so this outer throw never runs; it only lets the
            // compiler treat the catch as ending the method.
            throw sneakyThrow(t);
        }
    }

    /**
     * Order target, position, extra, host, kind, used by the list retries; the Object/int order
     * keeps it distinct from the next constructor.
     */
    public FocusRunnable6(final Object target, final int position, final int extra, final Object host, final int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.extra = extra;
        this.host = host;
    }

    /**
     * Order target, host, position, extra, kind, used by kind 1.
     */
    public FocusRunnable6(final Object target, final Object host, final int position, final int extra, final int kind) {
        this.kind = kind;
        this.target = target;
        this.host = host;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Fixes kind 18 for the lobby case.
     */
    public FocusRunnable6(final RecyclerView target, final int position, final LobbyPage host, final int extra) {
        this.kind = 18;
        this.target = target;
        this.position = position;
        this.host = host;
        this.extra = extra;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked at runtime, so the original throwable
        // propagates unchanged whatever its type.
        throw (T) thrown;
    }

}
