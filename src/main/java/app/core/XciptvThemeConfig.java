package app.core;

import android.app.Activity;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.FichaPeliXciptv;
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv;
import com.lantatix.canales.temas.xciptv.SeriesXciptvActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Collections;
import java.util.Set;

/** Theme descriptor "estilo-xciptv" (Estilo XC): the menu home (HomeMenuController) and the XC screens, which the other XC styles share. */
public final class XciptvThemeConfig implements AppFeatures {
    public static final XciptvThemeConfig INSTANCE = new XciptvThemeConfig();
    public static final Set<Category2> CATEGORIES = Collections.singleton(Category2.TV);
    public static final int themeRes = R.style.T_azul_clasico;
    public static final int accentColor = -16541789;

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new HomeMenuController(home); }
    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return false; }
    @Override public boolean isSupported() { return false; }
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    @Override public String getVersionName() { return "estilo-xciptv"; }
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return true; }
    @Override public String getChannelId() { return "Estilo XC"; }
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
            case 0: return TvXciptvActivity.class;
            case 1: return CatalogoXciptvActivity.class;
            case 2: return SeriesXciptvActivity.class;
            case 3: return FichaPeliXciptv.class;
            case 4: return FichaSerieXciptv.class;
            case 5: return BuscadorXciptvActivity.class;
            default: return null;
        }
    }
}
