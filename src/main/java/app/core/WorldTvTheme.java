package app.core;

import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.lantatix.canales.temas.worldtv.FichaPeliWt;
import com.lantatix.canales.temas.worldtv.FichaSerieWt;
import com.lantatix.canales.temas.worldtv.PelisWtActivity;
import com.lantatix.canales.temas.worldtv.SeriesWtActivity;
import com.lantatix.canales.temas.worldtv.TvWtActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

/** Theme descriptor "estilo-worldtv" (Estilo World TV): the sections home (HomeScreen) and the World TV screens. */
public final class WorldTvTheme extends SimpleTheme {
    public static final WorldTvTheme INSTANCE = new WorldTvTheme();

    WorldTvTheme() { super(R.style.T_azul_clasico, -14575885, "estilo-worldtv", "Estilo World TV"); }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new HomeScreen(home); }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        switch (kind.ordinal()) {
            case 0: return TvWtActivity.class;
            case 1: return PelisWtActivity.class;
            case 2: return SeriesWtActivity.class;
            case 3: return FichaPeliWt.class;
            case 4: return FichaSerieWt.class;
            case 5: return BuscarWtActivity.class;
            default: return null;
        }
    }
}
