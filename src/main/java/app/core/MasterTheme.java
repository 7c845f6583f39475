package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import com.lantatix.canales.temas.master.CatalogoMasterActivity;
import com.lantatix.canales.temas.master.FichaPeliMaster;
import com.lantatix.canales.temas.master.FichaSerieMaster;
import com.lantatix.canales.temas.master.SeriesMasterActivity;
import com.lantatix.canales.temas.master.TvMasterActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.Collections;
import java.util.Set;

/** Theme descriptors "estilo-master" and "estilo-master-2": no home of its own: TvMasterActivity opens first, and the Master screens. */
public final class MasterTheme implements AppFeatures {
    public static final MasterTheme INSTANCE = new MasterTheme("estilo-master", "Estilo Master");
    /** The same screens; TvMasterActivity lays out its rows differently under this id. */
    public static final MasterTheme INSTANCE2 = new MasterTheme("estilo-master-2", "Estilo Master 2");
    public static final Set<Category2> CATEGORIES = Collections.singleton(Category2.TV);
    public static final int themeRes = R.style.T_dorado_clasico;
    public static final int accentColor = -10496;
    public final String id;
    public final String name;

    private MasterTheme(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new PlayerController(home); }
    @Override public boolean isLoggedIn() { return false; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return false; }
    @Override public boolean isSupported() { return false; }
    @Override public ThemeSettings createBanner(Activity activity) { AppFeaturesDefaults.prepareBanner(activity); return null; }
    @Override public String getVersionName() { return id; }
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return true; }
    @Override public String getChannelId() { return name; }
    @Override public ColorPalette2 getSettings() { return AppFeaturesDefaults.getSettings(this); }
    @Override public int getMinSdk() { return accentColor; }
    @Override public boolean isDebug() { return false; }
    @Override public Set<Category2> getPermissions() { return CATEGORIES; }
    @Override public SourceType getConfig() { return SourceType.PROPIO; }
    @Override public void initialize(Activity activity) { activity.startActivity(new Intent(activity, TvMasterActivity.class)); }
    @Override public int getPriority() { return accentColor; }
    @Override public boolean isTablet() { return false; }
    @Override public void requestPermission(Activity activity, ActionTask next) { AppFeaturesDefaults.requestPermission(activity, next); }
    @Override public boolean isEnabled() { return false; }
    @Override public int getCount() { return themeRes; }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        switch (kind.ordinal()) {
            case 0: return TvMasterActivity.class;
            case 1: return CatalogoMasterActivity.class;
            case 2: return SeriesMasterActivity.class;
            case 3: return FichaPeliMaster.class;
            case 4: return FichaSerieMaster.class;
            case 5: return BuscadorMasterActivity.class;
            default: return null;
        }
    }
}
