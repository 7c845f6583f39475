package app.core

import com.lantatix.canales.temas.xuper.BuscadorXuperActivity

import android.view.View
import android.widget.TextView
import coil.load
import com.ziontv.tv.R
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity
import com.lantatix.canales.temas.appletv.FichaSerieApple
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity
import com.lantatix.canales.temas.original.FichaPeliEo
import com.lantatix.canales.temas.original.FichaSerieEo
import com.lantatix.canales.temas.master.BuscadorMasterActivity
import com.lantatix.canales.temas.red.BuscadorRedActivity
import com.lantatix.canales.temas.rqtv.FichaPeliRq
import com.lantatix.canales.temas.worldtv.FavoritosWtActivity

/**
 * Binds one result row of a search screen: the row's title and, in its horizontal list, the
 * row's cards. A row whose first item is a channel (kind or type 2) gets the wide logo cards.
 * kind picks the screen: 0 appletv (cover, title, type and year of a FileEntry3), 1 flujo, 3 latino, 4 master (one text row per result), 5 red,
 * 10 xuper (a poster card), 15 miarea picker (icon and label row of a MenuAction), 18 worldtv favourites' poster card, 19 original
 * film card's similar films, 20 rqtv film page's related titles ("Más para ti"), 22 appletv episode tile, 24 original series card's episodes.
 */
class ViewBinder(private val owner: Any, private val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(view: Any?, item: Any?, position: Any?): Any? {
        val row = (position as Number).toInt()
        when (kind) {
            0 -> {
                val activity = owner as BuscadorAppleActivity
                val tag = (view as View).tag as CardViews5
                val entry = item as FileEntry3
                tag.title.text = TitleCleaner.cleanTitle(entry.name)
                val type = activity.getString(when (entry.index) { 1 -> R.string.at_serie; 2 -> R.string.at_tv; else -> R.string.at_pelicula })
                tag.subtitle.text = if (entry.flags > 0) "$type · ${entry.flags}" else type
                tag.poster.load(entry.path)
                view.setOnClickListener { openDetailPage(activity, entry) }
            }
            19 -> {
                val activity = owner as FichaPeliEo
                val card = view as PosterCard
                val movie = item as CatalogItem3
                val subtitle = listOfNotNull(movie.year.takeIf { it > 0 }?.toString(),
                    movie.rating.takeIf { it > 0.0 }?.let { String.format("★ %.1f", it) }).joinToString("  ·  ")
                card.bindCard(GenreUtils.stripYearSuffix(movie.name), subtitle, movie.image)
                card.setOnClickListener { DialogFactory.openItemScreen(activity, movie) }
            }
            20 -> {
                // The card that ViewFactory3 kind 22 builds; a click opens the related title.
                val activity = owner as FichaPeliRq
                val movie = item as CatalogItem3
                (view as ItemCardView).bind(movie)
                view.setOnClickListener(ClickDispatcher(activity, 21, movie))
            }
            18 -> {
                // The poster card that ViewFactory3 kind 16 builds, bound as ChipsFragment's grid
                // binds its cards; a click opens the favourite.
                val activity = owner as FavoritosWtActivity
                val file = item as MediaFile
                DialogFactory.bindEpisodeCard(view as View, activity.controller, file, row + 1)
                view.setOnClickListener(ClickDispatcher(activity, 13, file))
                view.onFocusChangeListener = FocusDispatcher2(activity, 13)
            }
            24 -> {
                val activity = owner as FichaSerieEo
                val card = view as PosterCard
                val episode = item as Episode
                val episodeId = episode.id.toLongOrNull() ?: -1L
                card.bindCard(episode.title.orEmpty(), episode.duracion.orEmpty(), episode.imagen ?: activity.seriesPoster,
                    activity.prefs.getEpisodeProgress(activity.seriesId, episodeId))
                card.setOnClickListener { activity.playEpisode(episode) }
            }
            1 -> {
                val activity = owner as BuscadorFlujoActivity
                val tag = (view as View).tag as LabelListHolder
                val group = item as ActorGroup
                val channels = (group.actors.firstOrNull() as RecommendationItem?)?.kind == 2
                tag.label.text = group.name
                tag.list.adapter = MovieListAdapter(group.actors, CardLayoutFactory(0, activity, channels), RowItemBinder(channels, activity, row, group, 0))
            }
            3 -> {
                val activity = owner as BuscadorLatinoActivity
                val tag = (view as View).tag as SectionViews
                val group = item as ChannelGroup19
                val channels = group.items.firstOrNull()?.type == 2
                tag.header.text = group.name
                tag.list.adapter = ItemAdapter8(group.items, CardLayoutFactory(2, activity, channels), RowItemBinder(channels, activity, row, group, 1))
            }
            4 -> {
                val activity = owner as BuscadorMasterActivity
                val result = item as MasterItem
                // The row is the single TextView that ViewFactory3 kind 5 builds; a click opens
                // the film, series or channel.
                val text = view as TextView
                text.text = TitleCleaner3.cleanTitle(result.title)
                text.setOnClickListener(ActionClickListener2(activity, 9, result))
            }
            5 -> {
                val activity = owner as BuscadorRedActivity
                val tag = (view as View).tag as LabelListHolder
                val section = item as NamedSection
                val channels = (section.items.firstOrNull() as MediaFile2?)?.index == 2
                tag.label.text = section.name
                tag.list.adapter = ItemAdapter(section.items, CardLayoutFactory(3, activity, channels), RowItemBinder(channels, activity, row, section, 2))
            }
            15 -> {
                // The row is the icon and label that CardItemFactory kind 9 builds; the icon URL
                // travels in subtitle, and a row without one hides its icon box.
                val tag = (view as View).tag as ImageTextHolder3
                val action = item as MenuAction
                tag.text.text = action.text
                val icon = action.subtitle
                if (icon.isNullOrBlank()) {
                    tag.image.setImageDrawable(null)
                    tag.image.visibility = View.GONE
                } else {
                    tag.image.visibility = View.VISIBLE
                    tag.image.load(icon)
                }
                view.setOnClickListener { action.action.invoke() }
            }
            22 -> {
                // The episode tile that ViewFactory3 kind 25 builds for the appletv series detail:
                // thumbnail with duration and watched bar, then number, title, plot and time left.
                val activity = owner as FichaSerieApple
                val tag = (view as View).tag as SeriesTileTag
                val episode = item as Episode
                val number = episode.episodeNumRaw?.toString()?.substringBefore('.') ?: (row + 1).toString()
                val numberLabel = activity.getString(R.string.at_episodio_fmt, number)
                tag.label.text = numberLabel
                tag.title.text = episode.title?.let { FichaSerieApple.cleanTitle(it) }?.takeIf { !it.isBlank() } ?: numberLabel
                tag.plot.text = episode.trama ?: ""
                tag.plot.visibility = if (episode.trama == null) View.GONE else View.VISIBLE
                tag.overlay.text = episode.duracion ?: ""
                tag.image.load(episode.imagen ?: activity.posterUrl)
                val progress = activity.prefs.getEpisodeProgress(activity.seriesId, episode.id.toLongOrNull() ?: -1L)
                // The bar is in thousandths; unwatched episodes hide it, and the time left shows
                // only for a started episode with a known duration.
                tag.progress.progress = (progress * 1000).toInt()
                tag.progress.visibility = if (progress > 0f) View.VISIBLE else View.GONE
                val minutes = episode.duracion?.split(':')?.mapNotNull { it.trim().toIntOrNull() }
                    ?.let { if (it.size >= 2) it[0] * 60 + it[1] else null }
                val remainMin = if (minutes != null && progress > 0f && progress < 1f) (minutes * (1f - progress)).toInt() else -1
                tag.meta.text = when {
                    remainMin >= 60 -> activity.getString(R.string.at_queda_h_min, remainMin / 60, remainMin % 60)
                    remainMin >= 0 -> activity.getString(R.string.at_queda_min, remainMin)
                    else -> ""
                }
                tag.frame.setOnClickListener(DispatchingClickListener(activity, row, episode, 14))
                tag.frame.setOnFocusChangeListener { v, hasFocus -> BuildFlags.applyFocusScale(v, activity.p, hasFocus, 1.06f, 9) }
            }
            10 -> {
                // The Xuper search grid: a poster card that opens the item and moves in the grid.
                val activity = owner as BuscadorXuperActivity
                val card = view as View
                LidomUtils.bindPosterCard(card, item as CatalogItem)
                card.setOnClickListener(ActionClickListener2(activity, 17, item))
                card.setOnKeyListener(KeyListener2(row, activity, 1))
            }
            else -> throw IllegalStateException("ViewBinder kind $kind")
        }
        return Unit
    }
}
