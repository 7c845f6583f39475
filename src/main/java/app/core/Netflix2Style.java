/*
 * A stateless singleton that answers the AppFeatures queries with fixed values. The banner and the
 * intro splash are delegated to NetflixStyle. initialize chooses the first screen from the stored
 * profiles, and getClassFor maps detail kinds to this theme's activities.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity;
import com.lantatix.canales.temas.netflix2.MovieDetailActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.netflix2.SearchActivity;
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.ziontv.tv.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Theme descriptor "estilo-netflix-2": profiles, the Netflix intro and the netflix2 screens;
 * StyleProvider (cinema only) delegates to it.
 */
public final class Netflix2Style implements AppFeatures {
    public static final Netflix2Style INSTANCE = new Netflix2Style();
    /**
     * getPermissions returns this same set without copying it, so every caller sees one shared
     * instance.
     */
    public static final Set<Category2> CATEGORIES = new HashSet<>(Arrays.asList(Category2.TV, Category2.MOVIL));
    /**
     * The style resource returned by getCount.
     */
    public static final int firstValue = R.style.T_azul_clasico;
    /**
     * The fixed value returned by getMinSdk.
     */
    public static final int secondValue = -1703918;

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new HomeSectionView(home, 2); }
    @Override public boolean isLoggedIn() { return true; }
    @Override public boolean isProfileEnabled() { return false; }
    @Override public boolean isParental() { return false; }
    @Override public boolean isAdultsEnabled() { return true; }
    @Override public boolean isSupported() { return true; }
    /** The profile banner, as in the first Netflix style. */
    @Override public ThemeSettings createBanner(Activity activity) { return NetflixStyle.INSTANCE.createBanner(activity); }
    @Override public String getVersionName() { return "estilo-netflix-2"; }
    /**
     * prepareAdSlot runs only for its effect on the activity; returning null means the theme
     * supplies no activation views of its own.
     */
    @Override public ThemedActivationViews createAdSlot(BaseActivity activity) { AppFeaturesDefaults.prepareAdSlot(activity); return null; }
    @Override public boolean isPremium() { return false; }
    @Override public String getChannelId() { return "Estilo Netflix 2"; }
    @Override public ColorPalette2 getSettings() { return AppFeaturesDefaults.getSettings(this); }
    @Override public int getMinSdk() { return secondValue; }
    @Override public boolean isDebug() { return false; }
    @Override public Set<Category2> getPermissions() { return CATEGORIES; }
    @Override public SourceType getConfig() { return SourceType.PROPIO; }
    @Override public int getPriority() { return -1767148; }
    @Override public boolean isTablet() { return false; }
    /** The intro splash, then the next step. */
    @Override public void requestPermission(Activity activity, ActionTask next) { NetflixStyle.INSTANCE.requestPermission(activity, next); }
    @Override public boolean isEnabled() { return false; }
    @Override public int getCount() { return firstValue; }

    /** The profile picker when there are several profiles or the only one has a PIN; else home. */
    @Override public void initialize(Activity activity) {
        List<Profile> profiles = new SettingsStore(activity).getProfiles();
        // At least one profile is expected, because with fewer than two profiles get(0) is read.
        // Example: a single profile with an empty pin goes straight to home, while a single
        // profile with pin "1234", or any two profiles, opens the picker.
        boolean pick = profiles.size() >= 2 || profiles.get(0).pin.length() > 0;
        // The picker is the profiles screen shared with the first Netflix theme.
        activity.startActivity(new Intent(activity, pick ? PerfilesActivity.class : HomeActivity.class));
    }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        // Ordinal 2 and any ordinal from 6 upward fall to default and return null.
        switch (kind.ordinal()) {
            case 0: return VivoFacilActivity.class;
            case 1: return CategoriaCineActivity.class;
            case 3: return MovieDetailActivity.class;
            case 4: return SeriesDetailActivity.class;
            case 5: return SearchActivity.class;
            default: return null;
        }
    }
}
