/*
 * Reacts to a selection on the home section view, with the kind code choosing how the single
 * argument is read. Kinds 0 and 1 take a section position, kind 2 takes a genre string, and every
 * other kind formats a movie id with its saved position. The first three return Unit.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity;
import com.lantatix.canales.temas.netflix2.SearchActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeSelectionHandler extends Lambda implements Function1 {
   public final int kind;
   public final HomeSectionView host;

   public HomeSelectionHandler(HomeSectionView host, int kind) {
      super(1);
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke(Object arg) {
      boolean selected = true;
      Unit unit = Unit.INSTANCE;
      HomeSectionView view = this.host;
      switch (this.kind) {
         case 0:
            view.selectSectionPlain(((Number)arg).intValue(), false);
            break;
         case 1:
            // Position 0 opens search and position 4 opens the live screen, neither changing the
            // selected section; other positions are selected with the flag true, whereas kind 0
            // passes false.
            int position = ((Number)arg).intValue();
            if (position != 0) {
               if (position != 4) {
                  view.selectSectionPlain(position, true);
               } else {
                  view.getClass();
                  HomeActivity activity = (HomeActivity)view.activity;
                  activity.startActivity(new Intent((Context)activity, VivoFacilActivity.class));
               }
            } else {
               HomeActivity activity = (HomeActivity)view.activity;
               activity.startActivity(new Intent((Context)activity, SearchActivity.class));
            }
            break;
         case 2:
            String genre = (String)arg;
            Intrinsics.checkNotNullParameter(genre, "g");
            kotlin.Lazy companion = CategoriaCineActivity.fallbackLazy;
            HomeActivity home = (HomeActivity)view.activity;
            // The last flag passed to openCategory is true only while section 2 is the selected
            // one.
            if (view.selectedSection != 2) {
               selected = false;
            }

            TvHelper.openCategory(home, genre, false, selected);
            break;
         default:
            // Kinds above 2 return a label rather than Unit. For example, id 42 gives "42:"
            // followed by the saved position of 42.
            long id = ((Number)arg).longValue();
            return id + ":" + view.store.getMoviePosition(id);
      }

      return unit;
   }
}
