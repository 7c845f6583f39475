/*
 * List item that fixes four values at construction: the liga and subtitulo strings and the
 * contador and totalLigas counts.
 */
package app.core;

public final class LeagueInfo extends AbstractItemList {
    public final String liga;
    public final String subtitulo;
    public final int contador;
    public final int totalLigas;

    public LeagueInfo(int contador, int totalLigas, String liga, String subtitulo) {
        this.liga = liga;
        this.subtitulo = subtitulo;
        this.contador = contador;
        this.totalLigas = totalLigas;
    }
}
