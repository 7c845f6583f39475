/*
 * Gives a theme descriptor fixed AppFeatures answers, so a subclass only supplies the four
 * constructor values. Most flags are constant: false for login, profiles, parental, adults,
 * support, debug, tablet and enabled, and true for premium. Banner, ad slot, settings,
 * initialization and permission requests go through AppFeaturesDefaults. The constructor values
 * come back unchanged from the getters.
 */
package app.core;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;

/**
 * What the single-screen-set theme descriptors share: TV only, no login, profiles, parental lock or
 * banner, premium, the default settings; the theme's style and colour, version and display names.
 */
public abstract class SimpleTheme implements AppFeatures {
    /**
     * One shared immutable set with TV as its only member, returned by getPermissions for every
     * instance.
     */
    private static final Set<Category2> CATEGORIES = Collections.singleton(Category2.TV);
    private final int themeRes;
    private final int accentColor;
    private final String versionName;
    private final String channelId;

    SimpleTheme(int themeRes, int accentColor, String versionName, String channelId) {
        this.themeRes = themeRes;
        this.accentColor = accentColor;
        this.versionName = versionName;
        this.channelId = channelId;
    }

    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return false; }
    @Override public boolean isSupported() { return false; }
    /**
     * Calls AppFeaturesDefaults.prepareBanner and then always returns null, as createAdSlot below
     * does after prepareAdSlot.
     */
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    @Override public String getVersionName() { return versionName; }
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return true; }
    @Override public String getChannelId() { return channelId; }
    @Override public ColorPalette2 getSettings() { return AppFeaturesDefaults.getSettings(this); }
    /**
     * accentColor is what both getMinSdk and getPriority return, and themeRes is returned only by
     * getCount.
     */
    @Override public int getMinSdk() { return accentColor; }
    @Override public boolean isDebug() { return false; }
    @Override public Set<Category2> getPermissions() { return CATEGORIES; }
    @Override public SourceType getConfig() { return SourceType.PROPIO; }
    @Override public void initialize(Activity activity) { AppFeaturesDefaults.initialize(activity); }
    @Override public int getPriority() { return accentColor; }
    @Override public boolean isTablet() { return false; }
    @Override public void requestPermission(Activity activity, ActionTask next) { AppFeaturesDefaults.requestPermission(activity, next); }
    @Override public boolean isEnabled() { return false; }
    @Override public int getCount() { return themeRes; }
}
