package com.lantatix.canales.model

import com.squareup.moshi.Json

/** Una categoría de Canales. */
data class LiveCategory(
    @param:Json(name = "category_id") val categoryId: String = "",
    @param:Json(name = "category_name") val categoryName: String = "",
    /** True si la categoría es de Deportes. */
    @param:Json(name = "deporte") val deporte: Boolean = false,
)
