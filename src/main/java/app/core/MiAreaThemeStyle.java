/*
 * A singleton theme profile that answers the AppFeatures queries with fixed values. Most flags are
 * constants. Several getters return the static fields: getMinSdk gives accentColor, getPriority
 * gives primaryColor, and getCount gives the style resource. getClassFor maps DetailKind ordinals
 * to the themed screen classes. createBanner builds a settings panel with a menu-position choice
 * backed by ChannelPrefs and an entry that starts DeportesMiareaActivity.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.miarea.FichaPeliMiarea;
import com.lantatix.canales.temas.miarea.FichaSerieMiarea;
import com.lantatix.canales.temas.miarea.PelisMiareaActivity;
import com.lantatix.canales.temas.miarea.SeriesMiareaActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MiAreaThemeStyle implements AppFeatures {
    public static final MiAreaThemeStyle INSTANCE = new MiAreaThemeStyle();
    /**
     * Returned by isPremium.
     */
    public static final boolean animated = true;
    /**
     * Returned by isTablet.
     */
    public static final boolean centered = true;
    /**
     * A single-element set returned by getPermissions.
     */
    public static final Set enabledSections = MediaHelpers.singletonSet(Category2.TV);
    public static final int themeResId = R.style.T_azul_clasico;
    /**
     * Returned by getPriority.
     */
    public static final int primaryColor = -13733976;
    /**
     * Returned by getMinSdk.
     */
    public static final int accentColor = -16412982;

    @Override
    public final BaseScreen createHomeScreen(HomeActivity homeActivity) {
        // A null activity fails fast before the home screen is built.
        Intrinsics.checkNotNullParameter(homeActivity, "home");
        return new HomeScreen2(homeActivity);
    }

    @Override
    public final boolean isTablet() {
        return centered;
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final boolean isProfileEnabled() {
        return false;
    }

    @Override
    public final boolean isParental() {
        return false;
    }

    @Override
    public final boolean isAdultsEnabled() {
        return false;
    }

    @Override
    public final ThemeSettings createBanner(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        final ChannelPrefs channelPrefs = new ChannelPrefs(activity, 1);
        // Each pair links a stored position key to the string resource shown for it. The same list
        // feeds the labels, the DeferredTask and the ActionCallback3, so label i always
        // corresponds to pair i.
        Iterable positions = CollectionsKt.listOf(new Pair2[]{new Pair2("bottom",
                R.string.ma_abajo), new Pair2("left", R.string.ma_izquierda),
                new Pair2("top", R.string.ma_arriba)});
        String groupTitle = activity.getString(R.string.ma_aj_grupo);
        String groupDescription = activity.getString(R.string.ma_aj_grupo_d);
        String menuTitle = activity.getString(R.string.ma_diseno_menu);
        Intrinsics.checkNotNullExpressionValue(menuTitle, "getString(...)");
        Iterable positionItems = positions;
        // Sized from the pair list, which has three entries here; 10 is the fallback for iterables
        // of unknown size.
        ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(positionItems, 10));
        Iterator it = positionItems.iterator();
        while (it.hasNext()) {
            // Resolves each pair's resource id into the text shown in the menu, keeping the list
            // order.
            String label = activity.getString(((Number) ((Pair2) it.next()).second).intValue());
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            labels.add(label);
        }

        // A single section made of the title, the three labels, DeferredTask kind 18 and
        // ActionCallback3 kind 4. Both share channelPrefs and the positions list.
        final List menuSection = MediaUtils.singletonList2(new Section2(menuTitle,
                labels, new DeferredTask(positions, 18,
                channelPrefs), new ActionCallback3(channelPrefs, 4,
                positions)));

        // The title and description come from getString and are asserted non-null before they
        // reach ThemeSettings.
        Intrinsics.checkNotNull(groupTitle);
        Intrinsics.checkNotNull(groupDescription);

        // The action pair's lambda starts DeportesMiareaActivity from the given activity and
        // returns Unit. The two null slots and 100 are passed to ThemeSettings unchanged.
        return new ThemeSettings(groupTitle, groupDescription, null
                , MediaUtils.singletonList2(new Pair2(
                activity.getString(R.string.ma_ppv_eventos), (ResultSupplier) () -> { activity.startActivity(new android.content.Intent(activity, com.lantatix.canales.temas.miarea.DeportesMiareaActivity.class)); return kotlin.Unit.INSTANCE; })),
                menuSection, null, null, 100);

    }

    @Override
    public final String getVersionName() {
        return "estilo-miarea";
    }

    @Override
    public final ThemedActivationViews createAdSlot(BaseActivity baseActivity) {
        // Runs the shared activity check, then returns null, so this theme has no ad slot.
        AppFeaturesDefaults.checkActivity(baseActivity);
        return null;
    }

    @Override
    public final boolean isPremium() {
        return animated;
    }

    @Override
    public final String getChannelId() {
        return "Estilo Mi\u00c1rea";
    }

    @Override
    public final ColorPalette2 getSettings() {
        // Defers to the shared defaults, passing this profile.
        return AppFeaturesDefaults.getSettings(this);
    }

    @Override
    public final int getMinSdk() {
        return accentColor;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final Set getPermissions() {
        return enabledSections;
    }

    @Override
    public final SourceType getConfig() {
        return SourceType.PROPIO;
    }

    @Override
    public final void initialize(Activity activity) {
        AppFeaturesDefaults.initialize(activity);
    }

    @Override
    public final int getPriority() {
        return primaryColor;
    }

    @Override
    public final boolean isDebug() {
        return false;
    }

    @Override
    public final void requestPermission(Activity activity, ActionTask u) {
        AppFeaturesDefaults.requestPermission(activity, u);
    }

    @Override
    public final Class getClassFor(DetailKind kind) {
        // Ordinals 0 to 4 map to VivoMiareaActivity, PelisMiareaActivity, SeriesMiareaActivity,
        // FichaPeliMiarea and FichaSerieMiarea. Any other ordinal, such as 5, returns null.
        int ordinal = kind.ordinal();
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : FichaSerieMiarea.class : FichaPeliMiarea.class : SeriesMiareaActivity.class : PelisMiareaActivity.class : VivoMiareaActivity.class;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        return themeResId;
    }
}
