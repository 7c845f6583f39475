package com.lantatix.canales.model

import com.squareup.moshi.Json

data class SeriesCategory(
    @Json(name = "category_id") val categoryId: String = "",
    @Json(name = "category_name") val categoryName: String = "",
)
