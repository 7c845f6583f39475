package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.FichaSerieMiarea
import com.ziontv.tv.R
import java.util.Date
import java.util.Locale

/**
 * Row binder of the Apple TV home (FeaturedBanner2), kind 8: the hero slot (FeaturedBanner2.EMPTY_ITEM)
 * is filled by the banner itself (shiftHero), and every other item is a ChannelGroup15 row whose
 * title and cards go into the row that CardFactory built (tagged with a CarouselTag). The cards are
 * built by CardFactory kind 0 with the row's type as view type, and bound by CardItemBinder.
 * Kind 26: an episode row of FichaSerieMiarea (a ("T<season>", Episode) pair in the row that
 * CardItemFactory's crearCap built): the title, the season and the episode number, and a click
 * that plays it (DispatchingClickListener kind 18).
 * Kind 1: a poster of HomeScreen3's row (a CatalogItem4 in the card ViewFactory5 kind 5 built): the
 * cover into "img", the watched part on the "riel"/"avance" strips, focus FocusChangeListener kind 19
 * and a click that opens it (DispatchingClickListener kind 22).
 * Kind 2: a channel tile of LiveTvScreen's row (a LiveStream in the tile ViewFactory5 kind 6 built):
 * logo or initials, name, favourite star and playing dot, focus kind 20, click kind 23.
 * Kind 3: a match row of HomeLiveSection's matches tab (a MatchItem in the row ScreenViewFactory
 * kind 0 built, its views in a MatchHolder2): league, teams, score or start time, and state.
 * Kind 4: a poster of HomeFeaturedScreen's row (a SelectableItem in the card ViewFactory5 kind 10
 * built): as kind 1, with focus kind 23 and click kind 24.
 */
class ViewBinder2(private val owner: Any, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(view: Any?, item: Any?, position: Any?): Any? {
        if (kind == 1) {
            val screen = owner as HomeScreen3
            val entry = item as CatalogItem4
            val card = view as View
            val index = (position as Number).toInt()
            card.findViewWithTag<ImageView>("img").load(entry.posterUrl) { crossfade(true) }
            val progress = if (entry.kind == 1) screen.prefs.getSeriesProgress(entry.id) else screen.prefs.getMovieProgressFraction(entry.id)
            bindProgress(card, progress)
            // A followed title is stored as "m<id>" (movie) or "s<id>" (series).
            val followed = screen.prefs.getFollowing().contains((if (entry.kind == 1) "s" else "m") + entry.id)
            card.onFocusChangeListener = FocusChangeListener(index, 19, screen)
            card.setOnClickListener(DispatchingClickListener(screen, index, RowState(entry, followed), 22))
            return Unit
        }
        if (kind == 2) {
            val screen = owner as LiveTvScreen
            val stream = item as LiveStream
            val tile = view as View
            val index = (position as Number).toInt()
            bindChannelFace(tile, stream)
            tile.findViewWithTag<View>("fav").visibility = if (screen.favoriteIds.contains(stream.streamId)) View.VISIBLE else View.GONE
            tile.findViewWithTag<View>("suena").visibility = if (screen.currentStream?.streamId == stream.streamId) View.VISIBLE else View.GONE
            tile.onFocusChangeListener = FocusChangeListener(index, 20, screen)
            tile.setOnClickListener(DispatchingClickListener(screen, index, stream, 23))
            return Unit
        }
        if (kind == 3) {
            val section = owner as HomeLiveSection
            val match = item as MatchItem
            val row = (view as View).tag as MatchHolder2
            row.iconImage.load(match.leagueLogo)
            row.iconCaption.text = match.league
            // The short name first, the full one when the short one is missing (as parseTeam).
            row.homeName.text = match.home?.let { it.context.ifEmpty { it.source } }.orEmpty()
            row.homeLogo.load(match.home?.logo)
            row.awayName.text = match.away?.let { it.context.ifEmpty { it.source } }.orEmpty()
            row.awayLogo.load(match.away?.logo)
            val start = Date(match.startTime)
            val homeScore = match.home?.score
            // Before kick-off (or with no score yet) the box shows the start time and date.
            if (match.status == "pre" || homeScore == null) {
                row.scoreText.text = section.timeFormat.format(start)
                row.statusText.text = if (match.status == "pre") section.dateFormat.format(start) else match.detail
            } else {
                row.scoreText.text = "$homeScore - ${match.away?.score ?: 0}"
                row.statusText.text = if (match.status == "in") match.detail.ifBlank { row.row.context.getString(R.string.lt_en_directo) } else match.detail
            }
            return Unit
        }
        if (kind == 4) {
            val screen = owner as HomeFeaturedScreen
            val selectable = item as SelectableItem
            val entry = selectable.item
            val card = view as View
            val index = (position as Number).toInt()
            card.findViewWithTag<ImageView>("img").load(entry.imageUrl) { crossfade(true) }
            val progress = if (entry.type == 1) screen.settings.getSeriesProgress(entry.id) else screen.settings.getMovieProgressFraction(entry.id)
            bindProgress(card, progress)
            card.onFocusChangeListener = FocusChangeListener(index, 23, screen)
            card.setOnClickListener(DispatchingClickListener(screen, index, selectable, 24))
            return Unit
        }
        if (kind == 26) {
            val pair = item as Pair2<*, *>
            val episode = pair.second as Episode
            val texts = (view as View).tag as ItemTextViews
            val number = episode.episodeNumRaw?.toString()?.substringBefore('.').orEmpty()
            texts.titleView.text = episode.title ?: "E$number"
            texts.subtitleView.text = pair.first as String
            texts.durationView.text = if (number.isEmpty()) "" else "E$number"
            view.setOnClickListener(DispatchingClickListener(owner, (position as Number).toInt(), episode, 18))
            return Unit
        }
        val banner = owner as FeaturedBanner2
        if (item === FeaturedBanner2.EMPTY_ITEM) return Unit
        val row = item as ChannelGroup15
        val tag = (view as View).tag as CarouselTag
        val index = (position as Number).toInt()
        tag.title.text = row.name
        tag.list.adapter = StreamListAdapter(
            row.items,
            CardFactory(banner, 0),
            CardItemBinder(banner, index, row, 3),
            { _: Any? -> row.type },
        )
        return Unit
    }

    /** The poster's bottom strips (kinds 1 and 4): the track and its filled part, shown once watched. */
    private fun bindProgress(card: View, progress: Float) {
        val shown = if (progress > 0f) View.VISIBLE else View.GONE
        card.findViewWithTag<View>("riel").visibility = shown
        val filled = card.findViewWithTag<View>("avance")
        filled.visibility = shown
        filled.scaleX = progress.coerceIn(0f, 1f)
    }
}

/** A channel tile's name, and its logo or, without one (or when it fails to load), the first letters of the first two words. */
internal fun bindChannelFace(tile: View, stream: LiveStream) {
    val name = stream.name.trim()
    tile.findViewWithTag<TextView>("nombre").text = ChannelStatusFormatter.formatTitle(stream, name)
    val logo = tile.findViewWithTag<ImageView>("logo")
    val letters = tile.findViewWithTag<TextView>("letras")
    // Without a logo the tile shows the first letters of the first two words.
    letters.text = name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1) }.uppercase(Locale.ROOT)
    val icon = stream.streamIcon
    if (icon.isNullOrBlank()) {
        logo.setImageDrawable(null)
        logo.visibility = View.GONE
        letters.visibility = View.VISIBLE
    } else {
        logo.visibility = View.VISIBLE
        letters.visibility = View.GONE
        logo.load(icon) {
            listener(onError = { _, _ ->
                logo.visibility = View.GONE
                letters.visibility = View.VISIBLE
            })
        }
    }
}
