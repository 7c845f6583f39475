/*
 * Runs checkForUpdate at once and then hourly until the coroutine is cancelled.
 */
package app.core

import com.lantatix.canales.temas.netflix2.VivoFacilActivity

suspend fun VivoFacilActivity.periodicRefresh() { checkForUpdate(); while (true) { kotlinx.coroutines.delay(60 * 60_000L); checkForUpdate() } }
