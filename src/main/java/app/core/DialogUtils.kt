package app.core

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/** Dialog building blocks and the PIN keypad logic. */
object DialogUtils {
    // The chess rules of ChessView and its TV player (FocusRunnable6 kind 0): ChessRules.
    @JvmField val moveGen = ChessRules
    @JvmStatic fun legalMoves(position: NibbleReader): IntArray = ChessRules.legalMoves(position)
    @JvmStatic fun applyMove(position: NibbleReader, move: Int): NibbleReader = ChessRules.applyMove(position, move)
    @JvmStatic fun isInCheck(position: NibbleReader): Boolean = ChessRules.isInCheck(position)
    @JvmStatic fun evaluate(cells: IntArray): Int = ChessRules.evaluate(cells)
    @JvmStatic fun orderMoves(position: NibbleReader, moves: IntArray) = ChessRules.orderMoves(position, moves)


    /** Asks the parental PIN and runs [action] once a right one is typed (the ryzen home's adult entries). */
    @JvmStatic
    fun confirmThen(activity: BaseActivity, action: ResultSupplier) {
        val prefs = SettingsStore(activity)
        MainDialogs.showPinDialog(activity, false, null, null, { pin: String ->
            AdultContentFilter.checkPin(prefs, pin).also { if (it) action.invoke() }
        })
    }

    /**
     * The episodes of a series to pick one from, season by season ([seasons] holds season-number
     * and episode-list pairs); the episode [currentEpisodeId] is checked and, with [markWatched],
     * episodes already watched carry a mark. The picked episode goes to [onPick].
     */
    @JvmStatic
    fun showEpisodePicker(activity: Activity, prefs: SettingsStore, seriesId: Long, seasons: List<*>, currentEpisodeId: Long,
                          markWatched: Boolean, title: String? = null, onPick: Function1<Any?, Any?>) {
        val episodes = ArrayList<com.lantatix.canales.model.Episode>()
        val labels = ArrayList<String>()
        val watched = if (markWatched) prefs.getWatchedEpisodes(seriesId) else emptySet<Any?>()
        for (row in seasons) {
            val (season, list) = row as Pair<*, *>
            (list as List<*>).forEachIndexed { i, e ->
                val episode = e as com.lantatix.canales.model.Episode
                val number = (episode.episodeNumRaw as? Number)?.toInt()
                    ?: episode.episodeNumRaw?.toString()?.toDoubleOrNull()?.toInt() ?: (i + 1)
                val mark = if (episode.id.toLongOrNull() in watched) "  \u2713" else ""
                episodes.add(episode)
                labels.add("T$season \u00b7 E$number  ${episode.title.orEmpty()}$mark")
            }
        }
        if (episodes.isEmpty()) return
        val current = episodes.indexOfFirst { it.id.toLongOrNull() == currentEpisodeId }
        showSimpleMenu(activity, title ?: activity.getString(R.string.nf_episodios), labels, current) { which ->
            onPick.invoke(episodes[which])
        }
    }

    /** A plain list to pick one entry from; the current one is checked and a pick closes it. */
    @JvmStatic
    fun showSimpleMenu(activity: Activity, title: String, items: List<String>, selected: Int, onPick: (Int) -> Unit) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(items.toTypedArray(), selected) { dialog, which ->
                dialog.dismiss()
                onPick(which)
            }
            .show()
    }

    /**
     * The themes this account may use (ThemeManager.getAvailableThemes), by display name, with the
     * theme in use checked; the chosen theme goes to [onPick], which saves it.
     */
    @JvmStatic
    fun showThemePicker(activity: Activity, prefs: SettingsStore, onPick: Function1<AppFeatures, *>) {
        val themes = ThemeManager.getAvailableThemes(prefs)
        val current = ThemeManager.resolveDefaultTheme(prefs)
        showSimpleMenu(activity, activity.getString(com.ziontv.tv.R.string.an_tema), themes.map { ThemeManager.getThemeDisplayName(prefs, it) },
            themes.indexOfFirst { it.versionName == current.versionName }) { onPick.invoke(themes[it]) }
    }

    /** An empty panel dialog of the given width in dp: host is the Dialog, source the column, data its ViewFactory2. */
    @JvmStatic
    fun createDialog(activity: Activity, width: Int): ResultList {
        val f = ViewFactory2(activity, 13)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.setDimAmount(0.7f)
        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        column.background = f.roundedBackground(-231986130, 22)
        column.setPadding(f.pxValue(22), f.pxValue(20), f.pxValue(22), f.pxValue(16))
        dialog.setContentView(column, ViewGroup.LayoutParams(f.pxValue(width), -2))
        return ResultList(dialog, column, f)
    }

    /** Title line of a createDialog panel. */
    @JvmStatic
    fun setAppTitle(k: ResultList, title: String) {
        val f = k.data as ViewFactory2
        val v = f.textViewCore(title, 22f, -1, true, 1)
        (k.source as LinearLayout).addView(v, LinearLayout.LayoutParams(f.fillSize, f.wrapSize))
    }

    /** Message of a createDialog panel, under its title. */
    @JvmStatic
    fun setMessage(k: ResultList, message: String) {
        val f = k.data as ViewFactory2
        val v = f.textViewCore(message, 16f, -3355444, false, 0)
        val lp = LinearLayout.LayoutParams(f.fillSize, f.wrapSize)
        lp.topMargin = f.pxValue(10)
        (k.source as LinearLayout).addView(v, lp)
    }

    /**
     * A row of buttons, each a Pair2 of its label and the ResultSupplier run after the dialog
     * closes. Returns the buttons in order.
     */
    @JvmStatic
    fun createButtons(k: ResultList, vararg buttons: Pair2<*, *>): ArrayList<TextView> {
        val f = k.data as ViewFactory2
        val row = LinearLayout((k.source as LinearLayout).context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.END
        val list = ArrayList<TextView>(buttons.size)
        for (p in buttons) {
            val action = p.second as ResultSupplier
            val b = f.textChip(p.first as String, 18, 22, 10, 0, DialogDismissAction(k, action, 0))
            val lp = LinearLayout.LayoutParams(f.wrapSize, f.wrapSize)
            lp.marginStart = f.pxValue(12)
            row.addView(b, lp)
            list.add(b)
        }
        val lp = LinearLayout.LayoutParams(f.fillSize, f.wrapSize)
        lp.topMargin = f.pxValue(24)
        (k.source as LinearLayout).addView(row, lp)
        return list
    }

    /** A focusable option row of a dialog list: its label, selected or not; a click runs onClick. */
    @JvmStatic
    fun createRowItem(f: ViewFactory2, label: String, selected: Boolean, onClick: ResultSupplier): LinearLayout {
        val row = LinearLayout(f.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.isFocusable = true
        row.isClickable = true
        row.isSelected = selected
        row.setPadding(f.pxValue(16), f.pxValue(10), f.pxValue(16), f.pxValue(10))
        row.background = ViewFactory2.stateDrawableTriple(f.roundedRect(0x33FFFFFF, 8, 0, 0), null, f.roundedRect(0x1AFFFFFF, 8, 0, 0))
        row.addView(f.textViewCore(label, 16f, -1, false, 1))
        row.setOnClickListener { onClick.invoke() }
        return row
    }

    /** A keypad key for a PIN that any four digits complete: the callback decides. */
    @JvmStatic
    fun handlePinKey(esperando: Ref.BooleanRef, pin: Ref.ObjectRef<String>, error: TextView, aceptar: Function1<String, *>,
                     a: BaseActivity, puntos: TextView, k: ResultList, c: Char) {
        if (esperando.element || !typePinChar(pin, error, puntos, c)) return
        if (aceptar.invoke(pin.element) == true) (k.host as Dialog).dismiss() else rejectPin(pin, error, puntos)
    }

    /**
     * A keypad key for a PIN check: a PIN the callback refuses is verified against the panel
     * (AdultContentFilter.verifyRemotePin) before it counts as wrong; keys wait meanwhile.
     */
    @JvmStatic
    fun handleRemotePinKey(esperando: Ref.BooleanRef, pin: Ref.ObjectRef<String>, error: TextView, aceptar: Function1<String, *>,
                           a: BaseActivity, puntos: TextView, k: ResultList, c: Char) {
        if (esperando.element || !typePinChar(pin, error, puntos, c)) return
        val entered = pin.element
        if (aceptar.invoke(entered) == true) {
            (k.host as Dialog).dismiss()
            return
        }
        esperando.element = true
        a.lifecycleScope.launch {
            val ok = try {
                AdultContentFilter.verifyRemotePin(SettingsStore(a).deviceCode, entered)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                false
            }
            esperando.element = false
            if (ok && aceptar.invoke(entered) == true) (k.host as Dialog).dismiss() else rejectPin(pin, error, puntos)
        }
    }

    /** Applies a digit or '<' (delete); true once four digits are in. */
    private fun typePinChar(pin: Ref.ObjectRef<String>, error: TextView, puntos: TextView, c: Char): Boolean {
        val current = pin.element ?: ""
        pin.element = if (c == '<') current.dropLast(1) else if (current.length < 4) current + c else current
        error.visibility = TextView.INVISIBLE
        showDots(puntos, pin.element.length)
        return c != '<' && pin.element.length == 4
    }

    private fun rejectPin(pin: Ref.ObjectRef<String>, error: TextView, puntos: TextView) {
        pin.element = ""
        showDots(puntos, 0)
        error.setText(R.string.pro_adult_pin_wrong)
        error.visibility = TextView.VISIBLE
    }

    @JvmStatic
    fun showDots(puntos: TextView, filled: Int) {
        puntos.text = "●".repeat(filled) + "○".repeat(4 - filled)
    }

    /**
     * The number a channel row shows: the channel's own number, else its 1-based place in
     * [allChannels] (so a filtered list keeps the full list's numbers), else [index].
     */
    @JvmStatic
    fun getStreamNumberOrIndex(index: Int, stream: com.lantatix.canales.model.LiveStream, allChannels: List<com.lantatix.canales.model.LiveStream>): String =
        channelNumber(stream)
            ?: (allChannels.indexOfFirst { it.streamId == stream.streamId }.takeIf { it >= 0 }?.plus(1) ?: index).toString()

    /** Shows a channel number in its row's number view. */
    @JvmStatic
    fun setNumberText(view: TextView, number: String) {
        view.text = number
    }

    /** The elite player's playback error with a retry: [onExit] closes, [onRetry] tries again. */
    @JvmStatic
    fun showEliteRetryDialog(activity: Activity, title: String, message: String, retryText: String, exitText: String,
                             onExit: () -> Any?, onRetry: () -> Any?) {
        showPlayerDialog(activity, -0x1a8c00, title, message, retryText, onRetry, exitText, onExit)
    }

    /** The elite player's playback error that cannot be retried: the only button closes. */
    @JvmStatic
    fun showEliteErrorDialog(activity: Activity, title: String, message: String, exitText: String, onExit: () -> Any?) {
        showPlayerDialog(activity, -0x1a8c00, title, message, null, null, exitText, onExit)
    }

    /** The ryzen player's playback error with a retry: [onExit] closes, [onRetry] tries again. */
    @JvmStatic
    fun showRyzenRetryDialog(activity: Activity, title: String, message: String, retryText: String, exitText: String,
                             onExit: () -> Any?, onRetry: () -> Any?) {
        showPlayerDialog(activity, -0x2cfff0, title, message, retryText, onRetry, exitText, onExit)
    }

    /** The ryzen player's playback error that cannot be retried: the only button closes. */
    @JvmStatic
    fun showRyzenErrorDialog(activity: Activity, title: String, message: String, exitText: String, onExit: () -> Any?) {
        showPlayerDialog(activity, -0x2cfff0, title, message, null, null, exitText, onExit)
    }

    /** A dark panel with a title, a message and one or two buttons in the theme's accent; back exits. */
    private fun showPlayerDialog(activity: Activity, accent: Int, title: String, message: String, retryText: String?,
                                 onRetry: (() -> Any?)?, exitText: String, onExit: () -> Any?) {
        if (activity.isFinishing) return
        val density = activity.resources.displayMetrics.density
        fun px(dp: Int) = (dp * density).toInt()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.setDimAmount(0.7f)
        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(-0x1000000 or 0x1a1a1a)
        column.setPadding(px(22), px(20), px(22), px(16))
        val titleView = TextView(activity)
        titleView.text = title
        titleView.textSize = 22f
        titleView.setTextColor(accent)
        column.addView(titleView)
        val messageView = TextView(activity)
        messageView.text = message
        messageView.textSize = 17f
        messageView.setTextColor(-0x1)
        messageView.setPadding(0, px(10), 0, px(16))
        column.addView(messageView)
        val buttons = LinearLayout(activity)
        buttons.orientation = LinearLayout.HORIZONTAL
        fun button(text: String, action: () -> Any?): TextView {
            val b = TextView(activity)
            b.text = text
            b.textSize = 18f
            b.setTextColor(-0x1)
            b.setPadding(px(18), px(10), px(18), px(10))
            b.isFocusable = true
            b.setOnFocusChangeListener { v, has -> v.setBackgroundColor(if (has) accent else 0) }
            b.setOnClickListener { dialog.dismiss(); action() }
            buttons.addView(b)
            return b
        }
        val first = if (retryText != null && onRetry != null) button(retryText, onRetry) else null
        val exit = button(exitText, onExit)
        column.addView(buttons)
        dialog.setContentView(column, ViewGroup.LayoutParams(px(460), -2))
        dialog.setCancelable(true)
        dialog.setOnCancelListener { onExit() }
        AppUiUtils.showDialogSafely(dialog)
        (first ?: exit).requestFocus()
    }
}
