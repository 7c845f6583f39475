package com.lantatix.canales

import coil.Coil
import app.core.StreamFactory
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.core.AccessState
import app.core.ActionDialog
import app.core.BaseActivity
import app.core.ChannelGroup
import app.core.ChannelNameMapper
import app.core.ChipClickHandler
import app.core.ChipFocusListener
import app.core.ChoiceAdapter
import app.core.DialogClickHandler
import androidx.media3.exoplayer.ExoPlayer
import app.core.FilterGroup
import app.core.LiveChannelAdapter
import app.core.MainBinding
import app.core.MainDialogs
import app.core.RequestBuilder
import app.core.ScrollToChipTask
import app.core.SettingsStore
import app.core.ShowcaseView
import app.core.StartupLoader
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    companion object {
        @Volatile
        @JvmField
        var cachedStreams: List<LiveStream> = emptyList()
    }

    var savedText: String? = null
    var dialogs: MainDialogs? = null
    var groupIndex: Int = 0

    // Overlay de canales recientes.
    var channelOverlay: ShowcaseView? = null

    var backgroundJob: Job? = null
    var started: Boolean = false
    var choiceAdapter: ChoiceAdapter? = null
    var channelAdapter: LiveChannelAdapter? = null
    var lastPageIndex: Int = 0
    var currentGroupIndex: Int = 0
    var pendingStream: LiveStream? = null
    var categoryMode: Int = 0
    var categoryPosition: Int = 0
    var loaded: Boolean = false
    var lastStream: LiveStream? = null
    var retryCount: Int = 0
    lateinit var binding: MainBinding
    var settings: SettingsStore? = null
    var player: ExoPlayer? = null
    var authDialog: Job? = null
    var secondaryJob: Job? = null
    var hlsFactory: HlsMediaSource.Factory? = null
    val accessChecker: AccessState
    var streamText: String? = null
    var allStreams: List<LiveStream>
    var categories: List<Any>
    var categories2: List<ChannelGroup>
    var currentStreamId: Long = 0L
    var visibleStreams: List<FilterGroup>
    val handler: Handler
    val clearSearchRunnable: Runnable
    val reminderTask: Runnable
    val delayMillis: Long
    val refreshTask: Runnable
    val retryTask: Runnable
    val clockTask: Runnable
    val hideTask: Runnable
    val infoTask: Runnable
    val focusTask: Runnable
    val checkTask: Runnable
    val favoritesLazy: Lazy<Boolean>
    val footLabelRunnable: Runnable
    var appVersion: String? = null

    // -------------------------------------------------------------------------
    // Canales recientes (chips del overlay y mapa por id para resolver el LiveStream).
    // -------------------------------------------------------------------------
    fun showRecentChannels(): Boolean {
        if (!favoritesLazy.value) return false
        // Duplicate streamIds keep the last stream in cachedStreams.
        val byId = cachedStreams.associateBy { ch -> ch.streamId }
        // Blank, non-numeric and uncached ids are dropped. The current id is left out here because
        // it is prepended below, so it never appears twice.
        val recientes =
            getSharedPreferences("vivo_recientes", Context.MODE_PRIVATE)
                .getString("ids", "").orEmpty()
                .split(",").mapNotNull { s -> s.toLongOrNull() }
                .filter { id -> id != currentStreamId }.mapNotNull { id -> byId[id] }
        // With no other recent channel the overlay is not shown and the caller gets false.
        if (recientes.isEmpty()) return false
        var overlay = channelOverlay
        if (overlay == null) {
            overlay = ShowcaseView(binding.a, ChannelNameMapper(this, 2))
            channelOverlay = overlay
        }
        handler.removeCallbacks(clearSearchRunnable)
        binding.q.visibility = View.GONE
        // Chips = [canal actual abierto] + los recientes; el chip actual queda primero y
        // con foco inicial.
        val items = listOfNotNull(byId[currentStreamId]) + recientes
        val currentId = currentStreamId
        // Devuelve el número de canal (o null) para un id de stream.
        val channelNumber = ChannelNameMapper(this, 1)
        if (items.isNotEmpty()) {
            overlay.items = items
            val row = overlay.chipRow
            // Clearing first keeps repeated calls from appending a second set of chips.
            row.removeAllViews()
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
                    val request = RequestBuilder(logo.context)
                    request.data = stream.streamIcon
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
                    badgeBackground.setColor(overlay.accentColor)
                    badge.background = badgeBackground
                    badge.setPadding(overlay.dp(7), overlay.dp(2), overlay.dp(7), overlay.dp(2))
                    // 8388659 is Gravity.TOP | Gravity.START, pinning the badge to the top-start
                    // corner; -2 is WRAP_CONTENT.
                    val badgeParams = FrameLayout.LayoutParams(-2, -2, 8388659)
                    badgeParams.setMargins(overlay.dp(6), overlay.dp(6), 0, 0)
                    frame.addView(badge, badgeParams)
                }
                val title = TextView(context)
                var name = stream.name
                if (number != null) {
                    // Two spaces separate number and name, e.g. "12  Noticias".
                    name = "$number  $name"
                }
                title.text = name
                title.setTextColor(-1)
                title.textSize = 14.0f
                title.setLines(2)
                title.ellipsize = TextUtils.TruncateAt.END
                // 17 is Gravity.CENTER.
                title.gravity = 17
                title.setPadding(overlay.dp(8), 0, overlay.dp(8), overlay.dp(8))
                val chip = LinearLayout(context)
                // 1 is LinearLayout.VERTICAL, so the logo frame sits above the title.
                chip.orientation = 1
                chip.isFocusable = true
                chip.background = overlay.chipBackground(isCurrent, false)
                chip.addView(frame, LinearLayout.LayoutParams(-1, overlay.dp(100)))
                chip.addView(title, LinearLayout.LayoutParams(-1, -2))
                val chipParams = LinearLayout.LayoutParams(overlay.dp(150), -2)
                chipParams.marginEnd = overlay.dp(16)
                chip.layoutParams = chipParams
                chip.onFocusChangeListener = ChipFocusListener(0, overlay, isCurrent)
                chip.setOnClickListener(ChipClickHandler(index, 0, overlay))
                row.addView(chip)
                chip
            }
            overlay.chipViews = chips
            overlay.dismissed = false
            overlay.panel.visibility = View.VISIBLE
            overlay.scroller.scrollTo(0, 0)
            // If the current stream was not cached, focus falls back to the first chip. Index 0
            // exists because recientes is non-empty.
            var focusIndex = items.indexOfFirst { s -> s.streamId == currentId }
            if (focusIndex < 0) {
                focusIndex = 0
            }
            overlay.chipViews[focusIndex].requestFocus()
            // Posted so the scroll runs on a later pass, after the chips just added have been laid
            // out.
            row.post(ScrollToChipTask(focusIndex, 1, overlay))
            // El overlay se oculta solo a los 6 s.
            overlay.handler.removeCallbacks(overlay.hideTask)
            overlay.handler.postDelayed(overlay.hideTask, 6000L)
            return true
        }
        return true
    }

    // Muestra el indicador de carga y lanza la carga inicial si no hay una en curso.
    fun showLoadingIndicator() {
        // Only one startup load runs at a time, and none before the access state is ready.
        if (!accessChecker.ready) return; if (authDialog?.isActive == true) return
        handler.removeCallbacks(focusTask)
        binding.x.visibility = View.VISIBLE
        // Kept in authDialog so the isActive check above sees a load in progress.
        authDialog = lifecycleScope.launch(block = StartupLoader(this, null))
    }

    fun currentGroupItems(): List<Any> =
        categories2.getOrNull(currentGroupIndex)?.channels ?: emptyList()

    // Muestra la etiqueta del pie centrada sobre el chip, dentro del ancho de la raíz.
    fun showFootLabel(chip: View, text: String) {
        val label = binding.l
        label.text = text
        // Medir sin restricciones.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Both positions are window coordinates, so their difference is the chip's offset inside
        // the root.
        val loc = IntArray(2); binding.a.getLocationInWindow(loc)
        val r = IntArray(2); chip.getLocationInWindow(r)
        // Example: chip at x=100, width 150, label width 90 gives 100 + 30 = 130. The upper bound
        // is floored at 0 so coerceIn never gets max < min when the label is wider than the root.
        label.x = (
            (r[0] - loc[0]) + (chip.width - label.measuredWidth) / 2f
        ).coerceIn(
            0f,
            (binding.a.width - label.measuredWidth).coerceAtLeast(0).toFloat(),
        )
        // Sits the label 6 dp above the chip, e.g. 12 px at density 2.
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
        buscar.setOnClickListener(DialogClickHandler(buscar, dialog, actual, this, 1))
        // The click listener is set first, so the automatic click runs DialogClickHandler.
        if (autoSearch) buscar.performClick()
    }

    // Limpia pendingStream, cancela footLabelRunnable y oculta su vista.
    fun hideFootLabel() {
        pendingStream = null
        handler.removeCallbacks(footLabelRunnable)
        binding.i.visibility = View.GONE
    }

    fun openTodayEvents() {
        if (!accessChecker.enabled) return
        // Returns the event list plus a second value passed on unchanged to the intent.
        val (eventos, base) = StreamFactory.buildLiveChannels(allStreams, categories)
        if (eventos.isEmpty()) {
            Toast.makeText(this, "Todavía no hay eventos hoy", Toast.LENGTH_LONG).show()
            return
        }
        // Playback stops before the events screen opens.
        player?.stop()
        startActivity(StreamFactory.buildEventosHoyIntent(this, eventos, base))
    }

    // Restaura el panel de datos y enfoca la categoría del canal actual; si no está,
    // la primera con contenido.
    fun restoreSelection() {
        // Nothing is restored while either list is empty.
        if (categories2.isEmpty() || visibleStreams.isEmpty()) return
        channelOverlay?.hide()
        // This is the first filter group whose indexes include groupIndex.
        val idx = visibleStreams.indexOfFirst { e -> e.filterIndexes.contains(groupIndex) }
        hideFootLabel(); binding.e.visibility = View.VISIBLE
        binding.A.visibility = View.VISIBLE
        val firstNonEmpty = visibleStreams.indexOfFirst { e -> e.filterIndexes.isNotEmpty() }
        // The order is: the group holding groupIndex, then the first non-empty group (only while
        // the category arrow shows), then a reset to position 0 with a section refresh.
        if (idx >= 0) { categoryPosition = idx; selectCategory(idx) }
        else if (isCategoryArrowShown() && firstNonEmpty >= 0) { selectCategory(firstNonEmpty) }
        else { categoryMode = 0; categoryPosition = 0; refreshSections(); scrollCategoryList(0, 3, lastPageIndex) }
        scheduleAutoHide()
    }

    fun showFirstPanel() { binding.R.visibility = View.VISIBLE; binding.O.requestFocus() }
}
