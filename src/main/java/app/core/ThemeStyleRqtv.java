/*
 * Describes the "RQ TV" theme as one shared AppFeatures instance. It holds fixed flags, a
 * supported-type set containing only TV, name strings, a style resource and two int values. It
 * maps each DetailKind to this theme's activity classes. Banner, ad slot, settings, permission and
 * initialization calls are passed on to AppFeaturesDefaults.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity;
import com.lantatix.canales.temas.rqtv.FichaPeliRq;
import com.lantatix.canales.temas.rqtv.FichaSerieRq;
import com.lantatix.canales.temas.rqtv.PelisRqActivity;
import com.lantatix.canales.temas.rqtv.SeriesRqActivity;
import com.lantatix.canales.temas.rqtv.TvRqActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeStyleRqtv implements AppFeatures {

    /**
     * The only instance this class creates. Every getter returns constants, so it holds no per-use
     * state.
     */
    public static final ThemeStyleRqtv INSTANCE = new ThemeStyleRqtv();

    public static final boolean hasDetails = true;
    /**
     * Only Category2.TV is listed, and getPermissions returns this set.
     */
    public static final Set supportedTypes = SetsKt.setOf(Category2.TV);
    public static final boolean supportsFavorites = true;
    public static final int priority = -14575885;
    /**
     * A style resource id, returned by getCount.
     */
    public static final int count = R.style.T_azul_clasico;
    public static final int minSdk = -12746784;

    @Override
    public final boolean isPremium() { return hasDetails; }

    @Override
    public final Set getPermissions() { return supportedTypes; }

    @Override
    public final boolean isLoggedIn() { return supportsFavorites; }

    @Override
    public final boolean isProfileEnabled() { return false; }

    @Override
    public final SourceType getConfig() { return SourceType.PROPIO; }

    @Override
    public final boolean isParental() { return false; }

    @Override
    public final boolean isAdultsEnabled() { return false; }

    @Override
    public final boolean isEnabled() { return false; }

    @Override
    public final boolean isDebug() { return false; }

    @Override
    public final boolean isTablet() { return false; }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity home) {
        Intrinsics.checkNotNullParameter(home, "home");
        // A new HomeTvScreen is built on each call.
        return new HomeTvScreen(home);
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask actionTask) {
        AppFeaturesDefaults.requestPermission(activity, actionTask);
    }

    @Override
    public final Class getClassFor(DetailKind type) {
        // A null type throws NullPointerException here.
        int ordinal = type.ordinal();
        // Ordinals map as: 0 TvRqActivity, 1 PelisRqActivity, 2 SeriesRqActivity, 3 FichaPeliRq, 4
        // FichaSerieRq, 5 BuscadorRqActivity. Any higher ordinal gives null.
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? null : BuscadorRqActivity.class : FichaSerieRq.class : FichaPeliRq.class : SeriesRqActivity.class : PelisRqActivity.class : TvRqActivity.class;
    }

    @Override
    public final int getPriority() { return priority; }

    @Override
    public final int getMinSdk() { return minSdk; }

    @Override
    public final String getChannelId() { return "Estilo RQ TV"; }

    @Override
    public final String getVersionName() { return "estilo-rqtv"; }

    @Override
    public final int getCount() { return count; }


    @Override
    public final ThemeSettings createBanner(Activity activity) {
        // Callers always get null back after the default banner preparation runs.
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity themeHost) {
        // As with the banner, the default ad-slot preparation runs and null is returned.
        AppFeaturesDefaults.prepareAdSlot(themeHost);
        return null;
    }

    @Override
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final boolean isSupported() { return false; }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }
}
