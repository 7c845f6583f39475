/*
 * Describes one selectable theme as a single shared AppFeatures object. Fixed style, colour and
 * flag constants are set once in the static block and handed out by its getters, while settings,
 * banner, ad-slot, initialisation and permission work is delegated to AppFeaturesDefaults. The
 * home screen gets a HomeController, and getClassFor maps detail kinds to the theme's own live TV,
 * movie, series and search activities, leaving every other kind to the base screens.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.appletv.FichaPeliApple;
import com.lantatix.canales.temas.appletv.FichaSerieApple;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.ziontv.tv.R;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * THEME: Apple TV ("estilo-apple-tv"), with its own live TV, movie, series and search screens.
 */
public final class AppleTvTheme implements AppFeatures {

    /**
     * Single shared instance; the class keeps no per-instance state, so every caller sees the same
     * values.
     */
    public static final AppleTvTheme INSTANCE = new AppleTvTheme();
    /**
     * Only the TV category is granted by this theme.
     */
    public static final Set<Category2> PERMISSIONS = kotlin.collections.SetsKt.setOf(Category2.TV);
    public static final int THEME_STYLE;
    public static final int BACKGROUND_COLOR;
    public static final int ACCENT_COLOR;
    public static final boolean PREMIUM;
    public static final boolean ENABLED;

    static {
        THEME_STYLE = R.style.T_azul_cristal;
        BACKGROUND_COLOR = -1644312;
        ACCENT_COLOR = -16087809;
        PREMIUM = true;
        ENABLED = true;
    }

    @Override public boolean isEnabled() {
        return ENABLED;
    }

    /**
     * getCount hands out the style resource id, and the two getters below hand out the accent and
     * background colour constants.
     */
    @Override
    public int getCount() { return THEME_STYLE; }
    @Override
    public int getPriority() { return ACCENT_COLOR; }
    @Override
    public int getMinSdk() { return BACKGROUND_COLOR; }
    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isDebug() { return false; }
    @Override public boolean isPremium() { return PREMIUM; }
    @Override public String getVersionName() { return "estilo-apple-tv"; }
    @Override public String getChannelId() { return "Estilo Apple TV"; }

    @Override public ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public SourceType getConfig() { return SourceType.PROPIO; }

    @Override public Set<Category2> getPermissions() {
        return PERMISSIONS;
    }

    @Override
    public ThemeSettings createBanner(Activity a) {
        // The shared default does the work. Returning null means callers get no ThemeSettings
        // object from this theme, and createAdSlot below returns null in the same way.
        AppFeaturesDefaults.prepareBanner(a);
        return null;
    }
    @Override
    public ThemedActivationViews createAdSlot(BaseActivity a) {
        AppFeaturesDefaults.prepareAdSlot(a);
        return null;
    }

    @Override
    public void initialize(Activity a) { AppFeaturesDefaults.initialize(a); }

    @Override
    public void requestPermission(Activity a, ActionTask callback) { AppFeaturesDefaults.requestPermission(a, callback); }

    @Override
    public BaseScreen createHomeScreen(HomeActivity home) {
        // Throws at once if home is null, before any controller is built.
        Intrinsics.checkNotNullParameter(home, "home");
        return new HomeController(home);
    }

    /**
     * Activity to launch per section, chosen by the section's position in DetailKind.
     * null -> base standard.
     */
    @Override
    public Class getClassFor(DetailKind kind) {
        // The choice rests on the constant's position, so reordering DetailKind changes which
        // activity opens. Positions 1 and 2, and any above 5, get null and fall back to the base
        // screens, and a null kind throws.
        switch (kind.ordinal()) {
            case 0:  return TvAppleActivity.class;
            case 3:  return FichaPeliApple.class;
            case 4:  return FichaSerieApple.class;
            case 5:  return BuscadorAppleActivity.class;
            default: return null;
        }
    }

    @Override
    public boolean isSupported() { return false; }

    @Override
    public boolean isTablet() {
        return false;
    }

    @Override
    public boolean isAdultsEnabled() {
        return false;
    }

    @Override
    public boolean isProfileEnabled() {
        return false;
    }

    @Override
    public boolean isParental() {
        return false;
    }

}
