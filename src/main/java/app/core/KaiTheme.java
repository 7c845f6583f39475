package app.core;

import android.app.Activity;
import com.lantatix.canales.temas.kai.AjustesKaiActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.kai.FichaPeliKai;
import com.lantatix.canales.temas.kai.FichaSerieKai;
import com.lantatix.canales.temas.kai.SeriesKaiActivity;
import com.lantatix.canales.temas.kai.TvKaiActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Collections;
import java.util.Set;

/** Theme descriptor "estilo-kai" (Estilo Kai): the events home (EventsPanel) and the Kai screens. */
public final class KaiTheme implements AppFeatures {
    public static final KaiTheme INSTANCE = new KaiTheme();
    public static final Set<Category2> CATEGORIES = Collections.singleton(Category2.TV);
    public static final int themeRes = R.style.T_azul_cristal;
    public static final int accentColor = -16728876;

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new EventsPanel(home); }
    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return false; }
    @Override public boolean isSupported() { return false; }
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    @Override public String getVersionName() { return "estilo-kai"; }
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return true; }
    @Override public String getChannelId() { return "Estilo Kai"; }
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
            case 0: return TvKaiActivity.class;
            case 1: return CatalogoKaiActivity.class;
            case 2: return SeriesKaiActivity.class;
            case 3: return FichaPeliKai.class;
            case 4: return FichaSerieKai.class;
            case 5: return BuscadorKaiActivity.class;
            case 6: return AjustesKaiActivity.class;
            default: return null;
        }
    }
}
