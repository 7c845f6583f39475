/*
 * Describes one fixed app style as a singleton INSTANCE implementing AppFeatures. Most flags
 * return false, and the banner, ad-slot and home-screen hooks run an AppFeaturesDefaults step and
 * then return null. The remaining getters return constants assigned in the static block after
 * INSTANCE is created. This order works because the constructor reads none of those fields.
 * initialize launches TvRuedaActivity, and getClassFor maps only the VIVO kind to that activity.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.rueda.TvRuedaActivity;
import com.ziontv.tv.R;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class WheelStyleTheme implements AppFeatures {

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override
    public final boolean isAdultsEnabled() {
        // Returns hasFocusRing, which the static block sets to true.
        return hasFocusRing;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask onGranted) {
        AppFeaturesDefaults.requestPermission(activity, onGranted);
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        // The default preparation runs, but no ThemeSettings object is produced, so callers get
        // null.
        return null;
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity activity) {
        AppFeaturesDefaults.prepareAdSlot(activity);
        // Likewise, the ad slot is only prepared through the defaults, and null is returned.
        return null;
    }

    @Override
    public final int getCount() {
        // Returns the style resource id stored in themeRes.
        return themeRes;
    }

    @Override
    public final int getMinSdk() {
        return -16121;
    }

    @Override
    public final boolean isParental() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        // Returns showChannelsOnly, which is true.
        return showChannelsOnly;
    }

    @Override
    public final ColorPalette2 getSettings() {
        // Settings and premium status come from the shared defaults, evaluated against this
        // instance.
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final boolean isPremium() {
        return AppFeaturesDefaults.isPremium(this);
    }

    @Override
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }
    public static final WheelStyleTheme INSTANCE = new WheelStyleTheme();
    public static final Set supportedTypes;
    public static final int themeRes;
    public static final int backgroundColor;
    public static final boolean showChannelsOnly;
    public static final boolean hasFocusRing;

    static {
        // supportedTypes holds only Category2.TV, and getPermissions returns this set.
        supportedTypes = MediaHelpers.singletonSet(Category2.TV);
        themeRes = R.style.T_azul_clasico;
        backgroundColor = -15811;
        showChannelsOnly = true;
        hasFocusRing = true;
    }

    @Override
    public final String getChannelId() {
        return "Estilo Rueda · Solo canales";
    }

    @Override
    public final String getVersionName() {
        return "estilo-rueda";
    }

    @Override
    public final void initialize(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        // Beyond the null check, the only work is starting TvRuedaActivity from the given
        // activity.
        activity.startActivity(new Intent(activity, TvRuedaActivity.class));
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity activity) {
        AppFeaturesDefaults.prepareHomeScreen(activity);
        return null;
    }

    @Override
    public final int getPriority() {
        // Returns backgroundColor, so the priority is the constant assigned in the static block.
        return backgroundColor;
    }

    @Override
    public final Set getPermissions() {
        return supportedTypes;
    }

    @Override
    public final Class getClassFor(DetailKind kind) {
        // Only the live screen (VIVO) has a screen in this style; every other kind returns null.
        switch (kind) {
            case VIVO:
                return TvRuedaActivity.class;
            default:
                return null;
        }
    }
}
