package app.core

/** A film or series of the VOD rows; timestamp (seconds) orders "recent". */
data class MediaItem2(
    @JvmField val isSeries: Boolean,
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val poster: String?,
    @JvmField val rating: Double,
    @JvmField val categoryId: String,
    @JvmField val extension: String? = null,
    @JvmField val timestamp: Long = 0L
)
