/*
 * Fetches matches and sports EPG data in parallel on the IO dispatcher, then runs DeportesLoader
 * and LiveSyncCoroutine on the Default dispatcher before rebuilding the activity's column of
 * views. The matches are sorted and grouped by sport. Each sport gets a header and a horizontally
 * scrolling row of focusable match cards, and the first card built receives focus. Favorites are
 * stored on the activity before the card loop because the team rows read activity.favorites to
 * decide on the star prefix. View changes follow the withContext blocks, which resume on the
 * caller's dispatcher, so load must be called from a main-thread coroutine.
 */
package app.core

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.lantatix.canales.DeportesActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own: everything it reads and every view it builds goes through the
 * activity.
 */
class DeportesContentLoader(private val activity: DeportesActivity) {

    suspend fun load() {
        // == 1. IO-bound fetches ==
        val fetchData = withContext(Dispatchers.IO) {
            // Because of coroutineScope, if either fetch throws, the other is cancelled and the
            // exception leaves load before any view is touched.
            coroutineScope {
                val matchesDef = async { activity.fetchStreamedMatches() }
                val epgDef     = async { EpgCache.prefetchSportsChannels(activity) }

                // Both requests are already running, so the wait is about as long as the slower of
                // the two.
                val matches = matchesDef.await()
                val epgData  = epgDef.await()

                Pair(matches, epgData)
            }
        }

        val rawMatches = fetchData.first
        val epgData = fetchData.second

        // == 2. Favorite teams, handed to the activity once processing is done ==
        val favorites = SportsHelper.frequentTeams(activity)

        // == 3. Background work on Default ==
        val filter = withContext(Dispatchers.Default) {
            // The result is passed to LiveSyncCoroutine as its filter argument, so it must be
            // built first.
            DeportesLoader(activity).invoke()
        }

        withContext(Dispatchers.Default) {
            // Runs to completion before the sort and the rendering, so anything it does is in
            // place before the cards are built.
            LiveSyncCoroutine(epgData, rawMatches, activity, filter as ChannelFilter?, null).invokeSuspend(Unit)
        }

        activity.favorites = favorites

        // Sort
        val matches = rawMatches.sortedWith(SortComparator(19))

        // == 4. UI rendering on the main thread ==
        val column = activity.col
        // Clears earlier content so that calling load again replaces the sections instead of
        // adding to them.
        column.removeAllViews()

        // Counts only matches with at least one channel, though cards are built for every match.
        // For example, 5 matches of which 3 have channels give 3.
        activity.cuenta.text = activity.getString(
            R.string.dps_to_watch,
            matches.count { it.channels.isNotEmpty() }
        )

        // With no matches at all, a single centered 200dp-tall message is shown and load returns
        // early, so no focus request is made.
        if (matches.isEmpty()) {
            val msg = activity.getString(R.string.dps_none)
            DeportesActivity.createLabel(activity, msg, 10f, 0xCCFFFFFF.toInt(), 8).apply {
                gravity = Gravity.CENTER
                column.addView(
                    this,
                    LinearLayout.LayoutParams(-1, activity.dpToPx(200))
                )
            }
            return
        }

        var firstCard: LinearLayout? = null
        // groupBy keeps keys in order of first appearance and keeps the sorted order inside each
        // group, so sections follow the sorted list.
        val bySport = matches.groupBy { it.sport }

        for ((sport, sportMatches) in bySport) {
            // Sport header
            val header = activity.createTextView(
                sport.uppercase(),
                11f,
                activity.accentColor,
                bold = true
            )
            column.addView(
                header,
                LinearLayout.LayoutParams(-2, -2).apply { topMargin = activity.dpToPx(14); bottomMargin = activity.dpToPx(6) }
            )

            // Horizontal scroll of cards
            val row = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                // Turning off clipping, together with the 3dp padding, keeps anything a card draws
                // past its bounds visible instead of cut off by the row.
                clipChildren = false
                clipToPadding = false
                setPadding(
                    activity.dpToPx(3), activity.dpToPx(3),
                    activity.dpToPx(3), activity.dpToPx(3)
                )
            }

            for (m in sportMatches) {
                val card = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    // Focusable so the card can take key focus, which the StateListDrawable below
                    // shows as the highlighted state.
                    isFocusable = true
                    setPadding(
                        activity.dpToPx(8), activity.dpToPx(7),
                        activity.dpToPx(8), activity.dpToPx(7)
                    )
                    val isLight = activity.isLight
                    // A StateListDrawable uses the first state that matches. The focused state is
                    // added before the empty catch-all state. In the reverse order the empty state
                    // would always win.
                    val sel = StateListDrawable()
                    sel.addState(
                        intArrayOf(android.R.attr.state_focused),
                        GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            if (isLight) intArrayOf(0xFF2C2F38.toInt(), 0xFF17191F.toInt())
                            else intArrayOf(0xFF27324A.toInt(), 0xFF141B2B.toInt())
                        ).apply {
                            // Converts 6dp to pixels. At density 2.0 the radius is 12px.
                            cornerRadius = 6f * activity.resources.displayMetrics.density
                            setStroke(activity.dpToPx(2), activity.accentColor)
                        }
                    )
                    val normalColors = if (isLight)
                        intArrayOf(0xFF1C1E25.toInt(), 0xFF111216.toInt())
                    else
                        intArrayOf(0xFF1C2436.toInt(), 0xFF101624.toInt())
                    sel.addState(
                        intArrayOf(),
                        GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            normalColors
                        ).apply { cornerRadius = 6f * activity.resources.displayMetrics.density }
                    )
                    background = sel
                    setOnClickListener(ClickDispatcher(activity, 6, m))
                }

                // League row
                LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    ImageView(activity).apply {
                        // Coil loads the league logo asynchronously into this ImageView, with no
                        // crossfade, while the card is built.
                        val url = m.leagueLogo
                        val loader = coil.Coil.imageLoader(context)
                        val builder = coil.request.ImageRequest.Builder(context)
                        builder.data(url)
                        builder.target(this)
                        builder.crossfade(0)
                        loader.enqueue(builder.build())
                        addView(this, LinearLayout.LayoutParams(
                            activity.dpToPx(15), activity.dpToPx(15)
                        ))
                    }
                    DeportesActivity.createLabel(activity, m.league, 8f, 0xB3FFFFFF.toInt(), 8).apply {
                        // Long league names stay on one line and end in an ellipsis.
                        maxLines = 1; ellipsize = TextUtils.TruncateAt.END
                        addView(this, LinearLayout.LayoutParams(-2, -2).apply {
                            leftMargin = activity.dpToPx(5)
                        })
                    }
                }.also { card.addView(it) }

                // Status + time row
                LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL

                    // Live matches get a red badge. Upcoming ones get a translucent white badge in
                    // light mode and the accent color otherwise.
                    val txt = activity.getString(if (m.live) R.string.dps_live else R.string.dps_next)
                    activity.createTextView(txt, 8f, 0xFFFFFFFF.toInt(), bold = true).apply {
                        background = DeportesActivity.createRoundedBackground(
                            activity,
                            if (m.live) 0xFFE53935.toInt()
                            else if (activity.isLight) 0x40FFFFFF
                            else activity.accentColor,
                            3f
                        )
                        setPadding(
                            activity.dpToPx(5), activity.dpToPx(2),
                            activity.dpToPx(5), activity.dpToPx(2)
                        )
                        addView(this)
                    }

                    // startTime is read as epoch milliseconds and formatted in the default locale.
                    // For example, the same time shows as "5 MAR 21:30" or "5 MAR 9:30 PM" after
                    // uppercasing.
                    val fmt = if (activity.prefs.is24HourClock) "d MMM HH:mm" else "d MMM h:mm a"
                    val sdf = SimpleDateFormat(fmt, Locale.getDefault())
                    activity.createTextView(sdf.format(Date(m.startTime)).uppercase(), 8.5f, 0xFFFFFFFF.toInt(), bold = true).apply {
                        addView(this, LinearLayout.LayoutParams(-2, -2).apply {
                            leftMargin = activity.dpToPx(6)
                        })
                    }
                }.also { card.addView(it, LinearLayout.LayoutParams(-2, -2).apply { topMargin = activity.dpToPx(6) }) }

                // Teams row
                LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    // In the card this row gets height 0 with weight 1, so it fills whatever
                    // vertical space the fixed 188dp card has left.
                    gravity = Gravity.CENTER

                    // The star is added only when extras and home are both present and
                    // isFavoriteTeam returns true. The "== true" turns a null result into no star.
                    val star1 = if (m.extras?.home?.let { it1 ->
                            SportsHelper.isFavoriteTeam(it1, activity.favorites)
                        } == true) "⭐ " else ""
                    addView(DeportesActivity.createTeamCard(activity, "$star1${m.homeTeam}", m.homeLogo))

                    activity.createTextView("VS", 8f, 0x99FFFFFF.toInt(), bold = true).apply {
                        addView(this, LinearLayout.LayoutParams(-2, -2).apply {
                            leftMargin = activity.dpToPx(4); rightMargin = activity.dpToPx(4)
                        })
                    }

                    val star2 = if (m.extras?.away?.let { it2 ->
                            SportsHelper.isFavoriteTeam(it2, activity.favorites)
                        } == true) "⭐ " else ""
                    addView(DeportesActivity.createTeamCard(activity, "$star2${m.awayTeam}", m.awayLogo))
                }.also { card.addView(it, LinearLayout.LayoutParams(-1, 0, 1f).apply { topMargin = activity.dpToPx(6) }) }

                // Footer channel/options label
                LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    // Channel names are taken from the first element of each pair and
                    // deduplicated. For example, names A, A, B give "📺 A +1". Without pending
                    // channels, the plural options count of channels is shown. With neither, the
                    // label is empty.
                    val pending = (m.pendingChannels as List<Pair<String, *>>).map { it.first }.distinct()
                    val uniq = pending
                    val label = when {
                        uniq.isNotEmpty() -> {
                            val first = uniq.first()
                            val suffix = if (uniq.size > 1) " +${uniq.size - 1}" else ""
                            "📺 $first$suffix"
                        }
                        m.channels.isNotEmpty() -> activity.resources.getQuantityString(R.plurals.dps_options, m.channels.size, m.channels.size)
                        else -> ""
                    }
                    DeportesActivity.createLabel(activity, label, 7f, 0x99FFFFFF.toInt(), 8).apply {
                        maxLines = 1; ellipsize = TextUtils.TruncateAt.END
                        // Zero width with weight 1 lets the label take the leftover width, so the
                        // watch button keeps its full size.
                        addView(this, LinearLayout.LayoutParams(0, -2, 1f))
                    }
                    activity.createTextView("▶ ${activity.getString(R.string.dps_watch)}", 8.5f, 0xFF1A1A1A.toInt(), bold = true).apply {
                        background = DeportesActivity.createRoundedBackground(activity, activity.accentColor, 3f)
                        setPadding(
                            activity.dpToPx(7), activity.dpToPx(3),
                            activity.dpToPx(7), activity.dpToPx(3)
                        )
                        addView(this)
                    }
                }.also { card.addView(it) }

                // Every card has the same 162x188dp size, with a 10dp gap to the next card.
                card.layoutParams = LinearLayout.LayoutParams(activity.dpToPx(162), activity.dpToPx(188)).apply {
                    rightMargin = activity.dpToPx(10)
                }
                // Only the first card across all sports is kept. After the loop its focus request
                // is posted, so it runs once the views have been attached.
                if (firstCard == null) firstCard = card
                row.addView(card)
            }

            column.addView(
                HorizontalScrollView(activity).apply {
                    isHorizontalScrollBarEnabled = false
                    clipChildren = false; clipToPadding = false
                    addView(row)
                }
            )
        }

        // Request focus to first card
        firstCard?.post { firstCard?.requestFocus() }
    }
}
