/*
 * Each instance runs one MainActivity step chosen by its fixed kind. Kinds 0 to 18 each call one
 * named step, and any other value, negative included, falls through to hideFavoriteToast.
 */
package app.core

import com.lantatix.canales.MainActivity

/** The timed steps of MainActivity: [kind] picks which one this task runs. */
class DownloadRetryRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        with(activity) {
            // The choice depends only on kind, so a single instance can be run any number of
            // times. Kinds 12 and 16 pass their arguments as fixed values.
            when (kind) {
                0 -> checkStatus()
                1 -> hideLoading()
                2 -> hideInfoPanel()
                3 -> hideFootLabel()
                4 -> hideMenu()
                5 -> hidePlaybackStatus()
                6 -> refreshLiveAdapter()
                7 -> hideOverlays()
                8 -> hideMessage()
                9 -> recordWatched()
                10 -> refreshSections()
                11 -> hideZapOverlay()
                12 -> scrollToSelectedStream(3, null)
                13 -> commitChannelNumber()
                14 -> onBackLongPress()
                15 -> retryPlayback()
                16 -> moveChannel(1)
                17 -> reloadStreams()
                18 -> showLoadingIndicator()
                else -> hideFavoriteToast()
            }
        }
    }
}
