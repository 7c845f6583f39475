/*
 * Describes one app theme as a singleton AppFeatures: it supplies the home screen, maps each
 * DetailKind to the screen class to open, and reports fixed settings. Most flags are constant
 * false, and the banner, ad slot, permission and initialize calls are passed to
 * AppFeaturesDefaults, after which createBanner and createAdSlot return null. The reported numbers
 * come from static constants set once in the static initializer.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.elite.BuscarEl;
import com.lantatix.canales.temas.elite.FichaPeliEl;
import com.lantatix.canales.temas.elite.FichaSerieEl;
import com.lantatix.canales.temas.elite.PelisEl;
import com.lantatix.canales.temas.elite.SeriesEl;
import com.lantatix.canales.temas.elite.TvEl;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Estilo Android nuestro tema Élite
 */
public final class EliteTheme  implements AppFeatures {

    public static final EliteTheme instance = new EliteTheme();

    /**
     * Holds only Category2.TV; getPermissions returns this set.
     */
    public static final Set supportedTypes = MediaHelpers.singletonSet(Category2.TV);
    public static final int themeRes;

    /**
     * Inicializa las variables
     */
    static {
        // The getters read these statics at call time, so instance sees the values set here even
        // though it is created before this block runs; they never change afterwards.
        themeRes = R.style.T_azul_clasico;
        primaryColor = -12538881;
        accentColor = -12538881;
        darkMode = true;
    }

    public static final int primaryColor;
    public static final int accentColor;
    public static final boolean darkMode;

    // Crea el panel de inicio para la actividad principal
    @Override
    public final BaseScreen createHomeScreen(HomeActivity home) {
        Intrinsics.checkNotNullParameter(home, "home");
        // A new HomeChannelsPanel is built on each call; nothing is cached.
        return new HomeChannelsPanel(home);
    }

    @Override
    public final Class getClassFor(DetailKind destination) {
        int ordinal = destination.ordinal();
        // Mapping by ordinal: 0 TvEl, 1 PelisEl, 2 SeriesEl, 3 FichaPeliEl, 4 FichaSerieEl, 5
        // BuscarEl, anything else null. Reordering DetailKind changes this.
        return ordinal != 0
                ? ordinal != 1
                ? ordinal != 2
                ? ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? null : BuscarEl.class : FichaSerieEl.class
                : FichaPeliEl.class : SeriesEl.class : PelisEl.class : TvEl.class;
    }

    @Override
    public final int getCount() {
        // Returns the theme style resource set in the static block.
        return EliteTheme.themeRes;
    }

    @Override
    public final ColorPalette2 getSettings() {
        // Uses the shared default settings from AppFeaturesDefaults rather than values specific to
        // this theme.
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final boolean isPremium() {
        // Returns darkMode, which the static block sets to true.
        return EliteTheme.darkMode;
    }

    @Override
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isParental() {
        return false;
    }

    @Override
    public final boolean isAdultsEnabled() {
        return false;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final Set getPermissions() {
        return EliteTheme.supportedTypes;
    }

    @Override
    public final int getMinSdk() {
        // accentColor and primaryColor hold the same value, so getMinSdk and getPriority return
        // equal numbers.
        return EliteTheme.accentColor;
    }

    @Override
    public final int getPriority() {
        return EliteTheme.primaryColor;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final String getChannelId() {
        // Display name; getVersionName below gives the short id form.
        return "Estilo Élite";
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        // Callers always get null here; only the preparation done by AppFeaturesDefaults takes
        // effect.
        return null;
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity base) {
        AppFeaturesDefaults.prepareAdSlot(base);
        return null;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask u) {
        AppFeaturesDefaults.requestPermission(activity, u);
    }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return false;
    }

    @Override
    public final String getVersionName() {
        return "estilo-elite";
    }


    @Override
    public final SourceType getConfig() {
        // The source type is fixed to PROPIO for this theme.
        return SourceType.PROPIO;
    }
}
