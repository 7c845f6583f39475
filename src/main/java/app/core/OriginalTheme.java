package app.core;

import com.lantatix.canales.temas.googletv.VivoGtv;
import com.lantatix.canales.temas.original.BuscarEo;
import com.lantatix.canales.temas.original.FichaPeliEo;
import com.lantatix.canales.temas.original.FichaSerieEo;
import com.lantatix.canales.temas.original.NetEo;
import com.lantatix.canales.temas.original.NetSeriesEo;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

/** Theme descriptor "estilo-original" (Estilo Original): the sections home (SectionHomeScreen) and the original screens. */
public final class OriginalTheme extends SimpleTheme {
    public static final OriginalTheme INSTANCE = new OriginalTheme();

    OriginalTheme() { super(R.style.T_rojo_clasico, -2024120, "estilo-original", "Estilo Original"); }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new SectionHomeScreen(home); }

    /** Screens by DetailKind ordinal; live is the TV card's (PlayChannelAction); null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        switch (kind.ordinal()) {
            case 0: return VivoGtv.class;
            case 1: return NetEo.class;
            case 2: return NetSeriesEo.class;
            case 3: return FichaPeliEo.class;
            case 4: return FichaSerieEo.class;
            case 5: return BuscarEo.class;
            default: return null;
        }
    }
}
