package app.core

/** A film (kind 0), series (1) or channel (2) of the catalogue; sortKey orders "latest". */
data class CatalogItem(
    @JvmField val kind: Int,
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val cover: String?,
    @JvmField val rating: Double,
    @JvmField val categoryId: String,
    @JvmField val sortKey: Long,
    @JvmField val containerExtension: String,
    @JvmField val year: Int,
    /** Running time of one episode in seconds (series only; 0 when unknown). */
    @JvmField val duration: Long = 0L
)
