/*
 * Sets up a rows screen in "pelis" mode with no header, fixed margins and row positions, and a
 * PosterCarousel labelled el_estreno for each new row. buildRows supplies at most two rows, both
 * from StreamCatalog.topRatedOrAll with a limit of 20.
 */
package com.lantatix.canales.temas.elite

import app.core.CategoryGroup4
import app.core.MovieLists3
import app.core.PosterCarousel
import app.core.RowsScreen
import app.core.StreamCatalog
import com.ziontv.tv.R

/**
 * Premiere home: a featured carousel and rows of top movies ("el_top_pelis") and top series
 * ("el_top_series").
 */
class PremiereEl : RowsScreen() {

    override fun getMode() = "pelis"
    override fun getMargins() = intArrayOf(0, 0, 1920, 822)

    override fun getFirstRowTop() = 450
    override fun hasHeader() = false
    override fun getSecondRowTop() = 1033
    override fun newRow() = PosterCarousel(this, settings, 360, 515, 372, 780, getString(R.string.el_estreno))

    /**
     * Each row is added only when its list is non-empty, so the result holds zero, one or two
     * rows, with movies before series.
     */
    override fun buildRows(lists: MovieLists3): ArrayList<CategoryGroup4> {
        val rows = ArrayList<CategoryGroup4>()
        StreamCatalog.topRatedOrAll("pelis", lists, 20).takeIf { it.isNotEmpty() }
            ?.let { rows.add(CategoryGroup4(getString(R.string.el_top_pelis), it)) }
        StreamCatalog.topRatedOrAll("series", lists, 20).takeIf { it.isNotEmpty() }
            ?.let { rows.add(CategoryGroup4(getString(R.string.el_top_series), it)) }
        return rows
    }
}
