/*
 * Shows the detail of one sports event, named by the "ma_evento" string extra, inside a vertical
 * scrolling column. onCreate sets the helpers, builds the empty container and hands the key to
 * EventDetailLoadJob on the lifecycle scope, or finishes when the extra is missing. The public
 * helpers read preferences, layoutHelper and contentLayout, which onCreate sets first, so they
 * only work after it. resultLauncher is registered as a field, so the permission request callback
 * exists before the activity starts, as the Activity Result API requires.
 */
package com.lantatix.canales.temas.miarea

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import com.ziontv.tv.R

import app.core.BaseActivity
import app.core.CallbackAdapter
import app.core.ChannelPrefs
import app.core.ChannelSummary
import app.core.CommonUtils
import app.core.EventDetailLoadJob
import app.core.ImageRef
import app.core.LiveMatch
import androidx.activity.result.contract.ActivityResultContracts
import app.core.SettingsStore
import app.core.SportsHelper
import app.core.ThemeManager
import app.core.ViewFactory2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * =================================================================================================
 * EVENTO MIAREA ACTIVITY
 * =================================================================================================
 * Actividad de detalle para un evento deportivo.
 *
 * * FUNCIONALIDAD:
 * - Recibe la clave del evento por Intent ("ma_evento").
 * - Carga el detalle del evento en segundo plano.
 * - Etiquetas de "Recordar" y "Seguir equipo" según las preferencias guardadas.
 *
 */
 class EventoMiareaActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        // Columna con el nombre del equipo (con estrella si se sigue) y un valor destacado debajo
        fun buildRow(activity: EventoMiareaActivity, favoriteKeys: LinkedHashSet<String>,
            name: String, imageRef: ImageRef?, subtitle: String?): LinearLayout =
            LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // Same star rule as the list screen, but the image check uses the favoriteKeys
                // passed in.
                val starred = activity.preferences.isFavoriteTeam(name) ||
                    (imageRef != null && SportsHelper.isFavoriteTeam(imageRef, favoriteKeys))
                val namePrefix = if (starred) "⭐ " else ""
                addView(activity.layoutHelper.textViewCore("$namePrefix$name", 20f, 0xFFFFFFFF.toInt(), true, 2).apply { gravity = Gravity.CENTER })
                // A null subtitle shows a dash so the column keeps its height.
                addView(ViewFactory2.simpleTextAlt(activity.layoutHelper, subtitle
                    ?:"–", 40f, 0xFFFFD54F.toInt(), true, 16), LinearLayout.LayoutParams(activity.layoutHelper.wrapSize, activity.layoutHelper.wrapSize).apply { topMargin = activity.layoutHelper.pxValue(4) })
            }
    }

/**
 * =================================================================================================
 *  LANZADOR DE RESULTADOS DE ACTIVIDAD
 * =================================================================================================
 */
    @JvmField val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { CallbackAdapter(this, 8).accept2(it) }

/**
 * =================================================================================================
 * HELPERS Y REFERENCIAS A VISTAS
 * =================================================================================================
 */
    lateinit var layoutHelper: ViewFactory2
    /**
     * Read-only alias that returns the same layoutHelper.
     */
    val ui: ViewFactory2 get() = layoutHelper
    lateinit var themeHelper: SettingsStore
    lateinit var preferences: ChannelPrefs
    /**
     * Parent of every detail view; openEvent also passes it as the clicked view.
     */
    lateinit var contentLayout: LinearLayout

/**
 * =================================================================================================
 * ESTADO INTERNO
 * =================================================================================================
 */
    @JvmField var eventData: ChannelSummary? = null

    /**
     * Looks for the event key in the "recordar" string set of shared preferences; a missing set
     * counts as empty, so the event reads as not remembered.
     */
    fun rememberLabel(event: LiveMatch): String {
        val isRemembered = preferences.prefs.getStringSet(
            "recordar", emptySet())
            ?.toSet()
            ?.contains(event.key) == true

        return if (isRemembered) getString(R.string.ma_recordado) else getString(R.string.ma_recordar)
    }

    fun followLabel(event: LiveMatch): String {
        // Following either team is enough to show the "following" label.
        val isFavorite = preferences.isFavoriteTeam(event.team1) || preferences.isFavoriteTeam(event.team2)

        return getString(if (isFavorite) R.string.ma_siguiendo else R.string.ma_seguir_equipo)
    }

    /** Opens another event in place of this one. */
    fun openEvent(event: LiveMatch) = app.core.ClickDispatcher(this, 11, event).onClick(contentLayout)

    /** The icon of the event's first source channel, or the title text when there is none or it fails. */
    fun bindImage(event: LiveMatch, imagen: android.widget.ImageView, respaldo: android.widget.TextView) {
        // Only the first entry is used; an empty entry list gives a null icon and the title text
        // is shown.
        val icon = (event.entries.firstOrNull() as app.core.LabeledStream?)?.stream?.streamIcon
        // Exactly one of the image and the fallback text is visible at a time.
        imagen.visibility = if (icon.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
        respaldo.visibility = if (icon.isNullOrBlank()) android.view.View.VISIBLE else android.view.View.GONE
        if (!icon.isNullOrBlank()) {
            // Coil loads the image asynchronously into the ImageView; the error listener runs
            // after the views were already switched to the image.
            coil.Coil.imageLoader(imagen.context).enqueue(
                coil.request.ImageRequest.Builder(imagen.context).data(icon).target(imagen)
                    .listener(onError = { _, _ -> app.core.DispatchLambda2(imagen, 7, respaldo).invoke() })
                    .build()
            )
        }
    }

/**
 * SUB-SECCIÓN 4 : onCreate - Inicialización de vistas estáticas
 *
 * Crea los helpers, monta el contenedor desplazable y lanza la carga del evento.
 */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        layoutHelper = ViewFactory2(this, 10)
        themeHelper = SettingsStore(this)
        preferences = ChannelPrefs(this, 1)

        val scrollView = ScrollView(this).apply {
            setBackgroundColor(0xFF0A1220.toInt())
            // Stretches the column to the screen height when the content is shorter.
            isFillViewport = true
            isVerticalScrollBarEnabled = false
        }

        contentLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(layoutHelper.pxValue(22), layoutHelper.pxValue(22),
                layoutHelper.pxValue(22), layoutHelper.pxValue(22))
        }

        // Wrap-content height lets the column grow past the screen and scroll.
        scrollView.addView(contentLayout, ViewGroup.LayoutParams(layoutHelper.fillSize, layoutHelper.wrapSize))
        setContentView(scrollView)

        // The content view is already set when a missing extra calls finish(); return leaves
        // onCreate so no load is started.
        val eventKey = intent.getStringExtra("ma_evento") ?: run { finish(); return }
        // Launched in lifecycleScope, which is tied to this activity's lifecycle.
        this.lifecycleScope.launch { EventDetailLoadJob(this@EventoMiareaActivity, eventKey)() }
    }
}
