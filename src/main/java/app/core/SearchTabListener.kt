package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.netflix2.SearchActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * Buttons of the netflix2 search screen. [kind]: 0 voice search (the recognizer's answer comes
 * back through resultLauncher), 1 the catalogue tab, 2 the request tab, 3 the "request it" button
 * shown when nothing matched, which opens the request tab, 4 the send button of the chosen title
 * (SearchRequestSender).
 */
class SearchTabListener(private val activity: SearchActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The prompt follows the screen's mode; any other mode gets the generic one.
                val prompt = activity.getString(when (activity.mode) {
                    "movies" -> R.string.voice_prompt_movie
                    "series" -> R.string.voice_prompt_series
                    else -> R.string.voice_prompt_any
                })
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                    .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    .putExtra("android.speech.extra.LANGUAGE", "es-ES")
                    .putExtra("android.speech.extra.PROMPT", prompt)
                // Without a speech recognizer installed a toast says so.
                try {
                    activity.resultLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, activity.getString(R.string.voice_unavailable), Toast.LENGTH_LONG).show()
                }
            }
            1 -> activity.setSearchMode(false)
            2, 3 -> activity.setSearchMode(true)
            4 -> {
                // Without a chosen title the button does nothing; while sending, it is disabled
                // and relabelled so it cannot be pressed twice.
                val item = activity.selectedItem ?: return
                activity.binding.requestSendBtn.isEnabled = false
                activity.binding.requestSendBtn.text = activity.getString(R.string.request_sending)
                activity.binding.searchProgress.visibility = View.VISIBLE
                activity.lifecycleScope.launch { SearchRequestSender(activity, item).send() }
            }
        }
    }
}
