/*
 * When the host passes variantFifteen's validity check, refreshes the program adapter over its
 * current items and reloads proEo.
 */
package app.core

import com.lantatix.canales.temas.original.ProEo

class ProEoRefresher(private val host: ChannelBundle, private val proEo: ProEo) {
    suspend fun refresh() {
        if (MainDialogs.variantFifteen.checkValidity(host)) {
            proEo.programAdapter?.let { it.refresh(it.items.size) }
            proEo.reload()
        }
    }
}
