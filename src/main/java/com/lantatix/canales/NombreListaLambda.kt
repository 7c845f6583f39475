package com.lantatix.canales

/**
 * Lambda that handles creating a new playlist.
 */
class NombreListaLambda(
    private val activity: MusicaActivity
) : Function1<String, Unit> {
    override fun invoke(nombre: String) {
        activity.biblioteca.create(nombre)
        // Runs after create so the shown library includes the new playlist.
        activity.mostrarBiblioteca()
    }
}
