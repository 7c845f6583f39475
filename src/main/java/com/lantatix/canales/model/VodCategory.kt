/*
 * Maps one movie category's JSON id and name, both defaulting to empty text.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json as JsonField

data class VodCategory(
    @JsonField(name = "category_id")   val categoryId:   String = "",
    @JsonField(name = "category_name") val categoryName: String = "",
)
