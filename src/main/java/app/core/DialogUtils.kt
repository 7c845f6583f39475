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
}
