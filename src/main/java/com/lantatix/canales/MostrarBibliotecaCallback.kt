/*
 * Creates a library list with the given name, then redisplays the library.
 */
package com.lantatix.canales

private class MostrarBibliotecaCallback(
    private val activity: MusicaActivity,
) : (String) -> Unit {
    override fun invoke(nombre: String) {
        activity.biblioteca.create(nombre)
        activity.mostrarBiblioteca()
    }
}
