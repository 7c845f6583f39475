/*
 * Models the JSON reply to an activation request. Moshi's Json annotation maps each property to a
 * snake_case key, and every property has a Kotlin default value. Credentials, playlists, branding,
 * theme and trial settings arrive together in one object, and isActive combines the status and the
 * credentials into a single check.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class ActivationResponse(
    @Json(name = "status") val status: String = "pendiente",
    @Json(name = "user") val user: String? = null,
    @Json(name = "pass") val pass: String? = null,
    @Json(name = "host") val host: String? = null,
    @Json(name = "close") val close: Boolean = false,
    @Json(name = "message") val message: String? = null,
    @Json(name = "playlists") val playlists: List<Lista> = emptyList(),
    @Json(name = "theme") val theme: String = "",
    @Json(name = "brand_name") val brandName: String = "",
    @Json(name = "brand_logo") val brandLogo: String = "",
    @Json(name = "theme_free") val themeFree: Boolean = true,
    @Json(name = "themes_allowed") val themesAllowed: List<String>? = null,
    @Json(name = "theme_names") val themeNames: Map<String, String>? = null,
    @Json(name = "expires") val expires: Long = 0L,
    @Json(name = "live_bg") val liveBg: String = "",
    @Json(name = "live_bgs") val liveBgs: Map<String, String>? = null,
    @Json(name = "vivo_secciones") val vivoSecciones: Boolean? = null,
    @Json(name = "vivo_sencillo") val vivoSencillo: Boolean? = null,
    @Json(name = "season") val season: Temporada? = null,
    @Json(name = "themes_trial") val themesTrial: List<String>? = null,
    @Json(name = "themes_tried") val themesTried: List<String>? = null,
    @Json(name = "trial_hours") val trialHours: Int = 3,
    @Json(name = "theme_trial") val themeTrial: PruebaEnCurso? = null
) {
    /**
     * True only when status is exactly "activo" (case-sensitive) and both user and pass hold
     * non-blank text; status "activo" with pass "  " gives false, as does the default status
     * "pendiente".
     */
    fun isActive() = status == "activo" && !user.isNullOrBlank() && !pass.isNullOrBlank()
}
