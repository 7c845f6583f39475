/*
 * Describes the genre catalogue that Moshi reads from JSON, with each `@Json` name tying a JSON
 * key to a Kotlin property. Every property has a default, so `GenresData()` with no arguments is
 * an empty catalogue and `temporada` stays null. The "orden" and "explore" keys hold nested lists
 * of `OrdenCarrusel` and `ExploreCarrusel`, which are read by the same Moshi setup.
 */
package com.lantatix.canales.model.pro

import com.squareup.moshi.Json

/**
 * `movies` and `series` map each string key to a list of strings. Every other map holds exactly
 * one string per key.
 */
data class GenresData(
    @Json(name = "movie_dates")
    val movieDates: Map<String, String> = emptyMap(),
    @Json(name = "movie_duplicates")
    val movieDuplicates: Map<String, String> = emptyMap(),
    @Json(name = "updated")
    val updated: String = "",
    @Json(name = "movies")
    val movies: Map<String, List<String>> = emptyMap(),
    @Json(name = "series")
    val series: Map<String, List<String>> = emptyMap(),
    @Json(name = "movie_names")
    val movieNames: Map<String, String> = emptyMap(),
    @Json(name = "series_names")
    val seriesNames: Map<String, String> = emptyMap(),
    @Json(name = "movie_posters")
    val moviePosters: Map<String, String> = emptyMap(),
    @Json(name = "movie_trailers")
    val movieTrailers: Map<String, String> = emptyMap(),
    @Json(name = "movie_plots")
    val moviePlots: Map<String, String> = emptyMap(),
    @Json(name = "series_posters")
    val seriesPosters: Map<String, String> = emptyMap(),
    @Json(name = "series_plots")
    val seriesPlots: Map<String, String> = emptyMap(),
    @Json(name = "movie_backdrops")
    val movieBackdrops: Map<String, String> = emptyMap(),
    @Json(name = "series_backdrops")
    val seriesBackdrops: Map<String, String> = emptyMap(),
    @Json(name = "orden")
    val orden: List<OrdenCarrusel> = emptyList(),
    @Json(name = "explore")
    val explore: List<ExploreCarrusel> = emptyList(),
    // Opcional: null si no viene en el JSON.
    @Json(name = "temporada")
    val temporada: TemporadaCine? = null,
)
