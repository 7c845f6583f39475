package com.lantatix.canales

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.GameCardHolder

// The views of activity_series by the names SeriesActivity gives them; GameCardHolder holds them.
val GameCardHolder.seriesRoot get() = owner as LinearLayout
val GameCardHolder.iboBarra get() = root
val GameCardHolder.titleView get() = title
val GameCardHolder.todayList get() = contentRef as RecyclerView
val GameCardHolder.lastStatus get() = stateRef as RecyclerView
val GameCardHolder.seriesGridHeader get() = statusText
val GameCardHolder.todayGames get() = standingRows as TextView
val GameCardHolder.seriesSortBtn get() = gameRows as TextView
