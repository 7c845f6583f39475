/*
 * Theme definition for a Netflix-like style, exposed as a single instance whose flags, theme
 * resource, colour and form factors are fixed in the static initializer. Besides answering feature
 * queries with constants, it builds the profile banner and plays an animated logo splash with an
 * intro sound before posting a LogoFadeRunnable with the caller's task. It also chooses between
 * the profile picker and the home screen at start-up, and maps detail kinds to activity classes.
 * The static intro player is its only mutable state and is shared across calls.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.netflix.SeriesDetailActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.ziontv.tv.R;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NetflixStyle implements AppFeatures {
    public static final NetflixStyle INSTANCE;
    public static final Set supportedFormFactors;
    public static final int themeResId;
    public static final int primaryColor;
    public static final boolean supported;
    public static final boolean loggedIn;
    public static final boolean adultsEnabled;
    /** The intro sound being played, released when it ends or fails. */
    public static MediaPlayer introPlayer;

    static {
        NetflixStyle netflixStyle = new NetflixStyle();
        INSTANCE = netflixStyle;
        // Covers both the TV and MOVIL form factors; getPermissions returns this set.
        supportedFormFactors = SetsKt.setOf(new Category2[]{Category2.TV, Category2.MOVIL});
        themeResId = R.style.T_azul_clasico;
        primaryColor = -1767148;
        supported = true;
        loggedIn = true;
        adultsEnabled = true;
    }

    @Override // app.core.AppFeatures
    public final String getChannelId() {
        return "Estilo Netflix";
    }

    /**
     * Returns the theme style resource, not a count.
     */
    @Override // app.core.AppFeatures
    public final int getCount() {
        return themeResId;
    }

    @Override // app.core.AppFeatures
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override // app.core.AppFeatures
    public final ColorPalette2 getSettings() {
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override // app.core.AppFeatures
    public final int getMinSdk() {
        return -1703918;
    }

    @Override // app.core.AppFeatures
    public final Set getPermissions() {
        return supportedFormFactors;
    }

    /**
     * Returns the primary colour constant.
     */
    @Override // app.core.AppFeatures
    public final int getPriority() {
        return primaryColor;
    }

    @Override // app.core.AppFeatures
    public final String getVersionName() {
        return "estilo-netflix";
    }

    @Override // app.core.AppFeatures
    public final boolean isAdultsEnabled() {
        return adultsEnabled;
    }

    @Override // app.core.AppFeatures
    public final boolean isDebug() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isEnabled() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isLoggedIn() {
        return loggedIn;
    }

    @Override // app.core.AppFeatures
    public final boolean isParental() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isPremium() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isTablet() {
        return false;
    }

    @Override // app.core.AppFeatures
    public final boolean isSupported() {
        return supported;
    }

    /**
     * Builds the profiles banner from a title and subtitle, one row pairing the current-profile
     * label with the active profile's name, and two actions that open PerfilesActivity with
     * cambiar set. The switch action passes admin false and the manage action passes admin true.
     */
    @Override // app.core.AppFeatures
    public final ThemeSettings createBanner(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        SettingsStore settingsStore = new SettingsStore(activity);
        String string = activity.getString(R.string.pf_profiles);
        Intrinsics.checkNotNull(string, "getString(...)");
        String string2 = activity.getString(R.string.pf_profiles_sub);
        Intrinsics.checkNotNull(string2, "getString(...)");
        List singletonList = MediaUtils.singletonList2(new Pair2(activity.getString(R.string.pf_current), settingsStore.getActiveProfile().name));
        Pair2[] actions = new Pair2[2];
        actions[0] = new Pair2(StringUtils3.concat("👤  ", activity.getString(R.string.pf_switch)), (ResultSupplier) () -> {
            activity.startActivity(new Intent(activity, PerfilesActivity.class).putExtra("cambiar", true).putExtra("admin", false));
            return kotlin.Unit.INSTANCE;
        });
        actions[1] = new Pair2(StringUtils3.concat("✎  ", activity.getString(R.string.pf_manage)), (ResultSupplier) () -> {
            activity.startActivity(new Intent(activity, PerfilesActivity.class).putExtra("cambiar", true).putExtra("admin", true));
            return kotlin.Unit.INSTANCE;
        });
        return new ThemeSettings(string, string2, singletonList, ArraysKt.asList(actions), null, null, null, 112);
    }

    @Override // app.core.AppFeatures
    public final ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        // Lets the shared defaults prepare the activity, then returns null so that no themed
        // activation views are supplied.
        AppFeaturesDefaults.prepareAdSlot(baseActivity);
        return null;
    }

    /**
     * Replaces the activity's content with a splash: a centred radial glow behind the default
     * logo, with both starting invisible, plus the intro sound.
     */
    @Override // app.core.AppFeatures
    public final void requestPermission(Activity activity, ActionTask actionTask) {
        Intrinsics.checkNotNullParameter(activity, "a");
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout frameLayout = new FrameLayout(activity);
        // Opaque black background (Color.BLACK).
        frameLayout.setBackgroundColor(-16777216);
        View view = new View(activity);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Type 1 is GradientDrawable.RADIAL_GRADIENT, and its radius is 300 dp converted to
        // pixels.
        gradientDrawable.setGradientType(1);
        gradientDrawable.setGradientRadius(300 * density);
        gradientDrawable.setColors(new int[]{1726349330, 15073298});
        view.setBackground(gradientDrawable);
        view.setAlpha(0.0f);
        ImageView imageView = new ImageView(activity);
        ActivationStore.showDefaultLogo(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAlpha(0.0f);
        imageView.setScaleX(0.55f);
        imageView.setScaleY(0.55f);
        // Gravity 17 is Gravity.CENTER. Sizes are dp times density, so at density 2.0 the glow is
        // 1280 px square and the logo is 760 by 320 px.
        frameLayout.addView(view, new FrameLayout.LayoutParams((int) (640 * density), (int) (640 * density), 17));
        frameLayout.addView(imageView, new FrameLayout.LayoutParams((int) (380 * density), (int) (density * 160), 17));
        activity.setContentView(frameLayout);
        // Any failure while creating or starting the sound is swallowed, so the splash still
        // animates without it.
        try {
            MediaPlayer mediaPlayer = introPlayer;
            if (mediaPlayer != null) {
                // Releasing the previous player first means introPlayer never holds two
                // live players.
                mediaPlayer.release();
            }
            // MediaPlayer.create returns null when it cannot create the player; in that case
            // introPlayer is left null.
            MediaPlayer create = MediaPlayer.create(activity.getApplicationContext(), R.raw.nf_intro);
            if (create != null) {
                create.setVolume(0.85f, 0.85f);
                create.setOnCompletionListener(new IntroCompletion(1));
                create.setOnErrorListener(new MediaPlayerErrorListener(1));
                create.start();
            } else {
                create = null;
            }
            introPlayer = create;
        } catch (Exception unused) {
        }
        // The logo fades in and grows from 0.55 to full size over 750 ms. The glow starts fading
        // in at 380 ms and finishes at 800 ms, then runs ViewTask on itself.
        imageView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(750L).setInterpolator(new DecelerateInterpolator(1.6f)).start();
        view.animate().alpha(1.0f).setStartDelay(380L).setDuration(420L).withEndAction(new ViewTask(view, 3)).start();
        // At 1550 ms, after both animations (750 ms and 800 ms) have ended, a LogoFadeRunnable
        // gets the logo, the activity and the callback.
        imageView.postDelayed(new LogoFadeRunnable(imageView, activity, actionTask, 1), 1550L);
    }

    @Override // app.core.AppFeatures
    public final void initialize(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        int[] profileColors = PerfilesActivity.avatarColors;
        // first() throws NoSuchElementException on an empty list, so this path needs at least one
        // stored profile when there are fewer than two.
        List profiles = new SettingsStore(activity).getProfiles();
        // the profile picker is skipped only for a single profile without a pin
        boolean showProfiles = profiles.size() >= 2 || ((Profile) CollectionsKt.first(profiles)).pin.length() > 0;
        // For example, a single profile with an empty pin opens HomeActivity, while a single
        // profile with pin "1234", or any two profiles, opens PerfilesActivity.
        activity.startActivity(new Intent(activity, showProfiles ? PerfilesActivity.class : HomeActivity.class));
    }

    /**
     * Maps by DetailKind ordinal: 0 to VivoFacilActivity, 3 to MovieDetailActivity, 4 to
     * SeriesDetailActivity, and any other to null. Reordering DetailKind's constants would change
     * the mapping.
     */
    @Override // app.core.AppFeatures
    public final Class getClassFor(DetailKind detailKind) {
        int ordinal = detailKind.ordinal();
        if (ordinal == 0) {
            return VivoFacilActivity.class;
        }
        if (ordinal == 3) {
            return MovieDetailActivity.class;
        }
        if (ordinal != 4) {
            return null;
        }
        return SeriesDetailActivity.class;
    }

    @Override // app.core.AppFeatures
    public final BaseScreen createHomeScreen(HomeActivity homeActivity) {
        Intrinsics.checkNotNullParameter(homeActivity, "home");
        // Each call builds a new HomeSectionView for the given home activity.
        return new HomeSectionView(homeActivity, 1);
    }
}
