package app.core

/** A film or series of the VOD rows; addedTs (seconds) orders "recent". */
data class ContentItem(
    @JvmField val isSeries: Boolean,
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val poster: String?,
    @JvmField val rating: Double,
    @JvmField val categoryId: String,
    @JvmField val ext: String? = null,
    @JvmField val addedTs: Long = 0L
)
