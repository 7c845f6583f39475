/*
 * Records a view with the given stamp through ChannelLayout.recordView and discards any Exception
 * it throws.
 */
package app.core

import com.lantatix.canales.MainActivity

class SyncPrefsJob(
    private val activity: MainActivity,
    private val stamp: Long,
) {

    suspend fun run() {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stamp)
        } catch (e: Exception) {
            // ignore
        }
    }
}
