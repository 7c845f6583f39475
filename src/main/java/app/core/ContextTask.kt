package app.core

import android.content.Context
import android.widget.Toast
import com.ziontv.tv.R

/**
 * Main-looper step of an action run against an application [context]; [kind] picks the step.
 * Kind 0 tells the user the installer is being opened while the session install runs off the
 * main thread (installApk).
 */
class ContextTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) Toast.makeText(context, context.getString(R.string.update_opening), Toast.LENGTH_SHORT).show()
    }
}
