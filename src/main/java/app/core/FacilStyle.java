/*
 * Supplies a fixed AppFeatures configuration through the shared INSTANCE singleton: every getter
 * returns a constant, a static field, or the result of an AppFeaturesDefaults helper given this
 * instance. The launch path is initialize(), which starts TvFacilActivity. The home-screen, banner
 * and ad-slot factories each run their default preparation step and then return null, so callers
 * of these hooks get no object from this style. getClassFor resolves only DetailKind.VIVO.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.facil.TvFacilActivity;
import com.ziontv.tv.R;

import java.util.Set;

// La variante "Estilo Fácil": solo la categoría TV, con su propio tema y
// arranque directo en TvFacilActivity.
public final class FacilStyle implements AppFeatures {
    public static final FacilStyle INSTANCE = new FacilStyle();
    /**
     * Built once at class load; getPermissions hands out this same set object on every call.
     */
    public static final Set PERMISSIONS = MediaHelpers.singletonSet(Category2.TV);
    public static final int THEME;
    public static final int PRIORITY;
    public static final boolean DEBUG;
    public static final boolean SUPPORTED;

    static {
        // Assigned in a static initializer, so these are not compile-time constants and other
        // classes read them at run time instead of inlining the values.
        THEME = R.style.T_azul_clasico;
        PRIORITY = -1703918;
        DEBUG = true;
        SUPPORTED = true;
    }

    @Override
    public String getVersionName() { return "estilo-facil"; }

    /**
     * Returns the theme style resource id, the same value as THEME, not a computed count.
     */
    @Override
    public int getCount() { return THEME; }

    @Override
    public Set getPermissions() {
        return PERMISSIONS;
    }

    @Override
    public int getMinSdk() { return -16121; }

    @Override
    public String getChannelId() { return "Estilo Fácil · Solo canales"; }

    @Override
    public ColorPalette2 getSettings() { return AppFeaturesDefaults.getSettings(this); }

    @Override
    public boolean isProfileEnabled() { return false; }

    @Override
    public boolean isSupported() { return SUPPORTED; }

    @Override
    public SourceType getConfig() { return SourceType.PROPIO; }

    @Override
    public boolean isDebug() { return DEBUG; }

    // Abre directamente TvFacilActivity.
    @Override
    public void initialize(Activity a) {
        // Starts the activity on top of a without finishing a.
        a.startActivity(new Intent(a, TvFacilActivity.class));
    }

    // No crea pantalla de Inicio: TvFacilActivity se abre desde initialize().
    @Override
    public BaseScreen createHomeScreen(HomeActivity a) {
        AppFeaturesDefaults.prepareHomeScreen(a);
        return null;
    }

    // Solo un destino lleva a una Activity: TvFacilActivity; el resto no existe acá.
    @Override
    public Class getClassFor(DetailKind d) {
        Class<TvFacilActivity> c;
        // A null d makes the enum switch throw NullPointerException; any kind other than VIVO
        // yields null.
        switch (d) {
            case VIVO:
                c = TvFacilActivity.class;
                break;
            default:
                c = null;
                break;
        }
        return c;
    }

    @Override
    public ThemeSettings createBanner(Activity a) {
        // Runs the default banner step but always returns null, so this style never shows a banner.
        AppFeaturesDefaults.prepareBanner(a);
        return null;
    }
    @Override
    public boolean isEnabled() { return false; }
    @Override
    public int getPriority() { return PRIORITY; }
    @Override
    public boolean isTablet() { return false; }
    @Override
    public boolean isParental() { return false; }
    @Override
    public boolean isPremium() { return AppFeaturesDefaults.isPremium(this); }
    @Override
    public boolean isLoggedIn() { return false; }

    @Override
    public ThemedActivationViews createAdSlot(BaseActivity a) {
        // Same pattern as the banner hook: the default ad-slot preparation runs, then null is
        // returned.
        AppFeaturesDefaults.prepareAdSlot(a);
        return null;
    }

    @Override
    public void requestPermission(Activity a, ActionTask p) {
        AppFeaturesDefaults.requestPermission(a, p);
    }

    @Override
    public boolean isAdultsEnabled() { return false; }
}
