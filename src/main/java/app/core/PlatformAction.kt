package app.core

import com.lantatix.canales.HomeActivity

/**
 * A platform button of the home's platforms overlay: kind 0 (its focus) gives the overlay the
 * platform's colour, kind 1 (its click) opens the platform's grid.
 */
class PlatformAction(private val activity: HomeActivity, private val platform: CategoryFilter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) activity.overlayLayout?.setBackgroundColor(platform.color and 0xFFFFFF or (0xE6 shl 24))
        else StreamFactory.openGridActivity(activity, null, platform.id)
    }
}
