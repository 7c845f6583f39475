/*
 * Supplies one fixed home-screen style through the AppFeatures contract: every property getter
 * returns a constant, the home screen is a new HomeScreen3, and banners and detail-screen classes
 * come from IboProTheme.INSTANCE. Activity setup, settings and permission requests are passed
 * unchanged to AppFeaturesDefaults, and the ad slot hook runs a shared check but returns no view.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;

import java.util.Set;

public final class EstiloIboStyle implements AppFeatures {

    /**
     * Shared instance; the object holds only constant values, so every call on it gives the same
     * results.
     */
    public static final EstiloIboStyle INSTANCE = new EstiloIboStyle();

    public static final int    priority           = -14_006;
    public static final boolean isEnabled         = true;
    /**
     * Copied from IboProTheme.styleRes when this class initializes, and returned by getCount.
     */
    public static final int    styleRes           = IboProTheme.styleRes;
    public static final int    minSdk             = -5_317;
    public static final boolean isSupported       = true;
    /**
     * Holds only Category2.TV, and getPermissions returns this same set object on every call.
     */
    public static final Set<Category2> permissions = kotlin.collections.SetsKt.setOf(Category2.TV);

    private final String          versionName    = "estilo-ibo-pro-2";
    private final String          channelId      = "Estilo IBO Cartelera";

    @Override
    public final BaseScreen createHomeScreen(HomeActivity home) {
        // Builds a fresh HomeScreen3 on each call, bound to the given HomeActivity.
        return new HomeScreen3(home);
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        return IboProTheme.INSTANCE.createBanner(activity);
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        // Runs the shared activity check first, then returns null, so callers must cope with
        // having no ad slot view.
        AppFeaturesDefaults.checkActivity(baseActivity);
        return null;
    }

    @Override
    public final int getPriority() { return priority; }
    @Override
    public final boolean isEnabled() { return isEnabled; }
    @Override
    public final boolean isParental() { return false; }
    @Override
    public final int getCount() { return styleRes; }
    @Override
    public final boolean isAdultsEnabled() { return false; }
    @Override
    public final int getMinSdk() { return minSdk; }
    @Override
    public final boolean isSupported() { return isSupported; }
    @Override
    public final Set<Category2> getPermissions() { return permissions; }
    @Override
    public final boolean isProfileEnabled() { return false; }
    @Override
    public final boolean isDebug() { return false; }

    @Override
    public final SourceType getConfig() { return SourceType.PROPIO; }

    @Override
    public final String getVersionName() { return versionName; }
    @Override
    public final String getChannelId() { return channelId; }
    @Override
    public final boolean isPremium() { return false; }
    @Override
    public final boolean isLoggedIn() { return false; }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    @Override
    public final ColorPalette2 getSettings() {
        // Passes this instance to the shared defaults helper rather than building settings here.
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask callback) {
        AppFeaturesDefaults.requestPermission(activity, callback);
    }

    @Override
    public final boolean isTablet() { return false; }

    @Override
    public final Class<?> getClassFor(DetailKind detailKind) {
        // Detail classes are looked up through IboProTheme, so this style uses that theme's
        // mapping for every DetailKind.
        return IboProTheme.INSTANCE.getClassFor(detailKind);
    }
}
