/*
 * Loads radio stations from the extras feed, keeping channels whose category mentions RADIO or
 * EMISORA. It groups them by a country name derived from the category. The result is written into
 * the activity's station list, country list and current station, followed by a refresh of its
 * preview and filter.
 */
package app.core

import android.view.View
import com.lantatix.canales.Musica
import com.lantatix.canales.temas.kai.RadioKaiActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.Collator
import java.util.Locale

class RadioChannelsLoader(private val activity: RadioKaiActivity) {

    suspend fun load() {
        // Any failure, including the fetch itself, yields an empty list, so the spinner is still
        // hidden and the screen gets no stations.
        val channels = try {
            val host = HostCache.host
            withContext(Dispatchers.IO) {
                (ApiRepository.fetchExtras() ?: emptyList()).filter { channel ->
                    channel.first.contains("RADIO", ignoreCase = true) || channel.first.contains("EMISORA", ignoreCase = true)
                }
            }
        } catch (e: Throwable) {
            emptyList()
        }

        // EMISORAS is stripped before EMISORA so that no trailing S is left. If nothing remains,
        // the original name is kept. Aliases are matched without accents, dots or spaces, e.g.
        // "RADIO P.R." becomes "P.R.", then "pr", then "Puerto Rico".
        val grouped = channels.groupBy { (categoryName, _) ->
            categoryName
                .replace("RADIO", "", ignoreCase = true)
                .replace("EMISORAS", "", ignoreCase = true)
                .replace("EMISORA", "", ignoreCase = true)
                .trim()
                .ifEmpty { categoryName }
                .let { raw ->
                    when (Musica.sinAcentos(raw).lowercase().replace(".", "").replace(" ", "")) {
                        "pr", "prico", "puertorico" -> "Puerto Rico"
                        "rd", "repdom" -> "República Dominicana"
                        "usa", "eua", "eeuu" -> "Estados Unidos"
                        else -> raw
                    }
                }
        }
            .toList()
            .sortedWith(compareBy({ RadioKaiActivity.classifyCountry(activity, it.first) }, { it.first }))

        // Ids run from 1 in the grouped order. A missing directUrl falls back to a live URL built
        // from the stored credentials.
        var idCounter = 0
        activity.allStations = grouped.flatMap { (countryName, channelList) ->
            channelList.map { (_, channel) ->
                RadioStation(
                    id = ++idCounter,
                    name = channel.name,
                    logoUrl = channel.streamIcon,
                    directUrl = channel.directUrl
                        ?: HostCache.buildLiveUrl(channel.streamId, activity.prefs.getUser(), activity.prefs.getPass()),
                    country = countryName
                )
            }
        }

        // Sorted with a Spanish collator, separately from the station order, so accented names
        // sort beside their base letters.
        activity.countries = grouped.map { it.first }.sortedWith(compareBy(Collator.getInstance(Locale("es"))) { it })
        activity.girando.visibility = View.GONE
        val lastUrl = activity.prefsLazy.value.getString("ultima", null)
        // Restores the station whose URL was stored under "ultima". Otherwise it takes the first
        // station, or null when there are none.
        activity.currentStation = activity.allStations.find { it.directUrl == lastUrl } ?: activity.allStations.firstOrNull()
        activity.updatePreview()
        activity.applyFilter()
    }
}
