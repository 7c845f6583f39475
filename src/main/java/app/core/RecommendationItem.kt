package app.core

/** A film (kind 0) or series (kind 1) of the catalogue as the recommendation rows show it. */
class RecommendationItem(
    val kind: Int,
    val id: Long,
    val title: String,
    val artwork: String?,
    val ratio: Double,
    val mimeType: String,
    val order: Long,
    val path: String,
    val size: Int
)
