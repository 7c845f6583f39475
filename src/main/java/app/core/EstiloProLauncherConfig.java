/*
 * Supplies one fixed AppFeatures configuration through the singleton INSTANCE. Fields set once in
 * the static block back several getters, while others return literals or delegate to
 * AppFeaturesDefaults. The entry point initialize reads and clears HomeActivity.pendingAction,
 * maps its key to an Intent and starts it, and opens MainActivity otherwise. The three create
 * methods run the matching AppFeaturesDefaults prepare step and return null.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MainActivity;
import com.lantatix.canales.temas.original.BuscarEo;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.pro.CineActivity;
import com.lantatix.canales.temas.pro.CineSeriesActivity;
import com.ziontv.tv.R;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class EstiloProLauncherConfig implements AppFeatures {
    public static final int count;
    public static final boolean isDebug;
    public static final boolean isParental;
    public static final boolean isPremium;
    public static final boolean isTv;
    public static final SourceType layout;
    public static final int priority;
    public static final Set supportedDevices;
    /**
     * INSTANCE is constructed before the static block below runs, so the constructor must not read
     * the static fields, which still hold their defaults at that point.
     */
    public static final EstiloProLauncherConfig INSTANCE = new EstiloProLauncherConfig();

    static {
        // This set comes from Category2.TV via MediaHelpers.singletonSet and is what
        // getPermissions returns.
        supportedDevices = MediaHelpers.singletonSet(Category2.TV);
        isTv = true;
        // count holds a style resource id, and getMinSdk returns it, not getCount.
        count = R.style.T_rojo_clasico;
        // getCount returns this value, while getPriority returns a separate literal.
        priority = -3790808;
        layout = SourceType.CINE;
        // All three flags are true. The isParental field backs isAdultsEnabled, not the
        // isParental() method.
        isDebug = true;
        isPremium = true;
        isParental = true;
    }

    @Override
    public Set getPermissions() {
        return supportedDevices;
    }

    @Override
    public boolean isTablet() {
        return isTv;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return priority;
    }

    @Override
    public SourceType getConfig() {
        return layout;
    }

    @Override
    public ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public boolean isPremium() {
        return isPremium;
    }

    @Override
    public boolean isAdultsEnabled() {
        return isParental;
    }

    @Override
    public String getChannelId() {
        return "Estilo PRO · Launcher";
    }

    @Override
    public void requestPermission(Activity activity, ActionTask task) {
        AppFeaturesDefaults.requestPermission(activity, task);
    }

    @Override
    public Class<?> getClassFor(DetailKind kind) {
        // The films and series screens are the cinema's: CineActivity, and CineSeriesActivity (the
        // cinema on its series tab); the other kinds keep the shared screens.
        return kind == DetailKind.PELIS ? CineActivity.class : kind == DetailKind.SERIES ? CineSeriesActivity.class : null;
    }

    // Opens the section requested from the launcher, or the main screen when none is pending.
    @Override
    public void initialize(Activity activity) {
        // A null activity fails at once with a null-check exception naming the parameter "a".
        Intrinsics.checkNotNullParameter(activity, "a");
        List card = HomeActivity.portadas;
        String kick = HomeActivity.pendingAction;
        Intent intent = null;
        // The pending action is cleared before dispatch, so each launcher request is consumed
        // once, even when its key matches nothing and the main screen opens instead.
        HomeActivity.pendingAction = null;
        if (kick != null) {
            // Keys match case-sensitively, and several map to another section name: cine opens the
            // pelis net section, ninos opens kids and documentales opens docus. Any other key
            // leaves intent null.
            switch (kick) {
                case "anime":
                    intent = AppHelpers.createNetIntent(activity, "anime");
                    break;
                case "buscar":
                    intent = new Intent(activity, BuscarEo.class);
                    break;
                case "cine":
                    intent = AppHelpers.createNetIntent(activity, "pelis");
                    break;
                case "conciertos":
                    intent = AppHelpers.createNetIntent(activity, "conciertos");
                    break;
                case "deportes":
                    StreamFactory streamFactory = EventosHoyActivity.CONST_SPEC;
                    // The sports key opens the events-today screen through StreamFactory's default
                    // intent builder.
                    intent = StreamFactory.eventosHoyIntentDefault(activity);
                    break;
                case "documentales":
                    intent = AppHelpers.createNetIntent(activity, "docus");
                    break;
                case "estrenos":
                    intent = AppHelpers.createNetIntent(activity, "estrenos");
                    break;
                case "karaoke": {
                    List genreColors = MusEo.genreColors;
                    // The karaoke, musica, radio and videos keys all go through
                    // AppUtils.createPlayerIntent with a null third argument and false.
                    intent = AppUtils.createPlayerIntent(activity, "karaoke", null, false);
                    break;
                }
                case "musica": {
                    List genreColors = MusEo.genreColors;
                    intent = AppUtils.createPlayerIntent(activity, "musica", null, false);
                    break;
                }
                case "ninos":
                    intent = AppHelpers.createNetIntent(activity, "kids");
                    break;
                case "novelas":
                    intent = AppHelpers.createNetIntent(activity, "novelas");
                    break;
                case "radio": {
                    List genreColors = MusEo.genreColors;
                    intent = AppUtils.createPlayerIntent(activity, "radio", null, false);
                    break;
                }
                case "series":
                    intent = AppHelpers.createNetIntent(activity, "series");
                    break;
                case "videos": {
                    List genreColors = MusEo.genreColors;
                    intent = AppUtils.createPlayerIntent(activity, "videos", null, false);
                    break;
                }
            }
            // Returning here stops the main screen from also opening. A null intent, from an
            // unmatched key or from a builder, falls through to MainActivity.
            if (intent != null) {
                activity.startActivity(intent);
                return;
            }
        }
        // This is reached when no action was pending or no intent was produced.
        intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public String getVersionName() {
        return "estilo-pro-launcher";
    }

    @Override
    public int getPriority() {
        // This literal is independent of the static field named priority.
        return -16121;
    }

    @Override
    public boolean isSupported() {
        // Whether this config is active is decided by AppFeaturesDefaults from this instance.
        return AppFeaturesDefaults.isActive(this);
    }

    @Override
    public int getMinSdk() {
        return count;
    }

    @Override
    public boolean isProfileEnabled() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public boolean isParental() {
        // This returns false whatever the isParental field holds, since that field feeds
        // isAdultsEnabled.
        return false;
    }

    @Override
    public BaseScreen createHomeScreen(HomeActivity activity) {
        // This delegates to AppFeaturesDefaults and always returns null.
        AppFeaturesDefaults.prepareHomeScreen(activity);
        return null;
    }

    @Override
    public ThemeSettings createBanner(Activity activity) {
        // The shared banner preparation runs, and no ThemeSettings is returned to the caller.
        AppFeaturesDefaults.prepareBanner(activity);
        return null;
    }

    @Override
    public ThemedActivationViews createAdSlot(BaseActivity activity) {
        // The shared ad-slot preparation runs, and the caller receives null instead of views.
        AppFeaturesDefaults.prepareAdSlot(activity);
        return null;
    }
}
