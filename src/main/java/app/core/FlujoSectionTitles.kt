package app.core

/** Titles of the flow theme's fixed sections. */
class FlujoSectionTitles(
    val newMovies: String,
    val newSeries: String,
    val newAnime: String,
    val continueWatching: String,
    val trending: String,
    val topFavorites: String,
    val releases: String,
    val uhd: String,
)
