/*
 * Provides a fixed theme setup as the AppFeatures singleton INSTANCE. Its static block sets a
 * theme style resource, one color constant and a ColorPalette2, and the getters return these
 * stored values or constants. Seven feature checks return false, while isPremium and isLoggedIn
 * return isAnimated and hasContact, both true. Home screen, banner, ad slot, initialization and
 * permission calls go through AppFeaturesDefaults first, and banner and ad slot then return null.
 * getClassFor picks an activity class for each DetailKind.
 */
package app.core;

import android.app.Activity;
import android.graphics.Typeface;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.googletv.VivoGtv;
import com.lantatix.canales.temas.original.BuscarEo;
import com.lantatix.canales.temas.original.FichaPeliEo;
import com.lantatix.canales.temas.original.FichaSerieEo;
import com.lantatix.canales.temas.original.NetEo;
import com.lantatix.canales.temas.original.NetSeriesEo;
import com.ziontv.tv.R;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeProvider implements AppFeatures {
    public static final ThemeProvider INSTANCE = new ThemeProvider();
    /**
     * A one-element set holding Category2.TV, returned unchanged by getPermissions.
     */
    public static final Set allowedSources = MediaHelpers.singletonSet(Category2.TV);
    public static final int themeId;
    public static final int primaryColor;
    public static final int accentColor;
    public static final ColorPalette2 theme;
    public static final boolean hasContact;
    public static final boolean isAnimated;

    static {
        themeId = R.style.T_azul_clasico;
        // The typeface is read once, when this class initializes, so the palette keeps whatever
        // RenderUtilsKt.typeface held at that moment.
        Typeface typeface = RenderUtilsKt.typeface;
        // One color constant fills primaryColor, accentColor and the palette's first slot;
        // getMinSdk and getPriority return these fields.
        primaryColor = -7686920;
        accentColor = -7686920;
        theme = new ColorPalette2(-7686920, -15987699, -14803165, -13750219, -14276563, -13944235, typeface, -58, 39);
        hasContact = true;
        isAnimated = true;
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity home) {
        Intrinsics.checkNotNullParameter(home, "home");
        AppFeaturesDefaults.prepareHomeScreen(home);
        // Each call builds a new HomeSection after the shared defaults have prepared the home
        // activity.
        return new HomeSection(home);
    }

    @Override
    public final boolean isPremium() {
        return isAnimated;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return false;
    }

    @Override
    public final boolean isAdultsEnabled() {
        return false;
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        // Only the default preparation runs; no banner object is returned.
        return null;
    }

    @Override
    public final String getVersionName() {
        return "estilo-google-tv";
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity activity) {
        AppFeaturesDefaults.prepareAdSlot(activity);
        return null;
    }

    @Override
    public final boolean isLoggedIn() {
        return hasContact;
    }

    @Override
    public final String getChannelId() {
        return "Estilo Google TV";
    }

    @Override
    public final ColorPalette2 getSettings() {
        return theme;
    }

    @Override
    public final int getPriority() {
        return accentColor;
    }

    @Override
    public final boolean isParental() {
        return false;
    }

    @Override
    public final Set getPermissions() {
        return allowedSources;
    }

    @Override
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    @Override
    public final int getMinSdk() {
        return primaryColor;
    }

    @Override
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask action) {
        AppFeaturesDefaults.requestPermission(activity, action);
    }

    @Override
    public final Class getClassFor(DetailKind kind) {
        // Maps by ordinal position, so reordering the DetailKind constants changes the activity
        // each kind gets. Ordinal 0 maps to VivoGtv, ordinals 1 to 5 map to NetEo, NetSeriesEo,
        // FichaPeliEo, FichaSerieEo and BuscarEo in that order, and any higher ordinal yields
        // null.
        switch (kind.ordinal()) {
            case 0:
                return VivoGtv.class;
            case 1:
                return NetEo.class;
            case 2:
                return NetSeriesEo.class;
            case 3:
                return FichaPeliEo.class;
            case 4:
                return FichaSerieEo.class;
            case 5:
                return BuscarEo.class;
            default:
                return null;
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        return themeId;
    }
}
