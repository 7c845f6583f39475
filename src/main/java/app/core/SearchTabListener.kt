package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.lantatix.canales.temas.netflix2.SearchActivity
import com.ziontv.tv.R

/**
 * Buttons of the netflix2 search screen. [kind]: 0 voice search (the recognizer's answer comes
 * back through resultLauncher), 1 the catalogue tab, 2 the request tab, 3 the "request it" button
 * shown when nothing matched, which opens the request tab.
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
        }
    }
}
