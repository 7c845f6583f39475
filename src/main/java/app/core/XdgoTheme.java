package app.core;

import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo;
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo;
import com.lantatix.canales.temas.xdgo.SeriesXdgoActivity;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

/** Theme descriptor "estilo-xdgo" (Estilo XDGO): the live panel home (LiveTvPanel) and the XDGO screens. */
public final class XdgoTheme extends SimpleTheme {
    public static final XdgoTheme INSTANCE = new XdgoTheme();

    XdgoTheme() { super(R.style.T_rojo_clasico, -1703918, "estilo-xdgo", "Estilo XDGO"); }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new LiveTvPanel(home); }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        switch (kind.ordinal()) {
            case 0: return TvXdgoActivity.class;
            case 1: return CatalogoXdgoActivity.class;
            case 2: return SeriesXdgoActivity.class;
            case 3: return FichaPeliXdgo.class;
            case 4: return FichaSerieXdgo.class;
            case 5: return BuscadorXdgoActivity.class;
            default: return null;
        }
    }
}
