package app.core

/** A film (type 0), series (1) or channel (2) of a catalogue; added orders "recent". */
data class CatalogItem3(
    @JvmField val type: Int,
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val image: String?,
    @JvmField val rating: Double,
    @JvmField val group: String,
    @JvmField val added: Long,
    @JvmField val ext: String,
    @JvmField val year: Int
) {
    /** "s" and the id for a series, "m" and the id otherwise, as the stored id lists write them. */
    fun uid(): String = (if (type == 1) "s" else "m") + id

    /**
     * The key CategoriaEo's "claves" extra carries: the catalogue (0 films, 1 series) times 10^10
     * plus the id, as CategoryLoader5 decodes it.
     */
    fun key(): Long = type * 10_000_000_000L + id
}
