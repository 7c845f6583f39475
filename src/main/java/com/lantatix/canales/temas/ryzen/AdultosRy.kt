package com.lantatix.canales.temas.ryzen

import app.core.BrowseScreen

// Índice del contenido para adultos (se abre tras el PIN).
class AdultosRy : BrowseScreen() {
    /**
     * Mode key handed to BrowseScreen that picks the adult section.
     */
    val sectionKey = "adultos"

    override fun getMode() = sectionKey
}
