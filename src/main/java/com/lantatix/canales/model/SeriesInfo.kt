package com.lantatix.canales.model

import com.squareup.moshi.Json

/** get_series_info: the series' details and its episodes by season number. */
data class SeriesInfo(
    @Json(name = "info") val info: SeriesInfoDetail? = null,
    @Json(name = "episodes") val episodes: Map<String, List<Episode>>? = null,
)
