package app.core

import android.util.Pair
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import java.io.IOException

/**
 * The playlist side of ContentBinder kind 28, the listener that forwards one child source's
 * media and DRM events: the handler the events are posted on and the listener that receives them.
 */
class MediaSourceRegistry(
    @JvmField val eventHandler: HandlerWrapper,
    @JvmField val eventListener: AnalyticsCollector,
) {
    /**
     * One child source of the playlist: its uid (joined to each period uid), the periods of it
     * that are active now, and the index of its first window in the whole playlist.
     */
    class Holder(@JvmField val uid: Any) {
        @JvmField val activePeriodIds = ArrayList<MediaSource.MediaPeriodId>()
        @JvmField var firstWindowIndex = 0
    }
}

private fun listenerOf(binder: ContentBinder): AnalyticsCollector = (binder.second as MediaSourceRegistry).eventListener

/** A DRM event of one period: 0 keys loaded, 1 keys restored, 2 keys removed, 3 session released. */
class PeriodEventTask(
    private val binder: ContentBinder,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val listener = listenerOf(binder)
        when (kind) {
            0 -> listener.onDrmKeysLoaded(pair.first, pair.second)
            1 -> listener.onDrmKeysRestored(pair.first, pair.second)
            2 -> listener.onDrmKeysRemoved(pair.first, pair.second)
            else -> listener.onDrmSessionReleased(pair.first, pair.second)
        }
    }
}

/** A load event: 0 started (with its retry count), 1 completed, 2 canceled. */
class LoadEventTask(
    private val binder: ContentBinder,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val loadInfo: LoadEventInfo,
    private val loadData: MediaLoadData,
    private val kind: Int,
    private val retryCount: Int = 0,
) : Runnable {
    override fun run() {
        val listener = listenerOf(binder)
        when (kind) {
            0 -> listener.onLoadStarted(pair.first, pair.second, loadInfo, loadData, retryCount)
            1 -> listener.onLoadCompleted(pair.first, pair.second, loadInfo, loadData)
            else -> listener.onLoadCanceled(pair.first, pair.second, loadInfo, loadData)
        }
    }
}

/** A DRM session acquired with its state (kind 6). */
class PairIntTask(
    private val binder: ContentBinder,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val state: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        listenerOf(binder).onDrmSessionAcquired(pair.first, pair.second, state)
    }
}

/** A DRM session manager error (kind 12). */
class PairErrorTask(
    private val binder: ContentBinder,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val error: Exception,
    private val kind: Int,
) : Runnable {
    override fun run() {
        listenerOf(binder).onDrmSessionManagerError(pair.first, pair.second, error)
    }
}

/** A load error, with whether the load was canceled. */
class LoadErrorTask(
    private val binder: ContentBinder,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val loadInfo: LoadEventInfo,
    private val loadData: MediaLoadData,
    private val error: IOException,
    private val wasCanceled: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        listenerOf(binder).onLoadError(pair.first, pair.second, loadInfo, loadData, error, wasCanceled)
    }
}

/** A media data event: 0 upstream discarded, 1 downstream format changed. */
class LoadDataEventTask(
    private val binder: ContentBinder,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val loadData: MediaLoadData,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val listener = listenerOf(binder)
        if (kind == 0) {
            // Only a known period can have discarded upstream data.
            listener.onUpstreamDiscarded(pair.first, pair.second!!, loadData)
        } else {
            listener.onDownstreamFormatChanged(pair.first, pair.second, loadData)
        }
    }
}
