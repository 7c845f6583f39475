package app.core

import com.lantatix.canales.temas.netflix2.VivoFacilActivity

/** Envía a la API el código del dispositivo junto con el identificador dado. */
internal suspend fun refreshChannel(activity: VivoFacilActivity, lang: Long) {
    // The device code is read from prefs on every call.
    val deviceCode = activity.prefs.getDeviceCode()
    ApiRepository.reportStream(deviceCode, lang)
}
