/*
 * Shows a long toast when the account's numeric maxConnections is at least 1 but below the number
 * of screens requested.
 */
package app.core

import android.widget.Toast
import com.lantatix.canales.temas.miarea.MultiMiareaActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

// Avisa si la cuenta admite menos conexiones que las pantallas pedidas.
internal suspend fun MultiMiareaActivity.checkConnectionLimit(screenCount: Int) {
        // Non-numeric values and lookup errors both give null, so no toast is shown; cancellation
        // is rethrown.
        val maxConn = try { ApiRepository.getUserInfo(prefs)?.maxConnections?.let { it.toIntOrNull() } } catch (ce: CancellationException) { throw ce } catch (e: Exception) { null }
        // For example, a limit of 2 with 4 screens warns, while a limit of 0 or 4 does not.
        if (maxConn != null && maxConn in 1 until screenCount) Toast.makeText(
            this,
            getString(R.string.ma_conexiones_fmt, maxConn),
            Toast.LENGTH_LONG
        ).show()
    }
