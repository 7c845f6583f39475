package com.lantatix.canales.temas.xciptv

/** Cartelera de series VOD del tema Xciptv. */
class SeriesXciptvActivity : CatalogoXciptvActivity() {
    /**
     * Only mode is overridden; everything else comes from CatalogoXciptvActivity.
     */
    override val mode = "series"
}
