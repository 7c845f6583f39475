package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;

import java.util.Set;

/**
 * Feature flags and factories queried by the activities; createHomeScreen builds the BaseScreen
 * for a HomeActivity.
 */
public interface AppFeatures {
    BaseScreen createHomeScreen(HomeActivity activity);

    boolean isLoggedIn();

    boolean isProfileEnabled();

    boolean isParental();

    boolean isAdultsEnabled();

    boolean isSupported();

    ThemeSettings createBanner(Activity activity);

    String getVersionName();

    ThemedActivationViews createAdSlot(BaseActivity activity);

    boolean isPremium();

    String getChannelId();

    ColorPalette2 getSettings();

    int getMinSdk();

    boolean isDebug();

    Set getPermissions();

    SourceType getConfig();

    void initialize(Activity activity);

    int getPriority();

    boolean isTablet();

    void requestPermission(Activity activity, ActionTask actionTask);

    /**
     * Maps a DetailKind to the class used for it.
     */
    Class getClassFor(DetailKind detailKind);

    boolean isEnabled();

    int getCount();

    /**
     * Whether the theme leaves the live TV tab out of the top bar; no theme of the tree does.
     */
    default boolean isLiveHidden() {
        return false;
    }
}
