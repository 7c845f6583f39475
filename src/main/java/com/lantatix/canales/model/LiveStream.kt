package com.lantatix.canales.model

import core.JsonName

/** Un canal de Canales. */
data class LiveStream(
    @param:JsonName(name = "name") val name: String = "",
    @param:JsonName(name = "stream_id") val streamId: Long = 0L,
    @param:JsonName(name = "stream_icon") val streamIcon: String? = null,
    @param:JsonName(name = "category_id") val categoryId: String? = null,
    @param:JsonName(name = "num") val numRaw: Any? = null,
    @Transient val directUrl: String? = null,
    @Transient val freeGroup: String? = null,
    /** Identificador del canal para EPG. */
    @param:JsonName(name = "epg_channel_id") val epg: String? = null,
    @param:JsonName(name = "direct_source") val directSource: String? = null,
)
