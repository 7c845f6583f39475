/*
 * Implements AppFeatures with fixed answers through the single INSTANCE. Most boolean flags return
 * false. Three hooks leave preparation to AppFeaturesDefaults and return null. Several getters
 * return values fixed in the static block. getClassFor maps DetailKind ordinals to this theme's
 * movie and series screens.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MainActivity;
import com.lantatix.canales.temas.zion.FichaPeliZionActivity;
import com.lantatix.canales.temas.zion.FichaSerieZionActivity;
import com.lantatix.canales.temas.zion.PeliculasZionActivity;
import com.lantatix.canales.temas.zion.SeriesZionActivity;
import com.ziontv.tv.R;

import java.util.Set;

public final class ZionTheme implements AppFeatures {
    public static final ZionTheme INSTANCE = new ZionTheme();
    /**
     * getPermissions hands out this one shared set on every call.
     */
    public static final Set tvTypes = MediaHelpers.singletonSet(Category2.TV);
    public static final int styleRes;
    public static final int accentColor;
    public static final SourceType category;
    public static final boolean flagEnabled;

    static {
        // These values are fixed at class load: getPriority returns accentColor, getCount returns
        // styleRes, isTablet returns flagEnabled and getConfig returns category.
        styleRes = R.style.T_rojo_cristal;
        accentColor = -1703918;
        category = SourceType.CINE;
        flagEnabled = true;
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity activity) {
        // Preparation is left to AppFeaturesDefaults and null is returned, so callers get no home
        // screen object from this theme.
        AppFeaturesDefaults.prepareHomeScreen(activity);
        return null;
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final boolean isProfileEnabled() {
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
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public final String getVersionName() {
        return "estilo-zion";
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity host) {
        AppFeaturesDefaults.prepareAdSlot(host);
        return null;
    }

    @Override
    public final boolean isPremium() {
        // Premium status is not fixed here; AppFeaturesDefaults.isActive decides it for this
        // instance.
        return AppFeaturesDefaults.isActive(this);
    }

    @Override
    public final String getChannelId() {
        return "Estilo Zion";
    }

    @Override
    public final ColorPalette2 getSettings() {
        // A new palette is built on every call, and only the first slot carries this theme's
        // accent.
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final int getMinSdk() {
        return -16121;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final Set getPermissions() {
        return tvTypes;
    }

    @Override
    public final SourceType getConfig() {
        return category;
    }

    @Override
    public final void initialize(Activity activity) {
        // Each call starts MainActivity from the given activity with a plain intent and no flags,
        // and the calling activity is not finished.
        Intent intent = new Intent(activity, (Class<?>) MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final int getPriority() {
        return accentColor;
    }

    @Override
    public final boolean isTablet() {
        return flagEnabled;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask callback) {
        // Permission handling, including the callback, is passed entirely to AppFeaturesDefaults.
        AppFeaturesDefaults.requestPermission(activity, callback);
    }

    @Override
    public final Class getClassFor(DetailKind kind) {
        // Chooses by ordinal: 1 gives PeliculasZionActivity, 2 SeriesZionActivity, 3
        // FichaPeliZionActivity, 4 FichaSerieZionActivity, and 0 or any other ordinal gives null.
        // Reordering the DetailKind constants changes this mapping.
        int ordinal = kind.ordinal();
        return ordinal != 1
                ? ordinal != 2
                ? ordinal != 3 ? ordinal != 4 ? null : FichaSerieZionActivity.class : FichaPeliZionActivity.class
                : SeriesZionActivity.class : PeliculasZionActivity.class;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        return styleRes;
    }
}
