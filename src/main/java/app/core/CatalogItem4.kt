package app.core

/** A film (kind 0) or series (1) of the IboPro catalogue; timestamp orders "recent". */
data class CatalogItem4(
    @JvmField val kind: Int,
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val posterUrl: String?,
    @JvmField val rating: Double,
    @JvmField val timestamp: Long,
    @JvmField val extension: String,
    @JvmField val year: Int
)
