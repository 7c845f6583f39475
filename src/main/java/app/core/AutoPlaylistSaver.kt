/*
 * Passes the stored device code, the token id and both identifiers to ApiRepository.reportStream,
 * tagged "auto".
 */
package app.core

import com.lantatix.canales.MainActivity

private suspend fun MainActivity.saveAutoPlaylist(idToken: Long, centroRil: String, cidFull: String) {
    val deviceCode = prefs.getDeviceCode()
    ApiRepository.reportStream(deviceCode, idToken, centroRil, cidFull, "auto")
}
