package com.lantatix.canales.model

import app.core.OT

/**
 * Every property has a default, so RemoteConfig() is a complete configuration: enabled is true,
 * infoSeconds is 3 and startMode is "all". The non-null lists default to empty. Only the trailing
 * nullable fields can be null, which lets callers tell an absent value from false or an empty
 * list.
 */
data class RemoteConfig(
    @OT(name = "enabled") val enabled: Boolean = true,
    @OT(name = "block_message") val blockMessage: String = "Servicio suspendido. Contacta a tu proveedor.",
    @OT(name = "announcement") val announcement: String = "",
    @OT(name = "info_seconds") val infoSeconds: Int = 3,
    @OT(name = "start_mode") val startMode: String = "all",
    @OT(name = "start_channel") val startChannel: String = "",
    @OT(name = "host") val host: String = "",
    @OT(name = "latest_version") val latestVersion: Int = 0,
    @OT(name = "update_message") val updateMessage: String = "",
    @OT(name = "sections") val sections: List<Section> = emptyList(),
    @OT(name = "perfil") val perfil: Int = 0,
    @OT(name = "adult_keywords") val adultKeywords: List<String> = emptyList(),
    @OT(name = "adult_master_pin") val adultMasterPin: String = "",
    @OT(name = "adult_master") val adultMaster: Boolean = false,
    @OT(name = "mas_vistos") val masVistos: List<Long> = emptyList(),
    @OT(name = "brand_name") val brandName: String = "",
    @OT(name = "brand_logo") val brandLogo: String = "",
    @OT(name = "theme") val theme: String = "",
    // Optional fields: null when the remote config does not send them.
    @OT(name = "themes_allowed") val themesAllowed: List<String>? = null,
    @OT(name = "theme_names") val themeNames: Map<String, String>? = null,
    @OT(name = "musica") val musica: Boolean? = null,
    @OT(name = "juegos") val juegos: Boolean? = null,
    @OT(name = "secciones_como_antes") val seccionesComoAntes: Boolean? = null,
    @OT(name = "esconder_secciones") val esconderSecciones: List<String>? = null,
    @OT(name = "esconder_categorias") val esconderCategorias: List<String>? = null,
    @OT(name = "lista_tal_cual") val listaTalCual: Boolean? = null
)
