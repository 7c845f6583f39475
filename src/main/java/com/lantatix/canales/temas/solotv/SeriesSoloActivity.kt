/*
 * Catalog screen that differs from CatalogoSoloActivity only by reporting the "series" mode.
 */
package com.lantatix.canales.temas.solotv

class SeriesSoloActivity : CatalogoSoloActivity() {
    override val mode = "series"
}
