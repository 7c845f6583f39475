/*
 * Runs a full-screen live TV player driven by remote-control keys. applyIntent turns the loaded
 * channel data and the launch extras into a list of categories, then picks a stream and tunes it.
 * The ExoPlayer built in initPlayer plays the stream, and onErrorRetry with the handler runnables
 * reloads, backs off and reports when playback fails. Screen state lives in mode: 0 before data, 1
 * full-screen playback, 2 channel list, 3 category column and 4 favourite action menu.
 * dispatchKeyEvent routes each key to digit entry or to a handler chosen by that mode. The
 * category column and the ten recycled channel rows are laid out in design units scaled through
 * ViewStyler, and focusIndex, chosenIndex and savedIndex track the browsed, highlighted and tuned
 * categories.
 */
package com.lantatix.canales.temas.googletv

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import app.core.AdultContentFilter
import app.core.BaseActivity
import app.core.GtvAction
import app.core.ChannelRowView
import app.core.GtvChannelCardView
import app.core.ChannelModel
import app.core.GtvStreamCallback
import app.core.loadGoogleTvConfig
import app.core.ChannelCardView
import app.core.VivoGtvTask
import app.core.ChannelGroup16
import app.core.ChannelNameFormatter
import app.core.ConnectionWatcher
import app.core.CountryCodes
import app.core.EpgUtils
import androidx.media3.exoplayer.ExoPlayer
import app.core.FontHolder
import androidx.media3.datasource.DefaultHttpDataSource
import app.core.MainDialogs
import app.core.PinCallback
import app.core.PlaybackWatchdog
import app.core.PlayerEventForwarder
import app.core.PlayerHolder
import app.core.ChannelEntry4
import app.core.SettingsStore
import app.core.StreamHelpers
import app.core.LiveChannelData
import app.core.ThemeManager
import app.core.ViewStyler
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.AspectRatioFrameLayout
import coil.dispose
import android.widget.Toast
import app.core.ChannelLayout
import app.core.HostCache
import app.core.MediaHelpers
import app.core.ReportStreamError
import app.core.ScheduleParser
import app.core.channelNumber
import kotlinx.coroutines.Job

/**
 * Activity whose state is spread over the public vars below; the companion helpers take the
 * instance as a parameter and read and write those same fields.
 */
class VivoGtv : BaseActivity() {

    /**
     * Helpers that work on a passed-in VivoGtv, plus the shared colour constants used by the row,
     * category and digit styling.
     */
    companion object {
        @JvmField val plutoPattern = Regex("\\bPLUTO\\b")
        @JvmField val librePattern = Regex("\\bLIBRES\\b")
        const val textAccent = -14671580
        const val textMuted = -10525848
        const val selectedColor = -15043608
        const val shadowColor = -434891496
        const val flagColor = -141725
        /**
         * Digits in the order the number pad shows them; digitCursor indexes this array, so cursor
         * 9 selects 0 and cursor 0 selects 1.
         */
        val digitKeys = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0)

        /**
         * Looks up the group by key s and reports whether any of its entries holds a stream with
         * the same streamId; an unknown key gives false.
         */
        fun hasStream(p: LiveChannelData, stream: LiveStream, s: String): Boolean {
            val group = p.groupFor(s) ?: return false
            return group.entries.any { item -> item.streams.any { ls -> ls.streamId == stream.streamId } }
        }

        /**
         * Returns the stream's own channel number when channelNumber gives one, else its 1-based
         * position in list matched by streamId, e.g. third in the list gives "3"; a stream absent
         * from list gives an empty string.
         */
        fun streamNumber(stream: LiveStream, list: List<LiveStream>): String {
            val s = channelNumber(stream)
            return if (s == null) {
                val i = list.indexOfFirst { item -> item.streamId == stream.streamId } + 1
                (if (i > 0) i else null)?.toString() ?: ""
            } else {
                s
            }
        }

        /**
         * Strips a leading section label: when s has the " · " separator and the part before it
         * equals s1 (trimmed, case ignored), only the part after is kept. "Deportes · ESPN" with
         * s1 "deportes" gives "ESPN". With s1 empty, only a name that starts with the separator is
         * shortened; any other input comes back unchanged.
         */
        fun cleanName(s: String, s1: String): String {
            val s2 = s.substringAfter(" \u00b7 ", "")
            return if (!s2.isBlank() && s.substringBefore(" \u00b7 ", s).trim().equals(s1.trim(), ignoreCase = true)) s2 else s
        }

        /**
         * Switches playback to stream and resets all per-stream error state, so the next failure
         * starts again from the single reload step in onErrorRetry. Does nothing while a status
         * message is shown. Pending retry, reconnect and stall callbacks are dropped before
         * playStream so none of them acts on the new stream with old counters.
         */
        fun tuneTo(gtv: VivoGtv, stream: LiveStream, list: List<LiveStream>) {
            if (gtv.errorMessage == null) {
                gtv.currentStream = stream
                gtv.awaitingFirstFrame = false
                gtv.reloadedOnce = false
                gtv.errorCount = 0
                val s = gtv.handler
                s.removeCallbacks(gtv.retryRunnable)
                s.removeCallbacks(gtv.reconnectRunnable)
                s.removeCallbacks(gtv.stallCheck)
                gtv.errorCaja.visibility = View.GONE
                // The numbering list must contain the tuned stream
                gtv.streamNumbers = if (list.any { item -> item.streamId == stream.streamId }) list else listOf(stream)
                gtv.playStream(stream, false)
                gtv.prefs.setLastStream(stream.streamId)
                gtv.scheduleRefresh()
                // reconnectRunnable fires 30 s after each tune; posting after the removeCallbacks
                // above keeps only one copy pending.
                s.postDelayed(gtv.reconnectRunnable, 30000L)
            }
        }

        /**
         * Handles a playback error in steps. The first failure after a tune reloads once through
         * the alternate URL (playStream with true). Later failures raise errorCount and repost
         * retryRunnable after errorCount × 2 s, capped at 8 s (1 → 2 s, 2 → 4 s, 4 → 8 s). While
         * awaitingFirstFrame is false, the error box is shown and the first counted error may be
         * reported. After more than three such errors the spinner is hidden and no retry is
         * posted. While awaitingFirstFrame is true, only the backoff retry runs.
         */
        fun onErrorRetry(gtv: VivoGtv) {
            val stream = gtv.currentStream
            if (stream != null && gtv.errorMessage == null) {
                val s = gtv.handler
                val q = gtv.retryRunnable
                s.removeCallbacks(q)
                val z = gtv.awaitingFirstFrame
                if (!z && !gtv.reloadedOnce) {
                    gtv.reloadedOnce = true
                    gtv.playStream(stream, true)
                } else {
                    // errorCount is raised before it is read, so the first counted failure sees 1.
                    val i = ++gtv.errorCount
                    if (!z) {
                        if (i == 1) {
                            val now = System.currentTimeMillis()
                            val map = gtv.lastTuned
                            val l = map[stream.streamId]
                            // At most one report per stream every 30 minutes and three every 10 minutes
                            if (now - (l ?: 0L) >= 1800000L) {
                                // bucket holds send times of recent reports, oldest first; entries
                                // over 10 minutes old are dropped from the front. With sends at 0,
                                // 2 and 5 minutes, a fourth at 9 minutes is refused, while one at
                                // 11 minutes goes out once the first entry has expired.
                                val u = gtv.bucket
                                while (!u.isEmpty() && now - u.first() > 600000L) {
                                    u.removeFirst()
                                }
                                if (u.size < 3) {
                                    u.addLast(now)
                                    // The per-stream time is recorded only when a report is
                                    // actually sent, so a refused report does not start the
                                    // 30-minute wait.
                                    map[stream.streamId] = now
                                    // The report carries the stream's category name, or an empty
                                    // string when no data or no name exists for that id.
                                    val s1 = gtv.streams?.categoryNames()?.get(stream.streamId) ?: ""
                                    gtv.lifecycleScope.launch { ReportStreamError(gtv.prefs, stream, s1).run() }
                                }
                            }
                        }
                        gtv.errorCaja.text = "\u26a0  " + gtv.getString(R.string.live_error)
                        gtv.errorCaja.visibility = View.VISIBLE
                        // With errorCount 4 the method returns here, leaving the error box shown
                        // and no retry pending.
                        if (gtv.errorCount > 3) {
                            gtv.girando.visibility = View.GONE
                            return
                        }
                    }
                    // Reached for every counted error while awaitingFirstFrame is true, and for
                    // errors one to three otherwise.
                    s.postDelayed(q, (gtv.errorCount * 2000L).coerceAtMost(8000L))
                }
            }
        }

        /**
         * Builds the whole screen from loaded data x. It resolves which group mode to show, builds
         * the category list and its cards, then picks a starting stream and tunes it. s is a name
         * to search for, used only when the intent asks for neither a stream id nor a category. It
         * uses the views built in onCreate.
         */
        fun applyIntent(gtv: VivoGtv, x: LiveChannelData, s: String) {
            gtv.streams = x
            val stringExtra = gtv.intent.getStringExtra("gtv_seccion")
            val stringExtra1 = gtv.intent.getStringExtra("gtv_cat")
            val longExtra = gtv.intent.getLongExtra("stream_id", -1L)
            // -1 is the marker for a missing stream_id extra, so a real id of -1 cannot be
            // requested.
            val number: Long? = if (longExtra == -1L) null else longExtra
            var stringExtra2 = gtv.intent.getStringExtra("gtv_modo")
            if (stringExtra2 == null) {
                if (stringExtra != null) {
                    stringExtra2 = stringExtra
                } else {
                    stringExtra2 = if (stringExtra1 == "\u2b50  Favoritos") "todo" else null
                    if (stringExtra2 == null) {
                        // With live sections turned off by the admin, everything is under "todo".
                        stringExtra2 = if (!gtv.prefs.settingsPrefs.getBoolean("vivo_secciones", true)) "todo" else null
                        if (stringExtra2 == null && number != null) {
                            val stream = x.streamsById()[number]
                            if (stream != null) {
                                if (!hasStream(x, stream, "lat") && !hasStream(x, stream, "mar")) {
                                    stringExtra2 = listOf("usa", "pais", "dep").firstOrNull { key -> hasStream(x, stream, key) }
                                    if (stringExtra2 == null) {
                                        val o2 = x.groups.firstOrNull { iq ->
                                            iq.key != "todo" && iq.key != "top" && iq.key != "adu" && hasStream(x, stream, iq.key)
                                        }
                                        stringExtra2 = o2?.key ?: "todo"
                                    }
                                } else {
                                    stringExtra2 = "lat"
                                }
                            }
                        }
                    }
                }
            }
            // Still null when no extra matched and the requested id is unknown or absent, so the
            // default mode is "lat".
            if (stringExtra2 == null) stringExtra2 = "lat"
            gtv.groupKey = stringExtra2
            var d: ChannelGroup16? = null
            if (stringExtra2 == "lat" || gtv.groupKey == "todo") {
                d = x.adultGroup
                // Assembled only when the data carries no adultGroup; empty sections and the
                // favourites and most-watched sections are skipped.
                if (d == null) {
                    val list = ArrayList<ChannelEntry4>()
                    for (iq in x.groups) {
                        val list1 = ArrayList<ChannelEntry4>()
                        for (gq in iq.entries) {
                            if (!isSpecial(gq) && gq.streams.isNotEmpty()) {
                                // Outside the adult group only adult sections are gathered
                                if (iq.key != "adu" && !AdultContentFilter.containsAdultKeyword(gq.name)) continue
                                list1.add(gq)
                            }
                        }
                        list.addAll(list1)
                    }
                    // Duplicates are removed by section name, keeping the first occurrence in
                    // group order.
                    val set = HashSet<String>()
                    val unique = ArrayList<ChannelEntry4>()
                    for (o1 in list) {
                        if (set.add(o1.name)) unique.add(o1)
                    }
                    // With no matching section, currentGroup stays null and no locked category is
                    // added below.
                    d = if (unique.isNotEmpty()) {
                        ChannelGroup16("adu", gtv.getString(R.string.eo_adultos), "\ud83d\udd12", -12961222, -15461356, unique)
                    } else {
                        null
                    }
                }
            }
            gtv.currentGroup = d
            val list = ArrayList<ChannelModel>()
            // Favourites goes first, so it is index 0; the favourites gtv_cat extra relies on that
            // when choosing the start category.
            list.add(ChannelModel(gtv.getString(R.string.gtv_favoritos), groupKey = "fav", iconRes = R.drawable.eo_ic_estrella, isFavorites = true, mixed = true))
            val iq = x.groupFor("todo")
            // visibleGroups keeps only groups that still have sections after filtering.
            val list1 = gtv.visibleGroups(x)
            val showAll = (list1.isEmpty() && gtv.groupKey == "lat") || gtv.groupKey == "todo"
            val collection: Collection<ChannelEntry4> = if (showAll) {
                (if (iq != null) visibleSections(iq) else null) ?: emptyList()
            } else {
                val c = ArrayList<ChannelEntry4>()
                for (iq1 in list1) {
                    c.addAll(gtv.filteredStreams(iq1))
                }
                c
            }
            // The favourites and most-watched sections are left out of the All list.
            val list2 = collection.filter { o1 -> !isSpecial(o1) }
            val list3 = ArrayList<LiveStream>()
            for (gq in list2) {
                list3.addAll(gq.streams)
            }
            // Streams are de-duplicated by streamId keeping first order, and visibleIds is taken
            // from this All list. Favourites, the last-stream fallback and the name search are all
            // limited to these ids.
            val list4 = ArrayList<LiveStream>()
            val set = HashSet<Long>()
            for (o1 in list3) {
                if (set.add(o1.streamId)) list4.add(o1)
            }
            val set1 = HashSet<Long>()
            for (stream in list4) {
                set1.add(stream.streamId)
            }
            gtv.visibleIds = set1
            // The All category is skipped when nothing is visible.
            if (list4.isNotEmpty()) {
                list.add(ChannelModel(gtv.getString(R.string.gtv_todos), groupKey = "todo", streams = list4, iconRes = R.drawable.eo_ic_lista, mixed = true))
            }
            val iq1: ChannelGroup16? = if (showAll) iq else list1.firstOrNull()
            if (iq1 != null) {
                val gq = iq1.entries.firstOrNull { item -> item.name == "\ud83d\udd25  M\u00e1s vistos" && item.streams.isNotEmpty() }
                if (gq != null) addCategory(list, gtv, gq, iq1)
            }
            if (showAll) {
                if (iq != null) {
                    for (gq in visibleSections(iq).filter { o1 -> !isSpecial(o1) }) {
                        addCategory(list, gtv, gq, iq)
                    }
                }
            } else {
                for (iq2 in list1) {
                    // Headers are added only when several groups are listed, titled with the group
                    // title's leading symbols removed; a title with no letter or digit is used
                    // whole, since max(0, -1) is 0.
                    if (list1.size > 1) {
                        val idx = iq2.title.indexOfFirst { Character.isLetterOrDigit(it) }
                        list.add(ChannelModel(iq2.title.substring(Math.max(0, idx)).trim(), groupKey = iq2.key, isHeader = true))
                    }
                    // Most watched is filtered out here because it was already added once above.
                    for (gq in gtv.filteredStreams(iq2).filter { o1 -> o1.name != "\ud83d\udd25  M\u00e1s vistos" }) {
                        addCategory(list, gtv, gq, iq2)
                    }
                }
            }
            // The locked adult category holds the union of its sections' streams, de-duplicated by
            // streamId; streamsFor hides them until canShowAll is true.
            val adult = gtv.currentGroup
            if (adult != null) {
                val list5 = ArrayList<LiveStream>()
                for (item in adult.entries) {
                    list5.addAll(item.streams)
                }
                val hashSet = HashSet<Long>()
                val unique = ArrayList<LiveStream>()
                for (o1 in list5) {
                    if (hashSet.add(o1.streamId)) unique.add(o1)
                }
                list.add(ChannelModel(adult.title, groupKey = "adu", streams = unique, emoji = "\ud83d\udd12", isLocked = true, mixed = true))
            }
            gtv.categories = list
            gtv.catsCaja.removeAllViews()
            gtv.categoryViews.clear()
            gtv.catRowOffsets.clear()
            // Cards stack from y 40 in design units, 56 tall for headers and 84 otherwise.
            // Favourites, All and three sections end at 40 + 5 × 84 = 460. catRowOffsets keeps
            // each card's top for positionCategories.
            var i1 = 40
            for (q in gtv.categories) {
                val i2 = if (q.isHeader) 56 else 84
                val q1 = ChannelCardView(gtv, q)
                gtv.catsCaja.addView(q1, gtv.layoutParams(0, i1, 380, i2))
                gtv.categoryViews.add(q1)
                gtv.catRowOffsets.add(i1)
                i1 += i2
            }
            gtv.catsContentHeight = i1
            val lp = gtv.catsCaja.layoutParams
            // The column is at least 1080 units tall, else the end of the last card plus 40; e.g.
            // content ending at 460 still gives 1080.
            lp.height = gtv.p.scaled(Math.max(1080, i1 + 40))
            gtv.catsCaja.layoutParams = lp
            gtv.catScrollOffset = 0
            gtv.catsCaja.translationY = 0f
            // With nothing visible and no adult category, only the notice is shown; mode stays
            // unchanged and nothing is tuned.
            if (gtv.visibleIds.isEmpty() && gtv.currentGroup == null) {
                gtv.showNotice(gtv.getString(R.string.no_channels))
            } else {
                // integer is the category index asked for by the extras. It is 0 for favourites;
                // otherwise it is the first non-empty card of the requested group and section,
                // then any card with that section. A -1 from indexOfFirst becomes null.
                var integer: Int? = null
                if (stringExtra1 == "\u2b50  Favoritos") {
                    integer = 0
                } else if (stringExtra != null) {
                    val idx = gtv.categories.indexOfFirst { q -> !q.isHeader && q.groupKey == stringExtra && (stringExtra1 == null || q.section == stringExtra1) && q.streams.isNotEmpty() }
                    integer = if (idx < 0) null else idx
                    if (integer == null && stringExtra1 != null) {
                        integer = gtv.categories.indexOfFirst { q -> !q.isHeader && q.section == stringExtra1 && q.streams.isNotEmpty() }
                    }
                    if (integer == null || integer < 0) integer = null
                }
                // The search term is compared lower-cased in the root locale; an exact
                // display-name match wins over a substring of the raw name.
                val s1 = s.trim().lowercase(Locale.ROOT)
                val f1 = x.allStreams().filter { gtv.visibleIds.contains(it.streamId) }
                var stream: LiveStream? = null
                if (s1.isNotEmpty() && number == null && integer == null) {
                    stream = f1.firstOrNull { match -> StreamHelpers.displayName(match).lowercase(Locale.ROOT) == s1 }
                        ?: f1.firstOrNull { match -> match.name.lowercase(Locale.ROOT).contains(s1, false) }
                }
                // Stream choice, in order: the stream_id stream if known, then the requested
                // category's first stream, then the search hit. After those come the saved last
                // stream if still visible, the first stream of the first visible group, and last
                // the first stream of the first ordinary category.
                val byId = if (number != null) x.streamsById()[number] else null
                if (byId != null) {
                    stream = byId
                } else {
                    val stream1 = if (integer != null) gtv.streamsFor(gtv.categories[integer]).firstOrNull() else null
                    if (stream1 != null) {
                        stream = stream1
                    } else if (stream == null) {
                        // The saved last stream counts only if the data still has it and its id is
                        // in visibleIds.
                        var candidate = x.streamsById()[gtv.prefs.getLastStream()]
                        if (candidate == null || !x.hasStream(candidate.streamId) || !gtv.visibleIds.contains(candidate.streamId)) {
                            candidate = null
                        }
                        if (candidate == null) {
                            val iq3 = gtv.visibleGroups(x).firstOrNull()
                            candidate = iq3?.let { group ->
                                gtv.filteredStreams(group).filter { item -> !isSpecial(item) }.firstNotNullOfOrNull { gq -> gq.streams.firstOrNull() }
                            }
                            if (candidate == null) {
                                val fallback = gtv.categories.firstOrNull { q -> !q.isHeader && !q.isFavorites && !q.isLocked }
                                candidate = fallback?.streams?.firstOrNull()
                            }
                        }
                        stream = candidate
                    }
                }
                val current = stream
                // Without a requested category, the category is derived from the chosen stream, or
                // is the first non-empty one when no stream was found.
                val intValue = integer ?: if (current != null) gtv.categoryIndexFor(current) else gtv.defaultCategoryIndex()
                gtv.chosenIndex = intValue
                gtv.savedIndex = intValue
                // Mode 1 must be set before showInfoCard, which acts only in that mode.
                gtv.mode = 1
                if (current != null) tuneTo(gtv, current, gtv.streamsFor(gtv.categories[intValue]))
                // A requested category, or no stream at all, opens the channel list; otherwise the
                // info card is shown over playback.
                if (integer == null && current != null) gtv.showInfoCard() else gtv.openChannelList(0)
            }
        }

        /**
         * Reacts to a change of the status message s, where null means no message; a repeated
         * equal value is ignored. A message stops retries, pauses playback, closes any number pad
         * or panel and shows s as a notice. Clearing it hides the notice. It then loads the data
         * if none has arrived, or replays the current stream, on the alternate URL if the one-time
         * reload already happened.
         */
        @JvmStatic
        fun onStatusChanged(gtv: VivoGtv, s: String?) {
            if (s != gtv.errorMessage) {
                gtv.errorMessage = s
                if (s != null) {
                    val s1 = gtv.handler
                    s1.removeCallbacks(gtv.retryRunnable)
                    s1.removeCallbacks(gtv.stallCheck)
                    gtv.player?.pause()
                    gtv.cancelNumberEntry()
                    if (gtv.mode >= 2) gtv.closeMenuToPanel()
                    gtv.showNotice(s)
                } else {
                    gtv.aviso.visibility = View.GONE
                    if (gtv.streams == null) {
                        gtv.loadSource()
                    } else {
                        gtv.currentStream?.let { stream -> gtv.playStream(stream, gtv.reloadedOnce) }
                    }
                }
            }
        }

        /**
         * Appends one card for section gq of group iq. Most watched gets a localized title and the
         * flame icon. Other names are split at their first letter or digit into a prefix and a
         * title. The prefix becomes the label only when no flag resource or flag code is found for
         * the name, and resolveGroupName fills it when blank. The title is normalized, and
         * cleanName drops a leading copy of the group title followed by the separator.
         */
        fun addCategory(list: ArrayList<ChannelModel>, gtv: VivoGtv, gq: ChannelEntry4, iq: ChannelGroup16) {
            if (gq.name == "\ud83d\udd25  M\u00e1s vistos") {
                list.add(ChannelModel(gtv.getString(R.string.gtv_mas_vistos), gq.name, iq.key, gq.streams, R.drawable.eo_ic_llama, mixed = true))
                return
            }
            val a = gq.name
            val idx = a.indexOfFirst { Character.isLetterOrDigit(it) }
            // With idx 0 or -1 (the name starts with a letter, or has none), there is no prefix
            // and the whole name is the title.
            var s = if (idx > 0) a.substring(0, idx).trim() else ""
            val s1 = if (idx > 0) a.substring(idx) else a
            val flagRes = ChannelNameFormatter.getFlagResource(a)
            var s2: String? = null
            val s3 = if (flagRes == 0) CountryCodes.flagEmojiToCode(a) else null
            if (flagRes == 0 && s3 == null) {
                if (s.isBlank()) s = ChannelNameFormatter.resolveGroupName(a)
                if (!s.isBlank()) s2 = s
            }
            val s4 = ChannelNameFormatter.normalizeName(s1, gtv.isSpanish)
            val b = iq.title
            val idx3 = b.indexOfFirst { Character.isLetterOrDigit(it) }
            val s5 = b.substring(Math.max(0, idx3))
            val s6 = cleanName(s4, s5)
            val a1 = iq.key
            val i2 = MediaHelpers.categoryIcon(a1)
            list.add(ChannelModel(s6, gq.name, a1, gq.streams, i2, flagRes, s3, s2))
        }

        /**
         * Matches the favourites and most-watched sections by exact name, including the two spaces
         * after the symbol.
         */
        fun isSpecial(gq: ChannelEntry4): Boolean = gq.name == "\u2b50  Favoritos" || gq.name == "\ud83d\udd25  M\u00e1s vistos"

        /**
         * Shows how far the current EPG programme has run: (now − start) / (end − start), with the
         * span floored at 1 ms and the result clamped to 0..1. Start 0, end 3 600 000 and now 900
         * 000 give 0.25. Without cached EPG or a programme at now, the bar is INVISIBLE, so it
         * keeps its space in the row.
         */
        fun bindProgress(q: ChannelRowView, stream: LiveStream) {
            val list = EpgUtils.getCachedList(stream.streamId)
            val programa = if (list != null) EpgUtils.findProgramAt(System.currentTimeMillis(), list) else null
            val x = q.progress
            x.visibility = if (programa != null) View.VISIBLE else View.INVISIBLE
            x.progress = (if (programa != null) ((System.currentTimeMillis() - programa.start).toFloat() / (programa.end - programa.start).coerceAtLeast(1L).toFloat()) else 0f).coerceIn(0f, 1f)
            x.invalidate()
        }

        /**
         * Returns a group's non-empty sections except favourites. Outside the "adu" group,
         * sections whose names match an adult keyword are also dropped, which keeps them out of
         * the ordinary categories.
         */
        fun visibleSections(iq: ChannelGroup16): ArrayList<ChannelEntry4> {
            val list = ArrayList<ChannelEntry4>()
            for (gq in iq.entries) {
                if (gq.name != "\u2b50  Favoritos" && gq.streams.isNotEmpty()) {
                    if (iq.key != "adu" && AdultContentFilter.containsAdultKeyword(gq.name)) continue
                    list.add(gq)
                }
            }
            return list
        }
    }

    /**
     * Main-thread handler that holds every delayed task of this screen; onDestroy clears it
     * entirely.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Passed to ChannelNameFormatter.normalizeName; true when the device language is Spanish.
     */
    val isSpanish = Locale.getDefault().language == "es"
    /**
     * Favourite stream ids in insertion order, written back through prefs.setFavorites on each
     * toggle.
     */
    var favorites: MutableSet<Long> = LinkedHashSet()
    /**
     * Cards in display order, header entries included; categoryViews and catRowOffsets use the
     * same indexes.
     */
    var categories: List<ChannelModel> = emptyList()
    /**
     * Streams of the category at focusIndex shown in the rows; each replacement comes with a
     * cacheVersion bump.
     */
    var currentStreams: List<LiveStream> = emptyList()
    /**
     * List the tuned stream was chosen from, used for the info-card number and for number-pad
     * lookup.
     */
    var streamNumbers: List<LiveStream> = emptyList()
    /**
     * Group mode resolved in applyIntent; "lat" stands for the lat and mar groups together.
     */
    var groupKey: String = "lat"
    /**
     * Ids of the streams in the All category, used to limit favourites, search and the last-stream
     * fallback.
     */
    var visibleIds: Set<Long> = emptySet()
    /**
     * Stream id to the time of its last error report, for the 30-minute per-stream limit.
     */
    val lastTuned = LinkedHashMap<Long, Long>()
    /**
     * Times of recent error reports, oldest first, for the three-per-10-minutes limit.
     */
    val bucket = ArrayDeque<Long>()
    /**
     * Digits typed so far, at most four.
     */
    var typed = ""
    val catRowOffsets = ArrayList<Int>()
    /**
     * OK and Back keys whose first ACTION_DOWN was seen; their ACTION_UP acts only if removed from
     * here.
     */
    val pressedKeys = HashSet<Int>()
    val categoryViews = ArrayList<ChannelCardView>()
    /**
     * The ten recycled row views; position 4 is the focused row, and moveRow rotates this list so
     * views follow their streams.
     */
    val rowViews = ArrayList<ChannelRowView>()
    val digitViews = ArrayList<TextView>()
    /**
     * One runnable per purpose, so removeCallbacks can cancel the pending copy before it is posted
     * again.
     */
    val exitTimeout = VivoGtvTask(this, 0)
    val startLoad = VivoGtvTask(this, 3)
    val retryRunnable = VivoGtvTask(this, 4)
    val stallCheck = VivoGtvTask(this, 5)
    val numberRunnable = VivoGtvTask(this, 6)
    val refreshRunnable = VivoGtvTask(this, 7)
    val numberPadTimeout = VivoGtvTask(this, 8)
    val panelHideRunnable = VivoGtvTask(this, 9)
    val infoHideRunnable = VivoGtvTask(this, 10)
    val reconnectRunnable = VivoGtvTask(this, 11)
    val playerEvents = PlayerEventForwarder(this, 4)

    /**
     * Set in onCreate before any view is built; the lateinit views below are also assigned there.
     */
    lateinit var p: ViewStyler
    lateinit var prefs: SettingsStore
    /**
     * Started in onStart and stopped in onStop; it stays unset when onCreate leaves early for
     * activation.
     */
    lateinit var vigia: ConnectionWatcher
    /**
     * Null until initPlayer runs and again after onDestroy releases it; playStream does nothing on
     * the player while it is null.
     */
    var player: ExoPlayer? = null
    var hlsFactory: HlsMediaSource.Factory? = null
    var watchdog: PlaybackWatchdog? = null
    /**
     * Loaded channel data, null until applyIntent stores it; onStatusChanged uses it to choose
     * between loading and replaying.
     */
    @JvmField var streams: LiveChannelData? = null
    lateinit var foco: View
    lateinit var playerView: PlayerView
    lateinit var girando: ProgressBar
    lateinit var aviso: TextView
    lateinit var errorCaja: TextView
    lateinit var tecleado: TextView
    lateinit var cartel: FrameLayout
    lateinit var cartelLogo: GtvChannelCardView
    lateinit var cartelNum: TextView
    lateinit var cartelNom: TextView
    lateinit var cartelProg: TextView
    lateinit var panel: FrameLayout
    lateinit var catsCaja: FrameLayout
    lateinit var listaCaja: FrameLayout
    lateinit var filasCaja: FrameLayout
    lateinit var franja: View
    lateinit var vacio: TextView
    lateinit var oscuro: View
    lateinit var menu: FrameLayout
    lateinit var menuTexto: TextView
    lateinit var fila: LinearLayout
    lateinit var filaNum: TextView
    lateinit var salirAviso: TextView
    /**
     * Bottom of the last category card, in design units.
     */
    var catsContentHeight = 0
    /**
     * Current scroll of the category column in design units, applied as a negative translationY.
     */
    var catScrollOffset = 0
    /**
     * Category marked as chosen; in mode 3 it stays on the one the list was opened with while
     * focusIndex moves, and openMenu sets it to focusIndex.
     */
    var chosenIndex = 0
    /**
     * Category whose streams fill currentStreams and whose card has focus.
     */
    var focusIndex = 0
    /**
     * Category the tuned stream was picked from; openChannelList falls back to it when
     * chosenIndex's category no longer holds the stream.
     */
    var savedIndex = 0
    /**
     * Position of the focused row within currentStreams.
     */
    var streamIndex = 0
    /**
     * Bumped whenever currentStreams is replaced, which forces every row to rebind.
     */
    var cacheVersion = 0
    @JvmField var currentStream: LiveStream? = null
    /**
     * Screen state: 0 before data, 1 playback, 2 channel list, 3 category column, 4 favourite
     * action menu; 2 and above mean the panel is open.
     */
    var mode = 0
    var errorMessage: String? = null
    /**
     * Set by a correct PIN; makes canShowAll true for the rest of this activity.
     */
    var ignoreLimits = false
    var currentGroup: ChannelGroup16? = null
    /**
     * While true, onErrorRetry neither reloads once nor shows the error box; it only retries with
     * backoff.
     */
    var awaitingFirstFrame = false
    /**
     * True after the one reload on the alternate URL; onRestart and onStatusChanged replay with
     * that URL too.
     */
    var reloadedOnce = false
    var errorCount = 0
    var job: Job? = null
    /**
     * True when the list was opened by a channel step; the panel timeout drops to 6 s and tuning a
     * row closes the panel.
     */
    var autoMode = false
    var digitCursor = 0
    var numberEntryMode = false
    var exitArmed = false

    /**
     * Debounces refreshRunnable: each call restarts the 400 ms delay, so rapid row moves cause a
     * single run after the last one.
     */
    fun scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, 400L)
    }

    /**
     * Fades the info card in over 150 ms and restarts its 4 s hide timer; acts only in mode 1 with
     * a tuned stream.
     */
    fun showInfoCard() {
        if (mode == 1 && currentStream != null) {
            updateInfoCard()
            cartel.animate().cancel()
            cartel.animate().alpha(1f).setDuration(150L).start()
            handler.removeCallbacks(infoHideRunnable)
            handler.postDelayed(infoHideRunnable, 4000L)
        }
    }

    /**
     * Moves the focused row by i (±1 for a step, ±7 for a page); i1 is the key repeat count. A
     * step inside the list rotates rowViews and slides the rows back from one row away, taking 80
     * ms when held and 140 ms otherwise. Pages rebind all rows with no slide. Off either end, a
     * single step wraps unless the key is held, in which case it stops. A page clamps, e.g. index
     * 8 + 7 among 10 streams gives 9.
     */
    fun moveRow(i: Int, i1: Int) {
        val size = currentStreams.size
        if (size == 0) return
        val i2 = streamIndex + i
        if (i2 >= 0 && i2 < size) {
            streamIndex = i2
            if (Math.abs(i) == 1) {
                // Rotate the recycled rows so only the entering row is rebound
                if (i > 0) rowViews.add(rowViews.removeAt(0)) else rowViews.add(0, rowViews.removeAt(rowViews.size - 1))
                refreshRows(false)
                filasCaja.animate().cancel()
                val translationY = filasCaja.translationY
                val b = p.scale
                val f = 272f * b
                // The offset is one row (136 units) per step added to whatever a running slide
                // left, clamped to two rows, so fast repeats do not pile up.
                filasCaja.translationY = (136f * i * b + translationY).coerceIn(-f, f)
                filasCaja.animate().translationY(0f).setDuration(if (i1 > 0) 80L else 140L).setInterpolator(DecelerateInterpolator()).start()
            } else {
                filasCaja.animate().cancel()
                filasCaja.translationY = 0f
                refreshRows(true)
            }
            scheduleRefresh()
            return
        }
        if (Math.abs(i) == 1 && i1 > 0) return
        // (i2 + size) % size wraps both ends: -1 becomes size − 1 and size becomes 0.
        streamIndex = if (Math.abs(i) == 1) (i2 + size) % size else i2.coerceIn(0, size - 1)
        filasCaja.animate().cancel()
        filasCaja.translationY = 0f
        refreshRows(true)
        scheduleRefresh()
    }

    /**
     * Steps over header cards in direction i; running past either end gives an index that
     * selectRow rejects, so focus stays put.
     */
    fun moveCategory(i: Int) {
        var i1 = focusIndex
        do {
            i1 += i
        } while (i1 >= 0 && i1 < categories.size && categories[i1].isHeader)
        selectRow(i1)
    }

    /**
     * Fills the info card for the tuned stream; does nothing without one.
     */
    fun updateInfoCard() {
        val stream = currentStream ?: return
        cartelLogo.bind(stream)
        cartelNum.text = streamNumber(stream, streamNumbers)
        // Leading and trailing middle dots and spaces are trimmed from the display name.
        cartelNom.text = StreamHelpers.displayName(stream).trim('\u00b7', ' ')
        val q = categories.getOrNull(savedIndex)
        // The programme line falls back to the category name only when the tuned stream's category
        // (savedIndex) is mixed.
        cartelProg.text = programTitle(stream, q != null && q.mixed)
    }

    /**
     * In mode 3 the card at focusIndex gets the focused look and chosenIndex the selected look; in
     * other modes only focusIndex is shown selected. Header cards hide their placeholder box.
     */
    fun refreshCategoryStyles() {
        val i = mode == 3
        categoryViews.forEachIndexed { i1, q ->
            val i3 = i && i1 == focusIndex
            val i4 = i1 == (if (i) chosenIndex else focusIndex)
            val q1 = q.titleView
            q1.visibility = View.VISIBLE
            if (q.can.isHeader) {
                q.placeholder.visibility = View.GONE
            } else {
                val box = q.placeholder
                // boxWidth caches the last width applied, so the layout params are reassigned only
                // when it changes.
                if (356 != q.boxWidth) {
                    q.boxWidth = 356
                    val params = box.layoutParams as FrameLayout.LayoutParams
                    params.width = q.owner.p.scaled(356)
                    box.layoutParams = params
                }
                var drawable: GradientDrawable? = null
                if (i3) {
                    drawable = q.focusedBackground.value as GradientDrawable
                } else if (i4) {
                    drawable = q.selectedBackground.value as GradientDrawable
                }
                box.background = drawable
                q.isSelected = i3 || i4
                q1.setTextColor(if (i3) textAccent else if (i4) -1512723 else -2433824)
                q.logoView?.setColorFilter(if (i3) textAccent else -1512723)
            }
        }
    }

    /**
     * Binds the ten row views to streams streamIndex − 4 … streamIndex + 5, so row view 4 is the
     * focused one. A row is rebound when z forces it, when cacheVersion changed or when its index
     * differs; otherwise only its styles are updated. Rows past either end are hidden and their
     * logo requests disposed.
     */
    fun refreshRows(z: Boolean) {
        val q = categories.getOrNull(focusIndex)
        val z2 = q != null && q.mixed
        val i = mode
        val i1 = i == 2 || i == 4
        rowViews.forEachIndexed { i2, q1 ->
            val i3 = i2 - 4
            val i4 = streamIndex + i3
            if (z || q1.version != cacheVersion || q1.index != i4) {
                val stream = currentStreams.getOrNull(i4)
                q1.index = i4
                q1.version = cacheVersion
                q1.stream = stream
                val r = q1.logo
                if (stream == null) {
                    q1.visibility = View.INVISIBLE
                    r.logo.dispose()
                } else {
                    q1.visibility = View.VISIBLE
                    q1.numberText.text = channelNumber(stream) ?: (i4 + 1).toString()
                    val fullName = stream.name.trim().trim('\u00b7', ' ')
                    val t = q1.nameText
                    t.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.scale * 28f)
                    val measureText = t.paint.measureText(fullName)
                    val b = p.scale
                    // Names wider than 748 units at 28 px drop to 24 px and may use three lines
                    // instead of two.
                    val tooLong = measureText > 748f * b
                    if (tooLong) {
                        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, b * 24f)
                    }
                    t.maxLines = if (tooLong) 3 else 2
                    t.text = fullName
                    q1.contentDescription = fullName
                    q1.programText.text = programTitle(stream, z2)
                    bindProgress(q1, stream)
                    r.bind(stream)
                }
            }
            // Rows sit 136 units apart with row 4 at 540; the container's −136 top margin puts the
            // focused row at 404–540, which holds franja (410, 124 tall).
            q1.translationY = (i3 * 136 + 540) * p.scale
            // Highlighting applies only in modes 2 and 4; the arrow icon shows only in mode 2.
            val z3 = i1 && i3 == 0
            val q2 = q1.stream
            if (q2 != null) {
                val stream = currentStream
                val playing = stream != null && q2.streamId == stream.streamId
                q1.isSelected = z3
                q1.nameText.setTextColor(if (z3) textAccent else -1512723)
                q1.programText.setTextColor(if (z3) textMuted else -6643546)
                val x = q1.progress
                x.trackColor = if (z3) 855638016 else 704643071
                x.fillColor = if (z3) selectedColor else -7686920
                x.invalidate()
                val v = q1.playingIcon
                v.visibility = if (playing) View.VISIBLE else View.GONE
                v.setColorFilter(if (z3) selectedColor else -7686920)
                val y = q1.arrowIcon
                y.visibility = if (z3 && mode == 2) View.VISIBLE else View.GONE
                y.setColorFilter(textAccent)
                q1.favIcon.visibility = if (favorites.contains(q2.streamId)) View.VISIBLE else View.GONE
            }
        }
        franja.visibility = if (i1 && currentStreams.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        // An empty list shows why: no favourites, a locked category awaiting its PIN, or no
        // channels.
        if (currentStreams.isEmpty()) {
            val q1 = categories.getOrNull(focusIndex)
            vacio.text = getString(
                if (q1 != null && q1.isFavorites) R.string.gtv_sin_favoritos
                else if (q1 != null && q1.isLocked && !canShowAll()) R.string.eo_pin_ok
                else R.string.no_channels
            )
            vacio.visibility = View.VISIBLE
        } else {
            vacio.visibility = View.GONE
        }
    }

    /**
     * Gives the digit cell under digitCursor the selected box and every other cell the plain one.
     */
    fun refreshDigitStyles() {
        digitViews.forEachIndexed { index, view ->
            val gradientDrawable: GradientDrawable = if (index == digitCursor) {
                p.createBox(selectedColor, 8, 2, -1)
            } else {
                p.createBox(-434232789, 8, 1, -2130706433)
            }
            view.background = gradientDrawable
        }
    }

    /**
     * Loads category i's streams into currentStreams and bumps cacheVersion. streamIndex goes to
     * the tuned stream if present, else 0. Redrawing is left to the caller's refreshRows.
     */
    fun selectCategory(i: Int) {
        val list = streamsFor(categories[i])
        currentStreams = list
        cacheVersion++
        val current = currentStream
        val idx = list.indexOfFirst { stream -> current != null && stream.streamId == current.streamId }
        streamIndex = if (idx >= 0) idx else 0
    }

    /**
     * Starts stream on the player; z selects the alternate URL. Without a directUrl, the URL is
     * built from the host and the stored credentials: the live URL tagged as HLS, or the TS URL
     * when z is true. A directUrl is used as is, through the HLS factory when its path before any
     * query ends in .m3u8 and z is false. Nothing happens while a status message is shown.
     */
    fun playStream(stream: LiveStream, z: Boolean) {
        if (errorMessage != null) return
        handler.removeCallbacks(stallCheck)
        val directUrl = stream.directUrl
        val s = if (directUrl == null) {
            val q = prefs
            if (z) {
                HostCache.buildTsUrl(stream.streamId, q.getUser(), q.getPass())
            } else {
                HostCache.buildLiveUrl(stream.streamId, q.getUser(), q.getPass())
            }
        } else {
            directUrl
        }
        val builder = StreamHelpers.mediaItemBuilder(s)
        if (!z && directUrl == null) builder.setMimeType("application/x-mpegURL")
        val a = builder.build()
        val u = player
        if (u != null) {
            u.pause()
            u.stop()
            // The query string is cut off first, so "…/a.m3u8?token=x" still counts as HLS.
            val hls = !z && directUrl != null && s.substringBefore('?').endsWith(".m3u8", true)
            val v = hlsFactory
            if (hls && v != null) {
                u.setMediaSource(v.createMediaSource(a))
            } else {
                u.setMediaItem(a)
            }
            u.prepare()
            u.setPlayWhenReady(true)
        }
        girando.visibility = View.VISIBLE
    }

    /**
     * First non-header category with streams that streamsFor returns, so a locked one counts only
     * once unlocked; 0 when none qualifies.
     */
    fun defaultCategoryIndex(): Int {
        val idx = categories.indexOfFirst { q -> !q.isHeader && streamsFor(q).isNotEmpty() }
        return if (idx >= 0) idx else 0
    }

    /**
     * Returns the EPG title playing now if it is non-blank. Otherwise, when z marks a mixed
     * category, it returns the stream's category name normalized with any leading separator
     * removed. If neither applies, it returns the localized live label.
     */
    fun programTitle(stream: LiveStream, z: Boolean): String {
        val list = EpgUtils.getCachedList(stream.streamId)
        if (list != null) {
            val titulo = EpgUtils.findProgramAt(System.currentTimeMillis(), list)?.title
            if (titulo != null && !titulo.isBlank()) {
                return titulo
            }
        }
        if (z) {
            val nombre = streams?.categoryNames()?.get(stream.streamId)
            if (nombre != null) {
                return cleanName(ChannelNameFormatter.normalizeName(nombre, isSpanish), "")
            }
        }
        return getString(R.string.gtv_en_vivo)
    }

    /**
     * Disarms the exit and fades the notice out over 200 ms.
     */
    fun hideExitNotice() {
        exitArmed = false
        handler.removeCallbacks(exitTimeout)
        salirAviso.animate().cancel()
        salirAviso.animate().alpha(0f).setDuration(200L).withEndAction(VivoGtvTask(this, 1)).start()
    }

    /**
     * Restarts the 10 s number-pad timeout and, once digits are typed, the 3 s numberRunnable;
     * each pad key calls this, so the pad stays up while keys keep coming.
     */
    fun scheduleNumberHide() {
        handler.removeCallbacks(numberPadTimeout)
        handler.postDelayed(numberPadTimeout, 10000L)
        if (typed.isNotEmpty()) {
            handler.removeCallbacks(numberRunnable)
            handler.postDelayed(numberRunnable, 3000L)
        }
    }

    /**
     * Tunes the channel matching the typed number. Leading zeros are dropped, so "007" becomes
     * "7", while all zeros returns quietly. The number is matched first against numbers as shown
     * for streamNumbers. Next come explicit channel numbers anywhere in the data, and last a
     * 1-based position in streamNumbers. No match shows a toast.
     */
    fun commitNumber() {
        val s = typed.trimStart('0')
        typed = ""
        tecleado.visibility = View.GONE
        if (numberEntryMode) cancelNumberEntry()
        val integer = s.toIntOrNull() ?: return
        val x = streams ?: return
        var stream = streamNumbers.firstOrNull { item -> streamNumber(item, streamNumbers) == s }
        if (stream == null) {
            stream = x.allStreams().firstOrNull { item -> channelNumber(item) == s }
            if (stream == null) stream = streamNumbers.getOrNull(integer - 1)
        }
        val target = stream
        if (target == null) {
            Toast.makeText(this, getString(R.string.gtv_no_existe, s), Toast.LENGTH_SHORT).show()
            return
        }
        // savedIndex is kept when its category holds the target; otherwise it moves to the
        // target's own category.
        val list = streamsFor(categories[savedIndex])
        if (list.none { item -> item.streamId == target.streamId }) {
            savedIndex = categoryIndexFor(target)
        }
        chosenIndex = savedIndex
        tuneTo(this, target, streamsFor(categories[chosenIndex]))
        // With the panel open, the list is reopened on the new stream instead of showing the info
        // card.
        if (mode >= 2) {
            menu.visibility = View.GONE
            openChannelList(0)
            return
        }
        showInfoCard()
    }

    /**
     * In "lat" mode, returns the lat and mar groups; otherwise, returns the group for groupKey.
     * Groups with no sections left after filteredStreams are dropped.
     */
    fun visibleGroups(source: LiveChannelData): ArrayList<ChannelGroup16> {
        val iterable = if (groupKey == "lat") listOfNotNull(source.groupFor("lat"), source.groupFor("mar")) else listOfNotNull(source.groupFor(groupKey))
        val list = ArrayList<ChannelGroup16>()
        for (element in iterable) {
            if (filteredStreams(element).isNotEmpty()) list.add(element)
        }
        return list
    }

    /**
     * Adds digit i; a fifth digit restarts the entry, so "1234" then 5 gives "5". In pad mode the
     * digits show in the pad followed by a dash, and numberRunnable is posted 3 s after the last
     * key. Otherwise they show in the corner overlay with numberRunnable posted after 1.5 s.
     */
    fun appendDigit(i: Int) {
        if (typed.length >= 4) typed = ""
        typed += i
        handler.removeCallbacks(numberRunnable)
        if (numberEntryMode) {
            filaNum.text = "$typed-"
            scheduleNumberHide()
        } else {
            tecleado.text = typed
            tecleado.visibility = View.VISIBLE
            handler.postDelayed(numberRunnable, 1500L)
        }
    }

    /**
     * Restarts the panel hide timer when the panel is open: 6 s in autoMode, 25 s otherwise.
     */
    fun scheduleHide() {
        handler.removeCallbacks(panelHideRunnable)
        if (mode >= 2) {
            handler.postDelayed(panelHideRunnable, if (autoMode) 6000L else 25000L)
        }
    }

    /**
     * Creates a text view sized i design units and coloured i1 with CENTER_VERTICAL gravity (16);
     * i2 > 0 caps the lines with an end ellipsis, and 1 also makes it single-line.
     */
    fun makeText(i: Int, i1: Int, typeface: Typeface, i2: Int): TextView {
        val view = TextView(this)
        view.setTextColor(i1)
        view.typeface = typeface
        view.includeFontPadding = false
        view.gravity = 16
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, i * p.scale)
        if (i2 > 0) {
            view.maxLines = i2
            view.ellipsize = TextUtils.TruncateAt.END
        }
        if (i2 == 1) view.isSingleLine = true
        return view
    }

    /**
     * Focuses category i and shows its streams; an out-of-range or unchanged index is ignored.
     */
    fun selectRow(i: Int) {
        if (i < 0 || i >= categories.size || i == focusIndex) return
        focusIndex = i
        selectCategory(i)
        filasCaja.animate().cancel()
        filasCaja.translationY = 0f
        refreshCategoryStyles()
        positionCategories(true, false)
        refreshRows(true)
        scheduleRefresh()
    }

    /**
     * Returns from the category column to the list (mode 2), making the focused category the
     * chosen one.
     */
    fun openMenu() {
        chosenIndex = focusIndex
        mode = 2
        oscuro.visibility = View.GONE
        refreshCategoryStyles()
        positionCategories(false, false)
        refreshRows(false)
    }

    /**
     * Routes every remote key. Direction, channel, page, menu, info and digit keys act on
     * ACTION_DOWN, repeats included, and are consumed even when nothing happens; unrelated keys go
     * to the default dispatch. OK and Back act on ACTION_UP, only when their first down was
     * recorded in pressedKeys, so holding them does not repeat the action. Except for Back,
     * nothing acts in mode 0 or while a status message is shown.
     */
    override fun dispatchKeyEvent(e: KeyEvent): Boolean {
        val keyCode = e.keyCode
        val isOk = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
        // Any other key dismisses the exit warning, so a later Back starts a fresh warning.
        if (exitArmed && e.action == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK) hideExitNotice()
        if (!isOk && keyCode != KeyEvent.KEYCODE_BACK) {
            // Handled keys: D-pad directions, INFO and CHANNEL_UP/DOWN, digits
            // 0-9 and numpad digits 0-9. Everything else goes to the default
            // dispatch.
            val handled = keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_PAGE_UP ||
                keyCode == KeyEvent.KEYCODE_PAGE_DOWN || keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_RIGHT || keyCode in KeyEvent.KEYCODE_INFO..KeyEvent.KEYCODE_CHANNEL_DOWN ||
                keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 || keyCode in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9
            if (!handled) {
                return super.dispatchKeyEvent(e)
            }
            if (e.action == KeyEvent.ACTION_DOWN) {
                scheduleHide()
                val repeatCount = e.repeatCount
                if (errorMessage == null && mode != 0) {
                    // Top-row and numpad digits both map to 0–9 and go to appendDigit in every
                    // mode.
                    val i4 = when (keyCode) {
                        in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> keyCode - KeyEvent.KEYCODE_0
                        in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9 -> keyCode - KeyEvent.KEYCODE_NUMPAD_0
                        else -> -1
                    }
                    if (i4 >= 0) {
                        appendDigit(i4)
                        scheduleHide()
                    } else if (numberEntryMode) {
                        handleNumberEntryKey(keyCode)
                    } else {
                        when (mode) {
                            1 -> handleChannelKey(keyCode)
                            2 -> handleListKey(keyCode, repeatCount)
                            3 -> handleCategoryKey(keyCode)
                            4 -> handleActionsKey(keyCode)
                        }
                    }
                }
            }
            return true
        }
        val action = e.action
        val set = pressedKeys
        if (action == KeyEvent.ACTION_DOWN) {
            // Only the first ACTION_DOWN is recorded; repeats are ignored.
            if (e.repeatCount == 0) set.add(keyCode)
        } else if (e.action == KeyEvent.ACTION_UP && set.remove(keyCode)) {
            scheduleHide()
            val s = handler
            val q = numberRunnable
            if (isOk) {
                if (errorMessage == null && mode != 0) {
                    if (numberEntryMode) {
                        appendDigit(digitKeys[digitCursor])
                    } else if (typed.isNotEmpty()) {
                        s.removeCallbacks(q)
                        commitNumber()
                    } else {
                        when (mode) {
                            // OK during playback opens the number pad showing the current channel
                            // number, with the cursor on the first digit.
                            1 -> {
                                if (categories.isNotEmpty() && errorMessage == null && mode == 1) {
                                    s.removeCallbacks(q)
                                    typed = ""
                                    tecleado.visibility = View.GONE
                                    val stream = currentStream
                                    val s2 = if (stream != null) streamNumber(stream, streamNumbers) else null
                                    filaNum.text = s2 ?: ""
                                    digitCursor = 0
                                    numberEntryMode = true
                                    refreshDigitStyles()
                                    fila.visibility = View.VISIBLE
                                    scheduleNumberHide()
                                }
                            }
                            // OK on an empty locked list asks for the PIN. On the row already
                            // playing, it closes the panel. On another row, it tunes that row and
                            // remembers focusIndex as savedIndex.
                            2 -> {
                                val q1 = categories.getOrNull(focusIndex)
                                if (currentStreams.isEmpty()) {
                                    if (q1 != null && q1.isLocked && !canShowAll()) {
                                        MainDialogs.showPinDialog(this, false, null, null) { pin: String ->
                // A right PIN lifts the limits for this screen, then the action runs.
                val ok = AdultContentFilter.checkPin(prefs, pin)
                if (ok) { ignoreLimits = true; GtvAction(this, 5).invoke() }
                ok
            }
                                    }
                                } else {
                                    val stream = currentStreams.getOrNull(streamIndex)
                                    if (stream != null) {
                                        val current = currentStream
                                        if (current != null && stream.streamId == current.streamId) {
                                            closeMenuToPanel()
                                        } else {
                                            savedIndex = focusIndex
                                            tuneTo(this, stream, currentStreams)
                                            // A list opened by a channel step closes right after
                                            // tuning and shows the info card.
                                            if (autoMode) {
                                                closeMenuToPanel()
                                                showInfoCard()
                                            } else {
                                                refreshRows(false)
                                            }
                                        }
                                    }
                                }
                            }
                            3 -> openMenuAction()
                            4 -> toggleFavorite()
                        }
                    }
                }
            } else if (numberEntryMode) {
                cancelNumberEntry()
            } else if (typed.isNotEmpty()) {
                s.removeCallbacks(q)
                typed = ""
                tecleado.visibility = View.GONE
            } else {
                when (mode) {
                    1 -> {
                        // First back press only warns; a second one within the timeout leaves
                        if (!exitArmed && currentStream != null && errorMessage == null) {
                            exitArmed = true
                            salirAviso.animate().cancel()
                            salirAviso.visibility = View.VISIBLE
                            salirAviso.animate().alpha(1f).setDuration(150L).start()
                            s.removeCallbacks(exitTimeout)
                            s.postDelayed(exitTimeout, 3000L)
                        } else {
                            finish()
                        }
                    }
                    // In the list or category column, Back closes the panel when something is
                    // tuned, and otherwise leaves the screen.
                    2, 3 -> if (currentStream != null) closeMenuToPanel() else finish()
                    4 -> closeMenu()
                    else -> finish()
                }
            }
        }
        return true
    }

    /**
     * Keys in the number pad: up cancels it, menu and channel or page keys cancel it and open the
     * list, and left or right move the digit cursor.
     */
    fun handleNumberEntryKey(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> cancelNumberEntry()
            KeyEvent.KEYCODE_MENU -> {
                cancelNumberEntry()
                openChannelList(0)
            }
            KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                cancelNumberEntry()
                openChannelList(-1)
            }
            KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                cancelNumberEntry()
                openChannelList(1)
            }
            else -> {
                // Left and right move the cursor over the ten digits, clamped at 0 and 9.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val i5 = digitCursor - 1
                    digitCursor = if (i5 >= 0) i5 else 0
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    val i5 = digitCursor + 1
                    val i6 = digitKeys.size - 1
                    digitCursor = if (i5 > i6) i6 else i5
                }
                refreshDigitStyles()
                scheduleNumberHide()
            }
        }
    }

    /**
     * In playback, channel, page, up and down open the list already stepped one channel in
     * autoMode, and menu and left open it unstepped. Any other handled key shows the info card.
     */
    fun handleChannelKey(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP -> openChannelList(-1)
            KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> openChannelList(1)
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_LEFT -> openChannelList(0)
            else -> showInfoCard()
        }
    }

    /**
     * In the list, up and down step one row, channel and page keys jump seven, left goes to the
     * category column and right or menu opens the favourite action.
     */
    fun handleListKey(keyCode: Int, repeatCount: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_CHANNEL_UP -> moveRow(-7, repeatCount)
            KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> moveRow(7, repeatCount)
            KeyEvent.KEYCODE_DPAD_UP -> moveRow(-1, repeatCount)
            KeyEvent.KEYCODE_DPAD_DOWN -> moveRow(1, repeatCount)
            // Left moves focus to the category column (mode 3), dims the list with oscuro and
            // starts from the chosen category.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                mode = 3
                autoMode = false
                focusIndex = chosenIndex
                oscuro.visibility = View.VISIBLE
                refreshCategoryStyles()
                positionCategories(false, false)
                refreshRows(false)
            }
            // Right or menu opens the favourite action for the focused row, its text saying
            // whether it adds or removes.
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val stream = currentStreams.getOrNull(streamIndex)
                if (stream != null) {
                    menuTexto.setText(if (favorites.contains(stream.streamId)) R.string.gtv_fav_quitar else R.string.gtv_fav_add)
                    mode = 4
                    autoMode = false
                    menu.visibility = View.VISIBLE
                    refreshRows(false)
                }
            }
        }
    }

    /**
     * In the category column, up and down move between cards, left jumps to the first non-header
     * card and right opens the focused category's list, after a PIN when it is locked.
     */
    fun handleCategoryKey(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> moveCategory(-1)
            KeyEvent.KEYCODE_DPAD_DOWN -> moveCategory(1)
            KeyEvent.KEYCODE_DPAD_LEFT -> selectRow(categories.indexOfFirst { !it.isHeader })
            KeyEvent.KEYCODE_DPAD_RIGHT -> openMenuAction()
        }
    }

    fun handleActionsKey(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> closeMenu()
            KeyEvent.KEYCODE_MENU -> toggleFavorite()
        }
    }

    /**
     * Shows the panel in list mode on the chosen category, hiding the info card and any number
     * pad. A nonzero i steps streamIndex by i with wrap-around and sets autoMode. Does nothing
     * before categories exist or while a status message is shown.
     */
    fun openChannelList(i: Int) {
        if (categories.isEmpty() || errorMessage != null) return
        cancelNumberEntry()
        handler.removeCallbacks(infoHideRunnable)
        cartel.animate().cancel()
        cartel.alpha = 0f
        val stream = currentStream
        if (stream != null) {
            val list = streamsFor(categories[chosenIndex])
            // If the tuned stream is not in chosenIndex's category, savedIndex is used instead.
            if (list.none { stream2 -> stream2.streamId == stream.streamId }) chosenIndex = savedIndex
        }
        focusIndex = chosenIndex
        selectCategory(focusIndex)
        autoMode = i != 0
        if (autoMode && currentStreams.size > 1) {
            // Kotlin's % keeps the sign, so 0 − 1 among 5 streams gives -1 here; the second modulo
            // turns it into (5 − 1) % 5 = 4.
            val i1 = (streamIndex + i) % currentStreams.size
            streamIndex = (currentStreams.size + i1) % currentStreams.size
        }
        mode = 2
        listaCaja.animate().cancel()
        listaCaja.translationX = 0f
        filasCaja.animate().cancel()
        filasCaja.translationY = 0f
        oscuro.visibility = View.GONE
        menu.visibility = View.GONE
        refreshCategoryStyles()
        positionCategories(false, true)
        refreshRows(true)
        // The panel fades in over 160 ms only when it was hidden; reopening an open panel just
        // redraws it.
        if (panel.visibility != View.VISIBLE) {
            panel.alpha = 0f
            panel.visibility = View.VISIBLE
            panel.animate().alpha(1f).setDuration(160L).start()
        }
        scheduleHide()
        scheduleRefresh()
    }

    /**
     * Opens the focused category's list, asking for the PIN first when it is locked and no PIN has
     * been accepted.
     */
    fun openMenuAction() {
        val q = categories.getOrNull(focusIndex) ?: return
        if (q.isLocked && !canShowAll()) {
            MainDialogs.showPinDialog(this, false, null, null) { pin: String ->
                // A right PIN lifts the limits for this screen, then the action runs.
                val ok = AdultContentFilter.checkPin(prefs, pin)
                if (ok) { ignoreLimits = true; GtvAction(this, 4).invoke() }
                ok
            }
            return
        }
        openMenu()
    }

    /**
     * True after a correct PIN, or whenever the loaded data has no adultGroup, including before
     * any data loads.
     */
    fun canShowAll(): Boolean = ignoreLimits || streams?.adultGroup == null

    /**
     * Adds or removes the focused row's stream from favourites, saves the set, confirms with a
     * toast and returns to the list; with no row, it only closes the menu.
     */
    fun toggleFavorite() {
        val stream = currentStreams.getOrNull(streamIndex)
        if (stream == null) {
            closeMenu()
            return
        }
        val added = if (favorites.contains(stream.streamId)) {
            favorites.remove(stream.streamId)
            false
        } else {
            favorites.add(stream.streamId)
            true
        }
        prefs.setFavorites(favorites)
        Toast.makeText(this, getString(if (added) R.string.live_fav_on else R.string.live_fav_off), Toast.LENGTH_SHORT).show()
        val q1 = categories.getOrNull(focusIndex)
        if (q1 != null && q1.isFavorites) {
            // Inside the favourites category the list changes at once and streamIndex is clamped;
            // removing the last of three at index 2 leaves index 1.
            val list1 = streamsFor(categories[focusIndex])
            currentStreams = list1
            cacheVersion++
            streamIndex = streamIndex.coerceIn(0, Math.max(0, list1.size - 1))
        }
        closeMenu()
        refreshRows(true)
    }

    /**
     * Builds the hidden number pad: a hint line above a row with the typed-number view (filaNum)
     * and one cell per digitKeys entry, collected in digitViews. Needs p set first.
     */
    fun buildNumberPad(): LinearLayout {
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = 1
        val drawable = GradientDrawable()
        val f = 20f * p.scale
        // Only the top two corners are rounded, as the pad sits against the bottom edge.
        drawable.cornerRadii = floatArrayOf(f, f, f, f, 0f, 0f, 0f, 0f)
        drawable.setColor(-653587182)
        layout.background = drawable
        layout.setPadding(p.scaled(20), p.scaled(10), p.scaled(20), p.scaled(12))
        val view = makeText(22, -6643546, FontHolder.listFont, 1)
        view.setText(R.string.gtv_marque)
        view.gravity = 17
        val params = LinearLayout.LayoutParams(p.wrapContent, p.wrapContent)
        params.bottomMargin = p.scaled(6)
        layout.addView(view, params)
        val layout1 = LinearLayout(this)
        layout1.orientation = LinearLayout.HORIZONTAL
        layout1.gravity = Gravity.CENTER_VERTICAL
        val view1 = makeText(48, -1, FontHolder.numberFont, 1)
        view1.gravity = 17
        filaNum = view1
        val params1 = LinearLayout.LayoutParams(p.scaled(150), p.wrapContent)
        params1.marginEnd = p.scaled(12)
        layout1.addView(view1, params1)
        for (digit in digitKeys) {
            val view2 = makeText(40, -1, FontHolder.boldListFont, 1)
            view2.text = digit.toString()
            view2.gravity = 17
            val params2 = LinearLayout.LayoutParams(p.scaled(80), p.scaled(80))
            params2.leftMargin = p.scaled(4)
            params2.rightMargin = p.scaled(4)
            layout1.addView(view2, params2)
            digitViews.add(view2)
        }
        layout.addView(layout1, LinearLayout.LayoutParams(p.wrapContent, p.wrapContent))
        layout.visibility = View.GONE
        return layout
    }

    /**
     * Scrolls the category column so the focused card stays in view, in design units. z1 centres
     * the card on 540; otherwise the current scroll is kept. The card's top, or that of the header
     * just above it, must stay 124 below the top edge, and its bottom within 956. The result is
     * clamped to 0..contentHeight − 1040 and animated over 140 ms when z is true. A card at 600,
     * centred, gives 42 + 600 − 540 = 102.
     */
    fun positionCategories(z: Boolean, z1: Boolean) {
        val integer = catRowOffsets.getOrNull(focusIndex) ?: return
        val i2 = if (categories[focusIndex].isHeader) 56 else 84
        var i3 = if (z1) i2 / 2 + integer - 540 else catScrollOffset
        val i4 = if (focusIndex > 0 && categories[focusIndex - 1].isHeader) 56 else 0
        val i5 = integer - i4
        if (i5 - i3 < 124) i3 = i5 - 124
        val i6 = integer + i2
        val l = (if (i6 - i3 > 956) i6 - 956 else i3).coerceIn(0, Math.max(0, catsContentHeight - 1040))
        catScrollOffset = l
        catsCaja.animate().cancel()
        if (z) {
            catsCaja.animate().translationY(-(l * p.scale)).setDuration(140L).setInterpolator(DecelerateInterpolator()).start()
        } else {
            catsCaja.translationY = -(l * p.scale)
        }
    }

    fun showNotice(s: String) {
        aviso.text = s
        aviso.visibility = View.VISIBLE
    }

    /**
     * Builds the view tree in code, bottom to top: player, spinner, info card, side panel, error
     * box, notice, typed-digit overlay, number pad, exit notice and a focus view. The side panel
     * holds the category column, the channel list and the action menu. The theme is applied before
     * super.onCreate. An unactivated install goes to ActivationActivity and returns before any
     * other field is set.
     */
    override fun onCreate(bundle: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(bundle)
        p = ViewStyler(this)
        prefs = SettingsStore(this)
        if (!prefs.isActivated()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        if (!prefs.getHost().isBlank()) {
            HostCache.setHost(prefs.getHost())
        }
        FontHolder.load(this)
        // Only stored values that are Long are kept as favourites.
        favorites = prefs.getFavorites().filterIsInstance<Long>().toMutableSet()
        vigia = ConnectionWatcher(this, GtvStreamCallback(this, 0))
        val layout = FrameLayout(this)
        layout.setBackgroundColor(-16777216)
        val view = PlayerView(this, null)
        view.useController = false
        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        view.setShutterBackgroundColor(-16777216)
        view.isFocusable = false
        // 393216 is FOCUS_BLOCK_DESCENDANTS, which keeps focus out of the player view's children.
        view.descendantFocusability = 393216
        playerView = view
        layout.addView(view, p.createFrameLayoutParams(p.matchParent, p.matchParent))
        val bar = ProgressBar(this)
        bar.isIndeterminate = true
        bar.indeterminateTintList = ColorStateList.valueOf(-7686920)
        girando = bar
        layout.addView(bar, FrameLayout.LayoutParams(p.scaled(72), p.scaled(72), Gravity.CENTER))
        val layout1 = FrameLayout(this)
        layout1.background = ViewStyler.createGradient(GradientDrawable.Orientation.LEFT_RIGHT, -654311424, -1728053248, 0)
        layout1.alpha = 0f
        cartelLogo = GtvChannelCardView(this, 30)
        layout1.addView(cartelLogo, layoutParams(64, 56, 96, 96))
        cartelNum = makeText(64, -1, FontHolder.numberFont, 1)
        layout1.addView(cartelNum, layoutParams(192, 16, 380, 80))
        cartelNom = makeText(32, -1512723, FontHolder.boldListFont, 1)
        layout1.addView(cartelNom, layoutParams(192, 98, 380, 40))
        cartelProg = makeText(26, -6643546, FontHolder.listFont, 1)
        layout1.addView(cartelProg, layoutParams(192, 146, 380, 40))
        cartel = layout1
        layout.addView(layout1, layoutParams(0, 376, 600, 208))
        val layout2 = FrameLayout(this)
        val view1 = View(this)
        view1.setBackgroundColor(-233959663)
        layout2.addView(view1, p.createFrameLayoutParams(p.scaled(380), p.matchParent))
        catsCaja = FrameLayout(this)
        val group = FrameLayout(this)
        group.addView(catsCaja, p.createFrameLayoutParams(p.scaled(380), p.scaled(1080)))
        layout2.addView(group, p.createFrameLayoutParams(p.scaled(380), p.matchParent))
        val view2 = View(this)
        view2.setBackgroundColor(872415231)
        view2.translationX = 379f * p.scale
        layout2.addView(view2, p.createFrameLayoutParams(Math.max(1, p.scaled(1)), p.matchParent))
        val layout3 = FrameLayout(this)
        val view3 = View(this)
        view3.setBackgroundColor(shadowColor)
        layout3.addView(view3, p.createFrameLayoutParams(p.matchParent, p.matchParent))
        val view4 = View(this)
        view4.background = p.createBox(-1512723, p.scaled(14))
        franja = view4
        layout3.addView(view4, layoutParams(8, 410, 624, 124))
        val layout4 = FrameLayout(this)
        filasCaja = layout4
        // The rows container starts one row (136 units) above the list, which refreshRows accounts
        // for when placing row 4 at 540.
        val params = p.createFrameLayoutParams(p.matchParent, p.scaled(1352))
        params.topMargin = -p.scaled(136)
        layout3.addView(layout4, params)
        // Ten rows are created, matching the offsets −4..+5 that refreshRows maps around
        // streamIndex.
        for (i in 0 until 10) {
            val row = ChannelRowView(this)
            rowViews.add(row)
            filasCaja.addView(row, p.createFrameLayoutParams(p.matchParent, p.scaled(136)))
        }
        val view5 = View(this)
        view5.background = ViewStyler.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, -15461096, 1316120)
        layout3.addView(view5, p.createFrameLayoutParams(p.matchParent, p.scaled(132)))
        val view6 = makeText(28, -6643546, FontHolder.listFont, 4)
        view6.gravity = 17
        view6.setLineSpacing(8f * p.scale, 1f)
        view6.visibility = View.GONE
        vacio = view6
        val params1 = FrameLayout.LayoutParams(p.matchParent, p.wrapContent, Gravity.CENTER_VERTICAL)
        params1.leftMargin = p.scaled(40)
        params1.rightMargin = p.scaled(40)
        layout3.addView(view6, params1)
        val view7 = View(this)
        view7.setBackgroundColor(1291845632)
        view7.visibility = View.GONE
        oscuro = view7
        layout3.addView(view7, p.createFrameLayoutParams(p.matchParent, p.matchParent))
        listaCaja = layout3
        val params2 = p.createFrameLayoutParams(p.scaled(640), p.matchParent)
        params2.leftMargin = p.scaled(380)
        layout2.addView(layout3, params2)
        val layout5 = FrameLayout(this)
        layout5.background = p.createBox(-232775388, p.scaled(16))
        layout5.setPadding(p.scaled(8), p.scaled(8), p.scaled(8), p.scaled(8))
        layout5.visibility = View.GONE
        val layout6 = LinearLayout(this)
        layout6.orientation = LinearLayout.HORIZONTAL
        layout6.gravity = Gravity.CENTER_VERTICAL
        layout6.background = p.createBox(-1512723, p.scaled(12))
        layout6.setPadding(p.scaled(22), 0, p.scaled(28), 0)
        val view8 = ImageView(this)
        view8.setImageResource(R.drawable.eo_ic_estrella)
        view8.setColorFilter(-1870848)
        val params3 = LinearLayout.LayoutParams(p.scaled(28), p.scaled(28))
        params3.marginEnd = p.scaled(14)
        layout6.addView(view8, params3)
        val view9 = makeText(26, textAccent, FontHolder.boldListFont, 1)
        menuTexto = view9
        layout6.addView(view9, LinearLayout.LayoutParams(p.wrapContent, p.wrapContent))
        layout5.addView(layout6, p.createFrameLayoutParams(p.wrapContent, p.scaled(68)))
        layout5.minimumWidth = p.scaled(280)
        menu = layout5
        val params4 = p.createFrameLayoutParams(p.wrapContent, p.wrapContent)
        params4.leftMargin = p.scaled(1044)
        params4.topMargin = p.scaled(430)
        layout2.addView(layout5, params4)
        layout2.visibility = View.GONE
        panel = layout2
        layout.addView(layout2, p.createFrameLayoutParams(p.matchParent, p.matchParent))
        val view10 = makeText(26, -1512723, FontHolder.boldListFont, 2)
        view10.background = p.createBox(-434101980, p.scaled(16))
        view10.setPadding(p.scaled(28), p.scaled(16), p.scaled(28), p.scaled(16))
        view10.visibility = View.GONE
        errorCaja = view10
        val params5 = FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.BOTTOM or Gravity.END)
        params5.bottomMargin = p.scaled(64)
        params5.rightMargin = p.scaled(64)
        layout.addView(view10, params5)
        val view11 = makeText(30, -1512723, FontHolder.boldListFont, 6)
        view11.gravity = 17
        view11.background = p.createBox(-232775388, p.scaled(20))
        view11.setPadding(p.scaled(48), p.scaled(32), p.scaled(48), p.scaled(32))
        view11.visibility = View.GONE
        aviso = view11
        val params6 = FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.CENTER)
        params6.leftMargin = p.scaled(200)
        params6.rightMargin = p.scaled(200)
        layout.addView(view11, params6)
        val view12 = makeText(84, -1, FontHolder.numberFont, 1)
        view12.setShadowLayer(12f * p.scale, 0f, 0f, -16777216)
        view12.visibility = View.GONE
        tecleado = view12
        val params7 = FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.TOP or Gravity.END)
        params7.topMargin = p.scaled(48)
        params7.rightMargin = p.scaled(72)
        layout.addView(view12, params7)
        val layout7 = buildNumberPad()
        fila = layout7
        layout.addView(layout7, FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        val view13 = makeText(24, -1512723, FontHolder.boldListFont, 1)
        view13.setText(R.string.gtv_atras_otra)
        view13.gravity = 17
        view13.background = p.createBox(-434101980, p.scaled(30))
        view13.setPadding(p.scaled(36), p.scaled(14), p.scaled(36), p.scaled(14))
        view13.alpha = 0f
        view13.visibility = View.GONE
        salirAviso = view13
        val params8 = FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        params8.bottomMargin = p.scaled(88)
        layout.addView(view13, params8)
        // 1×1 focusable view that takes focus at the end of onCreate, so focus rests on a view
        // with no key handling of its own.
        val view14 = View(this)
        view14.isFocusable = true
        view14.isFocusableInTouchMode = true
        foco = view14
        layout.addView(view14, p.createFrameLayoutParams(1, 1))
        setContentView(layout)
        // 128 is FLAG_KEEP_SCREEN_ON, keeping the display awake during playback.
        window.addFlags(128)
        initPlayer()
        foco.requestFocus()
        loadSource()
    }

    /**
     * Builds the player (HLS source factory, watchdog, track limits and event listener) and hands
     * it to the player view; VivoGtvTask kind 3 calls it again when no player exists.
     */
    fun initPlayer() {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true)
        httpDataSourceFactory.setUserAgent("SampleApp")
        val factory = HlsMediaSource.Factory(httpDataSourceFactory)
        factory.setAllowChunklessPreparation(false)
        hlsFactory = factory
        val e = PlayerHolder.createPlayer(this)
        player = e
        e.setVolume(1f)
        playerView.player = e
        val onBufferStall = GtvAction(this, 2)
        val onRecovered = GtvAction(this, 3)
        val eo = PlaybackWatchdog(this, e, onBufferStall, onRecovered)
        // The watchdog listens both to player events and to the activity lifecycle.
        e.addListener(eo)
        lifecycle.addObserver(eo)
        watchdog = eo
        val ku = e.trackSelectionParameters.buildUpon()
        // Track type 3 is text, so subtitles are disabled, and video is capped at 1920×1080.
        ku.setTrackTypeDisabled(3, true)
        ku.setMaxVideoSize(1920, 1080)
        e.trackSelectionParameters = ku.build()
        e.addListener(playerEvents)
    }

    /**
     * Every pending task is removed first so none runs against the released player.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        watchdog?.detach()
        watchdog = null
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * onStop paused playback and removed the reconnect task; coming back replays the current
     * stream, on the alternate URL if already used, and posts reconnect again after 30 s.
     */
    override fun onRestart() {
        super.onRestart()
        if (errorMessage == null) {
            currentStream?.let { stream ->
                playStream(stream, reloadedOnce)
                handler.postDelayed(reconnectRunnable, 30000L)
            }
        }
    }

    /**
     * vigia is unset when onCreate returned early for activation.
     */
    override fun onStart() {
        super.onStart()
        if (this::vigia.isInitialized) {
            vigia.start()
        }
    }

    /**
     * Stops the watcher, drops the retry, stall and reconnect tasks and pauses playback; onRestart
     * restarts the stream.
     */
    override fun onStop() {
        if (this::vigia.isInitialized) {
            vigia.stop()
        }
        handler.removeCallbacks(retryRunnable)
        handler.removeCallbacks(stallCheck)
        handler.removeCallbacks(reconnectRunnable)
        player?.pause()
        super.onStop()
    }

    /**
     * Streams a card shows: none for headers, and for favourites the stored ids resolved against
     * the data and limited to visibleIds. A locked card shows its streams only once canShowAll is
     * true; any other card shows its own.
     */
    fun streamsFor(q: ChannelModel): List<LiveStream> {
        var b: List<LiveStream> = emptyList()
        if (!q.isHeader) {
            if (q.isFavorites) {
                val x = streams
                val list = if (x != null) ChannelLayout.resolveFavorites(favorites, x.streamsById()) else null
                if (list != null) b = list
                b = b.filter { visibleIds.contains(it.streamId) }
            } else if (!q.isLocked || canShowAll()) {
                b = q.streams
            }
        }
        return b
    }

    /**
     * Shows the spinner, hides any notice and runs loadGoogleTvConfig in the lifecycle scope,
     * which is cancelled when the activity is destroyed.
     */
    fun loadSource() {
        handler.removeCallbacks(startLoad)
        girando.visibility = View.VISIBLE
        aviso.visibility = View.GONE
        this.lifecycleScope.launch { loadGoogleTvConfig(this@VivoGtv) }
    }

    fun categoryIndexFor(stream: LiveStream): Int {
        val idx = categories.indexOfFirst { q -> !q.isHeader && !q.mixed && q.streams.any { stream2 -> stream2.streamId == stream.streamId } }
        if (idx >= 0) return idx
        val allIdx = categories.indexOfFirst { q -> q.groupKey == "todo" && q.mixed && q.section.isEmpty() }
        return if (allIdx >= 0) allIdx else defaultCategoryIndex()
    }

    /**
     * visibleSections of the group, minus event categories when the mode is "dep".
     */
    fun filteredStreams(iq: ChannelGroup16): ArrayList<ChannelEntry4> {
        val list = ArrayList<ChannelEntry4>()
        for (gq in visibleSections(iq)) {
            if (groupKey == "dep" && ScheduleParser.isEventCategory(gq.name)) continue
            list.add(gq)
        }
        return list
    }

    /**
     * Closes the favourite action menu back to the channel list.
     */
    fun closeMenu() {
        mode = 2
        menu.visibility = View.GONE
        refreshRows(false)
    }

    /**
     * Leaves the panel for full-screen playback: cancels the hide timer, returns focusIndex to
     * chosenIndex and fades the panel out over 160 ms. Does nothing in modes 0 and 1.
     */
    fun closeMenuToPanel() {
        if (mode < 2) return
        mode = 1
        autoMode = false
        handler.removeCallbacks(panelHideRunnable)
        menu.visibility = View.GONE
        oscuro.visibility = View.GONE
        focusIndex = chosenIndex
        panel.animate().cancel()
        panel.animate().alpha(0f).setDuration(160L).withEndAction(VivoGtvTask(this, 2)).start()
    }

    /**
     * The pad timeout is always cleared; the rest runs only when the pad is open, so digits typed
     * in the corner overlay survive a call outside pad mode.
     */
    fun cancelNumberEntry() {
        handler.removeCallbacks(numberPadTimeout)
        if (!numberEntryMode) return
        handler.removeCallbacks(numberRunnable)
        typed = ""
        numberEntryMode = false
        fila.visibility = View.GONE
    }

    /**
     * Frame params from design units: left i, top i1, width i2 and height i3, each scaled through
     * p.
     */
    fun layoutParams(i: Int, i1: Int, i2: Int, i3: Int): FrameLayout.LayoutParams {
        val params = p.createFrameLayoutParams(p.scaled(i2), p.scaled(i3))
        params.leftMargin = p.scaled(i)
        params.topMargin = p.scaled(i1)
        return params
    }
}
