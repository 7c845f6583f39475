/*
 * Called with a list name; creates that list, adds the track to it, confirms with a message, then
 * refreshes the library.
 */
package com.lantatix.canales

class ElegirListaCallback(
    private val activity: MusicaActivity,
    private val track: MusicTrack,
) : (String) -> Unit {
    override fun invoke(nombre: String) {
        activity.biblioteca.add(activity.biblioteca.create(nombre), track)
        activity.mensaje("Canci\u00f3n a\u00f1adida a $nombre")
        activity.refrescarBiblioteca()
    }
}
