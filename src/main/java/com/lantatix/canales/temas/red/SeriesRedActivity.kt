package com.lantatix.canales.temas.red

/** The series catalog of the red theme: the catalog screen opened in its "series" mode. */
class SeriesRedActivity : CatalogoRedActivity() {
    override fun getInitialMode(): String? = "series"
}
