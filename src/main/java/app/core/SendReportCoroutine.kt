/*
 * Sends a manual report for this film's content id and cleaned title, then shows a short toast
 * saying whether the report succeeded.
 */
package app.core

import android.widget.Toast
import com.lantatix.canales.temas.crvck.FichaPeliCrvck
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal suspend fun FichaPeliCrvck.sendReport() {
        // Any failure other than cancellation counts as false, so the failure toast still appears.
        val ok = try {
            ApiRepository.reportStream(
                prefs.getDeviceCode(), contentId,
                "\uD83C\uDFAC ${TitleCleaner3.cleanTitle(title)}",
                getString(R.string.cr_peliculas), "manual"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) { false }

        Toast.makeText(this,
            if (ok) R.string.cr_reporte_ok else R.string.cr_reporte_mal,
            Toast.LENGTH_SHORT
        ).show()
    }
