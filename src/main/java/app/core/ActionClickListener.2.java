package app.core;

import android.view.View;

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
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one stored callback on click. The kind only selects which null guard runs first, never a
 * different action.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Callback action;

   /**
    * kind is not range-checked. Any value outside 0 to 28, including a negative one, reaches the
    * default branch.
    */
   public ActionClickListener(int kind, Callback action) {
      this.kind = kind;
      this.action = action;
   }

   // Each kind stands for the screen that registered the callback.
   @Override
   public final void onClick(View view) {
      // The callback is read once into a local, so the guard and the invoke use the same
      // reference.
      Callback action = this.action;
      switch(this.kind) {
         case 0:
            // The string passed to checkParameterNotNull only labels the failure. The cases differ
            // in that label, not in what they run.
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
            int index = BuscadorAppleActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 5: {
            int index = BuscadorAppleActivity.DEFAULT_INDEX;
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
            // Kinds 11 and 13 are the only ones that accept a null callback. In that case the
            // click is ignored and nothing is invoked.
            if(action != null) {
               action.invoke();
            }
            return;
         case 12:
            Intrinsics.checkNotNullParameter(action, "$b");
            action.invoke();
            return;
         case 13:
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
            KaiCatalogCompanion companion = CatalogoKaiActivity.COMPANION;
            Intrinsics.checkNotNullParameter(action, "$clic");
            action.invoke();
            return;
         }
         case 17: {
            SoloCatalogCompanion companion = CatalogoSoloActivity.COMPANION;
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
         // Every kind not listed above lands here and is checked under the "$click" label.
         default: {
            List items = HomeActivity.portadas;
            Intrinsics.checkNotNullParameter(action, "$click");
            action.invoke();
            return;
         }
      }
   }
}
