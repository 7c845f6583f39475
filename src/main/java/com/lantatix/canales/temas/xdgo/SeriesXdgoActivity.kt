/*
 * Opens the inherited catalog screen with its mode set to "series".
 */
package com.lantatix.canales.temas.xdgo

class SeriesXdgoActivity : CatalogoXdgoActivity() {
    override val mode: String get() = "series"
}
