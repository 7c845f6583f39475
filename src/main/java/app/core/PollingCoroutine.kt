/*
 * Rotates the home hero every 9 seconds and skips the rotation while focus is in the apps zone.
 * The modulus is kept at least 1, so an empty list gives index 0.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun pollingCoroutine(scope: CoroutineScope, owner: HomeSection) {
    if (!scope.isActive) return
    MediaUtils.delayCoroutine(9_000)
    while (true) {
        if (owner.lastZone != FocusZone.APPS) {
            owner.heroIndex = (owner.heroIndex + 1) % owner.heroItems.size.coerceAtLeast(1)
            owner.updateHeroText()
        }
        if (!scope.isActive) return
        MediaUtils.delayCoroutine(9_000)
    } // bucle entero dentro de la corrutina
}
