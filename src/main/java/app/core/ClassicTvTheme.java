/*
 * A fixed, stateless AppFeatures variant reached through INSTANCE. Every query returns a constant.
 * Every factory method runs an AppFeaturesDefaults helper and then returns null. It reports
 * enabled but unsupported, with no login, premium, parental, profile, debug or tablet features.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Set;

public final class ClassicTvTheme implements AppFeatures {
    public static final ClassicTvTheme INSTANCE = new ClassicTvTheme();
    public static final int themeStyleRes = R.style.T_azul_clasico;
    public static final int accentColor = -1703918;
    public static final SourceType styleCategory = SourceType.DIGITAL_PLAY;
    public static final boolean enabled = true;
    public static final Set supportedProviders = MediaHelpers.singletonSet(Category2.TV);

    /**
     * No detail kind maps to a class here; callers always get null.
     */
    @Override
    public final Class getClassFor(DetailKind detailKind) {
        return null;
    }

    /**
     * The default ad-slot preparation still runs for the activity, but no slot object is created,
     * so callers must handle null.
     */
    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        AppFeaturesDefaults.prepareAdSlot(baseActivity);
        return null;
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    @Override
    public final boolean isAdultsEnabled() {
        return AppFeaturesDefaults.isAdultsEnabled(this);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final boolean isParental() {
        return false;
    }

    @Override
    public final boolean isPremium() {
        return false;
    }

    @Override
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    /**
     * Same pattern as createAdSlot: the defaults run for the home activity and null is returned.
     */
    @Override
    public final BaseScreen createHomeScreen(HomeActivity homeActivity) {
        AppFeaturesDefaults.prepareHomeScreen(homeActivity);
        return null;
    }

    /**
     * Returns the theme style resource id, not a count of anything.
     */
    @Override
    public final int getCount() {
        return themeStyleRes;
    }

    @Override
    public final SourceType getConfig() {
        return styleCategory;
    }

    @Override
    public final String getChannelId() {
        return "Clásico";
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final String getVersionName() {
        return "digital-play";
    }

    /**
     * The settings, like the adult flag, are computed by AppFeaturesDefaults from this instance
     * rather than stored here.
     */
    @Override
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    /**
     * A one-element set holding Category2.TV, shared by all callers through the static field.
     */
    @Override
    public final Set getPermissions() {
        return supportedProviders;
    }

    @Override
    public final boolean isTablet() {
        return false;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask option) {
        AppFeaturesDefaults.requestPermission(activity, option);
    }

    @Override
    public final int getMinSdk() {
        return -16121;
    }

    /**
     * Returns the accentColor constant unchanged. getMinSdk likewise returns a fixed value with no
     * lookup.
     */
    @Override
    public final int getPriority() {
        return accentColor;
    }
}
