/*
 * Builds the LIDOM schedule on screen: it gets the streams for the ids passed in the intent,
 * groups them into one card per matchup and time, and adds each card to fila. Streams come from
 * the LidomActivity.games cache only when its stream ids equal the requested set; otherwise
 * filterStreams runs on the IO dispatcher. Each card holds a team-colored gradient, a thumbnail
 * with an optional live badge, the time, two team badges and a three-per-row grid of signal
 * buttons that call playSignal. Once every card is added, focus goes to the first signal button of
 * the first card.
 */
package app.core

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import coil.load
import com.lantatix.canales.LidomActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Loader de la cartelera LIDOM ────────────────────────────────────────────

internal suspend fun LidomActivity.loadLidomSchedule() {
        val ids = intent.getLongArrayExtra("lidom_ids")
        // This is null when the intent has no lidom_ids extra; the cache check below then always
        // fails and filterStreams receives null.
        val idList = ids?.toHashSet()

        // Usa los cacheados si coinciden con los ids pedidos; si no, los carga en IO.
        val cached = LidomActivity.games
        val streams = if (cached != null &&
            idList != null && cached.map { it.streamId }.toSet() == idList
        ) cached else {
            // Any failure except cancellation yields an empty list, which ends in the no-games
            // message; cancellation is rethrown so the coroutine still stops.
            runCatching {
                withContext(Dispatchers.IO) {
                    filterStreams(idList, ids)
                }
            }.onFailure { if (it is kotlin.coroutines.cancellation.CancellationException) throw it }
                .getOrDefault(emptyList())
        }

        // Agrupa por (equipo1 · equipo2, hora) → un ítem por juego con sus señales.
        val grouped = streams.groupBy { s ->
            val f = splitStreamName(s.name)
            // Keeps the text before the first " · " or " | " and strips a trailing option or
            // signal number, so "7:00 PM - Señal 2" and "7:00 PM - Opción 1" both become "7:00 PM"
            // and fall into the same group.
            val hora = f.second.split(" · ", " | ").first()
                .replace(Regex("(?i)\\s*-?\\s*(opci[oó]n|op|se[nñ]al)\\s*\\d+\\s*$"), "").trim()
            f.first to hora
        }.map { (k, v) -> LidomRow(k.first, k.second, v) }

        // Old cards are removed first, so running this again rebuilds the row instead of adding to
        // it.
        fila.removeAllViews()
        if (grouped.isEmpty()) {
            aviso.text = "Hoy no hay juegos de la LIDOM en tu lista. ¡Vuelve más tarde!"
            return
        }
        aviso.text = if (grouped.size == 1) "1 juego hoy" else "${grouped.size} juegos hoy"

        val scrw = resources.displayMetrics.widthPixels
        val sideMargin = dpToPx(64)            // aire simétrico a izquierda y derecha
        // Dividing by at least 3 keeps one or two games from getting oversized cards; with a 1920
        // px screen, a 128 px margin and 2 games, each slot is 1792 / 3 = 597 px, and then 12 dp
        // is taken off and the width is capped at 270 dp.
        val perfect = (scrw - sideMargin) / kotlin.math.max(grouped.size, 3)
        val card = (perfect - dpToPx(12)).coerceAtMost(dpToPx(270))

        var firstSeñal: View? = null

        grouped.forEach { item ->
            // Dos equipos para los badges.
            val parts = item.title.split(Regex("(?i)\\s+vs\\.?\\s+"), limit = 2)
            val a = parts.getOrNull(0)?.trim().orEmpty()
            val b = parts.getOrNull(1)?.trim().orEmpty()
            // When findLidomTeam does not recognise a team, it gets a fixed color, with one color
            // for the first team and another for the second.
            val colorA = findLidomTeam(a)?.third ?: 0xFF002D62.toInt()
            val colorB = findLidomTeam(b)?.third ?: 0xFFCE1126.toInt()

            // ¿En vivo AHORA? (hora ET vs la parte "HH:MM" del subtitle)
            val nowEt = run {
                val hora = item.subtitle ?: return@run false
                val m = Regex("(\\d{1,2}):(\\d{2})\\s*([AaPp])?").find(hora)
                if (m == null) false else {
                    // Converts the matched time to a 24-hour hour: with P, 7:30 gives 7 + 12 = 19,
                    // so start is 1170 minutes; with A, 12 becomes 0; with no suffix, the hour is
                    // taken as written.
                    var h = m.groupValues[1].toInt() % 12
                    if (m.groupValues[3].equals("p", ignoreCase = true)) h += 12 else if (m.groupValues[3].isEmpty()) h = m.groupValues[1].toInt()
                    // The current time is read in New York time, so the subtitle time is treated
                    // as Eastern time.
                    val cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("America/New_York"))
                    val cur = cal.get(java.util.Calendar.HOUR_OF_DAY) * 60 + cal.get(java.util.Calendar.MINUTE)
                    val start = h * 60 + m.groupValues[2].toInt()
                    // The card counts as live from the start minute through 240 minutes later,
                    // compared within the same calendar day.
                    cur in start..(start + 240)   // ~4h de juego
                }
            }

            val game = android.widget.LinearLayout(this).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                // Draws a diagonal gradient from team A's color to team B's color through a
                // near-black middle; each team color is darkened to 45% of its RGB and given alpha
                // 240.
                background = android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.argb(240, (Color.red(colorA)*.45f).toInt(), (Color.green(colorA)*.45f).toInt(), (Color.blue(colorA)*.45f).toInt()),
                    0xF0101018.toInt(),
                    Color.argb(240, (Color.red(colorB)*.45f).toInt(), (Color.green(colorB)*.45f).toInt(), (Color.blue(colorB)*.45f).toInt())
                )).apply {
                    cornerRadius = dpToPxF(16f)
                    setStroke(dpToPx(1), 0x33FFFFFF)
                }
                setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10))
                elevation = dpToPxF(8f)
            }

            // Miniatura con el icono de la primera señal que lo tenga; clip redondo.
            run {
                val frame = android.widget.FrameLayout(this).apply {
                    background = android.graphics.drawable.GradientDrawable(
                        android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(colorA, colorB)
                    ).apply { cornerRadius = dpToPxF(10f) }
                    // Clips the image to the frame's rounded corners.
                    clipToOutline = true
                }
                val img = android.widget.ImageView(this).apply { scaleType = android.widget.ImageView.ScaleType.FIT_CENTER }
                // Uses the first stream whose icon passes isValidIcon; if none passes, the frame
                // shows only the team gradient.
                item.streams.firstOrNull { isValidIcon(it.streamIcon) }?.streamIcon?.let { url ->
                    img.load(url)
                }
                frame.addView(img, android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT))
                if (nowEt) {
                    frame.addView(makeLabel("🔴 EN VIVO", 10f, Color.WHITE, true).apply {
                        background = GradientDrawable().apply {
                            setColor(0xE6D50000.toInt())
                            cornerRadius = dpToPxF(6f)
                        }
                        setPadding(dpToPx(8), dpToPx(3), dpToPx(8), dpToPx(3))
                    }, android.widget.FrameLayout.LayoutParams(
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.END or Gravity.TOP).apply { setMargins(0, dpToPx(8), dpToPx(8), 0) })
                }
                game.addView(frame,
                    android.widget.LinearLayout.LayoutParams(-1, dpToPx(132)))
            }

            // Shows the grouping time, or "Hoy" when the group has no subtitle.
            game.addView(makeLabel(item.subtitle ?: "Hoy", 12f, 0xFFFFD54F.toInt(), true).apply {
                gravity = Gravity.CENTER
            }, android.widget.LinearLayout.LayoutParams(-1, -2).apply { topMargin = dpToPx(6) })

            // Badges de equipo
            game.addView(android.widget.LinearLayout(this).apply {
                orientation = android.widget.LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(makeTeamBadge(colorA, a), android.widget.LinearLayout.LayoutParams(0, -2, 1f))
                addView(makeLabel("VS", 12f, 0xAAFFFFFF.toInt(), true).apply {
                    setPadding(dpToPx(6), 0, dpToPx(6), 0)
                })
                addView(makeTeamBadge(colorB, b), android.widget.LinearLayout.LayoutParams(0, -2, 1f))
            }, android.widget.LinearLayout.LayoutParams(-1, -2).apply { topMargin = dpToPx(4) })

            // Botones de señal (3 por fila). El 1ro lleva tag "senal" para el foco inicial.
            val grid = android.widget.LinearLayout(this).apply {
                orientation = android.widget.LinearLayout.VERTICAL
            }
            // idx runs across all rows, so 4 streams give rows of 3 and 1 labelled Señal 1 to
            // Señal 4; each button has weight 1, so the buttons in a shorter last row stretch to
            // fill it.
            var idx = 0
            item.streams.chunked(3).forEach { rowStreams ->
                val line = android.widget.LinearLayout(this).apply {
                    orientation = android.widget.LinearLayout.HORIZONTAL
                }
                rowStreams.forEach { s ->
                    val n = idx + 1
                    val btn = makeLabel("Señal $n", 10.5f, 0xFFFFFFFF.toInt(), true).apply {
                        // Only the card's first button carries the "senal" tag that the focus
                        // lookup below searches for.
                        tag = if (idx == 0) "senal" else null
                        gravity = Gravity.CENTER
                        isFocusable = true; isClickable = true; maxLines = 1
                        styleChip(this, selected = false)
                        // On focus, the chip is restyled as selected and scaled to 106% over 140
                        // ms; this reverses when focus leaves.
                        onFocusChangeListener = View.OnFocusChangeListener { v, has ->
                            styleChip(v as TextView, has)
                            v.animate().scaleX(if (has) 1.06f else 1f).scaleY(if (has) 1.06f else 1f).setDuration(140).start()
                        }
                        // Each button plays its own stream s from the group.
                        setOnClickListener { playSignal(s) }
                    }
                    line.addView(btn, android.widget.LinearLayout.LayoutParams(0, dpToPx(32), 1f).apply {
                        setMargins(dpToPx(3), 0, dpToPx(3), 0)
                    })
                    idx++
                }
                grid.addView(line, android.widget.LinearLayout.LayoutParams(-1, -2).apply { topMargin = dpToPx(6) })
            }
            game.addView(grid, android.widget.LinearLayout.LayoutParams(-1, -2).apply { topMargin = dpToPx(2) })

            fila.addView(game, android.widget.LinearLayout.LayoutParams(card, -2).apply {
                setMargins(dpToPx(6), 0, dpToPx(6), 0)
            })
            // Only the first card's tagged button is kept, because later cards find firstSeñal
            // already set.
            if (firstSeñal == null) firstSeñal = game.findViewWithTag("senal")
        }

        // Foco a la primera señal del primer juego (D-pad listo de una).
        firstSeñal?.post { firstSeñal?.requestFocus() }
    }
