package app.core

import com.lantatix.canales.model.Series

/** A row of the zion series screen; fixedOrder rows skip the sort, pinned rows wear the theme. */
class SeriesRow(val title: String, val items: List<Series>, val fixedOrder: Boolean = false, val pinned: Boolean = false)
