package app.core

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.lantatix.canales.temas.rueda.TvRuedaActivity

/**
 * Image listener of TvRuedaActivity's single logos: a logo that fails to load is hidden, the same
 * way an empty icon URL hides it. Kind 0 is the OSD logo, any other kind the preview logo of the
 * typed channel number.
 */
class LogoListener(private val activity: TvRuedaActivity, private val kind: Int) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        val logo = if (kind == 0) activity.osdLogo else activity.tPrevLogo
        logo.visibility = View.GONE
    }
}
