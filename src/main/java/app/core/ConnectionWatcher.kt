package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.ziontv.tv.R

/**
 * Watches the device's connection between start and stop and reports it on the main thread:
 * null while connected, the "no connection" message while not.
 */
class ConnectionWatcher(private val context: Context, private val onChange: (String?) -> Any?) {
    private val handler = Handler(Looper.getMainLooper())
    private val manager = context.getSystemService(ConnectivityManager::class.java)
    private var callback: ConnectivityManager.NetworkCallback? = null

    private fun report(connected: Boolean) {
        handler.post { onChange(if (connected) null else context.getString(R.string.no_connection)) }
    }

    private fun isConnected(): Boolean {
        val network = manager?.activeNetwork ?: return false
        val caps = manager.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun start() {
        val cm = manager ?: return
        if (callback != null) return
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = report(true)
            override fun onLost(network: Network) = report(isConnected())
        }
        callback = cb
        try {
            cm.registerDefaultNetworkCallback(cb)
        } catch (e: RuntimeException) {
            // Without the callback the screen keeps playing and relies on its own retries.
            callback = null
            return
        }
        report(isConnected())
    }

    fun stop() {
        val cb = callback ?: return
        callback = null
        handler.removeCallbacksAndMessages(null)
        try {
            manager?.unregisterNetworkCallback(cb)
        } catch (ignored: RuntimeException) {
        }
    }
}
