/*
 * Builds a screen in code that lists sports events, narrows them with a row of filter tabs, and
 * opens an event's detail. onCreate builds the views and calls loadEvents, which shows the spinner
 * and runs SportsSetupTask on the lifecycle scope. applyFilter turns the public fields allEvents,
 * filterLabels and filterMode into filteredEvents and the event list's adapter, and picks the
 * empty message and the focus target. onStart posts refreshTask to run once after 60 seconds and
 * onStop cancels it, so the pending refresh only fires while the screen is started. onResume
 * re-reads favoriteKeys and redraws the list so star marks follow changes made elsewhere.
 */
package com.lantatix.canales.temas.miarea

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ziontv.tv.R

import app.core.AppHelpers
import app.core.Ac3Util
import app.core.BaseActivity
import app.core.BuildFlags
import app.core.CardItemFactory
import app.core.ChannelPrefs
import app.core.ChannelSummary
import app.core.CommonUtils
import app.core.DeportesMiareaClickHandler
import app.core.EventDispatcher6
import app.core.ImageRef
import app.core.ItemListAdapter2
import app.core.LiveMatch
import app.core.MiareaItemBinder
import app.core.PeriodicUpdater2
import app.core.SettingsStore
import app.core.SportsHelper
import app.core.SportsSetupTask
import app.core.ThemeManager
import app.core.ViewActionListener
import app.core.ViewFactory2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * =================================================================================================
 * DEPORTES MIAREA ACTIVITY
 * =================================================================================================
 * Actividad principal para listar partidos y eventos deportivos.
 *
 * * FUNCIONALIDAD:
 * - Filtros: todos, equipos seguidos y por liga.
 * - Acceso rápido a "lo más hot" y al multiview.
 * - Programa una actualización automática al minuto de mostrarse.
 *
 */

class DeportesMiareaActivity : BaseActivity() {
/**
 * =================================================================================================
 * COMPANION OBJECT - CONFIGURACIÓN ESTÁTICA
 * =================================================================================================
 */
    companion object {
        /**
         * Same value as the starting filterMode, the tab that shows every event.
         */
        const val INITIAL_TAB = 0

        /**
         * Adds a star when the name is a saved favourite in preferences or, given an image
         * reference, when SportsHelper matches it against favoriteKeys; for example a followed
         * "Lions" returns "⭐ Lions". When imageRef is null only the preferences check runs.
         */
        fun decorateTitle(activity: DeportesMiareaActivity, name: String, imageRef: ImageRef?): String {
            val starred =
                activity.preferences.isFavoriteTeam(name) ||
                        (imageRef != null && SportsHelper.isFavoriteTeam(imageRef, activity.favoriteKeys))
            return if (starred) "⭐ $name" else name
        }
    }

/**
 * =================================================================================================
 * DEPENDENCIAS E INYECCIÓN DE HELPERS
 * =================================================================================================
 */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on handler with a 60-second delay in each onStart and removed in onStop.
     */
    val refreshTask = PeriodicUpdater2(this, 15)

    /**
     * These helpers are set at the start of onCreate, before any view is built; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var layoutHelper: ViewFactory2
    lateinit var themeHelper: SettingsStore
    lateinit var preferences: ChannelPrefs
    lateinit var watcher: EventDispatcher6

/**
 * =================================================================================================
 * REFERENCIAS A VISTAS (UI COMPONENTS)
 * =================================================================================================
 */
    lateinit var filterList: RecyclerView
    lateinit var eventList: RecyclerView
    lateinit var hotButton: TextView
    lateinit var spinner: ProgressBar
    lateinit var emptyView: TextView

/**
 * =================================================================================================
 * ESTADO INTERNO DE LA ACTIVIDAD
 * =================================================================================================
 */
    var allEvents = listOf<LiveMatch>()
    /**
     * The subset of allEvents on screen; applyFilter recomputes it and hands the same list to the
     * adapter.
     */
    @JvmField
    var filteredEvents = listOf<LiveMatch>()
    /**
     * Tab labels indexed by filterMode; from index 2 on, the label is also the league name that
     * applyFilter matches events against.
     */
    var filterLabels = listOf<String>()
    /**
     * Keyed by event key; openEvent passes null when the key is absent.
     */
    var iconMap = mapOf<String, ChannelSummary>()
    /**
     * Loaded in onCreate and again on every onResume; decorateTitle uses it for the image-based
     * star check.
     */
    var favoriteKeys = setOf<String>()
    /**
     * 0 shows all events, 1 only events where either team is a favourite, and any other value the
     * events whose league equals filterLabels at that index.
     */
    @JvmField
    var filterMode = 0

/**
 * -------------------------------------------------------------------------------------------------
 * SECCIÓN 1: SISTEMA Y CICLO DE VIDA
 * -------------------------------------------------------------------------------------------------
 */
/**
 *SUB-SECCIÓN 1: Lifecycle
 *
 * Crea los helpers, construye la interfaz por código y lanza la primera carga.
 */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        layoutHelper = ViewFactory2(this, 10)
        themeHelper = SettingsStore(this)
        preferences = ChannelPrefs(this, 1)
        watcher = EventDispatcher6(this, null, null, 6)

        // Loaded before the views so the first binding can already mark followed teams.
        favoriteKeys = SportsHelper.frequentTeams(this)

// Contenedor raíz
        val contentLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(layoutHelper.pxValue(22), layoutHelper.pxValue(22),
                layoutHelper.pxValue(22), layoutHelper.pxValue(22))
            setBackground(layoutHelper.gradientAngle(270, 0, 0, 0,
                intArrayOf(0xFF0F1D36.toInt(), 0xFF0A1220.toInt(), 0xFF070D18.toInt())))
        }

// 1. Cabecera y título
        contentLayout.addView(Ac3Util.createHeader(this, layoutHelper),
            LinearLayout.LayoutParams(layoutHelper.wrapSize, layoutHelper.wrapSize).apply {
                bottomMargin = layoutHelper.pxValue(6)
            })
        contentLayout.addView(ViewFactory2.simpleTextAlt(layoutHelper, getString(R.string.ma_deportes_hoy), 26f, 0xFFFFFFFF.toInt(), true, 16),
            LinearLayout.LayoutParams(layoutHelper.wrapSize, layoutHelper.wrapSize).apply {
                bottomMargin = layoutHelper.pxValue(12)
            })

// 2. Fila de botones de acción (hot y multi)
        val buttonsRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        // Both action buttons use DeportesMiareaClickHandler and differ only in its second
        // argument, 0 here and 1 for the multi button.
        hotButton = ViewFactory2.textButtonNoPadding(layoutHelper, getString(R.string.ma_lo_mas_hot),
            layoutHelper.stateDrawableGrads(
                layoutHelper.roundedRect(0xFFFF2B3D.toInt(), 22, 2, 0xFFFFFFFF.toInt()),
                layoutHelper.gradientAngle(0, 22, 0, 0, intArrayOf(0xFFE50914.toInt(), 0xFFB00710.toInt())),
                null
            ), 16f, 12, 22, DeportesMiareaClickHandler(this, 0), 0)
        buttonsRow.addView(hotButton)

        val multiBtn = ViewFactory2.textButtonNoPadding(layoutHelper, getString(R.string.ma_multi_btn),
            layoutHelper.stateDrawableViolet(), 16f, 12, 22, DeportesMiareaClickHandler(
                this, 1), 0)
        buttonsRow.addView(multiBtn, LinearLayout.LayoutParams(layoutHelper.wrapSize, layoutHelper.wrapSize
        ).apply { marginStart = layoutHelper.pxValue(12) })
        contentLayout.addView(buttonsRow, LinearLayout.LayoutParams(layoutHelper.wrapSize, layoutHelper.wrapSize
        ).apply { bottomMargin = layoutHelper.pxValue(14) })

// 3. Filtros de Navegación (tabs)
        filterList = AppHelpers.createHorizontalRecyclerView(this).apply {
            setPadding(0, 0, layoutHelper.pxValue(8), 0)
        }
        contentLayout.addView(
            filterList,
            LinearLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.wrapSize)
                .apply { bottomMargin = layoutHelper.pxValue(12) },
        )

// 4. Lista de Eventos (Area Principal)
        val listContainer = FrameLayout(this)
        eventList = AppHelpers.createVerticalRecyclerView(this).apply {
            setPadding(0, 0, 0, layoutHelper.pxValue(16))
        }
        listContainer.addView(
            eventList, FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize)
        )

        // The spinner and the empty message sit centred over the list in the same FrameLayout, so
        // either can cover it.
        spinner = ProgressBar(this)
        listContainer.addView(
            spinner, FrameLayout.LayoutParams(layoutHelper.wrapSize, layoutHelper.wrapSize
            ).apply { gravity = Gravity.CENTER })

        // Focusable and clickable so it can take focus on a remote, which applyFilter requests
        // when nothing was loaded, and pass clicks to ViewActionListener.
        emptyView = ViewFactory2.simpleTextAlt(layoutHelper, "", 18f, 0xFFB8C7DA.toInt(), false, 16).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
            isFocusable = true
            isClickable = true
            background = layoutHelper.stateDrawableGrads(
                layoutHelper.roundedRect(0x22FFFFFF, 14, 2, 0xFFFFD54F.toInt()), null, null)
            setPadding(layoutHelper.pxValue(24), layoutHelper.pxValue(16),
                layoutHelper.pxValue(24), layoutHelper.pxValue(16))
            setOnClickListener(ViewActionListener(this@DeportesMiareaActivity, 20))
        }
        listContainer.addView(
            emptyView, FrameLayout.LayoutParams(layoutHelper.wrapSize, layoutHelper.wrapSize
            ).apply { gravity = Gravity.CENTER })

        // Height 0 with weight 1 gives the list container all the height left after the header,
        // buttons and tabs.
        contentLayout.addView(listContainer,
            LinearLayout.LayoutParams(layoutHelper.fillSize, 0, 1f))
        setContentView(contentLayout)
        // The first load passes false, but loadEvents shows the spinner in every case; the flag
        // only reaches SportsSetupTask.
        loadEvents(showSpinner = false)
    }

    override fun onResume() {
        super.onResume()
        // Pending team choices are committed before favoriteKeys is re-read, so the new set
        // includes them.
        SportsHelper.commitPendingTeams(this)
        favoriteKeys = SportsHelper.frequentTeams(this)
        // With no events there is nothing to redraw; the safe call also covers a list that has no
        // adapter yet.
        if (allEvents.isNotEmpty()) {
            eventList.adapter?.notifyDataSetChanged()
        }
    }

/**
 * SUB-SECCIÓN 2 : Arranque
 *
 * Activa el vigilante y programa la actualización automática al minuto.
 */
    override fun onStart() {
        super.onStart()
        // Removing first keeps repeated onStart calls from queuing refreshTask twice.
        watcher.requestRelease()
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 60000L)
    }

/**
 * SUB-SECCIÓN 3 : Cleanup
 *
 * Detiene el vigilante y cancela la actualización pendiente.
 */
    override fun onStop() {
        watcher.reset()
        // Cancels a refresh that has not fired yet, so it cannot run while the screen is stopped.
        handler.removeCallbacks(refreshTask)
        super.onStop()
    }

/**
 * -------------------------------------------------------------------------------------------------
 * SECCIÓN 2: INTERACCIÓN UI Y EVENTOS
 * -------------------------------------------------------------------------------------------------
 */
    /** Pestaña de la fila de filtros; MiareaItemBinder (tipo 0) pone el texto, el fondo y los listeners. */
    fun crearChip(parent: android.view.ViewGroup): View =
        layoutHelper.textViewCore("", 14f, -1, true, 1).apply {
            isFocusable = true
            gravity = Gravity.CENTER
            setPadding(layoutHelper.pxValue(18), layoutHelper.pxValue(8), layoutHelper.pxValue(18), layoutHelper.pxValue(8))
            // marginEnd spaces consecutive chips in the horizontal row.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                .apply { marginEnd = layoutHelper.pxValue(8) }
        }

    /**
     * Shows the spinner and hides the empty message before the task starts; nothing here hides the
     * spinner again. The task is launched in lifecycleScope, which is tied to this activity's
     * lifecycle.
     */
    fun loadEvents(showSpinner: Boolean) {
        spinner.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        this.lifecycleScope.launch { SportsSetupTask(this@DeportesMiareaActivity, showSpinner).run() }
    }

    fun applyFilter(moveFocus: Boolean) {
        // getOrNull keeps a mode outside the label list from throwing; for example, with labels
        // ["All", "Followed", "Premier"] and mode 2 the tab is "Premier".
        val currentTab = filterLabels.getOrNull(filterMode)

// 0: todos, 1: equipos seguidos, resto: liga del filtro seleccionado
        filteredEvents = when (filterMode) {
            0 -> allEvents
            // Uses the favourites saved in ChannelPrefs, not favoriteKeys.
            1 -> allEvents.filter { preferences.isFavoriteTeam(it.team1) || preferences.isFavoriteTeam(it.team2) }
            else -> allEvents.filter { it.league == currentTab }
        }

        val adapter = eventList.adapter as? ItemListAdapter2
        // The adapter is built on the first call only; later calls just replace its items through
        // setItems.
        if (adapter == null) {
            eventList.adapter = ItemListAdapter2(
                filteredEvents,
                CardItemFactory(1, this, DeportesMiareaActivity::class.java, "crearEvento",
                    "crearEvento(Landroid/view/ViewGroup;)Landroid/view/View;", 0, 8),
                MiareaItemBinder(this, 1)
            )
        } else {
            adapter.setItems(filteredEvents)
        }

        // The text is set even when it stays hidden: no events loaded at all, an empty
        // followed-teams tab, or an empty league tab each get their own message.
        emptyView.text = when {
            allEvents.isEmpty() -> getString(R.string.ma_sin_eventos)
            filterMode == 1 -> getString(R.string.ma_sin_equipos)
            else -> getString(R.string.ma_sin_eventos_filtro)
        }

        emptyView.visibility = if (filteredEvents.isNotEmpty()) View.GONE else View.VISIBLE

// Foco: lista, mensaje vacío o filtro actual
        when {
            moveFocus && filteredEvents.isNotEmpty() -> AppHelpers.scrollToPosition(eventList, 0)
            moveFocus && allEvents.isEmpty() -> emptyView.requestFocus()
            moveFocus -> {
                AppHelpers.scrollToPosition(filterList, filterMode)
            }
        }
    }

    /**
     * The event's key selects its ChannelSummary from iconMap.
     */
    fun openEvent(event: LiveMatch) = BuildFlags.showEvent(this, event, iconMap[event.key])
}
