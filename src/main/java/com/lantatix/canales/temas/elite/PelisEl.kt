package com.lantatix.canales.temas.elite

import app.core.RowsScreen

/**
 * Movies rows (Elite theme).
 */
class PelisEl : RowsScreen() {

    /**
     * Only the mode differs from the base rows screen.
     */
    override fun getMode() = "pelis"
}
