package com.lantatix.canales.temas.kai

class ConciertosKaiActivity : CatalogoKaiActivity() {
    /**
     * The concerts catalogue: only the mode differs from CatalogoKaiActivity.
     */
    override fun getMode(): String = "conciertos"
}
