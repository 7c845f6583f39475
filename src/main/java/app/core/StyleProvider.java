/*
 * Singleton AppFeatures configuration for one theme: the two ints and four flags are fixed once in
 * the static initializer, with the ints copied from a delegate style object, while the class
 * lookup, home screen, permission request and banner are forwarded to that delegate. The other
 * flags are hard-coded false, and the config and text identifiers are constants. initialize starts
 * the app's first screen, choosing between the profile picker and the home screen from the stored
 * profiles.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StyleProvider implements AppFeatures {
    public static final StyleProvider INSTANCE;
    public static final Set supportedTypes;
    public static final int firstValue;
    public static final int secondValue;
    public static final boolean flagOne;
    public static final boolean flagTwo;
    public static final boolean flagThree;
    public static final boolean flagFour;

    static {
        StyleProvider styleProvider = new StyleProvider();
        INSTANCE = styleProvider;
        // The set holds only Category2.TV and is built once, so getPermissions returns the same
        // set object on every call.
        supportedTypes = MediaHelpers.singletonSet(Category2.TV);
        Netflix2Style netflix2Style = Netflix2Style.INSTANCE;
        // Both ints are read once at class init; getCount and getMinSdk return these stored
        // copies.
        firstValue = Netflix2Style.firstValue;
        secondValue = Netflix2Style.secondValue;
        flagOne = true;
        flagTwo = true;
        flagThree = true;
        flagFour = true;
    }

    @Override
    public final int getCount() {
        return firstValue;
    }

    @Override
    public final int getMinSdk() {
        return secondValue;
    }

    @Override
    public final int getPriority() {
        Netflix2Style netflix2Style = Netflix2Style.INSTANCE;
        // Returns a fixed constant, not a value read from the delegate.
        return -1703918;
    }

    @Override
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override
    public final boolean isLoggedIn() {
        return flagOne;
    }

    @Override
    public final boolean isAdultsEnabled() {
        return flagTwo;
    }

    @Override
    public final boolean isSupported() {
        return flagThree;
    }

    @Override
    public final boolean isTablet() {
        return flagFour;
    }

    @Override
    public final boolean isParental() {
        return false;
    }

    @Override
    public final boolean isPremium() {
        return false;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final Class getClassFor(DetailKind detailKind) {
        return Netflix2Style.INSTANCE.getClassFor(detailKind);
    }

    @Override
    public final BaseScreen createHomeScreen(HomeActivity homeActivity) {
        // checkNotNullParameter throws for a null activity before delegating; the string is only
        // the parameter name used in the error message.
        Intrinsics.checkNotNullParameter(homeActivity, "home");
        return Netflix2Style.INSTANCE.createHomeScreen(homeActivity);
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask actionTask) {
        Intrinsics.checkNotNullParameter(activity, "a");
        Netflix2Style.INSTANCE.requestPermission(activity, actionTask);
    }

    @Override
    public final void initialize(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        int[] iArr = PerfilesActivity.avatarColors;
        // With an empty profile list the size test fails and CollectionsKt.first runs on an
        // empty list, so at least one profile is expected.
        List profiles = new SettingsStore(activity).getProfiles();
        // The profile picker is shown when there are several profiles or the only one has a PIN.
        Intent intent = new Intent(activity, profiles.size() >= 2 || ((Profile) CollectionsKt.first(profiles)).pin.length() > 0 ? PerfilesActivity.class : HomeActivity.class);
        // The calling activity is not finished here; the call only starts the chosen screen.
        activity.startActivity(intent);
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        return Netflix2Style.INSTANCE.createBanner(activity);
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        // After the activity check this always returns null, so callers must handle having no ad
        // slot views.
        AppFeaturesDefaults.checkActivity(baseActivity);
        return null;
    }

    @Override
    public final Set getPermissions() {
        return supportedTypes;
    }

    @Override
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override
    public final String getChannelId() {
        return "Estilo Netflix 2 · Solo cine";
    }

    @Override
    public final String getVersionName() {
        return "estilo-netflix-2-cine";
    }

    @Override
    public final ColorPalette2 getSettings() {
        // Passes this instance to the shared defaults helper instead of forwarding to the
        // delegate.
        return AppFeaturesDefaults.getSettings(this);
    }
}
