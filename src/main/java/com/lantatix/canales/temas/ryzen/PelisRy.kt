package com.lantatix.canales.temas.ryzen

import app.core.BrowseScreen

// Índice de todas las películas.
class PelisRy : BrowseScreen() {
    /**
     * Mode key handed to BrowseScreen that picks the movie section.
     */
    val sectionKey = "pelis"

    override fun getMode() = sectionKey
}
