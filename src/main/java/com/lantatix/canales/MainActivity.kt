package com.lantatix.canales

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.core.ActivityLambda
import app.core.BaseActivity
import app.core.ChoiceAdapter
import app.core.DefaultValues
import androidx.media3.exoplayer.ExoPlayer
import app.core.FocusCallback
import app.core.IconValidator
import app.core.IntentEventHandler
import app.core.LauncherContract
import app.core.ListOptions
import app.core.LiveChannelAdapter
import app.core.MainBinding
import app.core.MainDialogs
import app.core.MainTask
import app.core.PanelController
import app.core.RequestBuilder
import app.core.SettingsStore
import app.core.StreamActionLambda
import app.core.StreamCache
import app.core.WorkJob
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R

class MainActivity : BaseActivity() {

    companion object {
        @JvmField
        val sportKeywords = listOf(
            "SPORT", "DEPORTE", "FUTBOL", "FÚTBOL", "SOCCER", "NBA", "MLB", "LMB", "NFL", "NHL",
            "UFC", "WWE", "BOXING", "BOXEO", "FIGHT", "BKFC", "TENIS", "TENNIS", "FORMULA",
            "LUCHA", "GOLF", "DAZN", "BEIN", "ESPN", "TUDN", "FIFA", "LIGA", "PREMIER",
            "SERIE A", "BUNDESLIGA", "UEFA", "CHAMPIONS", "LIBERTADORE", "SUDAMERICANA",
            "ENDESA", "CARRERAS", "COPA MUNDIAL", "MOTO", "NASCAR", "MLB DEL DIA"
        )

        /**
         * Several spellings and codes map to the same label, for example "MEXICO", "MÉXICO" and
         * "MX" all map to one México entry.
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
         * buildList keeps the groups in the order they are added here.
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

        @JvmField
        @Volatile
        var isActive2 = false
        @JvmField
        @Volatile
        var cachedStreams: List<LiveStream> = emptyList()

        // Only a stream with a valid icon becomes the pending stream shown on the cartel.
        @JvmStatic
        fun setCurrentStream(activity: MainActivity, stream: LiveStream?) {
            // A stream whose icon fails validation is treated the same as null, so the else branch
            // below hides the cartel.
            activity.pendingStream = stream?.takeIf { IconValidator.isValid(it.streamIcon) }
            // Cancels any queued hide first, so a hide scheduled for an earlier stream cannot
            // close the cartel for this one.
            activity.handler.removeCallbacks(activity.hideFootLabelRunnable)
            val current = activity.pendingStream
            if (current != null) {
                // While the category arrow is shown, the cartel is left as it is, but any queued
                // hide has already been cancelled above.
                if (activity.isCategoryArrowShown()) return
                // The name and logo are reloaded only when the stream id changes; the same stream
                // just keeps the cartel visible with no new image request.
                if (current.streamId != activity.lastPlayTime) {
                    activity.lastPlayTime = current.streamId
                    activity.b.cartelName.text = current.name
                    val scale = activity.resources.displayMetrics.density
                    val logo = activity.b.cartelLogo
                    val iconUrl = current.streamIcon
                    val imageLoader = coil.Coil.imageLoader(logo.context)
                    val requestBuilder = RequestBuilder(logo.context)
                    requestBuilder.data = iconUrl
                    requestBuilder.setTarget(logo)
                    // Logo size is 320 dp in pixels, e.g. density 2.0 gives a 640×640 request.
                    val size = (scale * 320).toInt()
                    requestBuilder.setSize(size, size)
                    requestBuilder.setQuality(0)
                    requestBuilder.setPlaceholder(R.drawable.logo)
                    imageLoader.enqueue(requestBuilder.build())
                }
                activity.b.cartel.visibility = View.VISIBLE
            } else {
                // The hide is posted to the main-looper handler rather than run inline, so it runs
                // on the UI thread after the current message.
                activity.handler.post(activity.hideFootLabelRunnable)
            }
        }

        @JvmStatic
        fun orderedStreamsOf(activity: MainActivity) = activity.getOrderedStreams()

        @JvmStatic
        fun parentalButtonLabel(activity: MainActivity): String {
            val labelRes = if (activity.prefs.isAdultBlocked()) R.string.parental_btn_on else R.string.parental_btn_off
            return activity.getString(labelRes)
        }

        @JvmStatic
        fun cacheDirectUrlsFor(activity: MainActivity, list: List<LiveStream>) = activity.cacheDirectUrls(list)

        @JvmStatic
        fun resetAndReturnToActivation(activity: MainActivity) {
            // The queued refresh is removed before the credentials are cleared, so it cannot run
            // afterwards with an empty user and pass.
            activity.handler.removeCallbacks(activity.refreshTask)
            activity.prefs.setUser("")
            activity.prefs.setPass("")
            // The player may never have been created, so it is released only if present.
            activity.player?.release()
            activity.startActivity(Intent(activity, ActivationActivity::class.java))
            // Finishing keeps Back from returning to this screen after the reset.
            activity.finish()
        }

        @JvmStatic
        fun bindingOf(activity: MainActivity) = activity.b

        @JvmStatic
        fun categoriesOf(activity: MainActivity) = activity.categories

        @JvmStatic
        fun selectedIndexOf(activity: MainActivity) = activity.selectedIndex

        @JvmStatic
        fun favoritesEnabledFor(activity: MainActivity) = activity.isFavoritesEnabled()

        @JvmStatic
        fun updateVersionLabel(activity: MainActivity, remote: RemoteConfig) {
            // If the package info cannot be read, the method returns and leaves the footer
            // untouched.
            val currentVersionCode = try {
                val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                // toInt keeps the low 32 bits of longVersionCode, which match the older
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt()
                else @Suppress("DEPRECATION") packageInfo.versionCode
            } catch (e: Exception) { return }
            val remoteVersionCode = remote.latestVersion
            // A remote value of 0 or less means nothing is advertised, and an equal code is not an
            // update. For example, remote 12 against local 11 counts as an update.
            val updateAvailable = remoteVersionCode > 0 && remoteVersionCode > currentVersionCode
            // With a data source the footer is always shown and only its text changes; without one
            // it is shown only when an update is available.
            if (activity.dataSource != null) {
                val suffix = if (updateAvailable) " · ¡nueva!" else ""
                activity.b.footerUpdate.text = "⬇ ${activity.getString(R.string.pie_actualizar)}$suffix"
            } else {
                activity.b.footerUpdate.visibility = if (updateAvailable) View.VISIBLE else View.GONE
            }
        }
    }

    lateinit var prefs: SettingsStore
    lateinit var b: MainBinding

    val listOptions = ListOptions().apply {
        enabled = true
        values = DefaultValues.EMPTY
    }

    var animator: ObjectAnimator? = null

    var selectedIndex = 0
    var categoryTitle = ""
    var allStreams: List<LiveStream> = emptyList()
    var categoryPairs: List<Pair<String, List<String>>> = emptyList()
    val channelNames: HashMap<Long, String> = HashMap()

    var categories: List<String> = emptyList()

    lateinit var channelAdapter: LiveChannelAdapter
    lateinit var categoryAdapter: ChoiceAdapter
    var player: ExoPlayer? = null

    /**
     * Insertion order is kept, and adding an id that is already present has no effect.
     */
    val favoriteIds: LinkedHashSet<Long> = LinkedHashSet()
    /**
     * Groups keep the order in which they were inserted.
     */
    val groupMap: LinkedHashMap<String, List<LiveStream>> = LinkedHashMap()

    var lastRefreshTime = -1L

    var currentStream: LiveStream? = null
    var currentStreamId = -1L

    var dataSource: StreamActionLambda? = null

    var keyDownTime: Long = 0

    /**
     * 3000 ms. hideDelayMs below is a separate 15000 ms value.
     */
    var hideDelay: Long = 3000

    val iconCache: HashMap<String, String> = HashMap()

    val channelCache = HashMap<String, Any>()

    val streamCache = StreamCache()

    var isConnected = false

    var remoteConfig: RemoteConfig? = null
    var isUpdating = false
    var currentGroupName: String? = null
    var logoView: ImageView? = null

    var isLoading = false
    var categoryMode = 0
    var currentGroupIndex = 0
    var categoryPosition = 0
    var focusIndex = 0

    var lastKeyTime = 0L

    var lastPageIndex = 0
    val hideDelayMs = 15000L
    var retryCount = 0

    var loadJob: WorkJob? = null
    var playJob: WorkJob? = null
    var searchJob: WorkJob? = null
    var updateJob: WorkJob? = null
    var authDialog: WorkJob? = null
    var groupIndex = 0
    var isPaused = false
    var isLoading2 = false
    var isStopped = false

    var visibleStreams: List<LiveStream> = emptyList()
    var filteredStreams: List<LiveStream> = emptyList()
    var pageItems: List<LiveStream> = emptyList()

    var isLoading3 = false
    var hlsFactory: HlsMediaSource.Factory? = null

    var adManager: WorkJob? = null
    var panelController: PanelController? = null

    var displayedItems: List<LiveStream> = emptyList()

    var lastRefreshTime2 = 0L
    var hasPendingChannelSwitch = false

    /**
     * Tasks posted here always run on the main thread, whichever thread posts them.
     */
    val handler = Handler(Looper.getMainLooper())

    val startupTask = MainTask(this, 0)
    val infoTask = MainTask(this, 8)
    val clockTask = MainTask(this, 9)
    val epgTask = MainTask(this, 10)
    val zapTask = MainTask(this, 11)
    val menuTask = MainTask(this, 12)
    val numberTask = MainTask(this, 13)
    val bannerTask = MainTask(this, 14)
    val previewTask = MainTask(this, 15)
    val watchdogTask = MainTask(this, 16)
    val statusTask = MainTask(this, 1)
    val refreshTask = MainTask(this, 2)
    val retryTask = MainTask(this, 3)

    val logBuilder = StringBuilder()
    val focusTask = MainTask(this, 4)
    val overlayTask = MainTask(this, 5)

    /**
     * Each loader builds its value on first access and reuses it afterwards.
     */
    val panelLoader = lazy(ActivityLambda(this, 8))
    val overlayLoader = lazy(ActivityLambda(this, 6))
    val dialogLoader = lazy(ActivityLambda(this, 7))
    val menuLoader = lazy(ActivityLambda(this, 1))
    val listLoader = lazy(ActivityLambda(this, 11))

    val channelTask = MainTask(this, 6)
    val focusCallback = FocusCallback(this, 3)

    var lastPlayTime = -1L

    val hideFootLabelRunnable = MainTask(this, 7)

    var pendingStream: LiveStream? = null
    var currentStreamIcon: String? = null
    var searchQuery = ""

    lateinit var quickAdapter: LiveChannelAdapter

    /**
     * Launchers must be registered before the activity is started, which is why they are property
     * initializers.
     */
    val settingsLauncher = registerForActivityResult(LauncherContract(2), IntentEventHandler(this, 0))

    val searchLauncher = registerForActivityResult(LauncherContract(2), IntentEventHandler(this, 1))
}
