/*
 * Supplies one fixed AppFeatures configuration as a singleton, with all values set once in the
 * static block or written into the methods. Most getters return constants or these static fields.
 * createHomeScreen, createBanner and createAdSlot each run an AppFeaturesDefaults preparation step
 * and then return null. isPremium, getSettings and requestPermission hand the work to
 * AppFeaturesDefaults, passing this instance or the caller's arguments. initialize and getClassFor
 * both point at TvTarjetasActivity, the first by starting it.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CardsStyleTheme implements AppFeatures {
    public static final CardsStyleTheme INSTANCE = new CardsStyleTheme();
    /**
     * Built from Category2.TV by MediaHelpers.singletonSet and returned as is by getPermissions.
     */
    public static final Set permissions = MediaHelpers.singletonSet(Category2.TV);
    public static final int themeResId;
    public static final int accent;
    public static final boolean loginDisabled;
    public static final boolean cardsEnabled;

    static {
        themeResId = R.style.T_azul_clasico;
        accent = -1703918;
        loginDisabled = true;
        cardsEnabled = true;
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity home) {
        // The preparation runs for its side effects only, and callers always receive null.
        AppFeaturesDefaults.prepareHomeScreen(home);
        return null;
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
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final boolean isAdultsEnabled() {
        return cardsEnabled;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public final String getVersionName() {
        return "estilo-tarjetas";
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity activity) {
        AppFeaturesDefaults.prepareAdSlot(activity);
        return null;
    }

    @Override
    public final boolean isPremium() {
        return AppFeaturesDefaults.isPremium(this);
    }

    @Override
    public final String getChannelId() {
        return "Estilo Tarjetas \u00b7 Solo canales";
    }

    @Override
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final int getMinSdk() {
        return -16121;
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final Set getPermissions() {
        return permissions;
    }

    @Override
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override
    public final void initialize(Activity a2) {
        // The null check runs before startActivity, so a null activity throws at this point.
        Intrinsics.checkNotNullParameter(a2, "a");
        a2.startActivity(new Intent(a2, TvTarjetasActivity.class));
    }

    @Override
    public final int getPriority() {
        // Returns the accent field set in the static block.
        return accent;
    }

    @Override
    public final boolean isTablet() {
        // Returns loginDisabled, which is true.
        return loginDisabled;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask onGranted) {
        AppFeaturesDefaults.requestPermission(activity, onGranted);
    }

    @Override
    public final Class getClassFor(DetailKind dest) {
        Class<TvTarjetasActivity> cls;
        // Only the live destination (VIVO) has an activity. Every other destination gives null.
        switch (dest) {
            case VIVO:
                cls = TvTarjetasActivity.class;
                break;
            default:
                cls = null;
                break;
        }
        return cls;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        // Returns the theme style resource id, not a count of items.
        return themeResId;
    }
}
