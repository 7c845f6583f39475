package app.core;

import android.app.Activity;
import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.lantatix.canales.temas.worldtv.FichaPeliWt;
import com.lantatix.canales.temas.worldtv.FichaSerieWt;
import com.lantatix.canales.temas.worldtv.PelisWtActivity;
import com.lantatix.canales.temas.worldtv.SeriesWtActivity;
import com.lantatix.canales.temas.worldtv.TvWtActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Collections;
import java.util.Set;

/** Theme descriptor "estilo-worldtv" (Estilo World TV): the sections home (HomeScreen) and the World TV screens. */
public final class WorldTvTheme implements AppFeatures {
    public static final WorldTvTheme INSTANCE = new WorldTvTheme();
    public static final Set<Category2> CATEGORIES = Collections.singleton(Category2.TV);
    public static final int themeRes = R.style.T_azul_clasico;
    public static final int accentColor = -14575885;

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new HomeScreen(home); }
    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return false; }
    @Override public boolean isSupported() { return false; }
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    @Override public String getVersionName() { return "estilo-worldtv"; }
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return true; }
    @Override public String getChannelId() { return "Estilo World TV"; }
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
            case 0: return TvWtActivity.class;
            case 1: return PelisWtActivity.class;
            case 2: return SeriesWtActivity.class;
            case 3: return FichaPeliWt.class;
            case 4: return FichaSerieWt.class;
            case 5: return BuscarWtActivity.class;
            default: return null;
        }
    }
}
