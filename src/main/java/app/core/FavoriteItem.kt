package app.core

/** A favourite film or series: id, name, poster, whether it is a series, container extension, type label and favourite flag. */
class FavoriteItem(
    val id: Long,
    val nombre: String,
    val poster: String,
    val esSerie: Boolean,
    val containerExt: String,
    val tipo: String,
    val isFav: Boolean,
)
