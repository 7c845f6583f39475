package com.lantatix.canales

/**
 * Lambda that opens the genre at the given position.
 */
class GeneroAbrirLambda(
    private val activity: MusicaActivity,
    private val generos: List<MusicGenre>
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        // Throws IndexOutOfBoundsException if i is outside generos.
        activity.abrirGenero(generos[i])
    }
}
