package com.lantatix.canales.temas.latino

/**
 * The Latino catalogue pinned to series; a "rd_cat" extra still picks the category.
 */
class SeriesLatinoActivity : CatalogoLatinoActivity() {

    override fun modeOverride(): String? = "series"
}
