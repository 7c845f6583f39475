/*
 * Applies the remote config's "live" section to a channel list. It hides channels by category id
 * or stream id, reorders them with per-key position overrides and renames them by stream id. When
 * the config or that section is missing, the list comes back unchanged.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import java.util.HashMap

class HiddenChannelFilter(private val channels: List<LiveStream>) {
    suspend fun invokeSuspend(): List<LiveStream> {
        val o = ApiRepository.remoteConfigJson()?.optJSONObject("live") ?: return channels
        val ocultas = ApiService.jsonArrayToSet(o.optJSONArray("ocultas"))
        val ocultosId = ApiService.jsonArrayToSet(o.optJSONArray("canales_ocultos"))
        val renombrados = ApiService.jsonObjectToMap(o.optJSONObject("canales_nombres"))
        val posOverrides = HashMap<String, MutableList<Long>>()
        o.optJSONObject("canales")?.let { ov ->
            ov.keys()?.forEach { key ->
                posOverrides[key] = ApiService.jsonArrayToList(ov.optJSONArray(key))
            }
        }
        // Hiding runs before sorting and renaming after it, so ordering sees the original names,
        // and each channel's original index is carried into the comparator.
        return channels.withIndex()
            .filterNot { (_, s) ->
                s.categoryId in ocultas || s.streamId.toString() in ocultosId
            }
            .sortedWith(ChannelLists.comparadorCanales(posOverrides))
            .map { (_, s) ->
                val nombre = renombrados[s.streamId.toString()]
                if (nombre != null) s.copy(name = nombre) else s
            }
    }

}
