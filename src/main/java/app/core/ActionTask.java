/*
 * Packs many small zero-argument actions into one Lambda. The constructor stores a target object
 * and a kind code, and invoke switches on the kind and casts the target to the type that case
 * expects. Each case either runs a UI side effect and returns Unit, or computes and returns a
 * value. A target of the wrong type fails at that cast, and a kind without its own case falls
 * through to the favourite-toggle branch. Throwables from any case pass out unchanged through the
 * generic rethrow, so checked exceptions are not wrapped.
 */
package app.core;

import coil.request.Options;
import okio.BufferedSource;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.ActivationActivity;
import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.original.AgendaPaginaEo;
import com.lantatix.canales.temas.original.DepEo;
import com.lantatix.canales.temas.pro.CategoryGridActivity;
import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionTask extends Lambda implements ResultSupplier{
    /**
     * Selects which case invoke runs; kinds with no case of their own go to the default branch.
     */
    public final int kind;
    /**
     * Object the chosen case acts on; its runtime type must match the cast in that case or a
     * ClassCastException is thrown.
     */
    public final Object target;

    public ActionTask(Object target, int kind) {
        // Arity 0 marks this as a function that takes no arguments.
        super(0);
        this.kind = kind;
        this.target = target;
    }

   @Override
   public final Object invoke() {
        try{
          // Returned by every case that only has side effects.
          Unit unit = Unit.INSTANCE;
          Object p = this.target;

          switch (this.kind)
          {
            case 18:return ((Iterable)p).iterator();
              // Width is the navigator's scaled value of 2 and height is -1, the match-parent
              // value, with a left margin scaled from 26.
              case 21:{KeyNavigator navigator = (KeyNavigator) p;int width = navigator.scale(2);LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -1);params.leftMargin = navigator.scale(26);return params;}
              case 11:{((ImageView)p).setVisibility(View.GONE);return unit;}
              case 6:{return ArraysKt.asList((Object[]) p);}
              // Only when the stored state differs from the current PIN session flag does it
              // record the new flag and redraw the whole list; an adapter that was never assigned
              // throws instead.
              case 17:{CategoryGridActivity act = (CategoryGridActivity) p;if (act.getLastState() != AdultContentGuard.isPinSessionActive()) {act.setLastState(AdultContentGuard.isPinSessionActive());RecyclerView.Adapter adapter = act.adapter;if (adapter == null) {Intrinsics.throwUninitializedPropertyAccessException("adapter");throw null;}adapter.notifyDataSetChanged();}return unit;}
              case 15:{CatalogoStadioActivity act = (CatalogoStadioActivity) p;act.scrollToRow(act.getSavedPosition());return unit;}
              // Returns a mutable copy of the "avisar" string set, or an empty mutable set when
              // nothing is stored, so callers can edit it without touching the stored preference.
              case 19:{SportsHelper helper = SportsHelper.INSTANCE;DepEo c = (DepEo) p;Set<String> topics = SportsHelper.preferences(c).getStringSet("avisar", null);return CollectionsKt.toMutableSet(topics == null ? kotlin.collections.SetsKt.emptySet() : topics);}
              // Falls back from the activity's title to the "rq_modo" intent extra, then to
              // "pelis" when that extra is absent too.
              case 14:{CatalogoRqActivity act = (CatalogoRqActivity) p;String title = act.getExtraTitle();if (title == null) {String mode = act.getIntent().getStringExtra("rq_modo");if (mode == null)mode = "pelis";title = mode;}return title;}
              // Out-of-range indexes give an empty string; with three items the last index is 2,
              // so an index of 3 or -1 yields "".
              case 4:{Section2 compnt = (Section2) p;List items = compnt.items;int index = ((Number)compnt.sortOption.invoke()).intValue();return (String) (index >= 0 && index <= CollectionsKt.getLastIndex(items) ? items.get(index) : "");}
              // Flattens every category's stream list in order, then keeps only the first stream
              // seen for each stream id; streams A(id 1), B(id 2), C(id 1) reduce to A, B.
              case 28: {
                  ProviderSection section = (ProviderSection) p;
                  ArrayList streams = new ArrayList<>();
                  for (kotlin.Pair pair : (Iterable<kotlin.Pair>) (Iterable) section.categories) {
                      CollectionsKt.addAll(streams, (List) pair.getSecond());
                  }
                  HashSet seen = new HashSet<>();
                  ArrayList unique = new ArrayList<>();
                  for (Object element : streams) {
                      if (seen.add(((LiveStream) element).getStreamId())) {
                          unique.add(element);
                      }
                  }
                  return unique;
              }
              // Opens the grid screen in search mode and passes this catalogue's mode along.
              case 13:{CatalogoFlujoActivity catalogoFlujoActivity = (CatalogoFlujoActivity) p;catalogoFlujoActivity.startActivity((new Intent((Context)catalogoFlujoActivity, RejillaFlujoActivity.class)).putExtra("fj_modo", catalogoFlujoActivity.getMode()).putExtra("fj_buscar", true));return unit;}
              // Keys each item as kind:id. A later item with the same key replaces the value, but
              // the entry keeps its first position because LinkedHashMap keeps insertion order on
              // overwrite. The capacity is sized from the item count with a floor of 16.
              case 16: {
                  MovieSections dashboard = (MovieSections) p;
                  List items = CollectionsKt.plus((Collection) dashboard.movies, (Iterable) dashboard.third);
                  int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
                  if (capacity < 16) capacity = 16;
                  Map linkedHashMap = new LinkedHashMap<>(capacity);
                  for (Object item : items) {
                      linkedHashMap.put(((CatalogItem) item).kind + ":" + ((CatalogItem) item).id, item);
                  }
                  return linkedHashMap;
              }
              // Sums, over all entries, the value's hash XOR 127 times the key's hash. Arrays are
              // hashed by content, so equal contents give equal results, and the addition makes
              // the result independent of iteration order. An entry with key hash 1 and value hash
              // 0 adds 127.
              case 5: {
                  Iterator entries = ((Map) p).entrySet().iterator();
                  int hash = 0;
                  while (entries.hasNext()) {
                      Map.Entry entry = (Map.Entry) entries.next();
                      String key = (String) entry.getKey();
                      Object value = entry.getValue();
                      hash += (value instanceof boolean[] ? Arrays.hashCode((boolean[]) value)
                              : value instanceof char[] ? Arrays.hashCode((char[]) value)
                              : value instanceof byte[] ? Arrays.hashCode((byte[]) value)
                              : value instanceof short[] ? Arrays.hashCode((short[]) value)
                              : value instanceof int[] ? Arrays.hashCode((int[]) value)
                              : value instanceof float[] ? Arrays.hashCode((float[]) value)
                              : value instanceof long[] ? Arrays.hashCode((long[]) value)
                              : value instanceof double[] ? Arrays.hashCode((double[]) value)
                              : value instanceof Object[] ? Arrays.hashCode((Object[]) value) : value.hashCode())
                              ^ key.hashCode() * 127;
                  }
                  return hash;
              }
              // Returns the target unchanged, cast to String.
              case 3:{return (String) p;}
              case 20:{DetailNavigator navigator = DetailNavigator.INSTANCE;return DetailNavigator.isLoggedIn((DeportesActivity) p);}
              case 10:{BuscadorIboProActivity buscadorIboProActivity = (BuscadorIboProActivity) p;buscadorIboProActivity.finish();return unit;}
              // Moves on to the next screen, then replaces the default transition with fade-in and
              // fade-out animations.
              case 1:{int ActivationActivityclass = ActivationActivity.DEFAULT_MODE;ActivationActivity activationAct = (ActivationActivity) p;activationAct.goToNext();activationAct.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);return unit;}
              case 27:{MenuController menu = (MenuController) p;menu.close();return unit;}
              // Toggles the favourite first, then refreshes so the shown state matches the new
              // value.
              default:{DetailActivity2 detailActivity = (DetailActivity2) p;detailActivity.toggleFavorite();detailActivity.refreshFavorite();return unit;}
  }
   }catch(Throwable unhandled){throw rethrow(unhandled);}
}

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
