/*
 * Shows a grid of 3 rows by 8 columns of image views that fills itself with VOD poster art. The
 * grid and its cells cannot take focus. The constructor builds the 24 cells once and records them
 * in imageViews. loadPosters later fetches the streams, picks up to 24 that have posters and
 * enqueues one image request per cell. Cells beyond the number of picks stay empty.
 */
package app.core

import coil.request.ImageRequest
import app.core.AdultContentFilter.containsAdultKeyword
import app.core.AdultContentFilter.isAdultFilterEnabled

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.lantatix.canales.model.VodStream
import java.util.Random
import java.util.concurrent.CancellationException

class PosterGridView(c: Context) : LinearLayout(c) {

    private val dimens = ViewFactory2(c, 10)
    private val imageViews = mutableListOf<ImageView>()

    init {
        orientation = VERTICAL
        isFocusable = false
        // Blocking descendant focus, together with isFocusable = false, keeps both the grid and
        // every cell out of the focus chain.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Rejilla de 3 filas x 8 columnas de pósters VOD
        repeat(3) {
            val row = LinearLayout(c).apply { orientation = HORIZONTAL }
            repeat(8) {
                val iv = ImageView(c).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    alpha = 0.85f
                }
                row.addView(
                    iv,
                    LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                        setMargins(dimens.pxValue(2), dimens.pxValue(2), dimens.pxValue(2), dimens.pxValue(2))
                    }
                )
                // Cells are appended row by row, so index i sits at row i / 8, column i % 8.
                imageViews.add(iv)
            }
            addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    suspend fun loadPosters(prefs: SettingsStore) {
        // Any failure other than cancellation ends the call and leaves every cell untouched.
        val actors = try {
            ApiRepository.getVodStreams(prefs.getUser(), prefs.getPass())
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return   // sin red: no se cargan pósters
        }
        // Respetar el filtro de contenido adulto.
        val adultFilterOn = isAdultFilterEnabled(prefs)
        // Items without a poster URL are dropped, and adult names are dropped when the filter is
        // on. The rest are sorted with ItemComparator(4), and the first 60 are kept. These are
        // shuffled with seed 7, so the same input always gives the same order. At most
        // imageViews.size (24) are kept. For example, 10 usable streams fill only cells 0 to 9.
        val posters = actors
            .filter { !it.poster.isNullOrBlank() }
            .filterNot { adultFilterOn && containsAdultKeyword(it.name) }
            .sortedWith(ItemComparator(4))
            .take(60)
            .shuffled(Random(7))   // mezcla con semilla fija
            .take(imageViews.size)
        imageViews.forEachIndexed { i, iv ->
            val poster = posters.getOrNull(i) ?: return@forEachIndexed
            val il = coil.Coil.imageLoader(iv.context)
            il.enqueue(
                ImageRequest.Builder(iv.context).apply {
                    data(poster.poster)
                    target(iv)
                    // Decodes at a fixed 160x240 pixels, a 2:3 ratio, instead of the cell's
                    // measured size.
                    size(160, 240)
                    crossfade(true)
                }.build()
            )
        }
    }
}
