/*
 * Singleton AppFeatures entry for the IBO neon style: it fixes the theme resource, priority, style
 * id and the set of supported categories (TV only), answers false to every feature flag, and hands
 * most lifecycle hooks to AppFeaturesDefaults. The create methods run the default preparation and
 * then return null, so callers get no home screen, banner or ad slot object from this style. Only
 * one detail kind resolves to an activity class.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.ziontv.tv.R;

import java.util.Set;

public final class IboNeonTheme implements AppFeatures {

    /**
     * Shared instance; the class has no instance fields, so every caller can use this one.
     */
    public static final IboNeonTheme INSTANCE = new IboNeonTheme();
    public static final Set SUPPORTED_TYPES = kotlin.collections.SetsKt.setOf(Category2.TV);
    public static final int THEME_RES;
    public static final int PRIORITY;
    public static final SourceType STYLE_ID;

    static {
        THEME_RES = R.style.T_rojo_neon;
        PRIORITY = -59580;
        STYLE_ID = SourceType.IBO_NEON;
    }

    @Override // app.core.AppFeatures
    public final BaseScreen createHomeScreen(HomeActivity activity) {
        AppFeaturesDefaults.prepareHomeScreen(activity);
        return null;
    }

    @Override // app.core.AppFeatures
    public final boolean isSupported() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isEnabled() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isPremium() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isAdultsEnabled() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isParental() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override // app.core.AppFeatures
    public final String getVersionName() {
        return "estilo-ibo-2";
    }

    @Override // app.core.AppFeatures
    public final ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        AppFeaturesDefaults.prepareAdSlot(baseActivity);
        return null;
    }

    @Override // app.core.AppFeatures
    public final boolean isLoggedIn() {
        // Unlike the fixed flags, login state is decided by the shared default logic for this
        // instance.
        return AppFeaturesDefaults.isLoggedIn(this);
    }

    @Override // app.core.AppFeatures
    public final String getChannelId() {
        return "Estilo IBO 2";
    }

    @Override // app.core.AppFeatures
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override // app.core.AppFeatures
    public final int getMinSdk() {
        // Returned as a fixed constant, not read from the platform.
        return -16121;
    }

    @Override // app.core.AppFeatures
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final Set getPermissions() {
        return SUPPORTED_TYPES;
    }

    @Override // app.core.AppFeatures
    public final SourceType getConfig() {
        return STYLE_ID;
    }

    @Override // app.core.AppFeatures
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    @Override // app.core.AppFeatures
    public final int getPriority() {
        return PRIORITY;
    }

    @Override // app.core.AppFeatures
    public final boolean isDebug() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final void requestPermission(Activity activity, ActionTask actionTask) {
        AppFeaturesDefaults.requestPermission(activity, actionTask);
    }

    @Override // app.core.AppFeatures
    public final Class getClassFor(DetailKind kind) {
        // The switch map turns the enum ordinal into a case number; only case 1 yields
        // VivoIboActivity, and every other kind gets null.
        int iWhenMappings = ModeSwitchMap.$SwitchMap$app$core$DetailKind[kind.ordinal()];
        if (iWhenMappings == 1) {
            return VivoIboActivity.class;
        }
        return null;
    }

    @Override // app.core.AppFeatures
    public final boolean isTablet() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final int getCount() {
        return THEME_RES;
    }
}
