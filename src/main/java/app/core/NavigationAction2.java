/*
 * A zero-argument Kotlin lambda whose index picks one navigation step on the host panel's
 * HomeActivity. invoke switches on the index to open games, open live TV, start one of several
 * screens, open settings, or finish the activity's task. Indexes 2 and 4 do not act themselves:
 * they pass a fresh action for index 1 or 3 to DialogUtils.confirmThen. Every branch returns Unit.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.temas.elite.AdultosEl;
import com.lantatix.canales.temas.elite.BuscarEl;
import com.lantatix.canales.temas.elite.FavoritosEl;
import com.lantatix.canales.temas.elite.KidsEl;
import com.lantatix.canales.temas.elite.PelisEl;
import com.lantatix.canales.temas.elite.PremiereEl;
import com.lantatix.canales.temas.elite.SeriesEl;
import com.ziontv.tv.R;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigationAction2 extends Lambda implements ResultSupplier {
   public final int index;
   public final HomeChannelsPanel host;

   public NavigationAction2(HomeChannelsPanel host, int index) {
      // Arity 0 matches invoke taking no arguments.
      super(0);
      this.index = index;
      this.host = host;
   }

   public Object invoke() {
      Unit result = Unit.INSTANCE;
      HomeChannelsPanel panel = this.host;
      switch (this.index) {
         case 0:
            ApiRepository.openGames((HomeActivity)panel.activity, null);
            break;
         case 1:
            Set keys = HomeChannelsPanel.DIRECTIONAL_KEYS;
            panel.openLiveTv("adu");
            break;
         case 2:
            // Does not open live TV here; hands confirmThen a new action with index 1, which does
            // that work when it is invoked.
            DialogUtils.confirmThen((HomeActivity)panel.activity, new NavigationAction2(panel, 1));
            break;
         case 3:
            panel = this.host;
            ((HomeActivity)panel.activity).startActivity(new Intent((HomeActivity)panel.activity, AdultosEl.class));
            break;
         case 4:
            // Same pattern as index 2, deferring the AdultosEl screen of index 3 through
            // confirmThen.
            DialogUtils.confirmThen((HomeActivity)panel.activity, new NavigationAction2(panel, 3));
            break;
         case 5:
            ((HomeActivity)panel.activity).openSettingsSection();
            break;
         case 6:
            panel = this.host;
            ((HomeActivity)panel.activity).startActivity(new Intent((HomeActivity)panel.activity, BuscarEl.class));
            break;
         case 7:
            panel = this.host;
            SettingsStore store = panel.layoutHelper;
            // Only when both id lists and the favorites are all empty is a message dialog shown;
            // if any one of them has entries, FavoritosEl is started.
            if (store.getIdList("mylist_movies").isEmpty() && store.getIdList("mylist_series").isEmpty() && store.getFavorites().isEmpty()) {
               HomeActivity activity = (HomeActivity)panel.activity;
               String title = activity.getString(R.string.el_favoritos);
               Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
               String message = activity.getString(R.string.el_sin_favs_t);
               Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
               DialogFactory.showMessage(activity, title, message);
            } else {
               ((HomeActivity)panel.activity).startActivity(new Intent((HomeActivity)panel.activity, FavoritosEl.class));
            }
            break;
         case 8:
            panel = this.host;
            ((HomeActivity)panel.activity).startActivity(new Intent((HomeActivity)panel.activity, PremiereEl.class));
            break;
         case 9:
            panel = this.host;
            ((HomeActivity)panel.activity).startActivity(new Intent((HomeActivity)panel.activity, PelisEl.class));
            break;
         case 10:
            panel = this.host;
            ((HomeActivity)panel.activity).startActivity(new Intent((HomeActivity)panel.activity, SeriesEl.class));
            break;
         case 11:
            panel = this.host;
            ((HomeActivity)panel.activity).startActivity(new Intent((HomeActivity)panel.activity, KidsEl.class));
            break;
         case 12:
            panel = this.host;
            ((HomeActivity)panel.activity).startActivity(new Intent((HomeActivity)panel.activity, MusicaActivity.class));
            break;
         default:
            // Any index outside 0 to 12 lands here and finishes the activity's task.
            AppUiUtils.finishAffinityCompat((HomeActivity)panel.activity);
      }

      // The same Unit.INSTANCE value is returned whichever branch ran.
      return result;
   }
}
