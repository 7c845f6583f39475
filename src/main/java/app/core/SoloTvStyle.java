/*
 * Singleton AppFeatures profile for the Solo TV style. It returns fixed flags, colors and a theme,
 * and maps each DetailKind to a Solo TV activity. Initialization, banner, ad slot, permission and
 * settings work are handed to AppFeaturesDefaults. createBanner and createAdSlot return null after
 * their preparation call. Some constants are reused by getters with unrelated names: getPriority
 * and getMinSdk both return the same color value, and getCount returns the theme style resource.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.solotv.FichaPeliSolo;
import com.lantatix.canales.temas.solotv.FichaSerieSolo;
import com.lantatix.canales.temas.solotv.SeriesSoloActivity;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SoloTvStyle implements AppFeatures {

    public static final SoloTvStyle INSTANCE = new SoloTvStyle();

    /**
     * Set built by MediaHelpers.singletonSet from Category2.TV; getPermissions returns it.
     */
    public static final Set CHANNEL_TYPES = MediaHelpers.singletonSet(Category2.TV);

    public static final int THEME_STYLE = R.style.T_azul_clasico;

    public static final int PRIMARY_COLOR = -10841401;

    public static final int ACCENT_COLOR = -10841401;

    public static final boolean PREMIUM = true;

    public static final boolean CHANNEL_ENABLED = true;

    @Override public final boolean isDebug() {
        return false;
    }

    @Override public final boolean isSupported() {
        // Follows CHANNEL_ENABLED, which is true.
        return CHANNEL_ENABLED;
    }

    @Override public final boolean isLoggedIn() {
        return false;
    }

    @Override public final boolean isPremium() {
        return PREMIUM;
    }

    @Override public final int getPriority() {
        // Returns ACCENT_COLOR rather than a separate priority value.
        return ACCENT_COLOR;
    }

    @Override public final boolean isEnabled() {
        return false;
    }

    @Override public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    // Se elige la pantalla por el ordinal del tipo pedido
    @Override public final Class getClassFor(DetailKind kind) {
        // Cases follow DetailKind's declaration order, so reordering that enum changes which
        // activity opens. Ordinals above 5 return null.
        switch (kind.ordinal()) {
            case 0:
                return TvSoloActivity.class;
            case 1:
                return CatalogoSoloActivity.class;
            case 2:
                return SeriesSoloActivity.class;
            case 3:
                return FichaPeliSolo.class;
            case 4:
                return FichaSerieSolo.class;
            case 5:
                return BuscadorSoloActivity.class;
            default:
                return null;
        }
    }

    @Override public final BaseScreen createHomeScreen(HomeActivity home) {
        Intrinsics.checkNotNullParameter(home, "home");
        // Each call creates a new HomeMenuPanel for the given home activity.
        return new HomeMenuPanel(home);
    }

    @Override public final ThemeSettings createBanner(Activity activity) {
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override public final ThemedActivationViews createAdSlot(BaseActivity o1) {
        AppFeaturesDefaults.prepareAdSlot(o1);
        return null;
    }

    @Override public final void requestPermission(Activity activity, ActionTask task) {
        AppFeaturesDefaults.requestPermission(activity, task);
    }

    @Override public final int getMinSdk() {
        // Returns PRIMARY_COLOR, the same value that getPriority returns.
        return PRIMARY_COLOR;
    }

    @Override public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override public final boolean isTablet() {
        return false;
    }

    @Override public final boolean isProfileEnabled() {
        return false;
    }

    @Override public final boolean isAdultsEnabled() {
        return false;
    }

    @Override public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override public final boolean isParental() {
        return false;
    }

    @Override public final int getCount() {
        // Returns the THEME_STYLE resource id.
        return THEME_STYLE;
    }

    @Override public final String getChannelId() {
        // getChannelId returns the display label, while getVersionName returns the hyphenated key.
        return "Estilo Solo TV";
    }

    @Override public final String getVersionName() {
        return "estilo-solotv";
    }

    @Override public final Set getPermissions() {
        return CHANNEL_TYPES;
    }
}
