package app.core

/** A poster card's item: its kind (0 film, 1 series, 2 channel), id, title and image. */
class PosterEntry(@JvmField val kind: Int, @JvmField val id: Long, @JvmField val title: String, @JvmField val imageUrl: String?)
