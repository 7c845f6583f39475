package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.HomeActivity
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The home screen's side panels. One panel at a time sits in [container] and hides [anchorView];
 * [onShown] hears true when the first panel opens and false when it closes, [onClose] restores the
 * screen's focus, and [onFinished] runs after an account update.
 */
class MenuController(
    @JvmField val activity: HomeActivity,
    @JvmField val container: FrameLayout,
    @JvmField val anchorView: View,
    @JvmField val onClose: Function0<*>,
    @JvmField val onShown: Function1<Boolean, *>,
    @JvmField val onFinished: Function0<*>,
) {
    @JvmField val settingsStore = SettingsStore(activity)
    @JvmField val factory = ViewFactory2(activity, 7)
    @JvmField var currentPanel: View? = null

    fun isOpen(): Boolean = currentPanel != null

    fun close() {
        val panel = currentPanel ?: return
        container.removeView(panel)
        currentPanel = null
        anchorView.visibility = View.VISIBLE
        onShown.invoke(false)
        onClose.invoke()
    }

    /** Shows the account's expiry date in [view] with the format [format]; a missing or unset date clears it. */
    fun bindExpiry(view: TextView, format: Int) {
        activity.lifecycleScope.launch {
            // Failures other than cancellation keep the text already shown.
            val info = try {
                ApiRepository.getUserInfo(settingsStore)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            } ?: return@launch
            val exp = info.expDate?.trim()?.toLongOrNull()
            view.text = if (exp != null && exp > 0) activity.getString(format, MainDialogs.formatExpiration(activity, info.expDate)) else ""
        }
    }

    companion object {
        /** The first focusable, shown view in [view]'s tree, depth first. */
        @JvmStatic
        fun findFocusTarget(view: View): View? {
            if (view.isFocusable && view.isShown) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findFocusTarget(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }
    }
}
