/*
 * Turns a view click into a call of one stored zero-argument action. The ResultSupplier
 * constructor leaves byCallback false, so onClick runs its own switch on kind. The Function0
 * constructor sets byCallback, so onClick hands the click to onCallbackClick. In both switches
 * every branch ends by invoking the same stored action. The kind changes only the name passed to
 * the null check and, for two Function0 kinds, whether a null action is skipped. Each instance
 * holds one of the two actions and leaves the other null, and because the fields are final the
 * path is fixed at construction.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity;
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in whichever switch handles the click. On the ResultSupplier path only 0 to
     * 15 are separate cases, and every other value, including negative ones, falls into onClick's
     * default branch.
     */
    public final int kind;
    /**
     * Set only by the ResultSupplier constructor and null in instances built from a Function0.
     */
    public final ResultSupplier action;

    /**
     * Builds the ResultSupplier path: callback is null and byCallback is false, so onClick never
     * forwards to onCallbackClick. A null resultSupplier is accepted here and fails only on the
     * first click, at the null check of its branch.
     */
    public ActionClickListener(int i, ResultSupplier resultSupplier) {
        this.kind = i;
        this.action = resultSupplier;
        this.callback = null;
        this.byCallback = false;
    }

    /**
     * Set only by the Function0 constructor and null otherwise. onCallbackClick reads this field,
     * so calling that public method directly on a ResultSupplier-built instance fails the null
     * check for every kind except 11 and 13, where nothing happens.
     */
    public final Function0 callback;
    // Set by the Function0 constructor: the click goes to onCallbackClick's table of screens.
    public final boolean byCallback;

   /**
    * Runs one stored callback on click. The kind only selects which null guard runs first, never a
    * different action. kind is not range-checked. Any value outside 0 to 28, including a negative
    * one, reaches the default branch.
    */
   public ActionClickListener(int kind, Function0 action) {
      this.kind = kind;
      this.callback = action;
      this.action = null;
      // The ResultSupplier field stays null here, so this instance must never reach onClick's
      // switch; byCallback guarantees that.
      this.byCallback = true;
   }

    @Override
    public final void onClick(View view) {
        // This test has to run before the switch. A Function0-built instance has a null action, so
        // any branch below would throw at its null check instead of running the callback.
        if (this.byCallback) {
            onCallbackClick(view);
            return;
        }
        // Every case invokes the same action, and the string given to checkNotNullParameter is
        // only the name reported when action is null. For example, kind 7 and kind 40 both just
        // run action.invoke(), the second one through the default branch.
        switch (this.kind) {
            case 0:
                ResultSupplier resultSupplier = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier, "$clic");
                // The value returned by invoke is discarded, so only the action's side effects
                // count.
                resultSupplier.invoke();
                return;
            case 1:
                ResultSupplier resultSupplier2 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier2, "$clic");
                resultSupplier2.invoke();
                return;
            case 2:
                ResultSupplier resultSupplier3 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier3, "$clic");
                resultSupplier3.invoke();
                return;
            case 3:
                ResultSupplier resultSupplier4 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier4, "$clic");
                resultSupplier4.invoke();
                return;
            case 4:
                ResultSupplier resultSupplier5 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier5, "$clic");
                resultSupplier5.invoke();
                return;
            case 5:
                ResultSupplier resultSupplier6 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier6, "$clic");
                resultSupplier6.invoke();
                return;
            case 6:
                ResultSupplier resultSupplier7 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier7, "$click");
                resultSupplier7.invoke();
                return;
            case 7:
                ResultSupplier resultSupplier8 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier8, "$click");
                resultSupplier8.invoke();
                return;
            case 8:
                int i = RadioKaiActivity.defaultIndex;
                ResultSupplier resultSupplier9 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier9, "$clic");
                resultSupplier9.invoke();
                return;
            case 9:
                ResultSupplier resultSupplier10 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier10, "$f");
                resultSupplier10.invoke();
                return;
            case 10:
                int i2 = AjustesActivity.initMarker;
                ResultSupplier resultSupplier11 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier11, "$accion");
                resultSupplier11.invoke();
                return;
            case 11:
                boolean i3 = TvColumnasActivity.sessionStarted;
                ResultSupplier resultSupplier12 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier12, "$alTocar");
                resultSupplier12.invoke();
                return;
            case 12:
                int i4 = TvCrvckActivity.CLASS_MARKER;

                ResultSupplier resultSupplier13 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier13, "$f");
                resultSupplier13.invoke();
                return;
            case 13:
                int i5 = TvStadioActivity.ZERO_INDEX;
                ResultSupplier resultSupplier14 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier14, "$clic");
                resultSupplier14.invoke();
                return;
            case 14:
                int i6 = TvXuperActivity.defaultCode;
                ResultSupplier resultSupplier15 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier15, "$entrar");
                resultSupplier15.invoke();
                return;
            case 15:
                int i7 = VivoIboActivity.DEFAULT_ZERO;
                ResultSupplier resultSupplier16 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier16, "$accion");
                resultSupplier16.invoke();
                return;
            // Takes kind 16 and above as well as every negative kind.
            default:
                int i8 = VivoMiareaActivity.STATE_IDLE;
                ResultSupplier resultSupplier17 = this.action;
                Intrinsics.checkNotNullParameter(resultSupplier17, "$entrar");
                resultSupplier17.invoke();
                return;
        }
    }

   // Each kind stands for the screen that registered the callback.
   public final void onCallbackClick(View view) {
      // Read once so that each branch checks and invokes the same reference. It is null when the
      // instance came from the ResultSupplier constructor.
      Function0 action = this.callback;
      // Example: kind 12 with a null callback throws from checkNotNullParameter, while kind 11
      // with a null callback returns without doing anything.
      switch(this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 1:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 2:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 3:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 4: {
            int index = BuscadorAppleActivity.INITIAL_FILTER;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 5: {
            int index = BuscadorAppleActivity.INITIAL_FILTER;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 6: {
            int index = BuscadorMasterActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(action, "$accion");
            action.invoke();
            return;
         }
         case 7: {
            int index = BuscadorRqActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 8: {
            int index = BuscadorStadioActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 9: {
            int index = BuscadorXuperActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(action, "$accion");
            action.invoke();
            return;
         }
         case 10:
            Intrinsics.checkNotNullParameter(action, "$f");
            action.invoke();
            return;
         case 11:
            // Unlike most cases, a null callback is skipped quietly here instead of throwing, so
            // the click does nothing.
            if(action != null) {
               action.invoke();
            }
            return;
         case 12:
            Intrinsics.checkNotNullParameter(action, "$b");
            action.invoke();
            return;
         case 13:
            // Same null handling as case 11: a null callback makes the click do nothing.
            if(action != null) {
               action.invoke();
            }
            return;
         case 14:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 15: {
            int index = CatalogoIboProActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 16: {
            CatalogoKaiActivity.Companion companion = CatalogoKaiActivity.Companion;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 17: {
            CatalogoSoloActivity.Companion companion = CatalogoSoloActivity.Companion;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 18:
            Intrinsics.checkNotNullParameter(action, "$accion");
            action.invoke();
            return;
         case 19: {
            List events = EventosActivity.streams;
            Intrinsics.checkNotNullParameter(action, "$alPulsar");
            action.invoke();
            return;
         }
         case 20:
            Intrinsics.checkNotNullParameter(action, "$click");
            action.invoke();
            return;
         case 21:
            Intrinsics.checkNotNullParameter(action, "$click");
            action.invoke();
            return;
         case 22:
            Intrinsics.checkNotNullParameter(action, "$click");
            action.invoke();
            return;
         case 23:
            Intrinsics.checkNotNullParameter(action, "$alVer");
            action.invoke();
            return;
         case 24:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 25:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 26:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 27:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         case 28:
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         default: {
            List items = HomeActivity.portadas;
            Intrinsics.checkNotNullParameter(action, "$click");
            action.invoke();
            return;
         }
      }
   }
}
