package app.core;

import android.app.Activity;
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity;
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity;
import com.lantatix.canales.temas.stadiomax.FichaPeliStadio;
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Collections;
import java.util.Set;

/** Theme descriptor "estilo-stadiomax" (Estilo StadioMax): the carousel home (HomeCarouselScreen) and the Stadio screens; films and series share one catalogue. */
public final class StadioMaxTheme implements AppFeatures {
    public static final StadioMaxTheme INSTANCE = new StadioMaxTheme();
    public static final Set<Category2> CATEGORIES = Collections.singleton(Category2.TV);
    public static final int themeRes = R.style.T_dorado_clasico;
    public static final int accentColor = -16121;

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new HomeCarouselScreen(home); }
    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return false; }
    @Override public boolean isSupported() { return false; }
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    @Override public String getVersionName() { return "estilo-stadiomax"; }
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return true; }
    @Override public String getChannelId() { return "Estilo StadioMax"; }
    @Override public ColorPalette2 getSettings() { return AppFeaturesDefaults.getSettings(this); }
    @Override public int getMinSdk() { return accentColor; }
    @Override public boolean isDebug() { return false; }
    @Override public Set<Category2> getPermissions() { return CATEGORIES; }
    @Override public SourceType getConfig() { return SourceType.PROPIO; }
    @Override public void initialize(Activity activity) { AppFeaturesDefaults.initialize(activity); }
    @Override public int getPriority() { return accentColor; }
    @Override public boolean isTablet() { return false; }
    @Override public void requestPermission(Activity activity, ActionTask next) { AppFeaturesDefaults.requestPermission(activity, next); }
    @Override public boolean isEnabled() { return false; }
    @Override public int getCount() { return themeRes; }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        switch (kind.ordinal()) {
            case 0: return TvStadioActivity.class;
            case 1: return CatalogoStadioActivity.class;
            case 2: return CatalogoStadioActivity.class;
            case 3: return FichaPeliStadio.class;
            case 4: return FichaSerieStadio.class;
            case 5: return BuscadorStadioActivity.class;
            default: return null;
        }
    }
}
