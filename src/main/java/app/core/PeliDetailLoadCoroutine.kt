package app.core

import android.widget.Toast
import com.lantatix.canales.temas.rqtv.FichaPeliRq
import com.ziontv.tv.R

suspend fun peliDetailLoadCoroutine(activity: FichaPeliRq) {
        val vx = VodInfoRepository.fetchDetails(activity.prefs, activity.x)
        // A null result only shows a no-connection toast and leaves the screen as it is.
        if (vx == null) return Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show()
        activity.showDetails(vx)
}
