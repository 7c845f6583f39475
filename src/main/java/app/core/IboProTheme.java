/*
 * Singleton feature set for one visual theme that answers the app's feature queries with fixed
 * constants. It also maps each detail kind to this theme's own screen class and builds a settings
 * panel for ordering and clearing channels. Several hooks hand off to AppFeaturesDefaults, so this
 * class mostly supplies the values that differ. All fields are static final, so the one INSTANCE
 * holds no changing state.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.ibopro.FichaPeliIboPro;
import com.lantatix.canales.temas.ibopro.FichaSerieIboPro;
import com.lantatix.canales.temas.ibopro.SeriesIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class IboProTheme implements AppFeatures {

    public static final IboProTheme INSTANCE = new IboProTheme();

    /**
     * Single-element set holding Category2.TV; getPermissions returns it.
     */
    public static final Set defaultTypes = MediaHelpers.singletonSet(Category2.TV);

    public static final int styleRes = R.style.T_rojo_cristal;

    public static final boolean bannerVisible = true;

    public static final int primaryColor = -7467500;

    public static final int minSdk = -5317;

    public static final boolean showHeader = true;

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity a) {
        AppFeaturesDefaults.prepareAdSlot(a);
        return null;
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity actividad) {
        Intrinsics.checkNotNullParameter(actividad, "home");
        return new HomeMenuScreen(actividad);
    }

    @Override
    public final int getCount() {
        // Reports the theme's style resource id.
        return IboProTheme.styleRes;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void initialize(Activity context) {
        AppFeaturesDefaults.initialize(context);
    }

    // Maps each detail kind, by position, to the screen that shows it in this theme
    @Override
    public final Class getClassFor(DetailKind tipo) {
        int ordinal = tipo.ordinal();
        // Ordinals 0 to 5 give TvIboProActivity, CatalogoIboProActivity, SeriesIboProActivity,
        // FichaPeliIboPro, FichaSerieIboPro and BuscadorIboProActivity in that order. Any higher
        // ordinal returns null, so callers get no screen for it.
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? null : BuscadorIboProActivity.class : FichaSerieIboPro.class : FichaPeliIboPro.class : SeriesIboProActivity.class : CatalogoIboProActivity.class : TvIboProActivity.class;
    }

    @Override
    public final ThemeSettings createBanner(Activity contexto) {
        Intrinsics.checkNotNullParameter(contexto, "a");
        // This one ChannelPrefs instance backs the ordering section's reader, its writer and the
        // clear action.
        ChannelPrefs channelPrefs = new ChannelPrefs(contexto, 0);
        String string = contexto.getString(R.string.ip_aj_grupo);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = contexto.getString(R.string.ip_aj_grupo_d);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = contexto.getString(R.string.ip_ordenar_canales);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        // The ordering section offers three option labels in index order. The current choice is
        // read through PrefsAccessor kind 0 and written through DispatchLambda3 kind 22.
        Section2 section2 = new Section2(string3, ArraysKt.asList(new String[]{contexto.getString(R.string.ip_orden_numero), contexto.getString(R.string.ip_orden_az), contexto.getString(R.string.ip_orden_za)}), new PrefsAccessor(channelPrefs, 0), new DispatchLambda3(channelPrefs, 22));
        String string4 = contexto.getString(R.string.ip_borrar_canales);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        // The panel is built from the group title and description, a list with the single ordering
        // section, and a one-entry action list. That entry pairs the clear-channels label with
        // PrefsAccessor kind 1.
        return new ThemeSettings(string, string2, null, null, MediaUtils.singletonList2(section2), null, MediaUtils.singletonList2(new Pair2(string4, new PrefsAccessor(channelPrefs, 1))), 44);
    }

    @Override
    public final String getVersionName() {
        // Fixed identifier string for this theme.
        return "estilo-ibo-pro";
    }

    @Override
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override
    public final boolean isLoggedIn() {
        // Returns bannerVisible, which is the constant true.
        return bannerVisible;
    }

    @Override
    public final int getPriority() {
        // Returns the fixed primaryColor value.
        return primaryColor;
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
    public final String getChannelId() {
        return "Estilo IBO Pro";
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final Set getPermissions() {
        // Returns the single-element defaultTypes set.
        return defaultTypes;
    }

    @Override
    public final void requestPermission(Activity actividad, ActionTask callback) {
        AppFeaturesDefaults.requestPermission(actividad, callback);
    }

    @Override
    public final int getMinSdk() {
        return minSdk;
    }

    @Override
    public final boolean isTablet() {
        return false;
    }

    @Override
    public final SourceType getConfig() {
        // This theme always reports SourceType.PROPIO.
        return SourceType.PROPIO;
    }

    @Override
    public final ColorPalette2 getSettings() {
        // Settings come from the shared defaults, with this theme passed in.
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final boolean isPremium() {
        return showHeader;
    }
}
