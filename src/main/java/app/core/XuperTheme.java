package app.core;

import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;
import com.lantatix.canales.temas.xuper.FichaPeliXuper;
import com.lantatix.canales.temas.xuper.FichaSerieXuper;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

/** Theme descriptor "estilo-xuper" (Estilo Xuper): the lobby home (LobbyPage) and the Xuper screens. */
public final class XuperTheme extends SimpleTheme {
    public static final XuperTheme INSTANCE = new XuperTheme();

    XuperTheme() { super(R.style.T_rojo_neon, -1762269, "estilo-xuper", "Estilo Xuper"); }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new LobbyPage(home); }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        switch (kind.ordinal()) {
            case 0: return TvXuperActivity.class;
            case 3: return FichaPeliXuper.class;
            case 4: return FichaSerieXuper.class;
            case 5: return BuscadorXuperActivity.class;
            default: return null;
        }
    }
}
