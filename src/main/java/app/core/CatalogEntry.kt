package app.core

/** A film (type 0), series (1) or channel (2) of a themed catalogue; addedAt orders "recent". */
data class CatalogEntry(
    @JvmField val type: Int,
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val imageUrl: String?,
    @JvmField val rating: Double,
    @JvmField val categoryId: String,
    @JvmField val addedAt: Long,
    @JvmField val ext: String,
    @JvmField val year: Int
)
