package com.lantatix.canales.temas.rqtv

import android.os.Bundle

/** Catálogo de series: el catálogo RQ abierto en modo "series". */
class SeriesRqActivity : CatalogoRqActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("rq_modo", "series")
        super.onCreate(savedInstanceState)
    }
}
