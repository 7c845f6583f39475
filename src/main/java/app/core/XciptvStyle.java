/*
 * Singleton AppFeatures for one theme. Most methods return constants. The colours are copied from
 * XciptvThemeConfig once, when the class is initialized. Settings, initialization, banner, ad slot
 * and permission requests are handed to AppFeaturesDefaults. The home screen is a
 * HomeFeaturedScreen, and detail classes are looked up in XciptvThemeConfig.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;

import java.util.Set;

public final class XciptvStyle implements AppFeatures {
    /**
     * Returned by getPriority.
     */
    public static final int accentColor;

    /**
     * Holds only Category2.TV and is returned by getPermissions.
     */
    public static final Set<Category2> supportedCategories;

    public static final XciptvStyle INSTANCE = new XciptvStyle();
    /**
     * Returned by getCount and holds XciptvThemeConfig.themeRes.
     */
    public static final int primaryColor;
    /**
     * Returned by getMinSdk and holds XciptvThemeConfig.accentColor.
     */
    public static final int secondaryColor;
    public static final boolean showClock = true;
    public static final boolean showLogo = true;

    static {
        XciptvThemeConfig xciptvThemeConfig = XciptvThemeConfig.INSTANCE;
        // The values are copied at class initialization, so later changes to XciptvThemeConfig
        // fields are not seen here.
        primaryColor = XciptvThemeConfig.themeRes;
        accentColor = -678365;
        secondaryColor = XciptvThemeConfig.accentColor;
        supportedCategories = kotlin.collections.SetsKt.setOf(Category2.TV);
    }


    @Override
    public int getCount() {
        return primaryColor;
    }


    @Override
    public String getChannelId() {
        return "Estilo XC Cartelera";
    }


    @Override
    public boolean isProfileEnabled() {
        return false;
    }


    @Override
    public boolean isAdultsEnabled() {
        return false;
    }


    @Override
    public boolean isParental() {
        return false;
    }


    @Override
    public Set<Category2> getPermissions() {
        return supportedCategories;
    }


    @Override
    public int getMinSdk() {
        return secondaryColor;
    }


    @Override
    public boolean isDebug() {
        return false;
    }


    @Override
    public boolean isSupported() {
        return false;
    }


    @Override
    public boolean isEnabled() {
        return false;
    }


    @Override
    public boolean isPremium() {
        return showLogo;
    }


    @Override
    public boolean isLoggedIn() {
        return showClock;
    }


    @Override
    public int getPriority() {
        return accentColor;
    }


    @Override
    public ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }


    @Override
    public void initialize(Activity context) {
        AppFeaturesDefaults.initialize(context);
    }


    @Override
    public boolean isTablet() {
        return false;
    }


    /**
     * Always returns null after preparing the banner, so callers must handle a null result.
     */
    @Override
    public ThemeSettings createBanner(Activity context) {
        AppFeaturesDefaults.prepareBanner(context);
        return null;
    }


    /**
     * Always returns null after preparing the ad slot.
     */
    @Override
    public ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        AppFeaturesDefaults.prepareAdSlot(baseActivity);
        return null;
    }


    @Override
    public void requestPermission(Activity context, ActionTask task) {
        AppFeaturesDefaults.requestPermission(context, task);
    }


    /**
     * Each call builds a new screen for the given home activity.
     */
    @Override
    public BaseScreen createHomeScreen(HomeActivity home) {
        return new HomeFeaturedScreen(home);
    }

    @Override
    public Class getClassFor(DetailKind kind) {
        return XciptvThemeConfig.INSTANCE.getClassFor(kind);
    }

    @Override
    public SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override
    public String getVersionName() {
        return "estilo-xciptv-2";
    }
}
