package app.core;

import android.app.Activity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo;
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo;
import com.lantatix.canales.temas.xdgo.SeriesXdgoActivity;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Collections;
import java.util.Set;

/** Theme descriptor "estilo-xdgo" (Estilo XDGO): the live panel home (LiveTvPanel) and the XDGO screens. */
public final class XdgoTheme implements AppFeatures {
    public static final XdgoTheme INSTANCE = new XdgoTheme();
    public static final Set<Category2> CATEGORIES = Collections.singleton(Category2.TV);
    public static final int themeRes = R.style.T_rojo_clasico;
    public static final int accentColor = -1703918;

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new LiveTvPanel(home); }
    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return false; }
    @Override public boolean isSupported() { return false; }
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    @Override public String getVersionName() { return "estilo-xdgo"; }
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return true; }
    @Override public String getChannelId() { return "Estilo XDGO"; }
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
            case 0: return TvXdgoActivity.class;
            case 1: return CatalogoXdgoActivity.class;
            case 2: return SeriesXdgoActivity.class;
            case 3: return FichaPeliXdgo.class;
            case 4: return FichaSerieXdgo.class;
            case 5: return BuscadorXdgoActivity.class;
            default: return null;
        }
    }
}
