/*
 * Shows one match taken from DeportesCrvckActivity.items, chosen by the id in the "cr_partido"
 * extra, and finishes when no item has that id. The status comes from DeportesCrvckActivity.lookup
 * under the same id, and the value "in" adds a live label before the time line. Every stream entry
 * with a non-null stream becomes a focusable row whose click runs ClickActionLambda with the
 * summary, status and stream.
 */
package com.lantatix.canales.temas.crvck

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import app.core.BaseActivity
import app.core.CachedMatch
import app.core.ChannelSummary
import app.core.ClickActionLambda
import app.core.ViewFactory2
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Ficha de un partido del tema crvck (extra cr_partido): hora, equipos y sus señales; OK abre la señal. */
class PartidoCrvckActivity : BaseActivity() {

    lateinit var ui: ViewFactory2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ViewFactory2(this, 12)
        val id = intent.getStringExtra("cr_partido")
        // Each item is cast to CachedMatch, and the first with an equal id wins. A null extra
        // matches only an item whose id is also null.
        val match = DeportesCrvckActivity.items.firstOrNull { (it as CachedMatch).id == id } as CachedMatch?
        if (match == null) { finish(); return }
        // The summary may be null. Then the status is empty, no live label appears, and
        // ClickActionLambda receives null.
        val summary = DeportesCrvckActivity.lookup[match.id] as ChannelSummary?
        val status = summary?.details?.cachedInfo?.status ?: ""
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(-16050634, -15458499, -16117207))
            setPadding(ui.pxValue(60), ui.pxValue(40), ui.pxValue(60), ui.pxValue(30))
        }
        root.addView(ViewFactory2.textPrimary(ui, match.title, 26f, -1, true, 16))
        // Date reads time as epoch milliseconds. A zero or negative time leaves this empty, so a
        // match that is not live shows a line that begins with the separator.
        val hora = if (match.time > 0) SimpleDateFormat("EEE d MMM · h:mm a", Locale("es")).format(Date(match.time)) else ""
        val estado = if (status == "in") getString(R.string.cr_en_vivo) + "  ·  " else ""
        root.addView(ViewFactory2.textPrimary(ui, estado + hora + "  ·  " + match.channel, 14f, -7694159, false, 24),
            LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { topMargin = ui.pxValue(6) })
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // This message is not focusable, so the focus request at the end does not land on it.
        if (match.streams.isEmpty()) list.addView(ViewFactory2.textPrimary(ui, getString(R.string.cr_sin_partidos), 16f, -7694159, false, 24))
        for (s in match.streams) {
            // Entries without a stream are skipped, so a list made only of such entries shows
            // neither rows nor the message.
            val stream = s.stream ?: continue
            val row = ViewFactory2.textPrimary(ui, "▶  " + s.label, 18f, -1, true, 16).apply {
                isFocusable = true
                gravity = Gravity.CENTER_VERTICAL
                setPadding(ui.pxValue(18), ui.pxValue(12), ui.pxValue(18), ui.pxValue(12))
                // Each focus change replaces the background with a new rounded drawable,
                // highlighted only while the row holds focus.
                setOnFocusChangeListener { v, f ->
                    v.background = GradientDrawable().apply { cornerRadius = ui.pxValue(10).toFloat(); setColor(if (f) -16734739 else 0x22FFFFFF) }
                }
                background = GradientDrawable().apply { cornerRadius = ui.pxValue(10).toFloat(); setColor(0x22FFFFFF) }
                setOnClickListener { ClickActionLambda(summary, status, this@PartidoCrvckActivity, stream, 9).invoke() }
            }
            list.addView(row, LinearLayout.LayoutParams(ui.fillSize, ui.wrapSize).apply { topMargin = ui.pxValue(8) })
        }
        // Zero height with weight 1 lets the scrolling list fill whatever height the two header
        // lines leave.
        root.addView(ScrollView(this).apply { addView(list) }, LinearLayout.LayoutParams(ui.fillSize, 0, 1f).apply { topMargin = ui.pxValue(20) })
        setContentView(root)
        // Null when the list is empty, so nothing is focused.
        list.getChildAt(0)?.requestFocus()
    }
}
