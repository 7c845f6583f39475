package com.lantatix.canales.temas.elite

import app.core.RowsScreen

/**
 * Series rows (Elite theme).
 */
class SeriesEl : RowsScreen() {

    /**
     * Only the mode differs from the base rows screen.
     */
    override fun getMode() = "series"
}
