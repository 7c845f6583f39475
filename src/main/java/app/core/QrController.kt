package app.core

import android.app.Activity
import android.widget.TextView
import com.ziontv.tv.R

/**
 * The VPN switch of the activation and setup screens. A click (ViewClickHandler 14) turns the VPN
 * on or off; task, while in VpnManager.listeners, keeps the label in step and reports how a
 * switch-on ended through callback (message, success).
 */
class QrController(@JvmField val host: Activity, @JvmField val callback: Function2<Any?, Any?, Any?>, @JvmField val view: TextView) {
    @JvmField var active = false
    @JvmField var task: Any? = null

    /** Registers task in VpnManager.listeners and shows the current state. */
    fun start(): QrController {
        val listener = DeferredAction2(this, 25)
        task = listener
        VpnManager.listeners.add(listener)
        refresh()
        return this
    }

    fun refresh() {
        val state = VpnManager.state
        view.setText(if (!VpnManager.enabled) R.string.vpn_inicio_apagada else if (state == EstadoVpn.CONECTADA) R.string.vpn_inicio_conectada else R.string.vpn_inicio_conectando)
        if (!active) return
        val result = when (state) {
            EstadoVpn.CONECTADA -> R.string.vpn_ok
            EstadoVpn.FALLO -> R.string.vpn_inicio_fallo
            EstadoVpn.SIN_ACCESO -> R.string.vpn_inicio_sin
            else -> return
        }
        active = false
        callback.invoke(host.getString(result), state == EstadoVpn.CONECTADA)
    }

    /** A login failure message with the VPN state added while the VPN is on but not connected; null keeps it as it is. */
    fun resolve(message: String): String? =
        if (VpnManager.enabled && VpnManager.state != EstadoVpn.CONECTADA) "$message\n${view.text}" else null
}
