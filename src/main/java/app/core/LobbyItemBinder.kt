/*
 * Binds a view for one of five row kinds, chosen by the type given at construction. Each branch
 * casts the view and item to the types it expects, fills the view, and sets a ClickRouter2
 * listener with its own code. Kinds 3 and above hand the view to HomeScreen2.playItem together
 * with a lambda that opens a detail screen. Every call returns Unit.
 */
package app.core

import android.view.View

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R

import coil.request.ImageRequest

class LobbyItemBinder(
    private val host: HomeScreen2,
    private val type: Int,
) : (View, Any, Int) -> Any {
    override fun invoke(a: View, b: Any, c: Int): Any {
        when (type) {
            0 -> {
                val view = a as View
                val entry = b as VodSeriesEntry
                val holder = view.tag as ProgressHolder
                val vod = entry.vod
                val series = entry.series
                val loader = coil.Coil.imageLoader(holder.icon.context)
                val request = ImageRequest.Builder(holder.icon.context)
                // The poster is preferred over the series cover. A poster that is non-null but
                // blank does not fall back to the cover. The blank check turns it into null data
                // instead.
                request.data(((if (vod != null) vod.poster else null) ?: series?.cover)?.takeUnless { it.isBlank() })
                request.target(holder.icon)
                request.crossfade(true)
                // Images for this row kind are always requested at 224x320.
                request.size(224, 320)
                loader.enqueue(request.build())
                // The vod name comes first, then the series name, then an empty string, so
                // cleanTitle always gets a non-null title.
                val c = ((if (vod != null) vod.name else null) ?: (series?.name ?: ""))
                val title = TitleCleaner3.cleanTitle(c)
                holder.label.text = title
                // The rating is scaled to a percentage and clamped: 0.456 gives 45, 1.3 gives 100
                // and a negative value gives 0.
                val progress = (entry.rating * 100).toInt().coerceIn(0, 100)
                holder.bar.progress = progress
                view.setOnClickListener(ClickRouter2(entry, 15, host))
                return Unit
            }

            1 -> {
                val view = a as View
                val map = b as ChannelRange
                val i = c as Int
                val holder = view.tag as PosterHolder
                // The canal entry supplies the icon and title. Its variable name is unrelated to
                // map.endIndex, which drives the change indicator below.
                val endIndex = map.canal
                val loader = coil.Coil.imageLoader(holder.poster.context)
                val request = ImageRequest.Builder(holder.poster.context)
                request.data(endIndex.streamIcon?.takeUnless { it.isBlank() })
                request.target(holder.poster)
                request.error(R.drawable.ma_ic_vivo)
                request.placeholder(R.drawable.ma_ic_vivo)
                loader.enqueue(request.build())
                holder.title.text = endIndex.name
                val homeActivity = host.context as HomeActivity
                // A startIndex of 1 uses the singular string, and any larger value is formatted
                // with the count. Zero or a negative value shows the popular label.
                val n: String = when {
                    map.startIndex == 1 -> homeActivity.getString(R.string.ma_tv_una)
                    map.startIndex > 0 -> homeActivity.getString(R.string.ma_tvs_fmt, map.startIndex)
                    else -> homeActivity.getString(R.string.ma_popular)
                }
                holder.subtitle.text = n
                // The adapter position is shown 1-based, so position 0 displays "1".
                holder.number.text = (i + 1).toString()

                val cTv = holder.change
                // A positive endIndex shows a green up arrow and a negative one a red down arrow
                // with its magnitude (-3 gives "▼ 3"). Zero hides the view.
                if (map.endIndex > 0) {
                    cTv.text = "▲ ${map.endIndex}"
                    cTv.setTextColor(0xFF4ADE80.toInt())
                    cTv.visibility = View.VISIBLE
                } else if (map.endIndex < 0) {
                    cTv.text = "▼ ${-map.endIndex}"
                    cTv.setTextColor(0xFFFF6B6B.toInt())
                    cTv.visibility = View.VISIBLE
                } else {
                    cTv.visibility = View.GONE
                }
                view.setOnClickListener(ClickRouter2(host, 14, map))
                return Unit
            }

            2 -> {
                val view = a as View
                val liveMatch = b as LiveMatch
                val holder = view.tag as TextViewBundle
                // The live flag selects the badge text, background colour and text colour
                // together, so all three always match.
                val live = LiveMatch.isLive(liveMatch)
                val layoutHelper = host.layoutHelper
                val homeActivity = host.context as HomeActivity
                val badge = holder.titleView
                badge.text = when {
                    live -> {
                        homeActivity.getString(R.string.ma_en_vivo_badge)
                    }

                    else -> {
                        // A match that is not live shows its formatted start time in the badge
                        // instead.
                        ScheduleParser.formatStartTime(homeActivity, liveMatch.startTime)
                    }
                }

                badge.background = ViewFactory.roundedDrawable(
                    layoutHelper,
                    if (live) 0xFFE5484D.toInt() else 0xFF9AA6B8.toInt(),
                    0x8,
                    0x0,
                    0x0,
                    false,
                    28
                )
                badge.setTextColor(if (live) 0xFFFFFFFF.toInt() else 0xFF101A2A.toInt())
                holder.subtitleView.text = liveMatch.title
                holder.timeView.text = liveMatch.league
                view.setOnClickListener(ClickRouter2(host, 16, liveMatch))
                return Unit
            }

            3 -> {
                val view = a as View
                val stream = b as VodStream
                // The vod's name and poster go to playItem, together with a lambda that opens
                // FichaPeli for this vodId. A null name is passed to FichaPeli as an empty string.
                HomeScreen2.playItem(
                    host,
                    view,
                    stream.name,
                    stream.poster
                ) {
                    FichaPeli.launch(
                        host.context,
                        stream.vodId,
                        stream.name ?: "",
                        stream.poster,
                        stream.ratingRaw,
                        stream.ext
                    )
                }
                return Unit
            }

            else -> {
                val view = a as View
                val series = b as Series
                HomeScreen2.playItem(
                    host,
                    view,
                    series.name,
                    series.cover
                ) {
                    com.lantatix.canales.SeriesDetailActivity.launch(host.context, series)
                }
                return Unit
            }
        }
    }
}
