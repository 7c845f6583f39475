package com.lantatix.canales.model

import app.core.OT

/**
 * Every field has a default, so an instance can be built with only the keys present. Nullable
 * lists and maps stay null when absent, unlike playlists, which falls back to empty.
 */
data class ActivationResponse(
    @OT(name = "status") val status: String = "pendiente",
    @OT(name = "user") val user: String? = null,
    @OT(name = "pass") val pass: String? = null,
    @OT(name = "host") val host: String? = null,
    @OT(name = "close") val close: Boolean = false,
    @OT(name = "message") val message: String? = null,
    @OT(name = "playlists") val playlists: List<Lista> = emptyList(),
    @OT(name = "theme") val theme: String = "",
    @OT(name = "brand_name") val brandName: String = "",
    @OT(name = "brand_logo") val brandLogo: String = "",
    @OT(name = "theme_free") val themeFree: Boolean = true,
    @OT(name = "themes_allowed") val themesAllowed: List<String>? = null,
    @OT(name = "theme_names") val themeNames: Map<String, String>? = null,
    @OT(name = "expires") val expires: Long = 0L,
    @OT(name = "live_bg") val liveBg: String = "",
    @OT(name = "live_bgs") val liveBgs: Map<String, String>? = null,
    @OT(name = "vivo_secciones") val vivoSecciones: Boolean? = null,
    @OT(name = "vivo_sencillo") val vivoSencillo: Boolean? = null,
    @OT(name = "season") val season: Temporada? = null,
    @OT(name = "themes_trial") val themesTrial: List<String>? = null,
    @OT(name = "themes_tried") val themesTried: List<String>? = null,
    @OT(name = "trial_hours") val trialHours: Int = 3,
    @OT(name = "theme_trial") val themeTrial: PruebaEnCurso? = null
) {
    /**
     * Active only when status is exactly "activo" and both credentials are non-blank; the default
     * "pendiente" never qualifies.
     */
    fun isActive() = status == "activo" && !user.isNullOrBlank() && !pass.isNullOrBlank()
}
