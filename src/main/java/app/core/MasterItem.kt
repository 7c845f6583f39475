package app.core

/** A film (type 0), series (1) or channel (2) of the master catalogue; addedAt orders "recent". */
data class MasterItem(
    @JvmField val type: Int,
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val posterUrl: String?,
    @JvmField val rating: Double,
    @JvmField val categoryId: String,
    @JvmField val addedAt: Long,
    @JvmField val ext: String,
    @JvmField val year: Int
)
