/*
 * CatalogoIboProActivity with isTvMode set to true; everything else is inherited.
 */
package com.lantatix.canales.temas.ibopro

class SeriesIboProActivity : CatalogoIboProActivity() {
    override val isTvMode = true
}
