/*
 * Drives repeating UI refreshes on Android screens and views. Each instance pairs a target with a
 * kind number, and run casts the target to that kind's type and does one round of work. The work
 * is mostly redrawing clock and date text, rotating featured items or backgrounds, checking an
 * overlay against video, or launching a coroutine on the target's lifecycleScope to reload data.
 * Most kinds then post this same instance back onto the target's handler or view after a fixed
 * delay, so starting one takes a single post and stopping it means removing this runnable from
 * that same handler or view. Kinds 13 and 19 stop posting on their own once their flag turns
 * false.
 */
package app.core

import android.animation.ValueAnimator
import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.AjustesActivity
import com.lantatix.canales.EqualizerView
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity
import com.lantatix.canales.temas.elite2.CineE2
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity
import com.lantatix.canales.temas.original.AgendaPaginaEo
import com.lantatix.canales.temas.original.DepEo
import com.lantatix.canales.temas.worldtv.DeportesWtActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import coil.imageLoader
import coil.request.ImageRequest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One Runnable serves every kind; most branches post themselves again, so each keeps repeating
 * until its callbacks are removed. The target must be the type its kind casts to, or run throws
 * ClassCastException. Kinds 2, 11, 17, 18, 20 and 21 were library internals (androidx auto-scroll,
 * activity back fallback, drawable container, recyclerview fast scroller, media3 controls) with no
 * public API and no app holder; the libraries run those jobs themselves.
 */
public class PeriodicUpdater2(public val target: Any, public val kind: Int) : Runnable {

    /**
     * The kind argument is discarded: a Dispatcher2 target is always stored with kind 7, so the
     * number the caller passes has no effect.
     */
    public constructor(target: Dispatcher2, kind: Int) : this(target as Any, 7)

    override fun run() {
        // Kinds not listed here, including 2, 11, 17, 18, 20, 21, anything above 28 and any
        // negative value, land in the else branch and are cast to VodHomeScreen.
        when (kind) {
            0 -> {
                val agenda: AgendaPaginaEo = target as AgendaPaginaEo
                // The refresh runs as a coroutine tied to the activity's lifecycle, so it is
                // cancelled along with the activity; the repost below is scheduled at once,
                // without waiting for the refresh to finish.
                agenda.lifecycleScope.launch(block = AgendaRefreshTask(agenda, null) as suspend CoroutineScope.() -> Unit)
                agenda.handler.postDelayed(this, 60000L)
            }
            1 -> {
                val settings: AjustesActivity = target as AjustesActivity
                // The clock text is refreshed every 20 seconds, so the shown minute can lag the
                // real one by up to that long.
                settings.actualizarHora()
                settings.handler.postDelayed(this, 20000L)
            }
            3 -> {
                val bar: NavigationBar2 = target as NavigationBar2
                val now: Date = Date()
                val locale: Locale = Locale.getDefault()
                val is24: Boolean = bar.prefs.is24HourClock()
                val timeFormat: String
                // The preference picks the pattern: at 14:05 the 24-hour form shows "14:05" and
                // the 12-hour form shows "2:05" followed by the default locale's AM/PM marker.
                if (is24) {
                    timeFormat = "HH:mm"
                } else {
                    timeFormat = "h:mm a"
                }
                val timeFormatter: SimpleDateFormat = SimpleDateFormat(timeFormat, locale)
                bar.slideView.text = timeFormatter.format(now)
                // Formatters are rebuilt on every run, so a change of default locale or clock
                // preference shows up on the next tick.
                val dateFormatter: SimpleDateFormat = SimpleDateFormat("EEE d MMM", locale)
                bar.durationView.text = dateFormatter.format(now)
                bar.postDelayed(this, 15000L)
            }
            4 -> {
                val categoryView: ChannelCategoryView = target as ChannelCategoryView
                val clockNow: Date = Date()
                val clockLocale: Locale = Locale.getDefault()
                val tf: String
                if (categoryView.prefs.is24HourClock()) {
                    // Seconds are shown here, which is why this kind reposts about once a second
                    // rather than after a longer fixed delay.
                    tf = "HH:mm:ss"
                } else {
                    tf = "hh:mm:ss a"
                }
                val clockFmt: SimpleDateFormat = SimpleDateFormat(tf, clockLocale)
                categoryView.titleText.text = clockFmt.format(clockNow)
                val subFmt: SimpleDateFormat = SimpleDateFormat("EEE, d MMM yyyy", clockLocale)
                val rawDate: String = subFmt.format(clockNow)
                var capDate: String = rawDate
                if (rawDate.isNotEmpty()) {
                    // Only the first character is upper-cased, with Locale.ROOT, so a lower-case
                    // weekday such as "mar" becomes "Mar"; the empty check avoids indexing into an
                    // empty string.
                    capDate = rawDate[0].toString().uppercase(Locale.ROOT) + rawDate.substring(1)
                }
                categoryView.subtitle.text = capDate
                // Re-run at the start of the next second
                categoryView.postDelayed(this, 1000L - System.currentTimeMillis() % 1000L)
            }
            5 -> {
                val topBar: TopBarView = target as TopBarView
                val clockNow: Date = Date()
                val clockLocale: Locale = Locale.getDefault()
                val tf: String
                // Neither pattern has an AM/PM marker, so in 12-hour mode 14:05 reads "2:05"; the
                // date below is always day/month/year.
                if (topBar.themeHelper.is24HourClock()) {
                    tf = "HH:mm"
                } else {
                    tf = "h:mm"
                }
                val clockFmt: SimpleDateFormat = SimpleDateFormat(tf, clockLocale)
                topBar.titleView.text = clockFmt.format(clockNow)
                val subFmt: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", clockLocale)
                topBar.subtitleView.text = subFmt.format(clockNow)
                topBar.postDelayed(this, 20000L)
            }
            6 -> {
                val header: HomeHeaderView = target as HomeHeaderView
                val clockNow: Date = Date()
                val clockLocale: Locale = Locale.getDefault()
                val is24h: Boolean = header.contentHelper.is24HourClock()
                val time24: String
                if (is24h) {
                    time24 = "HH:mm"
                } else {
                    time24 = "h:mm"
                }
                val timeFormat: SimpleDateFormat = SimpleDateFormat(time24, clockLocale)
                header.titleView.text = timeFormat.format(clockNow)
                val abbrevFormat: SimpleDateFormat = SimpleDateFormat("EEE", clockLocale)
                var abbrevText: String = abbrevFormat.format(clockNow)
                if (abbrevText.isNotEmpty()) {
                    // Capitalizes and then makes sure there is a trailing period: "lun" becomes
                    // "Lun.", and "lun." becomes "Lun." without a second dot.
                    abbrevText = abbrevText[0].toString().uppercase(Locale.ROOT) + abbrevText.substring(1)
                }
                header.subtitleView.text = if (!abbrevText.endsWith(".", false)) abbrevText + "." else abbrevText
                val dateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", clockLocale)
                header.detailView.text = dateFormat.format(clockNow)
                header.postDelayed(this, 20000L)
            }
            7 -> {
                val forwarded: Any? = (target as Dispatcher2).target
            }
            8 -> {
                val overlay: SeasonOverlayLayout = target as SeasonOverlayLayout
                val container: ViewGroup? = overlay.parent as? ViewGroup
                if (container != null) {
                    // Width times height is computed as a Long. A container that has not been laid
                    // out has area 0, and then the whole check is skipped until the next tick.
                    val containerArea: Long = container.width.toLong() * container.height
                    if (containerArea > 0L) {
                        var shouldActive: Boolean = false
                        // findVideoView is given the container area; when it finds nothing,
                        // shouldActive stays false and the overlay is shown.
                        val mediaView: View? = overlay.findVideoView(container, containerArea)
                        if (mediaView != null) {
                            // Look for a PlayerView ancestor below the container
                            var leaf: View? = mediaView.parent as? View
                            // Climbs from the media view's parent toward the container and stops
                            // at the first ancestor whose class name contains "PlayerView"; the
                            // container itself is never chosen.
                            while (leaf != null && leaf != container && !leaf.javaClass.name.contains("PlayerView", false)) {
                                leaf = leaf.parent as? View
                            }
                            // If no such ancestor lies below the container, it falls back to the
                            // media view's parent, or to the media view itself when that parent is
                            // not a View.
                            val playerView: View = if (leaf != null && leaf != container) leaf else (mediaView.parent as? View) ?: mediaView
                            // shouldActive is true, which fades the overlay out, only when
                            // hasFocusableCandidate returns false for this player view.
                            shouldActive = !overlay.hasFocusableCandidate(container, playerView, containerArea, 1f)
                        }
                        // Acting only when the state changes keeps the 800 ms polling from
                        // restarting the fade on every tick; pending holds the state last applied.
                        if (shouldActive != overlay.pending) {
                            overlay.pending = shouldActive
                            overlay.animate().cancel()
                            if (shouldActive) {
                                // Fades to transparent over 250 ms and runs HideRunnable with kind
                                // 1 when that animation ends.
                                var outAnim: android.view.ViewPropertyAnimator = overlay.animate().alpha(0f)
                                outAnim = outAnim.setStartDelay(0L)
                                outAnim = outAnim.setDuration(250L)
                                outAnim.withEndAction(HideRunnable(overlay, 1))
                                outAnim.start()
                            } else {
                                // Made VISIBLE first, then faded to full opacity over 250 ms; the
                                // animate().cancel() above stops any fade still running in the
                                // other direction.
                                overlay.visibility = View.VISIBLE
                                overlay.animate().alpha(1f).setStartDelay(0L).setDuration(250L).start()
                            }
                            val rain = overlay.rainView
                            if (rain != null) {
                                // The rain effect is paused while the overlay is faded out and
                                // resumed when it comes back; updateAnimating applies the new
                                // flag.
                                rain.paused = shouldActive
                                rain.updateAnimating()
                            }
                        }
                    }
                }
                // Reposted on every path, including when the overlay has no ViewGroup parent or
                // that parent has zero size, so polling goes on until the callbacks are removed.
                overlay.postDelayed(this, 800L)
            }
            9 -> {
                val catalog: CatalogoFlujoActivity = target as CatalogoFlujoActivity
                val hero = catalog.heroHolder
                // Rotation pauses while the hero item has focus, so the user's selection does not
                // move; with no hero holder nothing moves, but the timer keeps running.
                if (hero != null && !hero.itemView.isFocused()) {
                    catalog.moveCarousel(1)
                }
                catalog.handler.postDelayed(this, 7000L)
            }
            10 -> {
                val cine: CineE2 = target as CineE2
                // Auto-advance happens only on tab 1, and only while neither the grid's list nor
                // the actions view holds focus.
                if (cine.currentTab == 1) {
                    val grid = cine.gridView
                    if (grid == null || !grid.recycler.hasFocus()) {
                        val actions: View? = cine.actionsView
                        if ((actions == null || !actions.hasFocus()) && !cine.recommendations.isEmpty()) {
                            // Wraps around the list: with 3 recommendations, pendingSection 2
                            // advances to 0. The isEmpty check above keeps the modulo from
                            // dividing by zero.
                            cine.pendingSection = (cine.pendingSection + 1) % cine.recommendations.size
                            val cineActionBar = cine.presenter
                            if (cineActionBar != null) {
                                val item: ContentItem = cine.recommendations[cine.pendingSection]
                                val label: String = cine.getString(R.string.dpm_featured)
                                cineActionBar.showItem(item, label)
                            }
                            val presenterItem = cine.presenter
                            if (presenterItem != null) {
                                val current = presenterItem.currentItem
                                if (current != null) {
                                    // The my-list label is refreshed from the presenter's
                                    // currentItem and is skipped when the presenter or that item
                                    // is null.
                                    cine.updateMyListLabel(current)
                                }
                            }
                        }
                    }
                }
                cine.handler.postDelayed(this, 9000L)
            }
            12 -> {
                val depEo: DepEo = target as DepEo
                val schedule = depEo.schedule
                if (schedule != null) {
                    // No refresh is launched until schedule is set, but the 30-second timer keeps
                    // repeating, so a refresh starts once schedule appears.
                    depEo.lifecycleScope.launch(block = EpgRefreshTask(depEo, null, schedule) as suspend CoroutineScope.() -> Unit)
                }
                depEo.handler.postDelayed(this, 30000L)
            }
            13 -> {
                val navigator: KeyNavigator = target as KeyNavigator
                // While the navigator is inactive this branch neither updates nor reposts, so the
                // chain ends and must be posted again to restart.
                if (navigator.active) {
                    val hourFormat: SimpleDateFormat = SimpleDateFormat("h:mm a", Locale.US)
                    val nowTime: String = hourFormat.format(Date())
                    // The time is written only when the text differs, which avoids a text update
                    // when the minute has not changed.
                    if (navigator.reloj.text != nowTime) {
                        navigator.reloj.text = nowTime
                    }
                    // The date is always Spanish and fully upper-cased, whatever the device
                    // locale, while the time above always uses the US 12-hour format.
                    val dateFormat: SimpleDateFormat = SimpleDateFormat("EEEE d 'de' MMMM", Locale("es"))
                    navigator.dia.text = dateFormat.format(Date()).uppercase(Locale("es"))
                    val ch = navigator.clock
                    val act: Activity = navigator.activity
                    val matchChannel = navigator.selectedMatch
                    // A track is passed only in "play" mode with a selected match. It is replaced
                    // by the source of the item that findItemFor returns, and the match itself is
                    // kept when there is no such item or source.
                    val trackInfo = if (matchChannel != null && navigator.mode == "play") matchChannel else null
                    var destTrack = trackInfo
                    if (trackInfo != null) {
                        val track = navigator.findItemFor(trackInfo)
                        destTrack = track?.source ?: trackInfo
                    }
                    ch.updateNowPlaying(act, destTrack, System.currentTimeMillis())
                    navigator.handler.postDelayed(this, 10000L)
                }
            }
            14 -> {
                val sports: DeportesCrvckActivity = target as DeportesCrvckActivity
                // The next run is scheduled before the coroutine launches. The empty check reads
                // the class-level DeportesCrvckActivity.items rather than a field of this
                // instance.
                sports.handler.postDelayed(this, 60000L)
                val currentItems = DeportesCrvckActivity.items
                if (!currentItems.isEmpty()) {
                    sports.lifecycleScope.launch(block = DeportesLoadCoroutine(sports, currentItems, false, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            15 -> {
                val sports: DeportesMiareaActivity = target as DeportesMiareaActivity
                val snapshot = sports.allEvents
                if (!snapshot.isEmpty()) {
                    // notifyDataSetChanged below does not wait for the launched job to complete,
                    // and the list is rebound every minute even when allEvents is empty.
                    sports.lifecycleScope.launch { MiareaRefreshJob(sports, snapshot, false).run() }
                }
                val adapter2 = sports.eventList.adapter
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged()
                }
                sports.handler.postDelayed(this, 60000L)
            }
            16 -> {
                val sports: DeportesWtActivity = target as DeportesWtActivity
                // refreshEpg is called directly, with no coroutine, before the next minute is
                // scheduled.
                sports.refreshEpg()
                sports.handler.postDelayed(this, 60000L)
            }
            19 -> {
                val equalizer: EqualizerView = target as EqualizerView
                if (equalizer.animating) {
                    equalizer.invalidate()
                    // postOnAnimation runs this again on the next display frame, so the view
                    // redraws once per frame while animating is true; setting it false ends the
                    // loop after the current frame.
                    equalizer.postOnAnimation(this)
                }
            }
            22 -> {
                val updater: ChannelNowPlayingUpdater = target as ChannelNowPlayingUpdater
                // With EPG turned off no rows are touched, but the minute timer keeps going, so
                // rows refresh again once it is turned back on.
                if (updater.prefs.isEpgEnabled()) {
                    for (recycler in updater.recyclerProvider.invoke() as List<RecyclerView>) {
                        for (current in updater.getVisibleStreams(recycler)) {
                            // Each visible entry is a pair of an adapter position and a
                            // LiveStream; rows whose view holder is not currently laid out are
                            // skipped.
                            val channelPosition: Int = ((current as Pair2<*, *>).first as Number).toInt()
                            val stream: LiveStream = current.second as LiveStream
                            val holder = recycler.findViewHolderForAdapterPosition(channelPosition)
                            if (holder != null) {
                                val epgView: View = holder.itemView
                                updater.secondaryProvider.invoke(epgView, stream)
                            }
                        }
                    }
                }
                updater.handler.postDelayed(this, 60000L)
            }
            23 -> {
                val task: PendingTask = target as PendingTask
                // A one-shot kind: it runs once and does not post itself again.
                task.perform()
            }
            24 -> {
                val banner: FeaturedBanner = target as FeaturedBanner
                // Rotates only with two or more items and while the play button is not focused:
                // with 4 items, page 3 wraps to 0.
                if (banner.items.size > 1 && !banner.playButton.isFocused()) {
                    val nextIndex: Int = (banner.currentPage + 1) % banner.items.size
                    banner.showItem(nextIndex)
                }
                banner.handler.postDelayed(this, 8000L)
            }
            25 -> {
                val homeScreen: HomeScreen3 = target as HomeScreen3
                homeScreen.updateClock()
                homeScreen.handler.postDelayed(this, 15000L)
            }
            26 -> {
                val liveTv: LiveTvScreen = target as LiveTvScreen
                // The clock and the progress bar are refreshed together on one 20-second cycle, so
                // the bar moves in 20-second steps.
                liveTv.updateClock()
                liveTv.updateProgressBar()
                liveTv.handler.postDelayed(this, 20000L)
            }
            27 -> {
                val controller: PlayerController = target as PlayerController
                if (controller.pendingItems.size > 1) {
                    // rowCount serves as the index of the current background and cycles through
                    // pendingItems: with 3 items it goes 0, 1, 2, 0.
                    controller.rowCount = (controller.rowCount + 1) % controller.pendingItems.size
                    val nextIndex: Int = controller.rowCount
                    val showAllItem: ImageView = controller.fondo
                    val errorPlaceholder: Any? = controller.pendingItems[nextIndex]
                    val loader = showAllItem.context.imageLoader
                    val builder = ImageRequest.Builder(showAllItem.context)
                    builder.data(errorPlaceholder)
                    // Coil loads the chosen item into fondo with an 800 ms crossfade, and the next
                    // change comes 12 seconds later; with one item or none the background is left
                    // alone.
                    loader.enqueue(builder.target(showAllItem).crossfade(800).build())
                }
                controller.handler.postDelayed(this, 12000L)
            }
            28 -> {
                // Launches notifications for reminders that have not been notified yet
                val homeScreen: HomeScreen2 = target as HomeScreen2
                homeScreen.updateDate()
                val empty: Set<String> = emptySet()
                val prefsHelper = homeScreen.prefsHelper
                // Keys come from the "recordar" set; a missing set falls back to empty, and toSet
                // copies it so the stored set is not iterated directly.
                val alertedKeys: Set<String>? = prefsHelper.prefs.getStringSet("recordar", empty)
                val alertedKeysInner: Iterable<*> = (alertedKeys ?: empty).toSet()
                val unalertedKeys: MutableList<String> = ArrayList()
                for (key in alertedKeysInner) {
                    val currentKey: String = key as String
                    // The "avisados" set is read again for every key, and a key is kept only if it
                    // is absent from it: recordar {a, b} with avisados {a} yields [b].
                    val notFiredKeys: Set<String> = prefsHelper.prefs.getStringSet("avisados", empty) ?: empty
                    if (!notFiredKeys.contains(currentKey)) {
                        unalertedKeys.add(currentKey)
                    }
                }
                // The notifier is launched on the hosting HomeActivity's lifecycleScope, so
                // homeScreen.activity must be a HomeActivity or the cast throws.
                if (!unalertedKeys.isEmpty()) {
                    (homeScreen.activity as HomeActivity).lifecycleScope.launch(block = MatchAlertNotifier(homeScreen, unalertedKeys, null) as suspend CoroutineScope.() -> Unit)
                }
                // This runs every minute whether or not anything was launched, so the same keys
                // are handed to the notifier again each minute until they appear in "avisados".
                homeScreen.mainHandler.postDelayed(this, 60000L)
            }
            else -> {
                val vodHome: VodHomeScreen = target as VodHomeScreen
                if (vodHome.heroItems.size > 1) {
                    // Rotation waits while either hero button has focus. heroIndex wraps, so with
                    // 5 items index 4 goes to 0, and bindHero(true) redraws the hero.
                    if (!vodHome.watchNowButton.hasFocus() && !vodHome.trailerButton.hasFocus()) {
                        val nextIndex: Int = (vodHome.heroIndex + 1) % vodHome.heroItems.size
                        vodHome.heroIndex = nextIndex
                        vodHome.bindHero(true)
                    }
                }
                vodHome.refreshHandler.postDelayed(this, 10000L)
            }
        }
    }
}
