package com.lantatix.canales.model

import core.JsonName

/** Una categoría de Canales. */
data class LiveCategory(
    @param:JsonName(name = "category_id") val categoryId: String = "",
    @param:JsonName(name = "category_name") val categoryName: String = "",
    /** True si la categoría es de Deportes. */
    @param:JsonName(name = "deporte") val deporte: Boolean = false,
)
