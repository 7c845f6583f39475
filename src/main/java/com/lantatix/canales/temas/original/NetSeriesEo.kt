package com.lantatix.canales.temas.original

/** Catálogo de series: NetEo con "series" como modo por defecto. */
class NetSeriesEo : NetEo() {
    override val defaultMode = "series"
}
