package com.lantatix.canales

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ContentAdapter2
import app.core.Filter2
import app.core.GameCardHolder
import com.lantatix.canales.model.VodStream

// The views of activity_movies by the names MoviesActivity gives them; GameCardHolder holds them
// in the order MoviesActivity binds them (iboBarra is in SeriesViews.kt).
val GameCardHolder.movieRoot get() = owner as LinearLayout
val GameCardHolder.movieBackBtn get() = title
val GameCardHolder.movieCategoryList get() = contentRef as RecyclerView
val GameCardHolder.movieGrid get() = stateRef as RecyclerView
val GameCardHolder.movieGridHeader get() = statusText
val GameCardHolder.movieLoadingBox get() = headerRow
val GameCardHolder.movieLoadingText get() = emptyText
val GameCardHolder.movieSearchBtn get() = standingRows as TextView
val GameCardHolder.movieSortBtn get() = gameRows as TextView

/** The movies the grid adapter shows (its items in the movie mode). */
@Suppress("UNCHECKED_CAST")
var ContentAdapter2.currentList: List<VodStream>
    get() = items as List<VodStream>
    set(value) { items = value }

/** The theme's group rows (temporada) are drawn as section headers. */
val Filter2.isSectionHeader get() = season
