/*
 * Holds one fixed, ordered list of the theme descriptors, each seen as AppFeatures.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

/** Every theme descriptor the app knows; the default (estilo-zion) comes first. */
public final class ThemeCatalog {
    /**
     * Arrays.asList gives a fixed-size list backed by the array. add and remove throw
     * UnsupportedOperationException, and the order here is the order callers get. MasterTheme
     * contributes two entries.
     */
    public static final List<AppFeatures> entries = Arrays.asList(
            ZionTheme.INSTANCE, EliteTheme.instance, EliteTheme2.INSTANCE, RyzenTheme.INSTANCE,
            AppleTvTheme.INSTANCE, FlujoThemeStyle.INSTANCE, IboProTheme.INSTANCE, EstiloIboStyle.INSTANCE,
            IboNeonTheme.INSTANCE, ThemeProvider.INSTANCE, LatinoStyle.INSTANCE, RedThemeStyle.INSTANCE,
            ThemeStyleRqtv.INSTANCE, SoloTvStyle.INSTANCE, MiAreaThemeStyle.INSTANCE, CrvckStyle.INSTANCE,
            NetflixStyle.INSTANCE, StyleProvider.INSTANCE, ChannelOnlyStyle.INSTANCE,
            EstiloProLauncherConfig.INSTANCE, WheelStyleTheme.INSTANCE, ColumnasStyle.INSTANCE,
            CardsStyleTheme.INSTANCE, FacilStyle.INSTANCE, XciptvStyle.INSTANCE, EstiloXcTheme.INSTANCE,
            ClassicTvTheme.INSTANCE, ModernTheme.INSTANCE, XciptvThemeConfig.INSTANCE, Netflix2Style.INSTANCE,
            KaiTheme.INSTANCE, MasterTheme.INSTANCE, MasterTheme.INSTANCE2, XuperTheme.INSTANCE, WorldTvTheme.INSTANCE,
            StadioMaxTheme.INSTANCE, XdgoTheme.INSTANCE, OriginalTheme.INSTANCE);

    /**
     * Only the static list is used, so the class cannot be instantiated.
     */
    private ThemeCatalog() {
    }
}
