package com.lantatix.canales

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.ActionTask
import app.core.BaseActivity
import app.core.DeportesContentLoader
import app.core.Match
import app.core.MatchUtils
import app.core.Pair2
import app.core.SettingsStore
import app.core.StreamFactory
import app.core.ViewActionListener
import app.core.sportsChannelsLoader
import com.ziontv.tv.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CancellationException

/** Partidos del día de las ligas de [sports], por deporte, con los canales que los pasan. */
class DeportesActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_FLAG = 0
        @JvmField var flag = 0

        /** El equipo de un competidor del marcador. */
        @JvmStatic fun teamOf(competitor: JSONObject): JSONObject = competitor.optJSONObject("team") ?: JSONObject()

        /** Los nombres de un equipo con los que se buscan sus canales. */
        @JvmStatic fun detailsOf(competitor: JSONObject): List<String> {
            val team = teamOf(competitor)
            return listOf("displayName", "shortDisplayName", "name", "location")
                .map { team.optString(it).trim() }.filter { it.length >= 3 }.distinct()
        }

        @JvmStatic fun normalizeName(name: String): String = StreamFactory.normalizeKey(name)

        @JvmStatic fun createTeamMatcher(a: DeportesActivity, alias: String): Pair2<String, String> = Pair2(alias, normalizeName(alias))

        /** El nombre normalizado de un canal trae la palabra entera del alias. */
        @JvmStatic fun matchesTeam(a: DeportesActivity, name: String, matcher: Pair2<*, *>): Boolean {
            val key = matcher.second as String
            return key.trim().length >= 3 && name.contains(key)
        }

        @JvmStatic fun createLabel(a: DeportesActivity, text: String, size: Float, color: Int, defaults: Int): TextView =
            a.createTextView(text, size, color)

        @JvmStatic fun createRoundedBackground(a: DeportesActivity, color: Int, radius: Float): GradientDrawable =
            GradientDrawable().apply { setColor(color); cornerRadius = radius * a.resources.displayMetrics.density }

        @JvmStatic fun createTeamCard(a: DeportesActivity, name: String, logo: String): LinearLayout = LinearLayout(a).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val image = ImageView(a)
            EventosActivity.loadLogo(image, logo)
            addView(image, LinearLayout.LayoutParams(a.dpToPx(30), a.dpToPx(30)))
            addView(a.createTextView(name, 8f, -1, true).apply { gravity = Gravity.CENTER; maxLines = 2 },
                LinearLayout.LayoutParams(a.dpToPx(62), -2).apply { topMargin = a.dpToPx(3) })
        }
    }

    /** Ligas del marcador (ruta del marcador, nombre del deporte). */
    val sports = listOf(
        "soccer/mex.1" to R.string.dps_futbol, "soccer/esp.1" to R.string.dps_futbol, "soccer/eng.1" to R.string.dps_futbol,
        "baseball/mlb" to R.string.dps_beisbol, "basketball/nba" to R.string.dps_baloncesto, "football/nfl" to R.string.dps_americano,
    )
    @JvmField val clientLazy: Lazy<*> = MatchUtils.clientLazy
    private val lightLazy = lazy(ActionTask(this, 20))
    val isLight: Boolean get() = lightLazy.value as Boolean
    val accentColor = 0xFF2E4A8C.toInt()

    lateinit var prefs: SettingsStore
    lateinit var col: LinearLayout
    lateinit var cuenta: TextView
    var favorites: Set<String> = emptySet()

    fun dpToPx(v: Int): Int = (v * resources.displayMetrics.density + 0.5f).toInt()

    fun createTextView(text: String, size: Float, color: Int, bold: Boolean = false): TextView = TextView(this).apply {
        this.text = text
        textSize = size
        setTextColor(color)
        if (bold) typeface = Typeface.DEFAULT_BOLD
    }

    /** Los partidos de hoy de todas las ligas de [sports]. */
    suspend fun fetchStreamedMatches(): List<Match> = coroutineScope { sportsChannelsLoader(this, this@DeportesActivity).first }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(if (isLight) 0xFF111216.toInt() else 0xFF0B1020.toInt())
            setPadding(dpToPx(28), dpToPx(18), dpToPx(28), 0)
        }
        val header = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(createTextView("✕", 14f, -1, true).apply {
            isFocusable = true
            setPadding(dpToPx(8), dpToPx(2), dpToPx(8), dpToPx(2))
            setOnClickListener(ViewActionListener(this@DeportesActivity, 19))
        })
        header.addView(createTextView("⚽  " + getString(R.string.dps_title), 16f, -1, true), LinearLayout.LayoutParams(0, -2, 1f))
        cuenta = createTextView("", 10f, 0xCCFFFFFF.toInt())
        header.addView(cuenta)
        root.addView(header)
        col = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; clipChildren = false }
        root.addView(ScrollView(this).apply { isFocusable = false; clipChildren = false; addView(col) }, LinearLayout.LayoutParams(-1, 0, 1f))
        setContentView(root)
        lifecycleScope.launch {
            try {
                DeportesContentLoader(this@DeportesActivity).load()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                cuenta.text = getString(R.string.no_connection)
            }
        }
    }
}
