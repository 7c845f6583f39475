/*
 * Runs CatalogoKaiActivity in series mode by returning "series" from getMode.
 */
package com.lantatix.canales.temas.kai

class SeriesKaiActivity : CatalogoKaiActivity() {
    override fun getMode(): String = "series"
}
