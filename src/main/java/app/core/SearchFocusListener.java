/*
 * Focus-change listeners for two search screens: the outer class serves BuscadorKaiActivity and
 * the nested Xdgo class serves BuscadorXdgoActivity, each passing a focus state to its activity.
 * In both, kind or mode selects the rule. A value of 0 forwards the view's new focus state
 * unchanged. Any other value keeps reporting focus after the view loses it, as long as the
 * activity's searchField still has focus. Both read searchField only on focus loss and throw if it
 * has not been set.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {
   public final int kind;
   public final BuscadorKaiActivity activity;

   public SearchFocusListener(BuscadorKaiActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      BuscadorKaiActivity activity = this.activity;
      switch(this.kind) {
         case 0: {
            int index = BuscadorKaiActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.setFocusState(hasFocus);
            return;
         }
         default: {
            int index = BuscadorKaiActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            boolean focused;
            // Losing focus still counts as focused while the search field holds it.
            if(!hasFocus) {
               View campo = activity.searchField;
               if(campo == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("campo");
                  throw null;
               }

               // View.hasFocus is true when the field or any of its descendants holds focus.
               if(!campo.hasFocus()) {
                  focused = false;
               } else {
                  focused = true;
               }
            } else {
               focused = true;
            }

            activity.setFocusState(focused);
            return;
         }
      }
   }

   /**
    * Mirrors the outer listener for BuscadorXdgoActivity, calling setFocusHighlight instead of
    * setFocusState.
    */
   public static final class Xdgo implements View.OnFocusChangeListener {
       public final int mode;
       public final BuscadorXdgoActivity activity;

       public Xdgo(BuscadorXdgoActivity buscadorActivity, int i) {
           this.mode =i;
           this.activity = buscadorActivity;
       }

       @Override // android.view.View.OnFocusChangeListener
       public final void onFocusChange(View view, boolean z) {
           BuscadorXdgoActivity buscadorActivity = activity;
           switch (mode) {
               case 0:
                   int i = BuscadorXdgoActivity.NO_FLAG;
                   Intrinsics.checkNotNullParameter(buscadorActivity, "this$0");
                   buscadorActivity.setFocusHighlight(z);
                   break;
               default:
                   int i2 = BuscadorXdgoActivity.NO_FLAG;
                   Intrinsics.checkNotNullParameter(buscadorActivity, "this$0");
                   // Starts true, so gaining focus and losing it while searchField is focused both
                   // report true; only a loss with searchField unfocused clears it.
                   boolean z2 = true;
                   if (!z) {
                       View buscadorActivity2 = buscadorActivity.searchField;
                       if (buscadorActivity2 == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("campo");
                           throw null;
                       }
                       if (!buscadorActivity2.hasFocus()) {
                           z2 = false;
                       }
                   }
                   buscadorActivity.setFocusHighlight(z2);
                   break;
           }
       }
   }
}
