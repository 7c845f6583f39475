package app.core;

import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.FichaPeliXciptv;
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv;
import com.lantatix.canales.temas.xciptv.SeriesXciptvActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

/** Theme descriptor "estilo-xciptv" (Estilo XC): the menu home (HomeMenuController) and the XC screens, which the other XC styles share. */
public final class XciptvThemeConfig extends SimpleTheme {
    public static final int themeRes = R.style.T_azul_clasico;
    public static final int accentColor = -16541789;
    public static final XciptvThemeConfig INSTANCE = new XciptvThemeConfig();

    XciptvThemeConfig() { super(themeRes, accentColor, "estilo-xciptv", "Estilo XC"); }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new HomeMenuController(home); }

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
