/*
 * Fills the detail panel for one catalogue item in two passes. First it shows the details from
 * loadDetails, then the metadata from loadMetadata fills whatever those left blank and adds the
 * info chips. After each wait it checks by identity that the panel still shows the same item, so a
 * slower load for an item already left cannot overwrite a newer one.
 */
package app.core

import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DetailLoadTask(
    private val viewModel: EventsPanel,
    private val item: FileEntry6,
    private val cached: Boolean,
    private val fromDownPress: Boolean,
) {
    suspend fun run() {
        // Only items that are neither cached nor reached by a down press wait 300 ms. The identity
        // check after loading drops the result if focus moved during the wait.
        if (!cached && !fromDownPress) delay(300)
        val detail = viewModel.loadDetails(item) ?: DetailInfoLocal("", "", "", 0, null, null)
        if (viewModel.currentItem !== item) return
        val backdrop = detail.background
            .takeIf { it?.isNotBlank() == true }
        backdrop?.let {
            viewModel.backdropView.load(it)
            // The backdrop is saved under "fondo" only for the first item of the "pelis" category.
            if (viewModel.currentCategory == "pelis" && viewModel.currentItems.firstOrNull() === item) {
                viewModel.lazyBackground.value.edit { putString("fondo", it) }
            }
        }
        viewModel.synopsisView.text = detail.synopsis
        // Genres may be split by comma, slash or bar, and blanks are dropped. For example "Drama /
        // Acción," gives [Drama, Acción]; at most three become chips.
        val genres = detail.genres.split(',', '/', '|').mapNotNull { it.trim().takeIf(String::isNotEmpty) }.take(3)
        viewModel.addGenreChips(genres)

        val metadata = viewModel.loadMetadata(detail, item)
        if (viewModel.currentItem !== item) return
        if (detail.background.isNullOrBlank() && metadata?.background?.isNotBlank() == true) {
            viewModel.backdropView.load(metadata.background)
        }
        if (detail.synopsis.isBlank()) viewModel.synopsisView.text = metadata?.synopsis.orEmpty()
        if (genres.isEmpty()) viewModel.addGenreChips(metadata?.genres.orEmpty().take(3))
        // A positive detail runtime wins, then the metadata runtime, else 0. For example 135 gives
        // "2h 15Min", 45 gives "45 Min" and 0 gives an empty chip.
        val minutes = detail.minutes.takeIf { it > 0 } ?: metadata?.runtime ?: 0
        viewModel.addInfoChip(
            R.drawable.kai_ic_reloj,
            when {
                minutes <= 0 -> ""
                minutes < 60 -> "$minutes Min"
                else -> "%dh %02dMin".format(minutes / 60, minutes % 60)
            },
        )
        viewModel.addInfoChip(
            R.drawable.kai_ic_calendario,
            viewModel.formatAirDate(detail, item).ifBlank { metadata?.releaseYear.orEmpty() },
        )
        viewModel.addInfoChip(R.drawable.kai_ic_ticket, metadata?.ageRating.orEmpty())

        // Prefetch the details of the following item if they are not cached yet.
        val nextItem = viewModel.currentItems.getOrNull(viewModel.currentItems.indexOf(item) + 1)
        // The key combines id and size; for example, id 7 and size 3 give 70000000003.
        if (nextItem != null && !viewModel.detailCache.containsKey(nextItem.id * 10_000_000_000L + nextItem.size)) {
            (viewModel.activity as HomeActivity).lifecycleScope.launch {
                viewModel.loadDetails(nextItem)
            }
        }
    }
}
