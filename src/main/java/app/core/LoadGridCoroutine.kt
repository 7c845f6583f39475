/*
 * Delegates loading the grid catalog to StreamFactory with the activity's prefs, mode and
 * platform.
 */
package app.core

import com.lantatix.canales.GridActivity

internal class LoadGridCoroutine(private val activity: GridActivity) {
    suspend operator fun invoke(): Any {
        return StreamFactory(0).loadCatalog(activity.prefs, activity.mode, activity.platform)
    }
}
