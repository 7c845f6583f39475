package app.core

/** A film (type 0), series (1) or channel (2) of a catalogue; added orders "recent". */
data class CatalogItem3(
    @JvmField val type: Int,
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val logoUrl: String?,
    @JvmField val rating: Double,
    @JvmField val catId: String,
    @JvmField val added: Long,
    @JvmField val ext: String,
    @JvmField val year: Int
)
