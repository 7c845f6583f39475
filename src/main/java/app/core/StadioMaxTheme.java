package app.core;

import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity;
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity;
import com.lantatix.canales.temas.stadiomax.FichaPeliStadio;
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

/** Theme descriptor "estilo-stadiomax" (Estilo StadioMax): the carousel home (HomeCarouselScreen) and the Stadio screens; films and series share one catalogue. */
public final class StadioMaxTheme extends SimpleTheme {
    public static final StadioMaxTheme INSTANCE = new StadioMaxTheme();

    StadioMaxTheme() { super(R.style.T_dorado_clasico, -16121, "estilo-stadiomax", "Estilo StadioMax"); }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new HomeCarouselScreen(home); }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        switch (kind.ordinal()) {
            case 0: return TvStadioActivity.class;
            case 1: return CatalogoStadioActivity.class;
            case 2: return CatalogoStadioActivity.class;
            case 3: return FichaPeliStadio.class;
            case 4: return FichaSerieStadio.class;
            case 5: return BuscadorStadioActivity.class;
            default: return null;
        }
    }
}
