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
}
