package app.core;

import android.app.Activity;
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;
import com.lantatix.canales.temas.xuper.FichaPeliXuper;
import com.lantatix.canales.temas.xuper.FichaSerieXuper;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Collections;
import java.util.Set;

/** Theme descriptor "estilo-xuper" (Estilo Xuper): the lobby home (LobbyPage) and the Xuper screens. */
public final class XuperTheme implements AppFeatures {
    public static final XuperTheme INSTANCE = new XuperTheme();
    public static final Set<Category2> CATEGORIES = Collections.singleton(Category2.TV);
    public static final int themeRes = R.style.T_rojo_neon;
    public static final int accentColor = -1762269;

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new LobbyPage(home); }
    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return false; }
    @Override public boolean isSupported() { return false; }
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    @Override public String getVersionName() { return "estilo-xuper"; }
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return true; }
    @Override public String getChannelId() { return "Estilo Xuper"; }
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
            case 0: return TvXuperActivity.class;
            case 3: return FichaPeliXuper.class;
            case 4: return FichaSerieXuper.class;
            case 5: return BuscadorXuperActivity.class;
            default: return null;
        }
    }
}
