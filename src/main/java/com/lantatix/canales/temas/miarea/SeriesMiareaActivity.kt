package com.lantatix.canales.temas.miarea

import app.core.StreamBrowseActivity

/** Variante del explorador en modo series. */
class SeriesMiareaActivity : StreamBrowseActivity() {
    /**
     * This flag is the only thing that differs from the inherited browser.
     */
    override val isSeries = true
}
