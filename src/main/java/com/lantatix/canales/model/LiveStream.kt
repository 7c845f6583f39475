package com.lantatix.canales.model

import com.squareup.moshi.Json

/** Un canal de Canales. */
data class LiveStream(
    @param:Json(name = "name") val name: String = "",
    @param:Json(name = "stream_id") val streamId: Long = 0L,
    @param:Json(name = "stream_icon") val streamIcon: String? = null,
    @param:Json(name = "category_id") val categoryId: String? = null,
    @param:Json(name = "num") val numRaw: Any? = null,
    @Transient val directUrl: String? = null,
    @Transient val freeGroup: String? = null,
    /** Identificador del canal para EPG. */
    @param:Json(name = "epg_channel_id") val epg: String? = null,
    @param:Json(name = "direct_source") val directSource: String? = null,
)
