package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;

import java.util.Objects;

/** What a theme descriptor does where it has nothing of its own. */
public final class AppFeaturesDefaults {
    private AppFeaturesDefaults() {
    }

    public static void prepareHomeScreen(HomeActivity home) {
        Objects.requireNonNull(home, "home");
    }

    public static void prepareBanner(Activity activity) {
        Objects.requireNonNull(activity, "a");
    }

    public static void prepareAdSlot(BaseActivity activity) {
        Objects.requireNonNull(activity, "a");
    }

    public static void checkActivity(Object activity) {
        Objects.requireNonNull(activity, "a");
    }

    public static boolean isLoggedIn(AppFeatures features) {
        return false;
    }

    /** The layout flags a theme doesn't set are off. */
    public static boolean isPremium(AppFeatures features) {
        return false;
    }

    public static boolean isAdultsEnabled(AppFeatures features) {
        return false;
    }

    public static boolean isParental(AppFeatures features) {
        return false;
    }

    public static boolean isActive(AppFeatures features) {
        return false;
    }

    /** The dark palette with the theme's accent. */
    public static ColorPalette2 getSettings(AppFeatures features) {
        return new ColorPalette2(features.getPriority(), -16054506, -15331288, -12965284, -14411203, -14016699, null, -58, 103);
    }

    /** After activation: the home screen. */
    public static void initialize(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    /** The account is ready: nothing to ask, so the next step runs at once. */
    public static void requestPermission(Activity activity, ActionTask next) {
        Objects.requireNonNull(activity, "a");
        next.invoke();
    }
}
