/*
 * Describes the Kai theme to the theme system: one shared instance passes a style, an int, an id
 * and a display name to SimpleTheme, builds an EventsPanel as the home screen, and maps each
 * detail kind to a Kai activity.
 */
package app.core;

import com.lantatix.canales.temas.kai.AjustesKaiActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.kai.FichaPeliKai;
import com.lantatix.canales.temas.kai.FichaSerieKai;
import com.lantatix.canales.temas.kai.SeriesKaiActivity;
import com.lantatix.canales.temas.kai.TvKaiActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

/** Theme descriptor "estilo-kai" (Estilo Kai): the events home (EventsPanel) and the Kai screens. */
public final class KaiTheme extends SimpleTheme {
    public static final KaiTheme INSTANCE = new KaiTheme();

    KaiTheme() { super(R.style.T_azul_cristal, -16728876, "estilo-kai", "Estilo Kai"); }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new EventsPanel(home); }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        // The mapping goes by ordinal, so reordering DetailKind's constants changes which activity
        // each kind gets, and ordinals 7 and up fall to null.
        switch (kind.ordinal()) {
            case 0: return TvKaiActivity.class;
            case 1: return CatalogoKaiActivity.class;
            case 2: return SeriesKaiActivity.class;
            case 3: return FichaPeliKai.class;
            case 4: return FichaSerieKai.class;
            case 5: return BuscadorKaiActivity.class;
            case 6: return AjustesKaiActivity.class;
            default: return null;
        }
    }
}
