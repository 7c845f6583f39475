/*
 * Describes the fixed "Columnas" home style as an AppFeatures singleton, where each answer is a
 * constant, a shared default from AppFeaturesDefaults, or a reference to TvColumnasActivity.
 * initialize opens that activity directly, and getClassFor maps only the first DetailKind ordinal
 * to it. The three create methods run the matching default preparation and return null, so callers
 * get no screen, banner or ad slot object from this style.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnasStyle implements AppFeatures {
    /**
     * Assigned in the static block and returned by getPriority.
     */
    public static final int BACKGROUND_COLOR;
    public static final boolean ALLOWS_CHANNEL_SWITCH = true;
    /**
     * Style resource returned by getCount.
     */
    public static final int THEME_STYLE_RES = R.style.T_azul_clasico;
    public static final ColumnasStyle INSTANCE = new ColumnasStyle();
    /**
     * One-element set holding Category2.TV, returned as-is by getPermissions.
     */
    public static final Set SUPPORTED_TYPES = MediaHelpers.singletonSet(Category2.TV);
    public static final boolean SHOWS_CATEGORY_BAR = true;

    static {
        BACKGROUND_COLOR = -1703918;
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity homeActivity) {
        AppFeaturesDefaults.prepareHomeScreen(homeActivity);
        return null;
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        AppFeaturesDefaults.prepareAdSlot(baseActivity);
        return null;
    }

    @Override
    public final Set getPermissions() {
        return SUPPORTED_TYPES;
    }

    @Override
    public final void initialize(Activity activity) {
        // Rejects a null activity before an Intent is built from it; the parameter is reported
        // under the name "a".
        Intrinsics.checkNotNullParameter(activity, "a");
        activity.startActivity(new Intent(activity, TvColumnasActivity.class));
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask option) {
        AppFeaturesDefaults.requestPermission(activity, option);
    }

    @Override
    public final boolean isSupported() {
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
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        // Returns the true constant ALLOWS_CHANNEL_SWITCH; several getters here return constants
        // whose names differ from the method names, so trace a getter to its constant before
        // changing either.
        return ALLOWS_CHANNEL_SWITCH;
    }

    @Override
    public final boolean isPremium() {
        return AppFeaturesDefaults.isPremium(this);
    }

    @Override
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override
    public final String getChannelId() {
        return "Estilo Columnas \u00b7 Solo canales";
    }

    @Override
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final int getCount() {
        return THEME_STYLE_RES;
    }

    @Override
    public final int getPriority() {
        return BACKGROUND_COLOR;
    }

    @Override
    public final boolean isAdultsEnabled() {
        return SHOWS_CATEGORY_BAR;
    }

    @Override
    public final String getVersionName() {
        return "estilo-columnas";
    }

    @Override
    public final int getMinSdk() {
        return -16121;
    }

    @Override
    public final Class getClassFor(DetailKind kind) {
        // Only ordinal 0 maps to an activity; every other kind yields null, which callers have to
        // handle.
        switch (kind.ordinal()) {
            case 0:
                return TvColumnasActivity.class;
            default:
                return null;
        }
    }
}
