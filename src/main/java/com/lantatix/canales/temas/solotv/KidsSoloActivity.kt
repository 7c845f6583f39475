/*
 * Catalog screen that differs from CatalogoSoloActivity only by reporting the "kids" mode.
 */
package com.lantatix.canales.temas.solotv

class KidsSoloActivity : CatalogoSoloActivity() {
    override val mode = "kids"
}
