package app.core

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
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
