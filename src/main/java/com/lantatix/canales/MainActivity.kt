/*
 * Drives the live-TV screen: it loads the account's streams, categories and extra direct-URL
 * pairs, sorts them into numbered channel lists (categories2) and a menu of sections over those
 * lists (visibleStreams), and plays the chosen stream in a single ExoPlayer. Keys enter through
 * dispatchKeyEvent and handleKeyEvent, which zap, collect typed channel numbers, or open and close
 * the menu, category, channel and quick panels. rebuildSections must run whenever the stream data
 * changes, because it also renews the allowed-id set in accessChecker that playStream,
 * loadStreamUrl and selectStream check first. Timers share one main-looper handler and are
 * cancelled in onStop; lastPageIndex is bumped on panel changes and passed as a token to the
 * posted focus tasks.
 */
package com.lantatix.canales

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.core.ParentalPinAction
import app.core.ActionDialog
import app.core.AdultContentFilter
import androidx.appcompat.app.AlertDialog
import app.core.ApiRepository
import app.core.AppUiUtils
import app.core.BaseActivity
import app.core.BufferAwareAdaptiveSelection
import app.core.CategoryFocusRunnable
import app.core.ChannelGroup16
import app.core.ChannelLookup
import app.core.ChannelNameMapper
import app.core.ClickHandler3
import app.core.FocusHighlightListener2
import app.core.FocusChangeHandler5
import app.core.FocusListener8
import app.core.ChoiceAdapter
import app.core.ColorPalette
import app.core.DecisionState
import app.core.DetailKind
import app.core.ClickHandler7
import app.core.DialogUtils
import app.core.MainDialogs
import app.core.DismissAction
import app.core.DismissClickListener
import app.core.DownloadRetryRunnable
import app.core.EpgLoadJob
import app.core.FavoriteFilter
import app.core.Filter3
import app.core.FilterGroup
import app.core.FocusRetryTask
import app.core.FocusRunnable7
import app.core.HostCache
import app.core.IconValidator
import app.core.IntentEventHandler
import app.core.ItemComparator
import androidx.activity.result.contract.ActivityResultContracts
import app.core.LayoutPrefs
import app.core.LiveChannelAdapter
import app.core.MainBinding
import app.core.MainDialogCallback
import app.core.MainMenuClickListener
import app.core.PeriodicRefreshTask
import app.core.PinConfirmListener
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.common.MediaItem
import app.core.PlaybackWatchdog
import app.core.PlayerEventDispatcher4
import app.core.ResultSupplier
import app.core.ScrollDoneCallback
import app.core.FocusScrollTask2
import app.core.SettingsStore
import app.core.ShortcutRules
import app.core.ShowcaseView
import app.core.StartupLoader
import app.core.StreamActionLambda
import app.core.StreamFactory
import app.core.StringUtils3
import app.core.TextFormat
import app.core.ThemeManager
import app.core.UpdateInstaller2
import app.core.VpnManager
import app.core.activationCheck
import app.core.buildAdultSection
import app.core.buildLayout
import app.core.isLidomName
import app.core.loadViews
import app.core.pollRefresh
import app.core.registerView
import coil.Coil
import coil.request.ImageRequest
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.model.Section
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Extends BaseActivity; its companion helpers take the activity as an argument, so code outside
 * the class can reach its views, lists and timers through them.
 */
class MainActivity : BaseActivity() {

    /**
     * Keyword tables and static bridges. isActive2 and cachedStreams live in the companion, so
     * they are process-wide: any other instance of this activity sees the values that the last
     * rebuildSections call set.
     */
    companion object {
        /**
         * Upper-case substrings for the built-in Sports section that buildSections uses when the
         * server sends no sections. Matching is a contains test on the upper-cased category title,
         * so a short word such as "LIGA" also catches any longer title that contains it.
         */
        @JvmField
        val sportKeywords = listOf(
            "SPORT", "DEPORTE", "FUTBOL", "FÚTBOL", "SOCCER", "NBA", "MLB", "LMB", "NFL", "NHL",
            "UFC", "WWE", "BOXING", "BOXEO", "FIGHT", "BKFC", "TENIS", "TENNIS", "FORMULA",
            "LUCHA", "GOLF", "DAZN", "BEIN", "ESPN", "TUDN", "FIFA", "LIGA", "PREMIER",
            "SERIE A", "BUNDESLIGA", "UEFA", "CHAMPIONS", "LIBERTADORE", "SUDAMERICANA",
            "ENDESA", "CARRERAS", "COPA MUNDIAL", "MOTO", "NASCAR", "MLB DEL DIA"
        )

        /**
         * Keys are upper-case category names and values are "flag Name" labels. Several spellings
         * share one label (with and without accents, native and English names), and buildSections
         * groups entries by label, so each country becomes one section that holds all of its
         * spellings.
         */
        @JvmField
        val countryFlags = mapOf(
            "MEXICO" to "🇲🇽 México","MÉXICO" to "🇲🇽 México","MX" to "🇲🇽 México",
            "USA" to "🇺🇸 USA","EEUU" to "🇺🇸 USA",
            "ESPANA" to "🇪🇸 España","ESPAÑA" to "🇪🇸 España",
            "BRASIL" to "🇧🇷 Brasil","BRAZIL" to "🇧🇷 Brasil",
            "ARGENTINA" to "🇦🇷 Argentina","COLOMBIA" to "🇨🇴 Colombia",
            "CHILE" to "🇨🇱 Chile","PERU" to "🇵🇪 Perú","PERÚ" to "🇵🇪 Perú",
            "ECUADOR" to "🇪🇨 Ecuador","VENEZUELA" to "🇻🇪 Venezuela",
            "BOLIVIA" to "🇧🇴 Bolivia","URUGUAY" to "🇺🇾 Uruguay",
            "PARAGUAY" to "🇵🇾 Paraguay","ITALY" to "🇮🇹 Italia","ITALIA" to "🇮🇹 Italia",
            "FRANCES" to "🇫🇷 Francia","FRANCIA" to "🇫🇷 Francia","FRANCE" to "🇫🇷 Francia",
            "PORTUGAL" to "🇵🇹 Portugal","CANADA" to "🇨🇦 Canadá","CANADÁ" to "🇨🇦 Canadá",
            "CUBA" to "🇨🇺 Cuba","HAITI" to "🇭🇹 Haití","HAITÍ" to "🇭🇹 Haití",
            "PANAMA" to "🇵🇦 Panamá","PANAMÁ" to "🇵🇦 Panamá",
            "GUATEMALA" to "🇬🇹 Guatemala","HONDURAS" to "🇭🇳 Honduras",
            "NICARAGUA" to "🇳🇮 Nicaragua","ALBANIA" to "🇦🇱 Albania",
            "PUERTO" to "🇵🇷 Puerto Rico","R-DOMINICANA" to "🇩🇴 R. Dominicana",
            "DOMINICANA" to "🇩🇴 R. Dominicana","COSTA" to "🇨🇷 Costa Rica",
            "SALVADOR" to "🇸🇻 El Salvador"
        )

        /**
         * Each entry is a title (a leading symbol, a space, then the name) with its upper-case
         * match words. buildSections splits the title at the first space into icon and title, in
         * the same way as the country labels.
         */
        @JvmField
        val extraGroups = buildList {
            add("\uD83D\uDC76 Infantil" to listOf("INFANTIL", "KIDS", "CARICATURA", "ANIME", "NIÑOS", "NINOS", "CRIANÇA", "CRIANCA", "BAMBINI", "ENFANTS", "DIBUJOS"))
            add("\uD83D\uDCF0 Noticias" to listOf("NOTICIA", "NOTICIERO", "NEWS", "NOTIZIE", "INFORMATION"))
            add("\uD83D\uDCFA Novelas" to listOf("NOVELA"))
            add("\uD83C\uDFB5 Música" to listOf("MUSICA", "MÚSICA", "MUSIC", "MUSICALES", "MUSIQUE", "MUSICAIS"))
            add("\uD83D\uDE4F Religión" to listOf("RELIGION", "RELIGIOSO", "RELIGIOUS", "CRISTIAN", "GOSPEL", "IGLESIA"))
            add("\uD83C\uDFAC Cine y series" to listOf("CINE", "PELICULA", "PELÍCULA", "MOVIE", "CINEMA", "FILME", "NETFLIX", "HBO", "DISNEY", "VIX", "AMAZON", "SERIE", "ACCION", "ACCIÓN", "COMEDIA", "DRAMA", "TERROR", "SUSPENSO", "SCI-FI", "PARANORMAL", "CRIMEN", "DOCUMENTAL", "DOCUMENTARY"))
        }

        /**
         * rebuildSections sets it to true once both lists and the allowed ids are in place, on
         * either of its two paths.
         */
        @JvmField
        @Volatile
        var isActive2 = false
        /**
         * The ordered streams (pairs first, then server streams) whose ids are in the allowed set.
         * selectStream falls back to it, and showRecentChannels resolves saved ids against it, so
         * recents outside the allowed set never show.
         */
        @JvmField
        @Volatile
        var cachedStreams: List<LiveStream> = emptyList()

        // Only a stream with a valid icon becomes the pending stream shown on the cartel.
        @JvmStatic
        fun setCurrentStream(activity: MainActivity, stream: LiveStream?) {
            // A stream without a valid icon counts as no stream, so the else branch below hides
            // the cartel instead of showing a blank logo.
            activity.pendingStream = stream?.takeIf { IconValidator.isValid(it.streamIcon) }
            // Cancels any queued hide first, so a stream that arrives right after a hide was
            // posted keeps the cartel visible.
            activity.handler.removeCallbacks(activity.hideFootLabelRunnable)
            val current = activity.pendingStream
            if (current != null) {
                // With the category arrow style the cartel is left untouched and no logo request
                // is made.
                if (activity.isCategoryArrowShown()) return
                // lastPlayTime holds the id last drawn here. Repeated calls for the same stream
                // skip the name update and the image request and only make the cartel visible
                // again.
                if (current.streamId != activity.lastPlayTime) {
                    activity.lastPlayTime = current.streamId
                    activity.binding.cartelName.text = current.name
                    val scale = activity.resources.displayMetrics.density
                    val logo = activity.binding.cartelLogo
                    val iconUrl = current.streamIcon
                    val imageLoader = coil.Coil.imageLoader(logo.context)
                    val requestBuilder = ImageRequest.Builder(logo.context)
                    requestBuilder.data(iconUrl)
                    requestBuilder.target(logo)
                    // The square request size is 320 dp in pixels; for example, density 2.0 gives
                    // 640 × 640.
                    val size = (scale * 320).toInt()
                    requestBuilder.size(size, size)
                    requestBuilder.crossfade(0)
                    requestBuilder.placeholder(R.drawable.logo)
                    imageLoader.enqueue(requestBuilder.build())
                }
                activity.binding.cartel.visibility = View.VISIBLE
            } else {
                // Posted rather than run at once, so the hide takes place on the next pass of the
                // main loop.
                activity.handler.post(activity.hideFootLabelRunnable)
            }
        }

        /**
         * The static members below forward to instance members, so helpers that only hold an
         * activity reference can read or change its state.
         */
        @JvmStatic
        fun orderedStreamsOf(activity: MainActivity) = activity.getOrderedStreams()

        @JvmStatic
        fun parentalButtonLabel(activity: MainActivity): String {
            // The label reflects the current block state: one text while adult content is blocked,
            // the other while it isn't.
            val labelRes = if (activity.prefs.isAdultBlocked()) R.string.parental_btn_on else R.string.parental_btn_off
            return activity.getString(labelRes)
        }

        @JvmStatic
        fun cacheDirectUrlsFor(activity: MainActivity, list: List<Pair<String, LiveStream>>) = activity.cacheDirectUrls(list)

        /**
         * Stops the status poll, clears the stored user and password, releases the player, then
         * replaces this screen with ActivationActivity and finishes it.
         */
        @JvmStatic
        fun resetAndReturnToActivation(activity: MainActivity) {
            activity.handler.removeCallbacks(activity.refreshTask)
            activity.prefs.setUser("")
            activity.prefs.setPass("")
            activity.player?.release()
            activity.startActivity(Intent(activity, ActivationActivity::class.java))
            activity.finish()
        }

        @JvmStatic
        fun bindingOf(activity: MainActivity) = activity.binding

        @JvmStatic
        fun categoriesOf(activity: MainActivity) = activity.categories

        @JvmStatic
        fun selectedIndexOf(activity: MainActivity) = activity.selectedIndex

        @JvmStatic
        fun favoritesEnabledFor(activity: MainActivity) = activity.isFavoritesEnabled()

        @JvmStatic
        fun updateVersionLabel(activity: MainActivity, remote: RemoteConfig) {
            // longVersionCode on API 28 and up, truncated to Int; versionCode below that. If the
            // lookup throws, the method returns and leaves the label as it is.
            val currentVersionCode = try {
                val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt()
                else @Suppress("DEPRECATION") packageInfo.versionCode
            } catch (e: Exception) { return }
            val remoteVersionCode = remote.latestVersion
            // Only a positive remote version that is higher than the installed one counts; for
            // example, a latest version of 0 never marks an update, whatever is installed.
            val updateAvailable = remoteVersionCode > 0 && remoteVersionCode > currentVersionCode
            // With the colour picker action present, the button stays visible and only its text
            // gains the "new" suffix; without it, the button's visibility alone signals an update.
            if (activity.dataSource != null) {
                val suffix = if (updateAvailable) " · ¡nueva!" else ""
                activity.binding.updateBtn.text = "⬇ ${activity.getString(R.string.pie_actualizar)}$suffix"
            } else {
                activity.binding.updateBtn.visibility = if (updateAvailable) View.VISIBLE else View.GONE
            }
        }

        /**
         * Plain setters for code outside the class; they change the lists without rebuilding
         * anything.
         */
        fun setStreamList(activity: MainActivity, list: List<LiveStream>) { activity.allStreams = list }
        fun setFavoriteList(activity: MainActivity, list: List<LiveCategory>) { activity.categories = list }
        fun setSelectedIndex(activity: MainActivity, value: Int) { activity.selectedIndex = value }

        /**
         * Two-state background. The focused state is translucent white (alpha 0x59) and every
         * other state a fainter white (alpha 0x1F). The empty state set is added last because
         * StateListDrawable uses the first state that matches, and an empty set matches
         * everything.
         */
        fun createFocusDrawable(shapeType: Int, cornerRadius: Float): StateListDrawable {
            return StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused),
                    GradientDrawable().apply { setShape(shapeType); this.cornerRadius = cornerRadius
                        setColor(0x59FFFFFF) })
                addState(intArrayOf(),
                    GradientDrawable().apply { setShape(shapeType); this.cornerRadius = cornerRadius
                        setColor(0x1FFFFFFF) })
            }
        }

        fun setLastPlayTime(activity: MainActivity, value: Long) { activity.lastPlayTime = value }
        /**
         * nh.first paints the category panel and nh.second the given layout, each through
         * ColorPalette with the stored colour and the same blur.
         */
        fun applyBackgrounds(activity: MainActivity, nh: Pair<Drawable?, Drawable?>, blur: Float, layout: View) {
            activity.binding.categoryPanel.setBackground(ColorPalette.createBackground(activity.prefs, nh.first, blur))
            layout.setBackground(ColorPalette.createBackground(activity.prefs, nh.second, blur))
        }
        fun setLastRefreshTime(activity: MainActivity, value: Long) { activity.lastRefreshTime2 = value }

        @JvmStatic
        fun showError(activity: MainActivity, message: String) = activity.showError(message)

        /**
         * Removing before posting restarts the 8 s timer, so each new message gets its full
         * display time rather than the time left over from the last one.
         */
        fun showMessage(activity: MainActivity, message: String) {
            activity.binding.messageText.setText(message)
            activity.binding.messageText.setVisibility(View.VISIBLE)
            activity.handler.removeCallbacks(activity.dismissMessageTask)
            activity.handler.postDelayed(activity.dismissMessageTask, 8000L)
        }
    }

    /**
     * The lateinit fields are set in onCreate before anything else reads them; onStart checks
     * binding before it uses it.
     */
    lateinit var prefs: SettingsStore
    lateinit var binding: MainBinding
    /**
     * adapter feeds the channel panel's list and quickAdapter the quick panel's; both take the
     * same data shape through setData.
     */
    lateinit var adapter: LiveChannelAdapter
    lateinit var quickAdapter: LiveChannelAdapter
    lateinit var categoryAdapter: ChoiceAdapter
    /**
     * Built by setupPlayer during onCreate; released and set to null in onDestroy.
     */
    var player: ExoPlayer? = null
    /**
     * Used by loadStreamUrl only for cached direct URLs whose path ends in .m3u8.
     */
    var hlsFactory: HlsMediaSource.Factory? = null
    /**
     * The zap overlay's animation; hideZapOverlay cancels it and drops the reference.
     */
    var animator: ObjectAnimator? = null
    /**
     * The recent-channels overlay, made on the first showRecentChannels call and reused after
     * that.
     */
    var channelOverlay: ShowcaseView? = null
    /**
     * When visible, this view is put first in getFocusableViews.
     */
    var logoView: ImageView? = null
    /**
     * The colour picker action built in onCreate. updateVersionLabel uses its presence to choose
     * between marking the update in the button text and toggling the button's visibility.
     */
    @JvmField var dataSource: StreamActionLambda? = null

    /**
     * Gates playback. ids is the allowed stream set from rebuildSections, ready is true from
     * onStart until onStop, and showError clears enabled.
     */
    @JvmField val accessChecker = FavoriteFilter()
    /**
     * Set by refreshStreams. Its sections, hidden-section titles and flags shape both
     * rebuildSections and buildSections.
     */
    var remoteConfig: RemoteConfig? = null
    /**
     * While false, rebuildSections shows the adult group as a single entry with no lists, and
     * onSectionClicked asks for the PIN on it.
     */
    var configLoaded = false
    var appVersion: String? = null

    /**
     * Server streams in the order the server sends them; getOrderedStreams puts them after the
     * pairs.
     */
    var allStreams: List<LiveStream> = emptyList()
    /**
     * Extra streams, each with its group label; a label may take the "Group » Name" form that
     * groupLabel trims.
     */
    var categoryPairs: List<Pair<String, LiveStream>> = emptyList()
    var categories: List<LiveCategory> = emptyList()
    /**
     * The numbered channel lists. Both rebuildSections paths put the favourites list at index 0,
     * and refreshFavorites and toggleFavorite rewrite only that slot.
     */
    @JvmField var categories2: List<Filter3> = emptyList()
    /**
     * Menu sections, each listing indices into categories2. An empty index list marks an action
     * entry: search, live events, or the locked adult entry.
     */
    @JvmField var visibleStreams: List<FilterGroup> = emptyList()
    /**
     * Server-sent sections. When this is empty, buildSections uses its built-in list.
     */
    var displayedItems: List<Section> = emptyList()
    /**
     * Stream id to direct URL, filled by cacheDirectUrls. loadStreamUrl uses these URLs before
     * building one from the credentials.
     */
    val channelNames = HashMap<Long, String>()
    /**
     * Stream id to the time of its last failure report; a stream is reported at most once every 30
     * minutes.
     */
    val channelCache = HashMap<Long, Long>()
    /**
     * Stream id to a 1-based position: server streams take 1 to n, then pairs take n + 1 onward.
     */
    val categoryOrder = LinkedHashMap<Long, Int>()
    /**
     * categories2 index to its section label, filled by rebuildSections' first path.
     */
    val iconCache = HashMap<Int, String>()

    /**
     * Kept in insertion order and saved to prefs on every toggle.
     */
    val favoriteIds: LinkedHashSet<Long> = LinkedHashSet()
    /**
     * Times of recent failure reports, oldest first; at most three may fall within any ten
     * minutes.
     */
    val adTimeQueue = ArrayDeque<Long>()

    /**
     * Position of the playing stream inside categories2[groupIndex]; moveChannel steps from it.
     */
    @JvmField var selectedIndex = 0
    /**
     * categories2 index of the group that zapping moves through.
     */
    @JvmField var groupIndex = 0
    /**
     * categories2 index of the group shown in the channel panel. It may differ from groupIndex
     * while the user browses; OK on a channel copies it into groupIndex.
     */
    @JvmField var currentGroupIndex = 0
    /**
     * 0 means the category list shows sections, 1 means it shows the groups of the section at
     * categoryPosition; the focus and click handlers branch on it.
     */
    var categoryMode = 0
    /**
     * Index into visibleStreams of the open section; getCategoryIndices reads it.
     */
    @JvmField var categoryPosition = 0
    var sectionPosition = 0
    /**
     * Bumped on panel changes. Its current value goes with each posted focus task as a token.
     */
    @JvmField var lastPageIndex = 0
    /**
     * Drives the retry backoff in handlePlaybackFailure; playStream resets it to 0.
     */
    var retryCount = 0
    /**
     * Number of skips made by handlePlaybackFailure, compared against its cap.
     */
    var skipCount = 0
    var hintStep = 0

    @JvmField var currentStream: LiveStream? = null
    /**
     * -1 means no stream is selected; recordWatched, retryPlayback, findCategoryIndex and
     * toggleCurrentFavorite return early on it.
     */
    var currentStreamId = -1L
    /**
     * handlePlaybackFailure sends a report only when this equals currentStreamId.
     */
    var currentStreamId2 = 0L
    var currentStreamName: String = ""
    var currentStreamIcon: String? = null
    var currentCategoryName: String? = null
    var categoryTitle: String? = null
    var pendingStream: LiveStream? = null
    /**
     * Holds the stream id last drawn on the cartel; the initial -1 makes the first draw happen.
     */
    var lastPlayTime = -1L
    /**
     * playStream stores the stream id here on normal zaps.
     */
    var lastRefreshTime = -1L
    /**
     * Wall-clock time of the last load that returned streams. 0 means never, and onStart treats
     * that as expired.
     */
    var lastRefreshTime2 = 0L
    /**
     * Set when a key dispatch throws, but moved forward at most once every 10 s.
     */
    var lastKeyTime = 0L

    /**
     * How long the info panel stays up, in ms, before clearSearchRunnable runs.
     */
    var hideDelay: Long = 3000
    /**
     * The menu and quick panel hide after 15 s without focus or key activity; see
     * scheduleAutoHide.
     */
    val hideDelayMs = 15000L

    /**
     * Decides in onStart between a full startup load and a refresh of the pairs only, and whether
     * the 2 h reload timer runs.
     */
    var isConnected = false
    var isLoading = false
    @JvmField var isLoading2 = false
    var isLoading3 = false
    /**
     * While true, failures neither send reports nor skip streams.
     */
    var isPaused = false
    var isActive = false
    /**
     * Back-key state for dispatchKeyEvent: whether the key is held, and whether the long press
     * already fired during this hold.
     */
    var backKeyDown = false
    var backLongPressed = false

    /**
     * Job of the startup load; showLoadingIndicator won't launch a second one while this is
     * active.
     */
    var authDialog: Job? = null
    /**
     * The info panel's EPG load; showStreamInfo cancels it before starting the next one.
     */
    var adManager: Job? = null
    /**
     * playJob, alphaAnimator, pendingJob and backgroundJob are all cancelled in onStop; onStart
     * relaunches pendingJob.
     */
    var playJob: Job? = null
    var alphaAnimator: Job? = null
    var pendingJob: Job? = null
    var backgroundJob: Job? = null
    /** True while the channel list dialog reloads the list (ClickHandler7 kind 2). */
    @JvmField var loadingChannels = false

    /**
     * Digits typed for a channel number; commitChannelNumber reads and clears them, and onStop
     * clears them too.
     */
    val logBuilder = StringBuilder()

    /**
     * Shared main-thread handler; every task below is posted here and removed by identity.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Each task is a DownloadRetryRunnable with its own kind number. Keeping each one as a field
     * lets the same instance be removed and reposted, so a reschedule replaces the pending run
     * instead of adding a second one.
     */
    val refreshTask = DownloadRetryRunnable(this, 0)
    val hideLoadingRunnable = DownloadRetryRunnable(this, 1)
    val clearSearchRunnable = DownloadRetryRunnable(this, 2)
    val hideFootLabelRunnable = DownloadRetryRunnable(this, 3)
    val autoHideRunnable = DownloadRetryRunnable(this, 4)
    val hideControlsRunnable = DownloadRetryRunnable(this, 5)
    val focusRunnable = DownloadRetryRunnable(this, 6)
    val dismissTask = DownloadRetryRunnable(this, 7)
    val dismissMessageTask = DownloadRetryRunnable(this, 8)
    val channelSwitchTask = DownloadRetryRunnable(this, 9)
    @JvmField val categoryQuery = DownloadRetryRunnable(this, 10)
    val hideLoaderTask = DownloadRetryRunnable(this, 11)
    val channelFocusTask = DownloadRetryRunnable(this, 12)
    val numberTimeoutTask = DownloadRetryRunnable(this, 13)
    val backLongPressTask = DownloadRetryRunnable(this, 14)
    val retryRunnable = DownloadRetryRunnable(this, 15)
    val nextStreamRunnable = DownloadRetryRunnable(this, 16)
    val playbackRetryHandler = DownloadRetryRunnable(this, 17)
    val focusTask = DownloadRetryRunnable(this, 18)
    val hideToastRunnable = DownloadRetryRunnable(this, 19)

    /**
     * Redraws the visible channel rows (EPG progress) every 60 s; onStart posts the first run after 60 s.
     */
    val epgRefreshTask = PeriodicRefreshTask(this, 3)

    /** Player state of the stream now loading: ready reached, the one fallback restart used. */
    @JvmField var streamReady = false
    /**
     * Reset by playStream for each new stream.
     */
    @JvmField var retried = false
    /**
     * Counter of stalls for the stream now loading.
     */
    @JvmField var stallCount = 0
    /** Blinks the radio panel's live label; made once, stopped when video shows. */
    @JvmField var liveAnimator: ObjectAnimator? = null
    /** 12 s buffering deadline: a stream that stays buffering is handled as a failure. */
    @JvmField val bufferingTimeout = Runnable { handlePlaybackFailure() }
    /** Hides the update's status (UpdateInstaller2 posts it 30 s after a failed download). */
    val hideDetailsRunnable = Runnable { binding.updateStatus.visibility = View.GONE }

    /** The stream has a picture: the radio panel and its animations go away. */
    fun showVideo() {
        binding.radioPanel.visibility = View.GONE
        binding.radioWave.animarOnda(false)
        liveAnimator?.cancel()
        liveAnimator = null
    }

    /** Footer buttons, in focus order. */
    val focusableViewsLazy: Lazy<List<View>> = lazy {
        // Lazy, so binding is read only after onCreate has set it. logoView is prepended
        // separately by getFocusableViews.
        listOf(binding.footPeliculas, binding.footSeries, binding.footMusica, binding.footJuegos, binding.footEventos, binding.footSecciones, binding.footFavoritos,
            binding.footLista, binding.footCuenta, binding.footReportar, binding.footAjustes, binding.footVpn, binding.footActualizar, binding.updateBtn, binding.footVersion, binding.footSalir)
    }
    /** The server's "vivo_sencillo" flag, stored at activation: the plain sections menu. */
    val sectionsModeLazy: Lazy<Boolean> = lazy { prefs.settingsPrefs.getBoolean("vivo_sencillo", false) }
    /**
     * All three flags read the same theme name and are resolved once, on first use, so a later
     * theme change only shows after the activity is recreated (restartApp).
     */
    val favoritesLazy: Lazy<Boolean> = lazy { ThemeManager.resolveTheme(prefs).versionName == "estilo-zion" }
    val arrowShownLazy: Lazy<Boolean> = lazy { ThemeManager.resolveTheme(prefs).versionName == "estilo-zion" }
    val countryArrowLazy: Lazy<Boolean> = lazy { ThemeManager.resolveTheme(prefs).versionName == "estilo-zion" }

    /**
     * The settings screen's result goes to IntentEventHandler kind 0. It is registered as a field
     * initializer because the result API must be registered before the activity starts.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { IntentEventHandler(this, 0).accept2(it) }

    /**
     * The search screen's result goes to IntentEventHandler kind 1.
     */
    val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { IntentEventHandler(this, 1).accept2(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // versionName becomes "?" if the package lookup throws; the version dialog shows it.
        appVersion = try { packageManager.getPackageInfo(packageName, 0).versionName } catch (e: Exception) { "?" }
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        favoriteIds.addAll(prefs.favorites as Set<Long>)
        adapter = LiveChannelAdapter()
        quickAdapter = LiveChannelAdapter()
        // A focused category row previews its channels; OK opens it (onCategoryFocused, onCategoryClicked).
        categoryAdapter = ChoiceAdapter({ onCategoryFocused(it as Int) }, { onCategoryClicked(it as Int) }, R.layout.item_vivo_categoria)
        binding.channelList.adapter = adapter
        binding.quickList.adapter = quickAdapter
        // Each RecyclerView needs a layout manager before it can show rows; all three use a
        // vertical list.
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        binding.channelList.layoutManager = LinearLayoutManager(this)
        binding.quickList.layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = categoryAdapter
        // The colour picker repaints the three panels in the stored colour (an index outside the palette).
        dataSource = StreamActionLambda(this, Triple(binding.menuPanel.background, binding.categoryPanel.background, binding.channelPanel.background), ColorPalette.colors.size, binding.categoryPanel)
        // The panels take the stored colour from the start.
        applyBackgrounds(this, Pair(binding.categoryPanel.background, binding.channelPanel.background), 0f, binding.channelPanel)
        // Footer buttons: each MainMenuClickListener branch shows its dialog on its own button.
        listOf(binding.footVersion to 0, binding.footSalir to 1, binding.footCuenta to 9, binding.updateBtn to 12, binding.footLista to 14, binding.footReportar to 15,
            binding.footPeliculas to 2, binding.footSeries to 3, binding.footMusica to 4, binding.footJuegos to 5, binding.footAjustes to 6, binding.footEventos to 7,
            binding.footActualizar to 8, binding.footVpn to 10, binding.footSecciones to 11, binding.footFavoritos to 13)
            .forEach { (v, action) -> v.setOnClickListener(MainMenuClickListener(this, action)) }
        // Footer icons: a focused icon's name shows in footLabel; the VPN icon shows the VPN's state.
        listOf(binding.footVersion to R.string.version_titulo, binding.footSalir to R.string.pie_salir, binding.footCuenta to R.string.ip_cuenta,
            binding.footLista to R.string.pie_lista, binding.footReportar to R.string.pie_reportar, binding.footPeliculas to R.string.ma_peliculas,
            binding.footSeries to R.string.ma_series, binding.footMusica to R.string.ma_musica, binding.footJuegos to R.string.home_games,
            binding.footAjustes to R.string.home_settings, binding.footEventos to R.string.menu_eventos_vivo, binding.footActualizar to R.string.update_btn,
            binding.footSecciones to R.string.vivo_elige_seccion, binding.footFavoritos to R.string.sections_title)
            .forEach { (v, name) -> v.onFocusChangeListener = FocusListener8(this, v, getString(name), 5) }
        // The VPN icon gets its own focus handler instead of a text label.
        binding.footVpn.onFocusChangeListener = FocusChangeHandler5(this, 1)
        // The player is built last because it attaches to binding.playerView, which exists only
        // after setContentView.
        setupPlayer()
    }

    fun isCountryArrowShown(): Boolean = countryArrowLazy.value

    /** A focused row: a section previews its first group's channels, a group (categoryMode 1) shows its own. */
    fun onCategoryFocused(position: Int) {
        if (categoryMode != 1) selectCategoryAt(position)
        else getCategoryIndices().getOrNull(position)?.let { currentGroupIndex = it; refreshLiveAdapter() }
        // Any focus move in the category list restarts the 15 s auto-hide.
        scheduleAutoHide()
    }

    /** OK on a row: a section opens (onSectionClicked), a group lists its channels and takes the focus to them. */
    fun onCategoryClicked(position: Int) {
        if (categoryMode != 1) { onSectionClicked(position); return }
        // A position outside the open section's groups does nothing.
        currentGroupIndex = getCategoryIndices().getOrNull(position) ?: return
        // Three focus retries and no completion callback.
        scrollToSelectedStream(3, null)
    }

    /**
     * Returns true when the key was consumed. The checks run in order: OK on a channel row, back
     * with a panel open, keys held back by the recents overlay, then the keys used on the bare
     * video screen; everything else goes to the default dispatch.
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        // OK on a focused channel row of the panel or the quick panel plays that channel, as a zap does, and closes the panel.
        val picked = if (event.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) getFocusedStream() else null
        // From the main panel, groupIndex takes the browsed group so later zaps stay inside it.
        // indexOf gives -1 when the stream isn't in that group.
        if (picked != null) { if (!isQuickPanelVisible()) groupIndex = currentGroupIndex; selectedIndex = getCurrentStreams().indexOf(picked); hideMenu(); playStream(picked, false); return true }
        // Back with the recents overlay, the menu, the section list or the quick panel open closes it (the overlay first) on release and keeps the screen.
        val recents = channelOverlay?.takeIf { it.recentsPanel.visibility == View.VISIBLE }
        if (event.keyCode == KeyEvent.KEYCODE_BACK && (recents != null || isMenuVisible() || binding.categoryPanel.isShown || isQuickPanelVisible())) { if (event.action == KeyEvent.ACTION_UP) { if (recents != null) recents.hide() else hideMenu() }; return true }
        // While the recents show, the zap keys and the digits leave the playing channel alone and the focus on the chips.
        if (recents != null && event.keyCode in listOf(KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN) + (KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9)) return true
        // Bare-screen keys only; with the menu or the quick panel open, keys go to the views so
        // focus can move.
        if (event.action == KeyEvent.ACTION_DOWN && !isMenuVisible() && !isQuickPanelVisible()) {
            when (event.keyCode) {
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    // Appends one digit: pressing 4 then 2 builds "42", and each digit restarts
                    // the 2 s timer that commits the number.
                    logBuilder.append(event.keyCode - KeyEvent.KEYCODE_0)
                    binding.numberOverlay.text = logBuilder
                    binding.numberOverlay.visibility = View.VISIBLE
                    handler.removeCallbacks(numberTimeoutTask)
                    handler.postDelayed(numberTimeoutTask, 2000L)
                    return true
                }
                // Up moves to the next index and down to the previous one; moveChannel wraps
                // around at both ends.
                KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP -> { moveChannel(1); return true }
                KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> { moveChannel(-1); return true }
                // OK on a focused footer icon or recents chip presses it; elsewhere it opens the account's layout (updateChannelViews).
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (recents == null && getFocusableViews().none { it.isFocused }) { updateChannelViews(); return true }
            }
        }
        // Anything not handled falls through to the guarded default dispatch.
        return dispatchKeyEventSafely(event)
    }

    fun checkStatus() {
        // Runs on the lifecycle scope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { activationCheck(this@MainActivity) }
    }

    fun reloadStreams() {
        // Also on the lifecycle scope; pollRefresh does the work.
        lifecycleScope.launch { pollRefresh() }
    }

    /**
     * A null result leaves the pairs and sections as they are. Otherwise the direct URLs are
     * recached and the sections rebuilt, which also renews the allowed ids.
     */
    suspend fun fetchCategoryPairs() {
        val pairs = ApiRepository.fetchExtras() ?: return
        cacheDirectUrls(pairs)
        rebuildSections()
    }

    /**
     * Rebuilds only list 0 from the ordered streams. Before the first allowed set exists (ids
     * null) every favourite counts; after that, only those StringUtils3.isFavorite accepts against
     * the set.
     */
    fun refreshFavorites() {
        // No lists yet, so there is no slot 0 to replace.
        if (categories2.isEmpty()) return
        val ids = accessChecker.ids
        categories2 = categories2.toMutableList().also {
            it[0] = Filter3(it[0].title, getOrderedStreams().filter { s -> s.streamId in favoriteIds && (ids == null || StringUtils3.isFavorite(s, ids)) })
        }
        // The adapter is redrawn only while the menu is open; otherwise the next open reads the
        // new list.
        if (isMenuVisible()) refreshLiveAdapter()
    }

    /** Counts a view and keeps the channel among the recent ones once it has played for a while. */
    fun recordWatched() {
        val id = currentStreamId
        if (id == -1L) return
        val recents = getSharedPreferences("vivo_recientes", Context.MODE_PRIVATE)
        // Puts the id first and removes its older copy: saved "5,7,9" with id 7 becomes 7, 5, 9.
        // Entries that aren't numbers are dropped.
        val ids = listOf(id) + recents.getString("ids", "").orEmpty().split(",").mapNotNull { it.toLongOrNull() }.filter { it != id }
        // Keeps at most 10 ids; apply writes them in the background.
        recents.edit().putString("ids", ids.take(10).joinToString(",")).apply()
        // runCatching keeps a failed view registration from ending the coroutine with an error.
        lifecycleScope.launch { runCatching { registerView(this@MainActivity, prefs, id) } }
    }

    fun retryPlayback() {
        // Reloads the same stream, passing isLoading as the withLoader choice.
        if (currentStreamId != -1L) loadStreamUrl(currentStreamId, isLoading)
    }

    fun onBackLongPress() {
        // Runs at most once per press, and only while the key is still held.
        if (!backKeyDown || backLongPressed) return
        backLongPressed = true
        showRecentChannels()
    }

    /**
     * Besides the menu and category panel, it closes the channel panel (hideLoading) and the quick
     * panel, and both of those return focus to the video view.
     */
    fun hideMenu() {
        handler.removeCallbacks(autoHideRunnable)
        binding.menuPanel.visibility = View.GONE
        binding.categoryPanel.visibility = View.GONE
        hideLoading()
        hideQuickPanel()
    }

    fun hideInfoPanel() { binding.infoPanel.visibility = View.GONE }

    fun hideMessage() { binding.messageText.visibility = View.GONE }

    fun hideFavoriteToast() { binding.favoriteToast.visibility = View.GONE }

    fun hidePlaybackStatus() {
        binding.loadingIndicator.visibility = View.GONE
        binding.errorOverlay.visibility = View.GONE
    }

    fun onPlayerReleased() {
        hideZapOverlay()
        hidePlaybackStatus()
    }

    fun onPanelHidden() {
        // Returning focus to the video view keeps key events off the hidden panels.
        binding.playerView.requestFocus()
    }

    /**
     * Loads the config, streams, pairs and categories in that order, then rebuilds the lists.
     * Returns true only when streams came back; an empty result keeps the old lists but still runs
     * the allowed check at the end.
     */
    suspend fun refreshStreams(): Boolean {
        val config = ApiRepository.fetchRemoteConfig()
        remoteConfig = config
        val sections = config.sections
        // Empty server sections keep the previous list.
        if (sections.isNotEmpty()) displayedItems = sections
        val streams = ApiRepository.getLiveStreams(prefs.user, prefs.pass)
        if (streams.isNotEmpty()) {
            lastRefreshTime2 = System.currentTimeMillis()
            streams.size
            allStreams = streams

            // Pairs are cached before the categories load, so rebuildSections sees both when it
            // runs below.
            val pairs = ApiRepository.fetchExtras()
            if (pairs != null) cacheDirectUrls(pairs)

            val favs = ApiRepository.getLiveCategories(prefs.user, prefs.pass)
            categories = favs

            // Positions: regular streams first, then the direct streams.
            categoryOrder.clear()
            // Example: 3 streams and 2 pairs give positions 1–3 to the streams and 4–5 to the
            // pairs.
            allStreams.forEachIndexed { i, s -> categoryOrder[s.streamId] = i + 1 }
            categoryPairs.forEachIndexed { i, pair ->
                categoryOrder[pair.second.streamId] = allStreams.size + i + 1
            }
            rebuildSections()

            // After the rebuild, zapping stays in the group that holds the playing stream; if it
            // isn't at a known position there, the index falls back to 0.
            val gi = categories2.indexOfFirst { section -> section.channels.any { it.streamId == currentStreamId } }
            if (gi >= 0) {
                groupIndex = gi
                val ci = getCurrentStreams().indexOfFirst { it.streamId == currentStreamId }
                selectedIndex = if (ci >= 0) ci else 0
            }
        }
        // If the playing stream is not in the new allowed set, or there is no set yet,
        // selectStream picks another one.
        if (accessChecker.ids?.contains(currentStreamId) != true) selectStream(null)
        return streams.isNotEmpty()
    }

    /**
     * Exceptions from the default dispatch are swallowed and the key is counted as handled.
     */
    private fun dispatchKeyEventSafely(event: KeyEvent): Boolean {
        return try { super.dispatchKeyEvent(event) } catch (e: Exception) {
            val now = SystemClock.uptimeMillis()
            if (now - lastKeyTime > 10000L) lastKeyTime = now
            true
        }
    }

    /**
     * Removing first means repeated calls leave only one pending hide, always 15 s after the
     * latest call.
     */
    fun scheduleAutoHide() {
        handler.removeCallbacks(autoHideRunnable)
        if (isMenuVisible() || isQuickPanelVisible()) {
            handler.postDelayed(autoHideRunnable, hideDelayMs)
        }
    }

    fun scheduleStatusPoll() {
        handler.removeCallbacks(refreshTask)
        // ready is true only between onStart and onStop, so the 60 s poll stops while the activity
        // is in the background.
        if (accessChecker.ready) {
            handler.postDelayed(refreshTask, 60000L)
        }
    }

    // Reloads the stream list two hours after the last successful load.
    fun scheduleSessionTimeout() {
        handler.removeCallbacks(playbackRetryHandler)
        if (accessChecker.ready && isConnected) {
            // Example: last load 30 min ago gives 7,200,000 − 1,800,000 = 5,400,000 ms left. A
            // load older than 2 h clamps to 0 and runs at once; a clock set back clamps to the
            // full 2 h.
            val elapsed = if (lastRefreshTime2 != 0L) System.currentTimeMillis() - lastRefreshTime2 else 0L
            handler.postDelayed(playbackRetryHandler, (7200000L - elapsed).coerceIn(0L, 7200000L))
        }
    }

    private fun showControls() {
        // A new token, since the category panel is about to change.
        lastPageIndex++
        hideFootLabel()
        binding.categoryPanel.setVisibility(View.VISIBLE)
        val arrowIndex = getCategoryIndices().indexOf(currentGroupIndex)
        // Focuses the row of the browsed group, or row 0 if the open section doesn't hold it.
        scrollCategoryList(if (arrowIndex >= 0) arrowIndex else 0, 3, lastPageIndex)
    }

    fun cacheDirectUrls(list: List<Pair<String, LiveStream>>) {
        categoryPairs = list
        // Clearing first drops the URLs of pairs no longer listed; pairs without a direct URL get
        // no entry and play through built URLs.
        channelNames.clear()
        for (pair in list) {
            val stream = pair.second
            val directUrl = stream.directUrl
            if (directUrl != null) {
                channelNames[stream.streamId] = directUrl
            }
        }
    }

    private fun handleSelect() {
        hideFootLabel()
        // With the arrow style, the category list keeps its groups and only takes focus; otherwise
        // it goes back to sections at the saved position.
        if (isCategoryArrowShown()) {
            lastPageIndex++
            binding.categoryPanel.setVisibility(View.VISIBLE)
            binding.categoryList.requestFocus()
        } else {
            refreshSections()
            scrollCategoryList(categoryPosition, 3, lastPageIndex)
        }
    }

    /**
     * Only allowed streams count. A report may be sent first (within limits); then, while skips
     * remain, nextStreamRunnable is posted after 1.5 s; once skips run out, retryRunnable is
     * posted with a growing delay.
     */
    fun handlePlaybackFailure() {
        if (!accessChecker.containsId(currentStreamId)) {
            return
        }
        if (!isPaused) {
            val streamId = currentStreamId
            if (streamId == currentStreamId2) {
                val now = System.currentTimeMillis()
                // Report a stream at most once per 30 minutes and no more than 3 reports per 10 minutes.
                if (now - (channelCache[streamId] ?: 0L) >= 1800000L) {
                    // Drops report times older than 10 minutes. With reports at 0, 4 and 11 min
                    // and now at 12 min, only 4 and 11 remain, so a third report is still allowed.
                    while (adTimeQueue.isNotEmpty() && now - adTimeQueue.first() > 600000L) {
                        adTimeQueue.removeFirst()
                    }
                    if (adTimeQueue.size < 3) {
                        adTimeQueue.addLast(now)
                        channelCache[streamId] = now
                        // Uses the stored name, or looks the stream up in the zap group when that
                        // name is blank.
                        val name = if (streamId != currentStreamId || currentStreamName.isBlank()) {
                            getCurrentStreams().firstOrNull { it.streamId == streamId }?.name ?: ""
                        } else {
                            currentStreamName
                        }
                        val groupTitle = categories2.getOrNull(groupIndex)?.title ?: ""
                        // Sent in the background; runCatching ignores failures.
                        lifecycleScope.launch { runCatching { ApiRepository.reportStream(prefs.deviceCode, streamId, name, groupTitle) } }
                    }
                }
            }
        }
        // Try the next streams a limited number of times before backing off.
        if (!isPaused && getCurrentStreams().size > 1) {
            // At most one skip per other stream, capped at 12: a group of 5 allows 4 skips, a
            // group of 40 allows 12.
            val maxSkips = Math.min(getCurrentStreams().size - 1, 12)
            if (skipCount < maxSkips) {
                skipCount++
                binding.errorOverlay.setVisibility(View.GONE)
                binding.loadingIndicator.setVisibility(View.VISIBLE)
                handler.removeCallbacks(hideControlsRunnable)
                handler.removeCallbacks(retryRunnable)
                handler.removeCallbacks(nextStreamRunnable)
                handler.postDelayed(nextStreamRunnable, 1500L)
                return
            }
        }
        // The backoff runs 2, 4 and 6 s, then 8 s for every later retry.
        val delay = (++retryCount * 2000L).coerceAtMost(8000L)
        binding.errorOverlay.setVisibility(View.GONE)
        binding.loadingIndicator.setVisibility(View.VISIBLE)
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(retryRunnable)
        handler.postDelayed(retryRunnable, delay)
    }

    /**
     * Turns playback off (selectStream and openTodayEvents check enabled) and leaves the message
     * up: unlike showMessage, the dismiss timer is only removed, never reposted.
     */
    fun showError(message: String) {
        accessChecker.enabled = false
        releasePlayer()
        binding.loadingIndicator.setVisibility(View.GONE)
        binding.messageText.setText(message)
        binding.messageText.setVisibility(View.VISIBLE)
        handler.removeCallbacks(dismissMessageTask)
    }

    /**
     * Builds visibleStreams from categories2 by title. Each group goes to the first section that
     * lists its trimmed title exactly, else to the first whose words appear in it, else to a
     * trailing general section. Only rebuildSections' second path calls it.
     */
    fun buildSections() {
        val result = ArrayList<FilterGroup>()
        // Server sections take priority; the built-in list is made only when there are none.
        val sections = displayedItems.ifEmpty {
            val s = mutableListOf<Section>()
            s.add(Section("Deportes", "\uD83C\uDFC6", sportKeywords))
            s.add(Section("Eventos por país", "⚽", listOf("⚽")))
            // One section per label, holding every category mapped to that label
            val byLabel = countryFlags.entries.groupBy { it.value }
            for ((label, entries) in byLabel) {
                // Labels read as "flag Name". With no space, both substringBefore and
                // substringAfter return the whole label, so title and icon come out the same.
                val teamName = label.substringAfter(' ')
                val flag = label.substringBefore(' ')
                val inner = entries.map { it.key }
                s.add(Section(teamName, flag, inner))
            }
            for (eg in extraGroups) {
                val rawTitle = eg.first
                val groupCats = eg.second
                val gTitle = rawTitle.substringAfter(' ')
                val gIcon = rawTitle.substringBefore(' ')
                s.add(Section(gTitle, gIcon, groupCats))
            }
            s.add(Section("Radio", "\uD83D\uDCFB", listOf("RADIO")))
            s.add(Section("Adultos", "\uD83D\uDD1E", listOf("ADULTO", "XXX", "ONLYFANS")))
            s
        }
        val matched = Array<MutableList<Int>>(sections.size) { mutableListOf() }
        val unmatched = mutableListOf<Int>()
        // Index 0 is the favourites list, which gets its own fixed entry below.
        categories2.forEachIndexed { countryIdx, country ->
            if (countryIdx == 0) return@forEachIndexed
            val catUpper = country.title.uppercase()
            val catUpperTrim = country.title
                .trim()
                .uppercase()
            // An exact match in any section wins over a word match in an earlier one.
            val sectionIdx = sections.indexOfFirst { sec ->
                sec.cats.any { it.trim().uppercase() == catUpperTrim }
            }.takeIf { it >= 0 } ?: sections.indexOfFirst { sec ->
                sec.keywords.any { kw -> catUpper.contains(kw.uppercase()) }
            }
            if (sectionIdx >= 0) {
                // A match in a hidden section, or in an adult section while the filter is on,
                // drops the group entirely instead of moving it to the general section.
                val blocked = remoteConfig?.esconderSecciones?.contains(sections[sectionIdx].title) == true ||
                        (AdultContentFilter.isAdultFilterEnabled(prefs) && AdultContentFilter.containsAdultKeyword(sections[sectionIdx].title))
                if (!blocked) {
                    matched[sectionIdx].add(countryIdx)
                }
            } else {
                unmatched.add(countryIdx)
            }
        }

        // Two fixed leading entries: search, with no groups, and favourites, pointing at group 0.
        result.add(FilterGroup(getString(R.string.menu_search), emptyList()))
        result.add(FilterGroup(getString(R.string.group_favorites), listOf(0))) // index 0 = All/Favorites virtual category
        sections.forEachIndexed { idx, sec ->
            if (matched[idx].isNotEmpty()) {
                // Groups follow the order of the section's own list, and names not in it go last
                // in their existing order; for a list [A, B], matched groups titled B, X, A end up
                // as A, B, X.
                val orderList = sec.cats.map { it.trim().uppercase() }
                val sortedCats = matched[idx].sortedBy { cIdx ->
                    val cName = categories2[cIdx].title.trim().uppercase()
                    val pos = orderList.indexOfFirst { it == cName }
                    if (pos < 0) Int.MAX_VALUE else pos
                }
                result.add(FilterGroup(sec.title, sortedCats))
            }
        }
        if (unmatched.isNotEmpty()) {
            result.add(FilterGroup(getString(R.string.group_general), unmatched))
        }
        // The live-events entry is inserted only when loadHiddenCategoryIds finds event
        // categories.
        insertLiveEventsItem(result, loadHiddenCategoryIds())
        visibleStreams = result
    }

    /**
     * Returns true when the id was added. The whole set is saved and list 0 is rebuilt at once.
     */
    fun toggleFavorite(streamId: Long): Boolean {
        val added = !favoriteIds.contains(streamId)
        if (added) favoriteIds.add(streamId) else favoriteIds.remove(streamId)
        prefs.setFavorites(favoriteIds)
        refreshFavorites()
        return added
    }

    fun restartApp() {
        val theme = ThemeManager.resolveTheme(prefs)
        // As task root, when the theme maps the live screen to another activity class, the theme's
        // initialize runs and this activity finishes; otherwise the activity is recreated in
        // place.
        if (isTaskRoot && ThemeManager.resolveActivityClass(this, DetailKind.VIVO, MainActivity::class.java) != MainActivity::class.java) {
            theme.initialize(this)
            finish()
        } else {
            recreate()
        }
    }

    /**
     * Builds the single ExoPlayer: HTTP with cross-protocol redirects and a fixed user agent, load
     * control from BufferAwareAdaptiveSelection, the watchdog and event listeners, text tracks
     * turned off, and video capped at 1080p.
     */
    fun setupPlayer() {
        val httpFactory = DefaultHttpDataSource.Factory()
        httpFactory.setAllowCrossProtocolRedirects(true)
        httpFactory.setUserAgent("LantaTix")
        // Icy-MetaData: 1 asks servers for inline stream metadata on every request.
        httpFactory.setDefaultRequestProperties(mapOf("Icy-MetaData" to "1"))
        val sourceFactory = DefaultMediaSourceFactory(httpFactory)
        val hls = HlsMediaSource.Factory(httpFactory)
        // With chunkless preparation off, HLS preparation loads media segments to learn the
        // formats instead of relying on the playlist alone.
        hls.setAllowChunklessPreparation(false)
        hlsFactory = hls
        val bufferSettings = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
        val renderers = DefaultRenderersFactory(this)
        // Mode 2 prefers extension renderers over the built-in decoders.
        renderers.setExtensionRendererMode(2)
        val builder = ExoPlayer.Builder(this, renderers)
        builder.setMediaSourceFactory(sourceFactory)
        builder.setLoadControl(bufferSettings)
        // Mode 2 holds network and CPU wake locks while playing.
        builder.setWakeMode(2)
        // true lets the player manage audio focus by itself.
        builder.setAudioAttributes(AudioAttributes.Builder().setContentType(3).build(), true)
        val exo = builder.build()
        binding.playerView.player = exo
        // No on-screen controls; the activity handles keys itself.
        binding.playerView.useController = false
        // The watchdog follows the current stream id (null: nothing to watch) and retries it.
        val watchdogAction = ResultSupplier { currentStreamId.takeIf { it != -1L } }
        val watchdogFallback = ResultSupplier { retryPlayback() }
        val watchdog = PlaybackWatchdog(this, exo, watchdogAction, watchdogFallback)
        exo.addListener(watchdog)
        // Also a lifecycle observer, so it sees the activity's start and stop.
        lifecycle.addObserver(watchdog)
        player = exo
        val paramsBuilder = exo.trackSelectionParameters.buildUpon()
        // Track type 3 is text, so subtitles are turned off.
        paramsBuilder.setTrackTypeDisabled(3, true)
        paramsBuilder.setMaxVideoSize(1920, 1080)
        exo.trackSelectionParameters = paramsBuilder.build()
        player?.let { current ->
            val eventListener = EventLogger()
            current.addAnalyticsListener(eventListener)
        }
        player?.let { current ->
            current.addListener(PlayerEventDispatcher4(this, 8))
        }
    }

    /**
     * With the block on, the PIN is asked for (check mode, action kind 0); otherwise a new PIN is
     * set up (setup mode, kind 1). callback is handed to ParentalPinAction either way.
     */
    fun requestAccess(callback: ResultSupplier) {
        if (prefs.isAdultBlocked()) {
            showPinDialog(false, ParentalPinAction(this, callback, 0))
        } else {
            showPinDialog(true, ParentalPinAction(this, callback, 1))
        }
    }

    fun showFavoriteToast(added: Boolean) {
        binding.favoriteToast.text = getString(if (added) R.string.fav_added else R.string.fav_removed)
        binding.favoriteToast.visibility = View.VISIBLE
        // Reposting replaces any pending hide, so the toast stays 1.5 s after the last toggle.
        handler.removeCallbacks(hideToastRunnable)
        handler.postDelayed(hideToastRunnable, 1500L)
    }

    /**
     * Returns the first group after favourites that a menu section lists and that holds the
     * stream; returns null when none does or the id is -1.
     */
    fun findCategoryIndex(streamId: Long): Int? {
        if (streamId == -1L) return null
        val visibleCatIndices = visibleStreams
            .flatMap { it.filterIndexes }
            .toSet()
        val targetCat = categories2.indices
            .filter { it > 0 && it in visibleCatIndices }
            .firstOrNull { catIndex ->
                val catChannels = categories2[catIndex].channels
                catChannels.isNotEmpty() && catChannels.any { it.streamId == streamId }
            }
        return targetCat
    }

    /**
     * Puts the category list back to sections with a new token, clears the open-section position
     * and previews the group at sectionPosition.
     */
    fun refreshSections() {
        lastPageIndex++
        categoryPosition = 0
        // The list shows the sections now, so it takes section focus and clicks.
        categoryMode = 0
        categoryAdapter.data = visibleStreams.map { it.title }
        categoryAdapter.notifyDataSetChanged()

        binding.sectionTitle.text = getString(R.string.sections_title)
        selectCategoryAt(sectionPosition)
    }

    /**
     * Only the zion theme hides anything: the ids of the categories StreamFactory marks as event
     * categories.
     */
    fun loadHiddenCategoryIds(): Set<String> {
        val theme = ThemeManager.resolveTheme(prefs)
        if (theme.versionName != "estilo-zion") return emptySet()
        return categories
            .filter { StreamFactory.isEventoCategory(it.categoryName) }
            .map { it.categoryId }
            .toSet()
    }

    /**
     * Fills the info panel, starts an EPG load when EPG is on, and schedules clearSearchRunnable
     * after hideDelay (3 s by default).
     */
    fun showStreamInfo(stream: LiveStream) {
        binding.infoTitle.text = TextFormat.titleCase(TextFormat.cleanName(stream))
        binding.infoFavorite.visibility = if (stream.streamId in favoriteIds) View.VISIBLE else View.GONE
        // Large logos get 120 dp and others 96 dp; 96 dp at density 1.5 is 144 px.
        val sizeDp = if (IconValidator.isLargeLogo(stream.streamIcon)) 120 else 96
        val sizePx = (sizeDp * resources.displayMetrics.density).toInt()
        val lp = binding.infoLogo.layoutParams
        // Layout params are reassigned only when the size changes, so repeat calls with the same
        // size trigger no relayout.
        if (lp.width != sizePx || lp.height != sizePx) {
            lp.width = sizePx
            lp.height = sizePx
            binding.infoLogo.layoutParams = lp
        }
        val icon = stream.streamIcon
        if (icon != null && !icon.isBlank()) {
            val infoLogo = binding.infoLogo
            val loader = Coil.imageLoader(infoLogo.context)
            val request = ImageRequest.Builder(infoLogo.context)
            request.data(stream.streamIcon)
            request.target(infoLogo)
            request.size(sizePx, sizePx)
            request.placeholder(R.drawable.logo)
            loader.enqueue(request.build())
        } else {
            binding.infoLogo.setImageResource(R.drawable.logo)
        }
        // Locale.US keeps the "h:mm a" markers in Latin letters on every device language.
        val pattern = if (prefs.is24HourClock()) "HH:mm" else "h:mm a"
        binding.infoClock.text = SimpleDateFormat(pattern, Locale.US).format(Date())
        // Cancels the previous stream's EPG load so it can't fill this stream's panel.
        adManager?.cancel()
        binding.infoEpg.visibility = View.GONE
        // Only positive ids start an EPG load.
        if (prefs.isEpgEnabled() && stream.streamId > 0) {
            adManager = lifecycleScope.launch { EpgLoadJob(this@MainActivity, stream)() }
        }
        binding.infoPanel.visibility = View.VISIBLE
        handler.removeCallbacks(clearSearchRunnable)
        handler.postDelayed(clearSearchRunnable, hideDelay)
    }

    /**
     * Wraps in both directions: with 5 streams, index 4 + 1 gives (5 + 0) % 5 = 0, and index 0 − 1
     * gives (5 + (−1)) % 5 = 4. An empty group does nothing.
     */
    fun moveChannel(direction: Int) {
        val streams = getCurrentStreams()
        if (streams.isEmpty()) return
        val shifted = (selectedIndex + direction) % streams.size
        selectedIndex = (streams.size + shifted) % streams.size
        playStream(streams[selectedIndex], false)
    }

    /**
     * On Android 8 and later without install permission, opens the app's unknown-sources settings,
     * or the general screen if that fails, and returns; the download starts only on a later call
     * once permission is granted.
     */
    fun checkForUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !packageManager.canRequestPackageInstalls()
        ) {
            binding.updateStatus.visibility = View.VISIBLE
            binding.updateStatus.text = getString(R.string.update_perm)
            try {
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:$packageName")
                    )
                )
            } catch (_: Exception) {
                try {
                    startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
                } catch (_: Exception) { }
            }
            return
        }

        binding.updateStatus.visibility = View.VISIBLE
        binding.updateStatus.text = getString(R.string.update_downloading)
        // UpdateInstaller2 is the coroutine body that runs the download.
        lifecycleScope.launch(block = UpdateInstaller2(this, null))
    }

    /**
     * Bumps lastPageIndex, then cancels the pending focus and hide tasks before hiding the channel
     * panel.
     */
    fun hideLoading() {
        lastPageIndex++
        handler.removeCallbacks(focusRunnable)
        handler.removeCallbacks(hideLoadingRunnable)
        onPanelHidden()
        binding.channelPanel.visibility = View.GONE
    }

    /**
     * Stops and empties the player without releasing it, so loadStreamUrl can prepare it again.
     */
    fun releasePlayer() {
        handler.removeCallbacks(autoHideRunnable)
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(hideLoaderTask)
        player?.stop()
        player?.clearMediaItems()
        onPlayerReleased()
    }

    fun hideQuickPanel() {
        handler.removeCallbacks(hideLoadingRunnable)
        onPanelHidden()
        binding.quickPanel.visibility = View.GONE
    }

    fun hideOverlays() {
        binding.overlayContainer.visibility = View.GONE
        binding.overlayPanel.visibility = View.GONE
    }

    /**
     * Toggles the favourite of the focused channel row. In the favourites group the row may
     * disappear, so the list is refreshed and focus goes to the same position clamped to the new
     * end: removing the last of 5 rows (position 4) focuses position 3. An emptied list shows the
     * empty view and goes back to the sections.
     */
    fun scrollToCurrentStream() {
        val stream = getFocusedStream() ?: return
        val focused = currentFocus ?: return
        val pos = binding.channelList.findContainingViewHolder(focused)?.bindingAdapterPosition ?: return
        val adjustedPos = pos
        showFavoriteToast(toggleFavorite(stream.streamId))
        if (currentGroupIndex == 0) {
            refreshLiveAdapter()
            if (getCurrentGroupItems().isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                handleSelect()
                return
            }
            val safePos = adjustedPos.coerceAtMost(getCurrentGroupItems().lastIndex)
            binding.channelList.scrollToPosition(safePos)
            binding.channelList.post(FocusRunnable7(this, safePos, 0))
        } else {
            // In any other group the list stays the same, and only that row is rebound.
            adapter.notifyItemChanged(adjustedPos)
        }
    }

    /**
     * Looks the typed digits up among server streams and pairs; unknown or disallowed numbers are
     * dropped without a message. The zap group becomes the first group holding the stream.
     */
    fun commitChannelNumber() {
        handler.removeCallbacks(numberTimeoutTask)
        binding.numberOverlay.visibility = View.GONE
        val input = logBuilder.toString()
        logBuilder.setLength(0)
        val stream = ChannelLookup.find(input, allStreams + categoryPairs.map { it.second }) ?: return
        if (!accessChecker.containsId(stream.streamId)) return
        val groupPos = categories2.indexOfFirst { group -> group.channels.any { it.streamId == stream.streamId } }
        if (groupPos >= 0) {
            groupIndex = groupPos
        }
        val channelPos = getCurrentStreams().indexOfFirst { it.streamId == stream.streamId }
        selectedIndex = if (channelPos < 0) 0 else channelPos
        playStream(stream, false)
    }

    fun toggleCurrentFavorite() {
        val id = currentStreamId
        if (id == -1L) return
        showFavoriteToast(toggleFavorite(id))
        // Looks the stream up again in the ordered list so the info panel shows its new favourite
        // mark.
        val stream = getOrderedStreams().firstOrNull { it.streamId == currentStreamId }
        if (stream != null) {
            showStreamInfo(stream)
        }
        if (isMenuVisible()) {
            refreshLiveAdapter()
        }
    }

    /**
     * Shows currentGroupIndex, scrolls to the playing stream (or row 0) and posts FocusRetryTask
     * with a fresh token, the retry count and the callback. An empty group does nothing.
     */
    fun scrollToSelectedStream(retries: Int, callback: ResultSupplier?) {
        handler.removeCallbacks(channelFocusTask)
        refreshLiveAdapter()
        val items = getCurrentGroupItems()
        if (items.isEmpty()) return
        val token = ++lastPageIndex
        var position = items.indexOfFirst { it.streamId == currentStreamId }
        if (position < 0) {
            position = 0
        }
        binding.channelList.scrollToPosition(position)
        binding.channelList.post(FocusRetryTask(this, token, position, retries, callback, 0))
    }

    /**
     * Opens a section: the list switches to its groups, and the browsed group becomes the zap
     * group when the section holds it, else its first group. A section with one group moves focus
     * straight to the channels.
     */
    fun selectCategory(position: Int) {
        if (position !in visibleStreams.indices) return
        lastPageIndex++
        categoryPosition = position
        categoryMode = 1
        val indices = getCategoryIndices()
        if (indices.isEmpty()) return
        val targetGroup = if (groupIndex in indices) groupIndex else indices.first()
        currentGroupIndex = targetGroup
        val scrollPos = maxOf(0, indices.indexOf(targetGroup))
        val titles = indices.map { categories2[it].title }
        categoryAdapter.data = titles
        categoryAdapter.notifyDataSetChanged()
        val current = visibleStreams[categoryPosition]
        // The arrow style adds a down-triangle after the section title.
        binding.sectionTitle.text = "${current.title}${if (isCategoryArrowShown()) "  \u25be" else ""}"
        refreshLiveAdapter()
        if (indices.size == 1) {
            scrollToSelectedStream(3, null)
        } else {
            scrollCategoryList(scrollPos, 3, lastPageIndex)
        }
    }

    fun exitApp() {
        AppUiUtils.finishAffinityCompat(this)
        // Ends the process after finishing the task's activities, so no timer or job outlives the
        // exit.
        Runtime.getRuntime().exit(0)
    }

    fun refreshLiveAdapter() {
        val items = getCurrentGroupItems()
        // The empty-channels text shows exactly when the browsed group has no streams.
        binding.emptyChannelsText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        adapter.setData(items, favoriteIds, currentStreamId)
    }

    fun scrollCategoryList(position: Int, retries: Int, token: Int) {
        // Opens the menu and channel panels, then focuses the row after layout through a post.
        binding.menuPanel.visibility = View.VISIBLE; binding.channelPanel.visibility = View.VISIBLE
        binding.categoryList.scrollToPosition(position)
        binding.categoryList.post(CategoryFocusRunnable(this, token, position, retries, 0))
    }

    fun scrollQuickList(position: Int) {
        binding.quickList.scrollToPosition(position)
        binding.quickList.post(FocusRunnable7(this, position, 1))
    }

    /**
     * Returns null unless focus is inside a row of the channel list (or of the quick list while it
     * shows); the row's adapter position indexes that adapter's streams.
     */
    fun getFocusedStream(): LiveStream? {
        // The focused view, read from the window's views; a row of the quick panel while it shows.
        val focused = window.decorView.findFocus() ?: return null
        val list = if (isQuickPanelVisible()) binding.quickList else binding.channelList
        val holder = list.findContainingViewHolder(focused) ?: return null
        return (list.adapter as LiveChannelAdapter).streams.getOrNull(holder.bindingAdapterPosition) as LiveStream?
    }

    fun getCurrentStreams(): List<LiveStream> {
        // An out-of-range groupIndex gives an empty list, so zapping does nothing.
        return categories2.getOrNull(groupIndex)?.channels ?: emptyList()
    }

    fun useClassicSections(): Boolean {
        return isSectionsEnabled() && remoteConfig?.seccionesComoAntes == true
    }

    fun isCategoryArrowShown(): Boolean = arrowShownLazy.value

    fun getFocusableViews(): List<View> {
        val view = logoView
        // logoView is listed first, and only while visible.
        return listOfNotNull(if (view == null || view.visibility != View.VISIBLE) null else view) + focusableViewsLazy.value
    }

    fun isSectionsEnabled(): Boolean = sectionsModeLazy.value

    fun isFavoritesEnabled(): Boolean = favoritesLazy.value

    /** True while the account's films or series aren't loaded yet (BackgroundTasks loads them). */
    fun needsBackgroundRefresh(): Boolean = ApiRepository.movies == null || ApiRepository.series == null

    fun getCategoryIndices(): List<Int> {
        // The groups of the open section; empty for action entries or an out-of-range position.
        return visibleStreams.getOrNull(categoryPosition)?.filterIndexes ?: emptyList()
    }

    fun hideZapOverlay() {
        binding.zapOverlay.visibility = View.GONE
        binding.zapInfo.visibility = View.GONE
        binding.zapProgress.stop()
        animator?.cancel()
        animator = null
        binding.zapLogo.alpha = 1.0f
    }

    /** "Group » Name" keeps only the part after the separator, "Group » " becomes "OTROS"; no separator keeps the label. */
    private fun groupLabel(label: String): String {
        // "Chile » Noticias" gives "Noticias", "Chile » " gives "OTROS", and a label with no
        // separator is kept; sep + 3 skips the three-character separator.
        val sep = label.indexOf(" » ")
        return if (sep < 0) label else label.substring(sep + 3).trim().ifEmpty { "OTROS" }
    }

    /**
     * Sends the distinct category and pair-group names, compared without regard to case, to the
     * settings screen under "cats"; its result returns through settingsLauncher.
     */
    fun openSettings() {
        hideOverlays()
        val categoryNames = categories.map { it.categoryName.trim() }
        val pairNames = categoryPairs.map { groupLabel(it.first) }
        val unique = (categoryNames + pairNames)
            .filter { it.isNotEmpty() }
            .distinctBy { it.uppercase(Locale.ROOT) }
        val intent = Intent(this, AjustesActivity::class.java).putStringArrayListExtra("cats", ArrayList(unique))
        settingsLauncher.launch(intent)
    }

    fun isMenuVisible(): Boolean = binding.menuPanel.visibility == View.VISIBLE

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is intercepted only when isFavoritesEnabled; otherwise it goes straight to
        // handleKeyEvent.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && isFavoritesEnabled()) {
            // A short back press is replayed on release; holding it runs the long-press task instead
            val action = event.action
            if (action == KeyEvent.ACTION_DOWN) {
                // The first down starts an 800 ms timer; a repeat that the system flags as a long
                // press runs the task at once.
                if (event.repeatCount == 0) {
                    backKeyDown = true
                    backLongPressed = false
                    handler.removeCallbacks(backLongPressTask)
                    handler.postDelayed(backLongPressTask, 800L)
                } else if (event.isLongPress) {
                    backLongPressTask.run()
                }
            } else if (action == KeyEvent.ACTION_UP) {
                handler.removeCallbacks(backLongPressTask)
                // A cancelled press, or one where the long press already fired, is dropped on
                // release.
                val shortPress = backKeyDown && !backLongPressed && !event.isCanceled
                backKeyDown = false
                if (shortPress) {
                    // Replays the press as down then up, so handleKeyEvent sees a whole press; its
                    // back branch acts on the up.
                    handleKeyEvent(KeyEvent.changeAction(event, KeyEvent.ACTION_DOWN))
                    handleKeyEvent(event)
                }
            }
            // Back is always consumed here, so in this mode the default back handling never runs.
            return true
        }
        return handleKeyEvent(event)
    }

    /**
     * Three layouts: full-menu mode opens the panels at the playing channel's group, sections mode
     * restores the panels as they are, and otherwise the quick panel lists the zap group around
     * the playing channel.
     */
    fun updateChannelViews() {
        if (LayoutPrefs.of(prefs).isFullMenuMode()) {
            val channels = categories2.getOrNull(groupIndex)?.channels
            val inCurrentGroup = channels != null &&
                channels.isNotEmpty() &&
                channels.any { it.streamId == currentStreamId } &&
                visibleStreams.any { groupIndex in it.filterIndexes }
            // Move to the group that holds the current channel when the shown one doesn't
            if (!inCurrentGroup) {
                val index = findCategoryIndex(currentStreamId)
                if (index != null) {
                    groupIndex = index
                    val position = getCurrentStreams().indexOfFirst { it.streamId == currentStreamId }
                    selectedIndex = if (position < 0) 0 else position
                }
            }
            restoreSelection()
            if (isMenuVisible() && categoryMode == 1) {
                // Ten focus retries, then ScrollDoneCallback kind 0.
                scrollToSelectedStream(10, ScrollDoneCallback(this, 0))
            }
        } else if (isSectionsEnabled()) {
            restoreSelection()
        } else {
            val channels = getCurrentStreams()
            if (channels.isNotEmpty()) {
                quickAdapter.setData(channels, favoriteIds, currentStreamId)
                binding.quickPanelTitle.text = categories2.getOrNull(groupIndex)?.title ?: ""
                binding.quickPanel.visibility = View.VISIBLE
                val position = channels.indexOfFirst { it.streamId == currentStreamId }
                // Scrolls to the playing channel, or row 0 when the group doesn't hold it.
                scrollQuickList(if (position >= 0) position else 0)
                scheduleAutoHide()
            }
        }
    }

    fun isQuickPanelVisible(): Boolean = binding.quickPanel.visibility == View.VISIBLE

    /**
     * Action entries are checked first: search opens its own screen, an empty live-events entry
     * opens today's events, the locked adult entry asks for the PIN, and an empty favourites
     * section shows a 3.5 s message; any other entry opens as a section.
     */
    fun onSectionClicked(position: Int) {
        val title = visibleStreams.getOrNull(position)?.title
        if (title == getString(R.string.menu_search)) {
            hideMenu()
            searchLauncher.launch(Intent(this, SearchLiveActivity::class.java))
            return
        }
        val section = visibleStreams.getOrNull(position)
        if (section != null && section.title == getString(R.string.menu_eventos_vivo) && section.filterIndexes.isEmpty()) {
            hideMenu()
            openTodayEvents()
            return
        }
        if (currentCategoryName != null && visibleStreams.getOrNull(position)?.title == currentCategoryName) {
            MainDialogs.showPinDialog(this, false, null, null, MainDialogCallback(this, 0))
            return
        }
        // An index list of exactly [0] marks the favourites section.
        if (visibleStreams.getOrNull(position)?.filterIndexes == listOf(0) && categories2[0].channels.isEmpty()) {
            binding.messageText.text = getString(R.string.fav_vacio)
            binding.messageText.visibility = View.VISIBLE
            handler.removeCallbacks(dismissMessageTask)
            handler.postDelayed(dismissMessageTask, 3500L)
            return
        }
        selectCategory(position)
    }

    fun isOverlayPanelVisible(): Boolean = binding.overlayPanel.visibility == View.VISIBLE

    // -------------------------------------------------------------------------
    // Canales recientes (chips del overlay y mapa por id para resolver el LiveStream).
    // -------------------------------------------------------------------------
    fun showRecentChannels(): Boolean {
        // Returns false when this theme has no recents or none of the saved ids resolve; the
        // playing channel, when allowed, leads the chips.
        if (!isFavoritesEnabled()) return false
        // Only ids present in cachedStreams (the allowed set) can appear.
        val byId = cachedStreams.associateBy { ch -> ch.streamId }
        val recientes =
            getSharedPreferences("vivo_recientes", Context.MODE_PRIVATE)
                .getString("ids", "").orEmpty()
                .split(",").mapNotNull { s -> s.toLongOrNull() }
                .filter { id -> id != currentStreamId }.mapNotNull { id -> byId[id] }
        if (recientes.isEmpty()) return false
        var overlay = channelOverlay
        if (overlay == null) {
            overlay = ShowcaseView(binding.root, ChannelNameMapper(this, 2))
            channelOverlay = overlay
        }
        handler.removeCallbacks(clearSearchRunnable)
        binding.infoPanel.visibility = View.GONE
        // Chips = [canal actual abierto] + los recientes; el chip actual queda primero y
        // con foco inicial.
        val items = listOfNotNull(byId[currentStreamId]) + recientes
        val currentId = currentStreamId
        // Devuelve el número de canal (o null) para un id de stream.
        val channelNumber = ChannelNameMapper(this, 1)
        if (items.isNotEmpty()) {
            overlay.shownItems = items
            val row = overlay.row
            row.removeAllViews()
            // Each chip is a vertical block, 150 dp wide, with a 100 dp logo frame over a two-line
            // title and a 16 dp gap after it. Raw values follow the platform constants: -1 is
            // MATCH_PARENT or opaque white, -2 is WRAP_CONTENT, 17 is Gravity.CENTER and
            // orientation 1 is vertical.
            val chips = items.mapIndexed { index, stream ->
                val isCurrent = stream.streamId == currentId
                val number = channelNumber(stream.streamId)
                val context = overlay.context
                val logo = ImageView(context)
                logo.scaleType = ImageView.ScaleType.FIT_CENTER
                logo.setPadding(overlay.dp(18), overlay.dp(14), overlay.dp(18), overlay.dp(6))
                val icon = stream.streamIcon
                if (icon != null && !icon.isBlank()) {
                    val loader = Coil.imageLoader(logo.context)
                    val request = ImageRequest.Builder(logo.context)
                    request.data(stream.streamIcon)
                    request.target(logo)
                    request.size(overlay.dp(114), overlay.dp(80))
                    request.crossfade(0)
                    request.error(R.drawable.logo)
                    loader.enqueue(request.build())
                } else {
                    logo.setImageResource(R.drawable.logo)
                }
                val frame = FrameLayout(context)
                frame.addView(logo, FrameLayout.LayoutParams(-1, -1))
                if (isCurrent) {
                    // Marca "ahora" sobre el logo del canal actual.
                    val badge = TextView(context)
                    badge.setText(R.string.recientes_ahora)
                    badge.setTextColor(-1)
                    badge.textSize = 11.0f
                    badge.typeface = Typeface.DEFAULT_BOLD
                    val badgeBackground = GradientDrawable()
                    badgeBackground.cornerRadius = overlay.dp(6).toFloat()
                    badgeBackground.setColor(overlay.accent)
                    badge.background = badgeBackground
                    badge.setPadding(overlay.dp(7), overlay.dp(2), overlay.dp(7), overlay.dp(2))
                    // 8388659 is Gravity.TOP | Gravity.START, so the badge sits at the top-start
                    // corner.
                    val badgeParams = FrameLayout.LayoutParams(-2, -2, 8388659)
                    badgeParams.setMargins(overlay.dp(6), overlay.dp(6), 0, 0)
                    frame.addView(badge, badgeParams)
                }
                val title = TextView(context)
                var name = stream.name
                if (number != null) {
                    name = "$number  $name"
                }
                title.text = name
                title.setTextColor(-1)
                title.textSize = 14.0f
                title.setLines(2)
                title.ellipsize = TextUtils.TruncateAt.END
                title.gravity = 17
                title.setPadding(overlay.dp(8), 0, overlay.dp(8), overlay.dp(8))
                val chip = LinearLayout(context)
                chip.orientation = 1
                chip.isFocusable = true
                chip.background = ShowcaseView.roundedBackground(overlay, isCurrent, false)
                chip.addView(frame, LinearLayout.LayoutParams(-1, overlay.dp(100)))
                chip.addView(title, LinearLayout.LayoutParams(-1, -2))
                val chipParams = LinearLayout.LayoutParams(overlay.dp(150), -2)
                chipParams.marginEnd = overlay.dp(16)
                chip.layoutParams = chipParams
                chip.onFocusChangeListener = FocusHighlightListener2(0, overlay, isCurrent)
                // ClickHandler3 receives the chip's index in shownItems.
                chip.setOnClickListener(ClickHandler3(index, 0, overlay))
                row.addView(chip)
                chip
            }
            overlay.chipViews = chips
            overlay.dismissed = false
            overlay.recentsPanel.visibility = View.VISIBLE
            overlay.scroller.scrollTo(0, 0)
            // The current channel's chip takes focus when present; otherwise the first chip does.
            var focusIndex = items.indexOfFirst { s -> s.streamId == currentId }
            if (focusIndex < 0) {
                focusIndex = 0
            }
            overlay.chipViews[focusIndex].requestFocus()
            row.post(FocusScrollTask2(focusIndex, 1, overlay))
            // El overlay se oculta solo a los 6 s.
            overlay.handler.removeCallbacks(overlay.hideRunnable)
            overlay.handler.postDelayed(overlay.hideRunnable, 6000L)
            return true
        }
        return true
    }

    // Muestra el indicador de carga y lanza la carga inicial si no hay una en curso.
    fun showLoadingIndicator() {
        // Nothing starts while the activity is stopped or while a startup load is still running.
        if (!accessChecker.ready) return; if (authDialog?.isActive == true) return
        handler.removeCallbacks(focusTask)
        binding.statusPanel.visibility = View.VISIBLE
        authDialog = lifecycleScope.launch { StartupLoader(this@MainActivity).run { load() } }
    }

    fun getCurrentGroupItems(): List<LiveStream> =
        categories2.getOrNull(currentGroupIndex)?.channels ?: emptyList()

    // Muestra la etiqueta del pie centrada sobre el chip, dentro del ancho de la raíz.
    fun showFootLabel(chip: View, text: String) {
        // Centres the label over the chip and clamps it inside the root: a chip at x 300 and 100
        // wide with a 60-wide label gives 300 + 20 = 320, then limited to 0..(root width − 60).
        // The label sits its own height plus 6 dp above the chip.
        val label = binding.footLabel
        label.text = text
        // Medir sin restricciones.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val loc = IntArray(2); binding.root.getLocationInWindow(loc)
        val r = IntArray(2); chip.getLocationInWindow(r)
        label.x = (
            (r[0] - loc[0]) + (chip.width - label.measuredWidth) / 2f
        ).coerceIn(
            0f,
            (binding.root.width - label.measuredWidth).coerceAtLeast(0).toFloat(),
        )
        label.y = (r[1] - loc[1]) - label.measuredHeight - 6 * resources.displayMetrics.density
        label.visibility = View.VISIBLE
    }

    // Muestra el diálogo de versión instalada con los botones "Buscar" y "Cerrar".
    // Si [autoSearch] también pulsa "Buscar".
    fun showVersionDialog(anchor: View, autoSearch: Boolean) {
        val actual = getString(R.string.version_instalada_fmt, appVersion)
        val dialog = ActionDialog(this, getString(R.string.version_titulo), actual)
        dialog.addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.version_buscar), null)
        dialog.addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.account_close), null)
        showDialog(dialog, anchor)
        // Foco explícito en el botón "Buscar".
        val buscar = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        buscar.requestFocus()
        // The search button's handler is attached after the dialog is shown; autoSearch then
        // presses it right away.
        buscar.setOnClickListener(ClickHandler7(buscar, dialog, actual, this, 1))
        if (autoSearch) buscar.performClick()
    }

    // Limpia pendingStream, cancela hideFootLabelRunnable y oculta su vista.
    fun hideFootLabel() {
        pendingStream = null
        handler.removeCallbacks(hideFootLabelRunnable)
        binding.cartel.visibility = View.GONE
    }

    /**
     * Requires playback to be enabled; the player is stopped before the events screen opens, so
     * live audio doesn't keep playing behind it.
     */
    fun openTodayEvents() {
        if (!accessChecker.enabled) return
        val (eventos, base) = StreamFactory.buildLiveChannels(allStreams, categories)
        if (eventos.isEmpty()) {
            Toast.makeText(this, "Todavía no hay eventos hoy", Toast.LENGTH_LONG).show()
            return
        }
        player?.stop()
        startActivity(StreamFactory.buildEventosHoyIntent(this, eventos, base))
    }

    // Restaura el panel de datos y enfoca la categoría del canal actual; si no está,
    // la primera con contenido.
    fun restoreSelection() {
        if (categories2.isEmpty() || visibleStreams.isEmpty()) return
        channelOverlay?.hide()
        val idx = visibleStreams.indexOfFirst { e -> e.filterIndexes.contains(groupIndex) }
        hideFootLabel(); binding.menuPanel.visibility = View.VISIBLE
        binding.categoryPanel.visibility = View.VISIBLE
        binding.channelPanel.visibility = View.VISIBLE
        val firstNonEmpty = visibleStreams.indexOfFirst { e -> e.filterIndexes.isNotEmpty() }
        // The section holding the zap group opens first; failing that, with the arrow style, the
        // first section that has groups; otherwise the plain section list shows at row 0.
        if (idx >= 0) { categoryPosition = idx; selectCategory(idx) }
        else if (isCategoryArrowShown() && firstNonEmpty >= 0) { selectCategory(firstNonEmpty) }
        else { categoryMode = 0; categoryPosition = 0; refreshSections(); scrollCategoryList(0, 3, lastPageIndex) }
        scheduleAutoHide()
    }

    fun showFirstPanel() { binding.firstRunPanel.visibility = View.VISIBLE; binding.firstRunButton.requestFocus() }

    // ========== onStop ==========
    override fun onStop() {
        // Invalida el flag primero
        accessChecker.ready = false

        // Cancelar toda la logica pendiente
        authDialog?.cancel()
        // Cancels pending EPG redraws; onStart posts them again.
        handler.removeCallbacks(epgRefreshTask)
        isActive = false
        alphaAnimator?.cancel()
        pendingJob?.cancel()
        playJob?.cancel()
        backgroundJob?.cancel()

        // Pausar player únicamente
        player?.pause()

        // Remover handlers y runnables pendientes
        handler.removeCallbacks(refreshTask)
        handler.removeCallbacks(playbackRetryHandler)
        handler.removeCallbacks(channelSwitchTask)
        handler.removeCallbacks(hideLoaderTask)
        // Closes the recents overlay so it isn't left open on return.
        channelOverlay?.hide()
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(autoHideRunnable)
        handler.removeCallbacks(hideLoadingRunnable)
        handler.removeCallbacks(dismissTask)
        handler.removeCallbacks(focusRunnable)

        // Reset del builder
        logBuilder.setLength(0)

        // super.onStop runs last, after every timer and job of this screen is cancelled.
        super.onStop()
    }

    // ========== onDestroy ==========
    override fun onDestroy() {
        // removeCallbacksAndMessages(null) clears every pending task on the shared handler before
        // the player is released.
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
    }

    // ========== onStart ==========
    override fun onStart() {
        super.onStart()

        // Validar binding y credenciales
        if (!::binding.isInitialized) return
        // Without stored credentials nothing starts, and accessChecker stays not ready.
        if (!prefs.hasCredentials()) return

        // From here until onStop, polls, playback and stream selection are allowed.
        accessChecker.ready = true

        when (isConnected) {
            // Not connected yet: full startup load. Otherwise only the pairs are refreshed,
            // cancelling any earlier refresh first.
            false -> showLoadingIndicator()
            true -> {
                pendingJob?.cancel()
                pendingJob = lifecycleScope.launch { fetchCategoryPairs() }

            }
        }

        // Posted so the hide runs after the first layout pass.
        if (isQuickPanelVisible()) binding.root.post { hideQuickPanel() }

        VpnManager.refreshIp(false)
        handler.removeCallbacks(refreshTask)
        // The status poll runs once right away.
        handler.post(refreshTask)

        handler.removeCallbacks(epgRefreshTask)
        // The first EPG redraw comes after 60 s.
        handler.postDelayed(epgRefreshTask, 60_000L)

        if (isConnected) {
            // 15 minutes. Back after 20 min, the reload is posted now; back after 5 min, the 2 h
            // timer is re-armed with the time it has left.
            val channelTimeoutMs = 15 * 60 * 1000L
            // A load that never happened counts as expired.
            val elapsed = if (lastRefreshTime2 == 0L) Long.MAX_VALUE else System.currentTimeMillis() - lastRefreshTime2

            when {
                elapsed >= channelTimeoutMs -> { handler.post(playbackRetryHandler) }
                else -> scheduleSessionTimeout()
            }
        }
    }

    // Un canal se permite si ni su nombre ni su grupo contienen palabras de adultos;
    // sin grupo propio se usa el nombre de su categoria
    fun isStreamAllowed(stream: LiveStream): Boolean {
        if (AdultContentFilter.containsAdultKeyword(stream.name)) return false
        val group = stream.freeGroup
            ?: categories.firstOrNull { it.categoryId == stream.categoryId }?.categoryName
        return !AdultContentFilter.containsAdultKeyword(group)
    }

    // ======================== PIN DIALOG ========================
    fun showPinDialog(isSetup: Boolean, onSuccess: Function1<Any?, Any?>) {
        val view = layoutInflater.inflate(R.layout.dialog_pin, null)
        val title = view.findViewById<TextView>(R.id.pinTitle)!!
        val hint = view.findViewById<TextView>(R.id.pinHint)!!
        val pinInput = view.findViewById<EditText>(R.id.pinInput)!!
        val pinInput2 = view.findViewById<EditText>(R.id.pinInput2)!!
        val error = view.findViewById<TextView>(R.id.pinError)!!
        val ok = view.findViewById<Button>(R.id.pinOk)!!
        val cancel = view.findViewById<Button>(R.id.pinCancel)!!

        title.setText(if (isSetup) R.string.parental_create_title else R.string.parental_ask_title)
        hint.setText(if (isSetup) R.string.parental_create_hint else R.string.parental_ask_hint)
        pinInput2.visibility = if (isSetup) View.VISIBLE else View.GONE

        val dialog = AlertDialog.Builder(this).setView(view).create()
        val retryCount = DecisionState()

        ok.setOnClickListener(
            PinConfirmListener(
                retryCount,
                pinInput,
                error,
                isSetup,
                pinInput2,
                onSuccess,
                dialog,
                this,
                1
            )
        )
        cancel.setOnClickListener(DismissClickListener(dialog, 1))
        AppUiUtils.showDialogSafely(dialog)
        // Gravity is set after showing, on the window that showing creates.
        dialog.window?.setGravity(Gravity.CENTER)
        pinInput.requestFocus()
    }

    /**
     * Sets the stream as current, arms the 30 s switch and 8 s loader tasks for normal zaps,
     * resets the per-stream state, loads the URL and shows the info panel. Disallowed ids are
     * ignored.
     */
    fun playStream(stream: LiveStream, withLoader: Boolean = false) {
        // Si el id no esta permitido, no reproducir nada
        if (!accessChecker.containsId(stream.streamId)) return

        currentStreamId = stream.streamId
        // Persists the id as the last stream played.
        prefs.lastStream = stream.streamId

        handler.removeCallbacks(channelSwitchTask)
        if (!withLoader) handler.postDelayed(channelSwitchTask, 30_000L)
        handler.removeCallbacks(hideLoaderTask)
        currentStream = stream
        if (!withLoader) handler.postDelayed(hideLoaderTask, 8_000L)
        currentStreamIcon = stream.streamIcon
        categoryTitle = stream.name
        retryCount = 0
        retried = false
        if (!withLoader) {
            hintStep = 0
        }
        if (!withLoader) {
            lastRefreshTime = stream.streamId
        }
        isPaused = false
        handler.removeCallbacks(hideLoadingRunnable)
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(autoHideRunnable)
        hideQuickPanel()
        isLoading3 = false
        loadStreamUrl(stream.streamId, withLoader = false)
        showStreamInfo(stream)
    }

    /**
     * Puts the live-events entry before the first section whose title contains "DEPORTE";
     * otherwise at index 2 (after search and favourites), or at the end of a shorter list: a
     * one-entry list gets it at index 1.
     */
    fun insertLiveEventsItem(
        finalList: MutableList<FilterGroup>,
        liveEventChannelIds: Set<String>
    ) {
        if (liveEventChannelIds.isEmpty()) return
        if (isSectionsEnabled()) return

        val eventItem = FilterGroup(getString(R.string.menu_eventos_vivo), emptyList())

        // Buscar posicion de "Deportes" para insertar antes de ella
        val insertIdx = finalList.indexOfFirst { section ->
            section.title.uppercase().contains("DEPORTE")
        }.takeIf { it >= 0 } ?: minOf(2, finalList.size)

        finalList.add(insertIdx, eventItem)
    }

    fun showDialog(dialog: ActionDialog, next: View) {
        // When the dialog closes, DismissAction kind 2 receives next.
        dialog.setOnDismissListener(DismissAction(next, 2, this))
        AppUiUtils.showDialogSafely(dialog)
    }

    /**
     * URL choice: a cached direct URL first; otherwise a TS URL when withLoader, else a live URL
     * marked as HLS. Only a cached URL whose path ends in .m3u8 goes through hlsFactory; the rest
     * use the default source factory.
     */
    fun loadStreamUrl(streamId: Long, withLoader: Boolean = false) {
        // Reforzar validacion antes de preparar el player
        if (!accessChecker.containsId(streamId)) return

        val cachedUrl = channelNames[streamId]
        val finalUrl = cachedUrl ?: when {
            withLoader -> HostCache.buildTsUrl(streamId, prefs.user, prefs.pass)
            else -> HostCache.buildLiveUrl(streamId, prefs.user, prefs.pass)
        }

        val mediaBuilder = MediaItem.Builder().setUri(finalUrl)
        if (!withLoader && cachedUrl == null) mediaBuilder.setMimeType("application/x-mpegURL")

        player?.let { exo ->
            exo.stop()
            exo.clearMediaItems()
            // Cleared so the ready state tracked next belongs to this stream.
            streamReady = false
            val mediaItem = mediaBuilder.build()
            // The query is ignored: "a/b.m3u8?t=1" has the path "a/b.m3u8" and counts as HLS.
            val path = finalUrl.substringBefore('?')
            val useHls = !withLoader && cachedUrl != null && path.endsWith(".m3u8", ignoreCase = true)

            if (useHls && hlsFactory != null) {
                exo.setMediaSource(hlsFactory!!.createMediaSource(mediaItem))
            } else {
                exo.setMediaItem(mediaItem)
            }
            exo.prepare()
            exo.playWhenReady = true
        }
    }

    /**
     * Previews the section's first group and posts focusRunnable 140 ms later. Because each focus
     * move reposts it, only the last move in a quick series reaches it.
     */
    fun selectCategoryAt(i: Int) {
        (visibleStreams.getOrNull(i))
            ?.filterIndexes?.firstOrNull()
            ?.let { firstIdx ->
                currentGroupIndex = firstIdx
                handler.removeCallbacks(focusRunnable)
                handler.postDelayed(focusRunnable, 140)
            }
    }

    // Canales de categoryPairs primero, seguidos de allStreams
    fun getOrderedStreams(): List<LiveStream> {
        val pairedStreams = categoryPairs.map { it.second }
        return pairedStreams + allStreams
    }

    /**
     * Two paths. With a remote config outside sections mode, buildLayout groups the streams; if
     * that gives more than one non-empty group (or ShortcutRules is initialized), the lists are
     * filled here and the method returns. Otherwise one list per category plus the extra pair
     * groups is built, and buildSections groups them. Both paths end by setting the allowed ids to
     * the streams some menu entry reaches, trimming favourites to those ids and refreshing
     * cachedStreams.
     */
    fun rebuildSections() {

        val rc = remoteConfig
        if (rc != null && !isSectionsEnabled()) {
            val ocultas = loadHiddenCategoryIds()
            // While ShortcutRules is initialized, nothing is hidden at this stage.
            val ocultasEf: Set<String> = if (ShortcutRules.initialized) emptySet() else ocultas
            val catVis = categories.filter { it.categoryId !in ocultasEf }
            val streamsVis = allStreams.filter { it.categoryId !in ocultasEf }
            val pairsVis = categoryPairs
            val favIdsSnap = favoriteIds.toSet()
            // Groups whose sections all lack streams are dropped.
            val countryGroups = buildLayout(prefs, rc, catVis, streamsVis, pairsVis, favIdsSnap, loadViews(this), emptyMap(), isCountryArrowShown(), isCountryArrowShown(), false)
                .filter { grp -> grp.entries.any { sec -> sec.streams.isNotEmpty() } }
            if (countryGroups.size > 1 || ShortcutRules.initialized) {
                // A kids profile gets no adult group.
                val adultEnabled = prefs.getActiveProfile().kids
                val adultGroup: ChannelGroup16? = if (adultEnabled) null else buildAdultSection(prefs, categories, allStreams, categoryPairs)
                val allGroups = countryGroups + listOfNotNull(adultGroup)

                val favLabel = "★ " + getString(R.string.mode_fav)
                val secList = mutableListOf(Filter3(favLabel, emptyList<LiveStream>()))
                iconCache.clear()
                // "Most viewed" and "Favorites" sections get their slots only after all other sections
                val grpSecIdxs = allGroups.map { grp ->
                    grp.entries.map { sec ->
                        if (sec.name == "\uD83D\uDD25  M\u00e1s vistos" || sec.name == "\u2B50  Favoritos") {
                            -1
                        } else {
                            secList.add(Filter3(sec.name, sec.streams))
                            sec.label?.let { iconCache[secList.size - 1] = it }
                            secList.size - 1
                        }
                    }
                }
                // Second pass: the deferred sections are appended now, so they take the highest
                // indices.
                val catStreamIndex = grpSecIdxs.toMutableList()
                allGroups.forEachIndexed { gi, grp ->
                    val gIdxs = grpSecIdxs[gi]
                    catStreamIndex[gi] = gIdxs.mapIndexed { si, realIdx ->
                        if (grp.entries[si].name == "\uD83D\uDD25  M\u00e1s vistos" || grp.entries[si].name == "\u2B50  Favoritos") {
                            secList.add(Filter3(grp.entries[si].name, grp.entries[si].streams))
                            secList.size - 1
                        } else realIdx
                    }
                }
                val catList = mutableListOf(FilterGroup(getString(R.string.menu_search), emptyList()))
                currentCategoryName = null
                allGroups.forEachIndexed { gi, grp ->
                        val displayTitle = grp.emoji + "  " + if (ocultas.isNotEmpty() && grp.key == "dep") "Deportes" else grp.title
                        // Before the config is loaded, the adult group shows as a bare title;
                        // onSectionClicked asks for the PIN on it.
                        val isActiveEntry = grp === adultGroup && !configLoaded
                        if (isActiveEntry) {
                            currentCategoryName = displayTitle
                            catList.add(FilterGroup(displayTitle, emptyList()))
                        } else {
                            val safeSecIdxs = catStreamIndex[gi]
                            val finalIdxs = safeSecIdxs
                                .filter { secIdx -> secList[secIdx].channels.isNotEmpty() || secList[secIdx].title == "\u2B50  Favoritos" }
                            if (finalIdxs.isNotEmpty()) {
                                catList.add(FilterGroup(displayTitle, finalIdxs))
                            }
                        }
                }
                insertLiveEventsItem(catList, ocultas)
                if (ThemeManager.resolveTheme(prefs).versionName == "estilo-zion") {
                    // The zion theme adds favourites as the second entry, right after search.
                    catList.add(1, FilterGroup(getString(R.string.group_favorites), listOf(0)))
                }
                categories2 = secList
                visibleStreams = catList

                // The allowed ids are every stream reachable from a menu entry.
                val grpIdxs = visibleStreams
                    .flatMap { g -> g.filterIndexes }
                val chNames = grpIdxs
                    .flatMap { categories2[it].channels }
                    .map { it.streamId }
                    .toSet()
                val withFavorites = categories2.toMutableList()
                withFavorites[0] = Filter3(
                    withFavorites[0].title,
                    getOrderedStreams().filter { favoriteIds.contains(it.streamId) && StringUtils3.isFavorite(it, chNames) }
                )
                categories2 = withFavorites
                accessChecker.ids = chNames
                cachedStreams = getOrderedStreams().filter { StringUtils3.isFavorite(it, chNames) }
                isActive2 = true
                return
            }
        }

        currentCategoryName = null

        // Second path: category-based lists.
        val adultEnabled = AdultContentFilter.isAdultFilterEnabled(prefs)

        var ocultasEf: Set<String> = emptySet()
        if (!isSectionsEnabled()) {
            val ocultas = loadHiddenCategoryIds()
            // With the country arrow style, categories whose names isLidomName accepts are hidden
            // too.
            val labels: List<String> = if (isCountryArrowShown()) {
                categories.filter { isLidomName(it.categoryName) }.map { it.categoryId }
            } else {
                emptyList<String>()
            }
            ocultasEf = ocultas + labels
        }

        val renamedPairs = categoryPairs.map { groupLabel(it.first) to it.second }

        val catNames = categories.associate { it.categoryId to it.categoryName }

        // Stream id to the trimmed group label of its pair, for the adult check on favourites.
        val stId2Country = renamedPairs.associate { it.second.streamId to it.first }

        val catGroups: Map<String?, List<LiveStream>> = allStreams.groupBy { it.categoryId }

        // Pairs keyed by upper-case label, so they can join a category with the same name.
        val catPrefGrps: Map<String, List<Pair<String, LiveStream>>> = renamedPairs
            .groupBy { it.first.trim().uppercase() }

        val order = getOrderedStreams()
        // Favourites in stream order, pairs first, minus hidden categories and, while the filter
        // is on, those whose pair label or category name has an adult word.
        val topStreams = order
            .filter { it.streamId in favoriteIds && it.categoryId !in ocultasEf }
            .filter { !adultEnabled || !AdultContentFilter.containsAdultKeyword(
                TextFormat.lookupName(it, stId2Country) ?: catNames[it.categoryId]) }

        val newCategories = mutableListOf(
            Filter3("★ " + getString(R.string.mode_fav), topStreams)
        )

        // Compared against upper-cased names; a match removes the category or pair group.
        val prio = prefs.hiddenCategories

        val orderedCategories = if (prefs.isCategoriesAz()) {
            categories.sortedWith(ItemComparator(3))
        } else categories

        for (cat in orderedCategories) {
            val disp = TextFormat.formatCategoryName(cat)
            if (adultEnabled && AdultContentFilter.containsAdultKeyword(disp)) continue
            if (disp.uppercase() in prio || cat.categoryId in ocultasEf) continue

            // A pair group named like the category adds its streams ahead of the category's own:
            // pairs labelled "Chile" head the list of category "CHILE".
            val prefixStreams = catPrefGrps[disp.uppercase()]?.map { it.second } ?: emptyList()
            val allStreams = prefixStreams + (catGroups[cat.categoryId] ?: emptyList())
            // Categories left with no streams are skipped.
            if (allStreams.isNotEmpty()) {
                newCategories.add(Filter3(disp, allStreams))
            }
        }

        // Pair groups that match no category become lists of their own, grouped by trimmed label
        // with case kept, so "Chile" and "CHILE" would give two lists.
        val knownNames = categories.map { TextFormat.formatCategoryName(it).uppercase() }.toSet()
        val newCategories2 = renamedPairs.filter { pair ->
            !pair.first.isBlank() && pair.first.trim().uppercase() !in knownNames
        }
        val filteredNewCat = newCategories2
            .filter { !adultEnabled || !AdultContentFilter.containsAdultKeyword(it.first) }
            .filter { pair -> pair.first.trim().uppercase() !in prio }
        val grouped = filteredNewCat.groupBy { it.first.trim() }
        for ((prefix, pairs) in grouped) {
            newCategories.add(Filter3(prefix, pairs.map { it.second }))
        }

        categories2 = newCategories

        // buildSections needs categories2 complete before it groups them.
        buildSections()
        // Group 0 is left out, so favourites add no ids of their own.
        val realIds = visibleStreams
            .flatMap { it.filterIndexes }
            .filter { it != 0 }
            .flatMap { categories2[it].channels }
            .map { it.streamId }
            .toSet()

        val withFavorites = categories2.toMutableList()
        withFavorites[0] = Filter3(
            withFavorites[0].title,
            topStreams.filter { StringUtils3.isFavorite(it, realIds) }
        )
        categories2 = withFavorites

        accessChecker.ids = realIds
        cachedStreams = getOrderedStreams().filter { StringUtils3.isFavorite(it, realIds) }
        isActive2 = true
    }

    /**
     * Rebuilds with the new settings and stops the player if the current stream is gone
     * (selectStream then picks another), points the zap group at the current stream, and shows the
     * toast.
     */
    fun showMessage(resId: Int) {
        rebuildSections()
        // If the current stream is no longer allowed, stop it and select another one
        if (!accessChecker.ids.contains(currentStreamId)) {
            releasePlayer()
            currentStreamId = -1L
            selectStream(null)
        }
        // Falls back to group 0 when no list holds the current stream.
        groupIndex   = categories2.indexOfFirst { sec -> sec.channels.any { it.streamId == currentStreamId } }.takeIf { it >= 0 } ?: 0
        val stIdx = getCurrentStreams().indexOfFirst { it.streamId == currentStreamId }
        selectedIndex = if (stIdx >= 0) stIdx else 0
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
    }

    /**
     * Picks the stream to play:
     *   1. The preferred stream, if it is allowed.
     *   2. Otherwise the current stream from the cached list, or else the first cached stream.
     *   3. If nothing is found → stop playback.
     */
    fun selectStream(preferredStream: LiveStream?) {
        // Does nothing while the activity is stopped or after showError.
        if (!accessChecker.ready || !accessChecker.enabled) return
        val preferred = preferredStream?.takeIf { accessChecker.containsId(it.streamId) }
        val target    = preferred
            ?: cachedStreams.firstOrNull { it.streamId == currentStreamId }
            ?: cachedStreams.firstOrNull()
        if (target == null) {
            releasePlayer(); currentStreamId = -1L; return
        }
        // Keeps groupIndex when no list holds the target.
        groupIndex = categories2.indexOfFirst { sec -> sec.channels.any { it.streamId == target.streamId } }
            .takeIf { it >= 0 } ?: groupIndex
        val stIdx = getCurrentStreams().indexOfFirst { it.streamId == target.streamId }
        selectedIndex = if (stIdx >= 0) stIdx else 0
        // For the same stream it reloads only an idle player; otherwise it just resumes playback.
        if (target.streamId != currentStreamId) {
            playStream(target, withLoader = false)
        } else if (player?.playbackState == Player.STATE_IDLE) {
            loadStreamUrl(target.streamId, isLoading)
        } else if (accessChecker.containsId(target.streamId)) {
            player?.playWhenReady = true
        }
    }
}
