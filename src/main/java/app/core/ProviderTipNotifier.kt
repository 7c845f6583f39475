/*
 * Fetches a provider instruction for this device's code off the main thread. If the JSON carries a
 * new id of kind "canal" with a positive sid, or of kind "inicio", it shows a non-cancelable
 * dialog on the foreground activity. Shared state lives in ForegroundTracker: reportedKeys and
 * foregroundRef are read, isForeground is cleared, and shownDialog is set so a second dialog is
 * not stacked. It must be called from a coroutine, and all work after the fetch runs on the
 * caller's dispatcher.
 */
package app.core

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ProviderTipNotifier(private val prefs: SettingsStore) {
    suspend fun notifyProvider() {
        val codigo = prefs.getDeviceCode()
        val body = withContext(Dispatchers.IO) { HelpFetcher(codigo) }
        // isForeground is cleared after every fetch, before any early return, whatever the body
        // holds.
        ForegroundTracker.isForeground = false
        // A null body or text that does not parse as JSON ends the call silently.
        val json = body?.let { try { JSONObject(it) } catch (e: Exception) { null } } ?: return
        val id = json.optString("id")
        // An empty id, or one already in reportedKeys, shows nothing. This method never adds to
        // reportedKeys.
        if (id.isEmpty() || id in ForegroundTracker.reportedKeys) return
        val act: Activity = ForegroundTracker.foregroundRef?.get() as Activity? ?: return
        // Nothing is shown while shownDialog is set or while the activity is finishing.
        if (ForegroundTracker.shownDialog != null || act.isFinishing) return
        val tipo = json.optString("tipo")
        val sid = json.optLong("sid")
        val nombre = json.optString("nombre")
        // optLong gives 0 for a missing sid, so "canal" with no valid sid is neither a channel nor
        // "inicio" and is dropped.
        val isChannel = tipo == "canal" && sid > 0
        if (!isChannel && tipo != "inicio") return
        val msg = SpannableStringBuilder()
        if (isChannel) {
            msg.append("Tu proveedor te pone el canal:\n\n")
            val start = msg.length
            // A blank name falls back to "Canal " plus the sid, so sid 42 gives "Canal 42". Only
            // this part is enlarged 1.6 times and made bold.
            msg.append(if (nombre.isBlank()) "Canal $sid" else nombre)
            msg.setSpan(RelativeSizeSpan(1.6f), start, msg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            msg.setSpan(StyleSpan(Typeface.BOLD), start, msg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            msg.append("\n\nPulsa OK para verlo.")
        } else {
            msg.append("Tu proveedor te lleva al inicio.\n\nPulsa OK.")
        }
        val d = ActionDialog(
            act,
            "\uD83D\uDCDE ${act.getString(R.string.app_name)}",
            ""
        )
        d.setMessage(msg)
        // The dialog cannot be cancelled, so only its buttons can close it.
        d.setOwnerActivity(act); d.setCancelable(false)
        d.addButton(DialogInterface.BUTTON_POSITIVE, "OK",
            ExitDialogAction(d, id, isChannel, act, sid))
        d.addButton(DialogInterface.BUTTON_NEGATIVE, "Ahora no",
            DialogClickListener(d, 21, id))
        // shownDialog is set before show. If show throws, it is cleared again so later calls are
        // not blocked.
        ForegroundTracker.shownDialog = d
        try { d.show(); d.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus() }
        catch (e: Exception) { ForegroundTracker.shownDialog = null }
    }
}
