/*
 * Singleton that describes one visual theme to the app through the AppFeatures interface. It
 * supplies a TV home section for the home activity, a fixed colour palette, a style resource and a
 * display name. It also maps each DetailKind to the activity class that shows that page. Most
 * feature flags return false. Banner and ad-slot setup are passed to AppFeaturesDefaults and
 * produce no object of their own.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.elite.BuscarEl;
import com.lantatix.canales.temas.elite2.CineE2;
import com.lantatix.canales.temas.elite2.TvE2;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import com.ziontv.tv.R;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class EliteTheme2 implements AppFeatures {
    public static final EliteTheme2 INSTANCE = new EliteTheme2();
    /**
     * One-element set holding Category2.TV, handed out by getPermissions.
     */
    public static final Set supportedTypes = MediaHelpers.singletonSet(Category2.TV);
    public static final int themeRes = R.style.T_azul_clasico;
    public static final int primaryColor = -673746;
    public static final int accentColor = -673746;
    public static final boolean enabled = true;
    /**
     * Built once, so every getSettings call returns this same palette object.
     */
    public static final ColorPalette2 palette = new ColorPalette2(primaryColor, -16054506, -15331288, -12965284, -14411203, -14016699, null, -58, 103);

    @Override
    public final BaseScreen createHomeScreen(HomeActivity home) {
        Intrinsics.checkNotNullParameter(home, "home");
        return new HomeTvSection(home);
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
        // The shared banner preparation runs for its side effects; callers get null and must cope
        // with the absence of a banner object.
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public final String getVersionName() {
        return "estilo-elite-2";
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity activity) {
        // Same pattern as createBanner: default preparation, then null.
        AppFeaturesDefaults.prepareAdSlot(activity);
        return null;
    }

    @Override
    public final boolean isPremium() {
        // Returns the enabled constant, which is true.
        return enabled;
    }

    @Override
    public final String getChannelId() {
        return "Estilo Élite 2.0";
    }

    @Override
    public final ColorPalette2 getSettings() {
        return palette;
    }

    @Override
    public final int getMinSdk() {
        // Returns the accentColor constant.
        return accentColor;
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

    @Override
    public final int getPriority() {
        // Returns the primaryColor constant.
        return primaryColor;
    }

    @Override
    public final boolean isTablet() {
        return false;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask action) {
        AppFeaturesDefaults.requestPermission(activity, action);
    }

    @Override
    public final Class getClassFor(DetailKind page) {
        // The mapping follows DetailKind's declaration order, so reordering that enum changes
        // which activity opens. Ordinals 1 and 2 share CineE2, and any ordinal past 5 yields null.
        switch (page.ordinal()) {
            case 0:
                return TvE2.class;
            case 1:
            case 2:
                return CineE2.class;
            case 3:
                return MovieDetailActivity.class;
            case 4:
                return SeriesDetailActivity.class;
            case 5:
                return BuscarEl.class;
            default:
                return null;
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        // Returns the theme's style resource id.
        return themeRes;
    }
}
