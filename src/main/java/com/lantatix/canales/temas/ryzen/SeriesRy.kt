package com.lantatix.canales.temas.ryzen

import app.core.BrowseScreen

// Índice de todas las series.
class SeriesRy : BrowseScreen() {
    /**
     * Mode key handed to BrowseScreen that picks the series section.
     */
    val sectionKey = "series"

    override fun getMode() = sectionKey
}
