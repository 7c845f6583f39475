/*
 * Gives the views of the zion series and movies layouts their screen names as extension properties
 * on ScreenBinding. Each layout reads the same binding field under its own name. The series and
 * movie property of each pair return the same underlying view.
 */
package com.lantatix.canales.temas.zion

import androidx.recyclerview.widget.RecyclerView
import app.core.ScreenBinding
import com.ziontv.tv.databinding.TemporadaCardBinding

// The views of zion_series and zion_peliculas by their ids; ScreenBinding serves both layouts.
val ScreenBinding.seriesRoot get() = bottomView
val ScreenBinding.seriesCatPanel get() = layout
val ScreenBinding.seriesCategoryList get() = list
val ScreenBinding.seriesGrid get() = secondView
val ScreenBinding.seriesGridHeader get() = label
val ScreenBinding.seriesHeaderRow get() = panel
val ScreenBinding.seriesLoadingBox get() = sideView
val ScreenBinding.seriesLoadingText get() = caption
val ScreenBinding.seriesSearchBtn get() = infoLabel
val ScreenBinding.seriesSortBtn get() = detailLabel
val ScreenBinding.seriesTemporada get() = extra

val ScreenBinding.movieRoot get() = bottomView
val ScreenBinding.movieCatPanel get() = layout
val ScreenBinding.movieCategoryList get() = list
/**
 * The cast throws ClassCastException if the view in secondView is not a RecyclerView.
 */
val ScreenBinding.movieGrid get() = secondView as RecyclerView
val ScreenBinding.movieGridHeader get() = label
val ScreenBinding.movieHeaderRow get() = panel
val ScreenBinding.movieLoadingBox get() = sideView
val ScreenBinding.movieLoadingText get() = caption
val ScreenBinding.movieSearchBtn get() = infoLabel
val ScreenBinding.movieSortBtn get() = detailLabel
/**
 * Cast like movieGrid above. The included card must be bound as a TemporadaCardBinding.
 */
val ScreenBinding.movieTemporada get() = extra as TemporadaCardBinding
