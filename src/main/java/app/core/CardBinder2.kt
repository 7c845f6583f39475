/*
 * Binds one recommendation card in a catalogue row: it sets the accessibility text, chooses an
 * image with a text-title fallback, and installs the focus, click and key listeners. The view's
 * tag must already hold a RowViewHolder2. Any job left in that holder from an earlier bind is
 * cancelled before new work starts, so a recycled card stops loading for its previous item.
 * Featured cards prefer a cached backdrop at 860x480 and fetch one on the activity's lifecycle
 * scope when none is cached. Other cards load the item's artwork as a 260x380 poster.
 */
package app.core

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Binder de cada tarjeta de una fila de [CatalogoFlujoActivity].
 */
internal class CardBinder2(
    val activity: CatalogoFlujoActivity,
    val position: Int,
    val featured: Boolean,
) : (View, RecommendationItem, Int) -> Unit {
    override fun invoke(view: View, item: RecommendationItem, idx: Int) {
        val a = activity
        val rowPos = position
        val focused = featured
        // The cast throws ClassCastException if the view was not set up with a RowViewHolder2 tag.
        val h = view.tag as RowViewHolder2
        val title = TitleCleaner.cleanTitle(item.title)
        // The cleaned title also marks which item the view is bound to, and the background load
        // compares against it later to detect recycling.
        view.contentDescription = title
        // Cancelling the previous job keeps a late backdrop from an earlier item from landing on
        // this view.
        h.state?.cancel()

        val img = item.artwork
        if (focused) {
            // Destacada: backdrop cacheado si lo hay, si no la imagen del ítem; sin backdrop
            // en caché se busca en segundo plano.
            h.subtitle?.text = title
            val backdrop = DetailInfoCache.getBackdrop(item)
            // The text title shows only when neither a backdrop nor artwork is usable; for
            // example, a blank backdrop and null artwork leave the title visible over an empty
            // image.
            h.title.text = if (backdrop.isNullOrBlank() && img.isNullOrBlank()) title else ""
            // A blank cached backdrop counts as absent and falls back to the item artwork, which
            // may itself be null or blank.
            val src = backdrop?.let { u ->
                if (u.isNotBlank()) {
                    u
                } else {
                    null
                }
            } ?: img
            h.icon.load(src, coil.Coil.imageLoader(h.icon.context)) {
                crossfade(false); size(860, 480)
            }
            // Only a null cache result starts the fetch, so a blank cached string skips it.
            if (backdrop == null) {
                // The job is stored on the holder so that the next bind of this view can cancel
                // it.
                h.state = a.lifecycleScope.launch {
                    try {
                        val info = DetailInfoCache.loadDetail(a.prefs, item)
                        // La tarjeta pudo reciclarse para otro ítem mientras se cargaba.
                        if (a.isDestroyed || view.contentDescription != title) {
                            return@launch
                        }
                        val back = info.background?.let { u ->
                            if (u.isNotBlank()) {
                                u
                            } else {
                                null
                            }
                        }
                        // A missing or blank background leaves the image loaded earlier in place.
                        if (back != null) {
                            h.icon.load(
                                back, coil.Coil.imageLoader(h.icon.context)
                            ) { crossfade(false); size(860, 480) }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the coroutine ends when the card is rebound
                        // or the lifecycle ends; any other failure is only logged, and the card
                        // keeps its current image.
                        throw e
                    } catch (t: Throwable) {
                        Log.e("LivePlayer", "catalogo-flujo: backdrop falló: ${t.javaClass.simpleName}: ${t.message}")
                    }
                }
            }
        } else {
            val poster = if (!img.isNullOrBlank()) {
                img
            } else {
                null
            }
            h.title.text = if (poster == null) title else ""
            h.icon.load(
                poster, coil.Coil.imageLoader(h.icon.context)
            ) {
                crossfade(false); size(260, 380); listener(
                // A poster that fails to load leaves the card's text title in its place.
                onError = { _, _ -> h.title.text = title }
            )
            }
        }

        // Scale is reset because a recycled view may still be enlarged from focus on its previous
        // item.
        view.scaleX = 1f
        view.scaleY = 1f
        // The focus listener gets 1.04 for featured cards and 1.1 otherwise, along with the
        // activity, holder, row position and card index.
        view.setOnFocusChangeListener(
            CategoryFocusListener(
                if (focused) {
                    1.04f
                } else {
                    1.1f
                }, a, h, rowPos, idx
            )
        )
        view.setOnClickListener(
            ActionClickListener2(
                a, 21, item
            )
        )
        view.setOnKeyListener(
            KeyNavListener2(
                a, rowPos, idx,
                1
            )
        )
    }
}
