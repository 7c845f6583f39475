package app.core

import com.lantatix.canales.model.VodStream

/** A section of the zion movies screen; keepOrder sections skip the sort, pinned ones wear the theme. */
class MovieRow(val title: String, val movies: List<VodStream>, val pinned: Boolean = false, val keepOrder: Boolean = false)
