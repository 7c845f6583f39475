package com.lantatix.canales

/**
 * One shared, stateless instance; the position is ignored.
 */
private object MostrarCarpetasCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Elegir una carpeta no hace nada.
    }
}
