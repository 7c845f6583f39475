package com.lantatix.canales.model.pro

import app.core.JsonName

/**
 * Every property except temporada has a non-null empty default, so GenresData() with no arguments
 * is valid and callers can read any map or list without null checks. A missing key yields an empty
 * map, list or string; only temporada needs a null check.
 */
data class GenresData(
    @JsonName("movie_dates")
    val movieDates: Map<String, String> = emptyMap(),
    @JsonName("movie_duplicates")
    val movieDuplicates: Map<String, String> = emptyMap(),
    @JsonName("updated")
    val updated: String = "",
    @JsonName("movies")
    val movies: Map<String, List<String>> = emptyMap(),
    @JsonName("series")
    val series: Map<String, List<String>> = emptyMap(),
    @JsonName("movie_names")
    val movieNames: Map<String, String> = emptyMap(),
    @JsonName("series_names")
    val seriesNames: Map<String, String> = emptyMap(),
    @JsonName("movie_posters")
    val moviePosters: Map<String, String> = emptyMap(),
    @JsonName("movie_trailers")
    val movieTrailers: Map<String, String> = emptyMap(),
    @JsonName("movie_plots")
    val moviePlots: Map<String, String> = emptyMap(),
    @JsonName("series_posters")
    val seriesPosters: Map<String, String> = emptyMap(),
    @JsonName("series_plots")
    val seriesPlots: Map<String, String> = emptyMap(),
    @JsonName("movie_backdrops")
    val movieBackdrops: Map<String, String> = emptyMap(),
    @JsonName("series_backdrops")
    val seriesBackdrops: Map<String, String> = emptyMap(),
    @JsonName("orden")
    val orden: List<OrdenCarrusel> = emptyList(),
    @JsonName("explore")
    val explore: List<ExploreCarrusel> = emptyList(),
    // Opcional: null si no viene en el JSON.
    @JsonName("temporada")
    val temporada: TemporadaCine? = null,
)
