/*
 * Builds the settings screen's account line: a colored status dot, the expiry and, when a
 * connection limit is known, the used and maximum screens, all separated by spaced middle dots. A
 * failed lookup shows the failure string instead. The class is itself a suspend lambda, so it can
 * be launched as a coroutine body. The result is kept as pendingTitle and also set on sectionHint
 * when that view exists.
 */
package app.core

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.lantatix.canales.AjustesActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that SettingsClickHandler launches as new SettingsAccountUpdater(activity, null): runs [update]. */
class SettingsAccountUpdater(
    private val activity: AjustesActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = update()


    suspend fun update() {
        val info = try {
            ApiRepository.getUserInfo(activity.prefs)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }

        val title: CharSequence =
            if (info == null) {
                activity.getStringSafe(R.string.an_cuenta_falla)
            } else {
                val isActive = info.status.equals("Active", ignoreCase = true)
                val status = "\u25CF  " + (
                    if (isActive) activity.getStringSafe(R.string.dpa_active) else (info.status ?: "\u2014")
                )
                val expires =
                    activity.getString(R.string.an_vence_fmt, MainDialogs.formatExpiration(activity, info.expDate))
                var screens = info.maxConnections?.let { max ->
                    val m = max.takeUnless { it.isBlank() } ?: return@let null
                    val used = info.activeCons ?: "0"
                    activity.getString(R.string.an_pantallas_fmt, used, m)
                }
                val joined = listOfNotNull(status, expires, screens)
                    .joinToString("     \u00B7     ")
                SpannableString(joined).apply {
                    val color = if (isActive) 0xFF22C55E.toInt() else 0xFFFF5B5B.toInt()
                    // Only the first character, the dot, is colored: green when active, red
                    // otherwise.
                    setSpan(ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

        activity.pendingTitle = title
        activity.sectionHint?.text = title
    }
}
