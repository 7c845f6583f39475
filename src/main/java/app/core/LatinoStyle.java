/*
 * Singleton feature set for one visual theme. It answers the AppFeatures queries with fixed values
 * and hands settings, setup, banner and ad-slot preparation and permission requests to
 * AppFeaturesDefaults. It also maps each DetailKind to the activity that shows it. Its constant
 * fields are filled in the static block and returned unchanged by the getters. Every flag other
 * than isEnabled and isDebug is false.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.latino.FichaPeliLatino;
import com.lantatix.canales.temas.latino.FichaSerieLatino;
import com.lantatix.canales.temas.latino.SeriesLatinoActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class LatinoStyle implements AppFeatures {

    public static final LatinoStyle INSTANCE = new LatinoStyle();

    /**
     * getPermissions returns this one-element set holding Category2.TV.
     */
    public static final Set supportedTypes = MediaHelpers.singletonSet(Category2.TV);

    public static final int count;

    public static final int minSdk;

    public static final int priority;

    public static final boolean isEnabled;

    public static final boolean dialog;

    static {
        // count is a style resource id. minSdk and priority hold fixed numbers that the getters
        // return as they stand.
        count = R.style.T_rojo_cristal;
        minSdk = -3140564;
        priority = -24033;
        isEnabled = true;
        dialog = true;
    }

    @Override
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final String getChannelId() {
        return "Estilo Latino";
    }

    @Override
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override
    public final String getVersionName() {
        return "estilo-latino";
    }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    /**
     * The defaults prepare the banner, yet null is returned, so callers get no ThemeSettings from
     * this theme.
     */
    @Override
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        // The ad slot is also prepared, but no views object is returned.
        AppFeaturesDefaults.prepareAdSlot(baseActivity);
        return null;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask actionTask) {
        AppFeaturesDefaults.requestPermission(activity, actionTask);
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity homeActivity) {
        // Rejects a null activity before it builds the live section screen.
        Intrinsics.checkNotNullParameter(homeActivity, "home");
        return new HomeLiveSection(homeActivity);
    }

    @Override
    public final Class getClassFor(DetailKind kind) {
        // The mapping follows DetailKind's declaration order, ordinals 0 to 5, so reordering that
        // enum changes which activity opens. Any other ordinal yields null.
        int iOrdinal = kind.ordinal();
        if (iOrdinal == 0) {
            return TvLatinoActivity.class;
        }
        if (iOrdinal == 1) {
            return CatalogoLatinoActivity.class;
        }
        if (iOrdinal == 2) {
            return SeriesLatinoActivity.class;
        }
        if (iOrdinal == 3) {
            return FichaPeliLatino.class;
        }
        if (iOrdinal == 4) {
            return FichaSerieLatino.class;
        }
        if (iOrdinal != 5) {
            return null;
        }
        return BuscadorLatinoActivity.class;
    }

    @Override
    public final boolean isDebug() {
        // isDebug reports the dialog flag, which is set to true.
        return dialog;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public final Set getPermissions() {
        return supportedTypes;
    }

    @Override
    public final int getMinSdk() {
        return minSdk;
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    /**
     * Every feature flag from here down returns false.
     */
    @Override
    public final boolean isAdultsEnabled() {
        return false;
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

    @Override
    public final boolean isTablet() {
        return false;
    }
}
