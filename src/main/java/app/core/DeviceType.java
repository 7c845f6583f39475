/*
 * Ties each top-bar page to a drawable and a string resource. The constructor copies the label
 * string into titleRes as well, so each page's title and label always name the same string.
 */
package app.core;

import com.ziontv.tv.R;

/** The pages of the home screen's top bar, in menu order; the home routes by ordinal. */
public enum DeviceType {
    /**
     * Inserting a constant shifts the ordinal of every constant after it.
     */
    BUSCAR(R.drawable.at_ic_buscar, R.string.at_buscar),
    INICIO(R.drawable.at_ic_inicio, R.string.at_inicio),
    TV(R.drawable.at_ic_tv, R.string.at_tv),
    PELICULAS(R.drawable.at_ic_peliculas, R.string.at_peliculas),
    SERIES(R.drawable.at_ic_series, R.string.at_series),
    DEPORTES(R.drawable.at_ic_deportes, R.string.at_deportes),
    MUSICA(R.drawable.at_ic_musica, R.string.at_musica),
    JUEGOS(R.drawable.at_ic_juegos, R.string.at_juegos),
    MILISTA(R.drawable.at_ic_mi_lista, R.string.at_mi_lista),
    AJUSTES(R.drawable.at_ic_ajustes, R.string.at_ajustes);

    public final int iconRes;
    public final int labelRes;
    public final int titleRes;

    DeviceType(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.titleRes = labelRes;
    }
}
