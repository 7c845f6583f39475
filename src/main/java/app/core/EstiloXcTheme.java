/*
 * Fixed AppFeatures singleton for a live-TV theme. Most answers are constants, and a few come from
 * XciptvThemeConfig statics copied once at class load. Banner, ad slot, permission, initialize and
 * settings calls go to AppFeaturesDefaults. Each createHomeScreen call returns a new
 * LiveChannelsScreen.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class EstiloXcTheme implements AppFeatures {
    public static final EstiloXcTheme INSTANCE = new EstiloXcTheme();
    /**
     * The only supported type is Category2.TV, and getPermissions returns this same set.
     */
    public static final Set supportedTypes = MediaHelpers.singletonSet(Category2.TV);
    public static final int layoutMode;
    public static final int accentColor;
    public static final int columnCount;
    public static final boolean showBanner;
    public static final boolean enabled;

    static {
        XciptvThemeConfig theme = XciptvThemeConfig.INSTANCE;
        layoutMode = XciptvThemeConfig.themeRes;
        accentColor = -16541789;
        // columnCount takes XciptvThemeConfig.accentColor, and getMinSdk returns it.
        columnCount = XciptvThemeConfig.accentColor;
        showBanner = true;
        enabled = true;
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity home) {
        Intrinsics.checkNotNullParameter(home, "home");
        return new LiveChannelsScreen(home);
    }

    /**
     * Returns enabled, which is always true.
     */
    @Override
    public final boolean isLoggedIn() {
        return enabled;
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

    /**
     * Runs the default banner setup for its effects and then returns null, so callers get no
     * ThemeSettings.
     */
    @Override
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public final String getVersionName() {
        return "estilo-xciptv-3";
    }

    /**
     * Same pattern as createBanner: default setup, then null.
     */
    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity savedState) {
        AppFeaturesDefaults.prepareAdSlot(savedState);
        return null;
    }

    /**
     * Returns showBanner, which is always true.
     */
    @Override
    public final boolean isPremium() {
        return showBanner;
    }

    @Override
    public final String getChannelId() {
        return "Estilo XC En Vivo";
    }

    @Override
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final int getMinSdk() {
        return columnCount;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final Set getPermissions() {
        return supportedTypes;
    }

    @Override
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    /**
     * Returns the fixed accentColor value.
     */
    @Override
    public final int getPriority() {
        return accentColor;
    }

    @Override
    public final boolean isTablet() {
        return false;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask task) {
        AppFeaturesDefaults.requestPermission(activity, task);
    }

    /**
     * Destination classes are the same as those of XciptvThemeConfig.
     */
    @Override
    public final Class getClassFor(DetailKind destination) {
        return XciptvThemeConfig.INSTANCE.getClassFor(destination);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Returns layoutMode, which holds the value of XciptvThemeConfig.themeRes at class load.
     */
    @Override
    public final int getCount() {
        return layoutMode;
    }
}
