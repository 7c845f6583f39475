/*
 * A single instance of AppFeatures that describes one visual style. It supplies a theme style
 * resource, two fixed colour ints and a few fixed flags. It maps each DetailKind to the activity
 * class that shows that kind of content. createBanner builds a ThemeSettings from localized
 * strings, with one resume-option selector and one action per content section, and all of them
 * share one ProfileRepository. The other callbacks either delegate to AppFeaturesDefaults or
 * return the constants declared at the top.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.crvck.FichaPeliCrvck;
import com.lantatix.canales.temas.crvck.FichaSerieCrvck;
import com.lantatix.canales.temas.crvck.PelisCrvckActivity;
import com.lantatix.canales.temas.crvck.SeriesCrvckActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CrvckStyle implements AppFeatures {
   /**
    * The one shared instance. Every field is a static final constant, and the methods build fresh
    * objects on each call, so the class holds no mutable state of its own.
    */
   public static final CrvckStyle INSTANCE = new CrvckStyle();
   /**
    * One-element set holding Category2.TV. getPermissions returns this same set object on every
    * call.
    */
   public static final Set supportedTypes = MediaHelpers.singletonSet(Category2.TV);
   public static final int styleRes = R.style.T_azul_clasico;
   /**
    * getPriority returns primaryColor and getMinSdk returns accentColor; the values are passed
    * through unchanged.
    */
   public static final int primaryColor = -15388316;
   public static final int accentColor = -16734739;
   /**
    * isTablet returns usesCustomLayout and isPremium returns showsBanner, so both report true.
    */
   public static final boolean usesCustomLayout = true;
   public static final boolean showsBanner = true;

   @Override
   public ThemedActivationViews createAdSlot(BaseActivity activity) {
      AppFeaturesDefaults.prepareAdSlot(activity);
      return null;
   }

   @Override
   public ThemeSettings createBanner(Activity a) {
      Intrinsics.checkNotNullParameter(a, "a");
      ProfileRepository prefs = new ProfileRepository(a);
      // Each pair joins a preference key to a string resource id. This list goes whole to both
      // selector callbacks below, so the order of its entries must match the order of the labels
      // built from it.
      List resumeOptions = CollectionsKt.listOf(new Pair2[]{new Pair2("preguntar", R.string.cr_preguntar), new Pair2("reanudar", R.string.cr_reanudar), new Pair2("inicio", R.string.cr_empezar_de_nuevo)});
      List sections = CollectionsKt.listOf(new Pair2[]{new Pair2("pelis", R.string.cr_peliculas), new Pair2("series", R.string.cr_series), new Pair2("tv", R.string.cr_canales_tv), new Pair2("radio", R.string.cr_radio), new Pair2("docus", R.string.cr_documentales), new Pair2("deportes", R.string.cr_deportes)});
      String title = a.getString(R.string.cr_aj_grupo);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      String description = a.getString(R.string.cr_aj_grupo_d);
      Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
      String playerLabel = a.getString(R.string.cr_reproductor);
      Intrinsics.checkNotNullExpressionValue(playerLabel, "getString(...)");
      // Labels are resolved in list order, so label i belongs to resumeOptions entry i. The 10 is
      // only the capacity used when the argument is not a Collection.
      ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(resumeOptions, 10));

      for(Object item : (Iterable)resumeOptions) {
         Pair2 option = (Pair2)item;
         String label = a.getString(((Number)option.second).intValue());
         Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
         labels.add(label);
      }

      // Both selector callbacks get the same ProfileRepository and the same option list; the int
      // arguments are passed through unchanged.
      DeferredTask onSelect = new DeferredTask(resumeOptions, 16, prefs);
      ActionCallback3 selected = new ActionCallback3(prefs, 3, resumeOptions);
      List selectors = MediaUtils.singletonList2(new Section2(playerLabel, labels, onSelect, selected));
      ArrayList actions = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));

      // Produces one ActionBinding per section, in the listed order. Each binding gets its own
      // click callback and toggle callback, bound to that section's key, and all of them share
      // prefs.
      for(Object item : (Iterable)sections) {
         Pair2 section = (Pair2)item;
         String key = (String)section.first;
         String label = a.getString(((Number)section.second).intValue());
         Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
         DeferredTask onClick = new DeferredTask(prefs, 17, key);
         TeamPickListener onToggle = new TeamPickListener(a, prefs, key, 8);
         actions.add(new ActionBinding(label, onClick, onToggle));
      }

      // Only the title, description, selector list and action list are supplied. The other slots
      // are null and the trailing 76 is passed as given.
      return new ThemeSettings(title, description, null, null, selectors, actions, null, 76);
   }

   @Override
   public BaseScreen createHomeScreen(HomeActivity home) {
      Intrinsics.checkNotNullParameter(home, "home");
      // Builds a new FeaturedBanner on every call, bound to the given home activity.
      return new FeaturedBanner(home);
   }

   @Override
   public int getCount() {
      // Returns the theme style resource id, not a count.
      return styleRes;
   }

   @Override
   public ColorPalette2 getSettings() {
      return AppFeaturesDefaults.getSettings(this);
   }

   @Override
   public Class getClassFor(DetailKind kind) {
      // Dispatch uses the enum ordinal, so reordering the DetailKind constants changes which
      // activity opens. A null kind throws NullPointerException, and ordinals above 4 return null.
      switch (kind.ordinal()) {
         case 0:
            return TvCrvckActivity.class;
         case 1:
            return PelisCrvckActivity.class;
         case 2:
            return SeriesCrvckActivity.class;
         case 3:
            return FichaPeliCrvck.class;
         case 4:
            return FichaSerieCrvck.class;
         default:
            return null;
      }
   }

   @Override
   public SourceType getConfig() {
      return SourceType.PROPIO;
   }

   @Override
   public int getMinSdk() {
      return accentColor;
   }

   @Override
   public int getPriority() {
      return primaryColor;
   }

   @Override
   public String getChannelId() {
      return "Estilo CRVCK";
   }

   @Override
   public String getVersionName() {
      return "estilo-crvck";
   }

   @Override
   public Set getPermissions() {
      return supportedTypes;
   }

   @Override
   public void requestPermission(Activity activity, ActionTask task) {
      AppFeaturesDefaults.requestPermission(activity, task);
   }

   @Override
   public boolean isProfileEnabled() {
      return false;
   }

   @Override
   public boolean isParental() {
      return false;
   }

   @Override
   public boolean isDebug() {
      return false;
   }

   @Override
   public void initialize(Activity activity) {
      AppFeaturesDefaults.initialize(activity);
   }

   @Override
   public boolean isPremium() {
      return showsBanner;
   }

   @Override
   public boolean isAdultsEnabled() {
      return false;
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public boolean isSupported() {
      return false;
   }

   @Override
   public boolean isTablet() {
      return usesCustomLayout;
   }

   @Override
   public boolean isLoggedIn() {
      return false;
   }
}
