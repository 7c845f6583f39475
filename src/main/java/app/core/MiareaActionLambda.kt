package app.core

import com.lantatix.canales.temas.miarea.MultiMiareaActivity
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument actions of MultiMiareaActivity chosen by kind: 0 runs when the network watcher
 * shuts the screen off and leaves the app, like the other live screens; any other kind closes the
 * screen (the screen-count choice was cancelled).
 */
class MiareaActionLambda(private val activity: MultiMiareaActivity, private val kind: Int) :
    Lambda<Any?>(0), ResultSupplier {

    override fun invoke(): Any {
        when (kind) {
            0 -> AppUiUtils.finishAffinityCompat(activity)
            else -> activity.finish()
        }
        return Unit
    }
}
