package com.lantatix.canales.model

import com.squareup.moshi.Json

/** A series of the panel's get_series list. */
data class Series(
    @Json(name = "name") val name: String = "",
    @Json(name = "series_id") val seriesId: Long = 0L,
    @Json(name = "cover") val cover: String? = null,
    @Json(name = "category_id") val categoryId: String? = null,
    @Json(name = "rating") val ratingRaw: Double? = null,
    @Json(name = "last_modified") val lastModifiedRaw: String? = null,
) {
    val ratingText: String? get() = ratingBadge(ratingRaw)

    /** Minutes of an episode, as the panel sends it ("45"); null when missing. Kept out of the constructor, which Java callers use. */
    @Json(name = "episode_run_time") var episodeRunTime: String? = null
}
