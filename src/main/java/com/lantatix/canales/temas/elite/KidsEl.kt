/*
 * Builds the kids rows: a first row from StreamCatalog.takeLimited with a limit of 60, added only
 * when it is non-empty, followed by the category rows from StreamCatalog.groupByCategory.
 */
package com.lantatix.canales.temas.elite

import app.core.CategoryGroup4
import app.core.MovieLists3
import app.core.RowsScreen
import app.core.StreamCatalog
import com.ziontv.tv.R

class KidsEl : RowsScreen() {

    override fun getMode() = "kids"

    override fun buildRows(lists: MovieLists3): ArrayList<CategoryGroup4> {
        val rows = ArrayList<CategoryGroup4>()
        StreamCatalog.takeLimited(mode, lists, 60).takeIf { it.isNotEmpty() }?.let {
            rows.add(CategoryGroup4(getString(R.string.el_fila_nuevas), it))
        }
        rows += StreamCatalog.groupByCategory(mode, lists)
        return rows
    }
}
