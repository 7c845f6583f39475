/*
 * Loads a movie's details for FichaPeliRq and applies them to the screen; a null result shows a
 * no-connection toast instead.
 */
package app.core

import android.widget.Toast
import com.lantatix.canales.temas.rqtv.FichaPeliRq
import com.ziontv.tv.R

suspend fun peliDetailLoadCoroutine(activity: FichaPeliRq) {
        val vx = VodInfoRepository.fetchDetails(activity.prefs, activity.item)
        if (vx == null) return Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show()
        activity.applyDetails(vx)
}

/** Coroutine body that FichaPeliRq launches to load its details. */
class PeliDetailLoadCoroutine(private val activity: FichaPeliRq, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Wraps the loader as a coroutine-scope lambda so it can be launched; the continuation
     * argument is not kept.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = peliDetailLoadCoroutine(activity)
}
