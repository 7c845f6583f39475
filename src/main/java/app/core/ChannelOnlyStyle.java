/*
 * Single shared AppFeatures configuration for a channels-only presentation, where most queries
 * return one of the static constants or a fixed literal. The home screen, banner and ad slot
 * factories each run a preparation step in AppFeaturesDefaults and then return null. Premium
 * status, settings and permission requests are also delegated to AppFeaturesDefaults, and
 * initialize opens MainActivity.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MainActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelOnlyStyle implements AppFeatures {
   public static final ChannelOnlyStyle INSTANCE = new ChannelOnlyStyle();
   /**
    * The only supported category is TV; getPermissions hands out this set.
    */
   public static final Set supportedCategories = SetsKt.setOf(Category2.TV);
   public static final int themeResId = R.style.T_rojo_clasico;
   public static final int primaryColor = -3790808;
   public static final SourceType defaultSource = SourceType.CINE;
   public static final boolean playerEnabled = true;
   public static final boolean favoritesEnabled = true;
   public static final boolean searchEnabled = true;
   public static final boolean recentsEnabled = true;

   @Override
   public BaseScreen createHomeScreen(HomeActivity a) {
      // The preparation runs for its side effects and the method returns null, so callers get no
      // BaseScreen from this style.
      AppFeaturesDefaults.prepareHomeScreen(a);
      return null;
   }

   @Override
   public boolean isParental() {
      return false;
   }

   @Override
   public boolean isEnabled() {
      return recentsEnabled;
   }

   @Override
   public boolean isSupported() {
      return searchEnabled;
   }

   @Override
   public boolean isLoggedIn() {
      return favoritesEnabled;
   }

   @Override
   public boolean isDebug() {
      return false;
   }

   @Override
   public ThemeSettings createBanner(Activity a) {
      // Same pattern as the home screen: prepare, then return null instead of a ThemeSettings.
      AppFeaturesDefaults.prepareBanner(a);
      return null;
   }

   @Override
   public String getVersionName() {
      return "estilo-pro-canales";
   }

   @Override
   public ThemedActivationViews createAdSlot(BaseActivity a) {
      // The ad slot is prepared in AppFeaturesDefaults and no ThemedActivationViews is returned.
      AppFeaturesDefaults.prepareAdSlot(a);
      return null;
   }

   @Override
   public boolean isPremium() {
      // Passes this instance so the shared default can read the values this style exposes.
      return AppFeaturesDefaults.isPremium(this);
   }

   @Override
   public String getChannelId() {
      return "Estilo PRO · Solo canales";
   }

   @Override
   public ColorPalette2 getSettings() {
      return AppFeaturesDefaults.getSettings(this);
   }

   @Override
   public int getMinSdk() {
      return -16121;
   }

   @Override
   public boolean isTablet() {
      return false;
   }

   @Override
   public Set getPermissions() {
      return supportedCategories;
   }

   @Override
   public SourceType getConfig() {
      return defaultSource;
   }

   @Override
   public void initialize(Activity a) {
      Intrinsics.checkNotNullParameter(a, "a");
      // Starts MainActivity on top of the given activity without finishing it; a null activity
      // fails the check first.
      a.startActivity(new Intent(a, MainActivity.class));
   }

   @Override
   public int getPriority() {
      return primaryColor;
   }

   @Override
   public boolean isAdultsEnabled() {
      return playerEnabled;
   }

   @Override
   public void requestPermission(Activity a2, ActionTask onResult) {
      AppFeaturesDefaults.requestPermission(a2, onResult);
   }

   @Override
   public Class getClassFor(DetailKind d) {
      // No activity class is mapped for any DetailKind.
      return null;
   }

   @Override
   public boolean isProfileEnabled() {
      return false;
   }

   @Override
   public int getCount() {
      return themeResId;
   }
}
