package app.core;

import android.view.View;

import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 forwards hasFocus unchanged. Any other kind also treats focus held by campo as focused.
 */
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
               // campo must be set before focus changes arrive. Otherwise throwUninitialized
               // reports it.
               View campo = activity.searchField;
               if(campo == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("campo");
                  throw null;
               }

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
}
