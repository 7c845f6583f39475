/*
 * Binds the search screen's views. Kind 0 fills a category TextView from a Pair whose second
 * element is the label. Any other kind fills a poster view, tagged with a VPoster, from a
 * FileInfo. A poster gets Coil artwork with a drawable fallback, a star prefix when its id is in
 * the owner's saved list, and a score line only when the score is positive. Listeners are
 * reinstalled on each bind with the current position, and GridKeyListener gets 0 or 1 depending on
 * the kind.
 */
package app.core

import coil.request.ImageRequest
import android.view.View
import android.widget.TextView
import com.ziontv.tv.R
import java.util.Locale

/**
 * Binding de la rejilla. 0 = columna de categorías, else carátula de
 * resultado.
 */
class SearchItemBinder(
    private val kind: Int,
    private val owner: StreamBrowseActivity,
) : Function3<View, Any, Int, Unit> {

    override fun invoke(view: View, item: Any, position: Int) {
        when (kind) {
            0 -> {
                // The ContentItem half of the pair is not read here.
                val (_, name) = @Suppress("UNCHECKED_CAST") (item as Pair<ContentItem, String>)
                val tv = view as TextView
                tv.text = name
                tv.isSelected = position == owner.selectedCategory
                tv.setOnFocusChangeListener(FocusChangeListener(position, owner, 4))
                tv.setOnClickListener(ClickHandler3(position, 5, owner))
                tv.setOnKeyListener(GridKeyListener(position, owner, 0))
            }
            else -> {
                val entry = item as FileInfo
                val poster = view.tag as StreamBrowseActivity.VPoster
                // A null or blank path becomes null, so Coil shows the error drawable.
                val rawPath = entry.path
                    ?.takeIf { it.isNotBlank() }
                val art = poster.imageView
                val loader = coil.Coil.imageLoader(art.context)
                val req = ImageRequest.Builder(art.context)
                req.data(rawPath)
                req.target(art)
                req.crossfade(true)
                req.size(240, 360)
                req.placeholder(R.drawable.ma_ic_poster)
                req.error(R.drawable.ma_ic_poster)
                loader.enqueue(req.build())
                // isSeries decides which stored id list is checked.
                val ids = if (owner.isSeries) {
                    owner.storage().getIdList("mylist_series")
                } else {
                    owner.storage().getIdList("mylist_movies")
                }
                // The set is rebuilt on every bind. An entry whose id is in the list gets a title
                // such as "★ Name".
                val star = if (ids.toSet().contains(entry.id)) "★ " else ""
                poster.titleText.text = star + TitleCleaner.cleanTitle(entry.name)
                val score = entry.score
                // A score of 8.46 shows as "★ 8.5", and Locale.US keeps the dot as decimal mark.
                // Zero or negative scores hide the line with GONE, which frees its space.
                if (score > 0.0) {
                    poster.scoreText.text = String.format(Locale.US, "★ %.1f", score)
                    poster.scoreText.visibility = View.VISIBLE
                } else {
                    poster.scoreText.visibility = View.GONE
                }
                view.setOnClickListener(ActionClickListener2(position, owner, entry))
                view.setOnLongClickListener(PosterLongClickListener(position, owner, entry))
                view.setOnKeyListener(GridKeyListener(position, owner, 1))
            }
        }
    }
}
