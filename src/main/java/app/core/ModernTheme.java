/*
 * A singleton for the "Moderno" theme that answers the AppFeatures contract with fixed values. It
 * supports the TV and MOVIL categories and uses the R.style.T_azul_clasico style. Every boolean
 * method except isParental returns false. The three factory methods run an AppFeaturesDefaults
 * preparation call and then return null, so callers get no home screen, ad slot or banner from
 * this theme.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class ModernTheme implements AppFeatures {
    public static final ModernTheme INSTANCE;
    public static final int accentColor;
    public static final Set supportedTypes;
    public static final int themeRes;
    public static final SourceType style;

    @Override
    public final boolean isSupported() {
        return false;
    }

    static {
        ModernTheme modernTheme = new ModernTheme();
        INSTANCE = modernTheme;
        // getPermissions returns this set of categories.
        supportedTypes = SetsKt.setOf(new Category2[]{Category2.TV, Category2.MOVIL});
        // getCount returns this style resource id.
        themeRes = R.style.T_azul_clasico;
        // getMinSdk returns this field, while getPriority returns the same literal -16121 written
        // separately. Changing one does not change the other.
        accentColor = -16121;
        style = SourceType.MODERNO;
    }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return false;
    }

    @Override
    public final Set getPermissions() {
        return supportedTypes;
    }

    @Override
    public final int getCount() {
        return themeRes;
    }

    @Override
    public final int getMinSdk() {
        return accentColor;
    }

    @Override
    public final SourceType getConfig() {
        return style;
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
    public final boolean isParental() {
        return AppFeaturesDefaults.isParental(this);
    }

    @Override
    public final boolean isAdultsEnabled() {
        return false;
    }

    @Override
    public final String getVersionName() {
        return "Moderno";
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
    public final void requestPermission(Activity activity, ActionTask task) {
        AppFeaturesDefaults.requestPermission(activity, task);
    }

    @Override
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final int getPriority() {
        return -16121;
    }

    @Override
    public final String getChannelId() {
        return "dp-moderno";
    }

    @Override
    public final Class getClassFor(DetailKind detailKind) {
        // No class is mapped for any DetailKind.
        return null;
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity homeActivity) {
        AppFeaturesDefaults.prepareHomeScreen(homeActivity);
        // prepareHomeScreen is called only for its side effect; the null return means this theme
        // supplies no home screen.
        return null;
    }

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
}
