package com.lantatix.canales.temas.flujo

/**
 * The Flujo catalogue pinned to series (the theme's series screen).
 */
class SeriesFlujoActivity : CatalogoFlujoActivity() {

    override fun defaultMode(): String? = "series"
}
