package com.lantatix.canales

/**
 * Lambda that renames a Playlist by ID.
 */
class RenombrarListaLambda(
    private val activity: MusicaActivity,
    private val id: String
) : Function1<String, Unit> {
    override fun invoke(nombre: String) {
        activity.biblioteca.rename(id, nombre)
        // Refreshes after the rename so the list shows the new name.
        activity.refrescarBiblioteca()
    }
}
