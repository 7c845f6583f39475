package app.core

/** Panel details of a Kai home item, as the info box shows them. */
data class DetailInfoLocal(
    val synopsis: String,
    val genres: String,
    val airDate: String,
    val minutes: Int,
    val background: String?,
    val trailer: String?,
)
