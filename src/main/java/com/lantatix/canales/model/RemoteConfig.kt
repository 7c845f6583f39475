/*
 * Describes the settings the app receives as a remote JSON config, with each Kotlin property tied
 * to its JSON key through Moshi's @Json annotation. Since every property has a default value,
 * RemoteConfig() can be built with no arguments.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class RemoteConfig(
    @Json(name = "enabled") val enabled: Boolean = true,
    @Json(name = "block_message") val blockMessage: String = "Servicio suspendido. Contacta a tu proveedor.",
    @Json(name = "announcement") val announcement: String = "",
    @Json(name = "info_seconds") val infoSeconds: Int = 3,
    @Json(name = "start_mode") val startMode: String = "all",
    @Json(name = "start_channel") val startChannel: String = "",
    @Json(name = "host") val host: String = "",
    @Json(name = "latest_version") val latestVersion: Int = 0,
    @Json(name = "update_message") val updateMessage: String = "",
    @Json(name = "sections") val sections: List<Section> = emptyList(),
    @Json(name = "perfil") val perfil: Int = 0,
    @Json(name = "adult_keywords") val adultKeywords: List<String> = emptyList(),
    @Json(name = "adult_master_pin") val adultMasterPin: String = "",
    @Json(name = "adult_master") val adultMaster: Boolean = false,
    @Json(name = "mas_vistos") val masVistos: List<Long> = emptyList(),
    @Json(name = "brand_name") val brandName: String = "",
    @Json(name = "brand_logo") val brandLogo: String = "",
    @Json(name = "theme") val theme: String = "",
    // Optional fields: null when the remote config does not send them.
    @Json(name = "themes_allowed") val themesAllowed: List<String>? = null,
    @Json(name = "theme_names") val themeNames: Map<String, String>? = null,
    @Json(name = "musica") val musica: Boolean? = null,
    @Json(name = "juegos") val juegos: Boolean? = null,
    @Json(name = "secciones_como_antes") val seccionesComoAntes: Boolean? = null,
    @Json(name = "esconder_secciones") val esconderSecciones: List<String>? = null,
    @Json(name = "esconder_categorias") val esconderCategorias: List<String>? = null,
    @Json(name = "lista_tal_cual") val listaTalCual: Boolean? = null
)
