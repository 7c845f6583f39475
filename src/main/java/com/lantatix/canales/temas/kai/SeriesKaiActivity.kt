package com.lantatix.canales.temas.kai

class SeriesKaiActivity : CatalogoKaiActivity() {
    /**
     * Only the catalogue mode differs; all behaviour comes from CatalogoKaiActivity.
     */
    override val mode get() = "series"
}
