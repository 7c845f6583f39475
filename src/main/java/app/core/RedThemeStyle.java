/*
 * A stateless singleton that supplies the red style's configuration through AppFeatures: fixed
 * colours and flags, a style resource, a TV-only set, and an Activity class for each DetailKind.
 * Seven of the nine boolean queries return false; isLoggedIn and isPremium return true through
 * SHOW_BANNER and SHOW_LOGO. Permission requests, initialization, settings, and banner and ad-slot
 * preparation are delegated to AppFeaturesDefaults. createBanner and createAdSlot return null
 * after that preparation.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.red.BuscadorRedActivity;
import com.lantatix.canales.temas.red.CatalogoRedActivity;
import com.lantatix.canales.temas.red.FichaPeliRed;
import com.lantatix.canales.temas.red.FichaSerieRed;
import com.lantatix.canales.temas.red.SeriesRedActivity;
import com.lantatix.canales.temas.red.TvRedActivity;
import com.ziontv.tv.R;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class RedThemeStyle implements AppFeatures {

    /**
     * Shared instance; the class has no mutable fields.
     */
    public static final RedThemeStyle INSTANCE = new RedThemeStyle();
    /**
     * Returned by getPermissions and contains only Category2.TV.
     */
    public static final Set<Category2> TV_ONLY = kotlin.collections.SetsKt.setOf(Category2.TV);
    public static final int THEME = R.style.T_rojo_cristal;
    public static final int BG_RES = -5041638;
    public static final int ACCENT_COLOR = -21953;
    public static final boolean SHOW_LOGO = true;
    public static final boolean SHOW_BANNER = true;

    /**
     * getPriority, getCount and getMinSdk return BG_RES, THEME and ACCENT_COLOR respectively.
     */
    @Override
    public int getPriority() {
        return BG_RES;
    }

    @Override
    public boolean isTablet() {
        return false;
    }

    @Override
    public boolean isAdultsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return SHOW_BANNER;
    }

    @Override
    public boolean isProfileEnabled() {
        return false;
    }

    @Override
    public boolean isPremium() {
        return SHOW_LOGO;
    }

    @Override
    public boolean isParental() {
        return false;
    }

    @Override
    public int getCount() {
        return THEME;
    }

    @Override
    public int getMinSdk() {
        return ACCENT_COLOR;
    }

    @Override
    public void requestPermission(Activity activity, ActionTask action) {
        AppFeaturesDefaults.requestPermission(activity, action);
    }

    @Override
    public Set<Category2> getPermissions() {
        return TV_ONLY;
    }

    @Override
    public void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    @Override
    public String getVersionName() {
        return "estilo-red";
    }

    @Override
    public ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public ThemeSettings createBanner(Activity activity) {
        // The default preparation runs only for its effects; the caller receives null.
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public ThemedActivationViews createAdSlot(BaseActivity parent) {
        AppFeaturesDefaults.prepareAdSlot(parent);
        return null;
    }

    @Override
    public BaseScreen createHomeScreen(HomeActivity home) {
        // A null home fails here with Kotlin's null-parameter exception before any screen is
        // built.
        Intrinsics.checkNotNullParameter(home, "home");
        return new VodHomeScreen(home);
    }

    @Override
    public String getChannelId() {
        return "Estilo Red+";
    }

    @Override
    public Class<?> getClassFor(DetailKind kind) {
        // Matches on the ordinal, so reordering the DetailKind constants changes which activity
        // each kind maps to. Ordinals 0 to 5 give the red-style activities, and any other ordinal
        // gives null.
        switch (kind.ordinal()) {
            case 0:
                return TvRedActivity.class;
            case 1:
                return CatalogoRedActivity.class;
            case 2:
                return SeriesRedActivity.class;
            case 3:
                return FichaPeliRed.class;
            case 4:
                return FichaSerieRed.class;
            case 5:
                return BuscadorRedActivity.class;
            default:
                return null;
        }
    }

    @Override
    public SourceType getConfig() {
        return SourceType.PROPIO;
    }
}
