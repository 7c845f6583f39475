/*
 * Builds game screens and binds list rows from three loosely typed arguments, with the integer
 * kind chosen at construction selecting the branch in invoke. Most kinds treat the first two
 * arguments as a GameHost and a CardDetails and build one game type from them. The third argument
 * is either a Number, unboxed and passed as an int, or a SalaSocketSession whose limit is clamped
 * into 0..1 and which is passed along itself. Kinds 14 and 16 instead fill a TextView row, and
 * kind 15 does nothing. The ROW_ constants hold one shared instance per kind from 0 to 24, so
 * callers pick a prebuilt factory rather than constructing one.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function3;

/**
 * invoke casts its arguments without checking, so a caller must pass the types its kind expects or
 * a ClassCastException is thrown.
 */
public final class ItemFactory extends Lambda implements Function3 {
   /**
    * Branch selector for invoke; 24 and any value outside the listed cases build BlockRain.
    */
   public final int kind;

   /**
    * Each ROW_n here has arity 3 and kind n, matching the three parameters of invoke.
    */
   public static final ItemFactory ROW_0 = new ItemFactory(3, 0);
   public static final ItemFactory ROW_1 = new ItemFactory(3, 1);
   public static final ItemFactory ROW_2 = new ItemFactory(3, 2);
   public static final ItemFactory ROW_3 = new ItemFactory(3, 3);
   public static final ItemFactory ROW_4 = new ItemFactory(3, 4);
   public static final ItemFactory ROW_5 = new ItemFactory(3, 5);
   public static final ItemFactory ROW_6 = new ItemFactory(3, 6);
   public static final ItemFactory ROW_7 = new ItemFactory(3, 7);
   public static final ItemFactory ROW_8 = new ItemFactory(3, 8);
   public static final ItemFactory ROW_9 = new ItemFactory(3, 9);
   public static final ItemFactory ROW_10 = new ItemFactory(3, 10);
   public static final ItemFactory ROW_11 = new ItemFactory(3, 11);
   public static final ItemFactory ROW_12 = new ItemFactory(3, 12);
   public static final ItemFactory ROW_13 = new ItemFactory(3, 13);
   public static final ItemFactory ROW_14 = new ItemFactory(3, 14);
   public static final ItemFactory ROW_15 = new ItemFactory(3, 15);
   public static final ItemFactory ROW_16 = new ItemFactory(3, 16);
   public static final ItemFactory ROW_17 = new ItemFactory(3, 17);
   public static final ItemFactory ROW_18 = new ItemFactory(3, 18);
   public static final ItemFactory ROW_19 = new ItemFactory(3, 19);
   public static final ItemFactory ROW_20 = new ItemFactory(3, 20);
   public static final ItemFactory ROW_21 = new ItemFactory(3, 21);
   public static final ItemFactory ROW_22 = new ItemFactory(3, 22);
   public static final ItemFactory ROW_23 = new ItemFactory(3, 23);
   public static final ItemFactory ROW_24 = new ItemFactory(3, 24);

   public ItemFactory(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p, Object i, Object s) {
      switch (this.kind) {
         case 0:
            // The Kotlin null checks reject a null host or card before construction; unboxing s as
            // a Number also throws if s is null.
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            // The int from s is the only extra argument; this game takes no session.
            return new TriviaGame((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         case 1:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            // Local form: the int from s is passed and the session slot is null, while kind 2
            // builds the same view for a session.
            return new ChessView((GameHost)p, (CardDetails)i, ((Number)s).intValue(), null);
         case 2:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            Intrinsics.checkNotNullParameter((SalaSocketSession)s, "s");
            // The session's limit is clamped, so a limit of 5 becomes 1 and -2 becomes 0; kinds 3,
            // 8, 11 and 13 clamp the same way.
            return new ChessView((GameHost)p, (CardDetails)i, RangesKt.coerceIn(((SalaSocketSession)s).getLimit(), 0, 1), (SalaSocketSession)s);
         case 3:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            Intrinsics.checkNotNullParameter((SalaSocketSession)s, "s");
            return new CheckersGame((GameHost)p, (CardDetails)i, RangesKt.coerceIn(((SalaSocketSession)s).getLimit(), 0, 1), (SalaSocketSession)s);
         case 4:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            // Local counterpart of kind 3, with the int from s and no session.
            return new CheckersGame((GameHost)p, (CardDetails)i, ((Number)s).intValue(), null);
         case 5:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new HangmanGame((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         case 6:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new SnakeGame((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         case 7:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new DominoGame((GameHost)p, (CardDetails)i, ((Number)s).intValue(), null);
         case 8:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            Intrinsics.checkNotNullParameter((SalaSocketSession)s, "s");
            // Session form of kind 7, with the clamped limit in place of the int.
            return new DominoGame((GameHost)p, (CardDetails)i, RangesKt.coerceIn(((SalaSocketSession)s).getLimit(), 0, 1), (SalaSocketSession)s);
         case 9:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new SolitaireGame((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         case 10:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new BingoGame((GameHost)p, (CardDetails)i, ((Number)s).intValue(), null);
         case 11:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            Intrinsics.checkNotNullParameter((SalaSocketSession)s, "s");
            // Session form of kind 10, with the clamped limit in place of the int.
            return new BingoGame((GameHost)p, (CardDetails)i, RangesKt.coerceIn(((SalaSocketSession)s).getLimit(), 0, 1), (SalaSocketSession)s);
         case 12:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new GridRow((GameHost)p, (CardDetails)i, ((Number)s).intValue(), null);
         case 13:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            Intrinsics.checkNotNullParameter((SalaSocketSession)s, "s");
            // Session form of kind 12, with the clamped limit in place of the int.
            return new GridRow((GameHost)p, (CardDetails)i, RangesKt.coerceIn(((SalaSocketSession)s).getLimit(), 0, 1), (SalaSocketSession)s);
         case 14: {
            View view = (View)p;
            EpisodeEntry entry = (EpisodeEntry)i;
            ((Number)s).intValue();
            // The view must be a TextView; binding a row again replaces its previous click
            // listener, so each click runs only the latest entry's source.
            Intrinsics.checkNotNullParameter(view, "v");
            Intrinsics.checkNotNullParameter(entry, "o");
            ((TextView)view).setText(entry.title);
            // A click runs the episode's action.
            view.setOnClickListener(v -> entry.source.invoke());
            return Unit.INSTANCE;
         }
         case 15:
            // Ignores all three arguments and leaves the row untouched.
            return Unit.INSTANCE;
         case 16: {
            View view = (View)p;
            ((Number)s).intValue();
            Intrinsics.checkNotNullParameter(view, "v");
            // x may be a DownloadConfig or a TextInfo and the label of whichever it is gets shown;
            // any other type fails the TextInfo cast.
            Intrinsics.checkNotNullParameter(i, "x");
            ((TextView)view).setText(i instanceof DownloadConfig ? ((DownloadConfig)i).label : ((TextInfo)i).label);
            return Unit.INSTANCE;
         }
         case 17:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new BrickGame((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         case 18:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new RaceScreen((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         case 19:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            // Local form with a null session; kind 20 builds the session form.
            return new ParchisScreen((GameHost)p, (CardDetails)i, ((Number)s).intValue(), null);
         case 20:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            Intrinsics.checkNotNullParameter((SalaSocketSession)s, "s");
            // Unlike the other session kinds, the session's limit is not read here; 0 is passed
            // instead.
            return new ParchisScreen((GameHost)p, (CardDetails)i, 0, (SalaSocketSession)s);
         case 21:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new WordSearchScreen((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         case 22:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new SudokuScreen((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         case 23:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new MemoryGame((GameHost)p, (CardDetails)i, ((Number)s).intValue());
         // Kind 24, used by ROW_24, lands here together with any kind outside 0..23.
         default:
            Intrinsics.checkNotNullParameter((GameHost)p, "p");
            Intrinsics.checkNotNullParameter((CardDetails)i, "i");
            return new BlockRain((GameHost)p, (CardDetails)i, ((Number)s).intValue());
      }
   }
}
