/*
 * Answers most AppFeatures queries for one style with constants. Several getters return values
 * whose names differ from their own: getMinSdk and getPriority return -17337, and getCount returns
 * a style resource id. Settings, startup, permission requests and both ad hooks go to
 * AppFeaturesDefaults, and getClassFor maps a DetailKind ordinal to one of six screen classes.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.ryzen.BuscarRy;
import com.lantatix.canales.temas.ryzen.FichaPeliRy;
import com.lantatix.canales.temas.ryzen.FichaSerieRy;
import com.lantatix.canales.temas.ryzen.PelisRy;
import com.lantatix.canales.temas.ryzen.SeriesRy;
import com.lantatix.canales.temas.ryzen.TvRy;
import com.ziontv.tv.R;

import java.util.Set;

/**
 * Theme descriptor for the "Estilo Ryzen" style, shared through INSTANCE. It supplies fixed
 * feature flags and the Ryzen screen classes, and hands settings, startup, permissions and ad
 * slots to AppFeaturesDefaults.
 */
public final class RyzenTheme implements AppFeatures {
    public static final RyzenTheme INSTANCE = new RyzenTheme();
    /**
     * A one-element set holding Category2.TV. getPermissions returns this same set object on every
     * call.
     */
    public static final Set<Category2> CATEGORIES = kotlin.collections.SetsKt.setOf(Category2.TV);
    public static final int THEME_STYLE = R.style.T_dorado_clasico;
    /**
     * Both colour constants hold -17337, which as an ARGB int is 0xFFFFBC47: opaque, with red FF,
     * green BC and blue 47.
     */
    public static final int COLOR_TEXTO_ACENTO = -17337;
    public static final int COLOR_DORADO_CLASICO = -17337;
    public static final boolean PREMIUM = true;

    @Override public boolean isAdultsEnabled() { return false; }
    @Override public String getChannelId() { return "Estilo Ryzen"; }
    @Override public ColorPalette2 getSettings() { return AppFeaturesDefaults.getSettings(this); }
    /**
     * Returns COLOR_DORADO_CLASICO (-17337), and getPriority returns the equal COLOR_TEXTO_ACENTO.
     */
    @Override public int getMinSdk() { return COLOR_DORADO_CLASICO; }
    @Override public int getPriority() { return COLOR_TEXTO_ACENTO; }
    @Override public SourceType getConfig() { return SourceType.PROPIO; }
    @Override public String getVersionName() { return "estilo-ryzen"; }
    /**
     * Returns the style resource id THEME_STYLE as it stands.
     */
    @Override public int getCount() { return THEME_STYLE; }

    @Override public boolean isDebug() { return false; }
    @Override public Set<Category2> getPermissions() { return CATEGORIES; }

    @Override public boolean isPremium() { return PREMIUM; }
    @Override public boolean isProfileEnabled() { return false; }

    @Override public boolean isSupported() { return false; }

    @Override public boolean isEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isLoggedIn() { return false; }

    /**
     * Startup and permission requests have no style-specific steps here and go straight to
     * AppFeaturesDefaults.
     */
    @Override public void initialize(Activity activity) { AppFeaturesDefaults.initialize(activity); }
    @Override public void requestPermission(Activity activity, ActionTask callback) { AppFeaturesDefaults.requestPermission(activity, callback); }

    @Override public boolean isTablet() { return false; }

    /**
     * Builds a new TvHomePanel for the given activity on every call.
     */
    @Override public BaseScreen createHomeScreen(HomeActivity activity) { return new TvHomePanel(activity); }
    /**
     * Always returns null after AppFeaturesDefaults.prepareBanner runs; createAdSlot does the same.
     */
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    /**
     * Callers always receive null here and must not dereference the result.
     */
    @Override public ThemedActivationViews createAdSlot(BaseActivity baseActivity) { AppFeaturesDefaults.prepareAdSlot(baseActivity); return null; }
    /**
     * Ordinals 0 to 5 give TvRy, PelisRy, SeriesRy, FichaPeliRy, FichaSerieRy and BuscarRy in that
     * order, and any other ordinal falls through to null. Reordering DetailKind's constants
     * changes this mapping.
     */
    @Override public Class<?> getClassFor(DetailKind kind) {
        // screen classes indexed by the kind's ordinal
        switch (kind.ordinal()) {
            case 0: return TvRy.class;
            case 1: return PelisRy.class;
            case 2: return SeriesRy.class;
            case 3: return FichaPeliRy.class;
            case 4: return FichaSerieRy.class;
            case 5: return BuscarRy.class;
        }
        return null;
    }
}
