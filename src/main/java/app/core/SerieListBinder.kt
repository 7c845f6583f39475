/*
 * Binds the rows of a series page for FichaSerieFlujo, where episodes are grouped in blocks of
 * ten. Kind 0 receives a row view, an Episode and its index inside the current block, and it binds
 * the title, the watched mark, the progress bar and the listeners. Any other kind receives a chip
 * view and a block index, and it binds the episode range and the markers. Both cases read shared
 * state from the fragment, namely its current bloque, its episode list and its progress store, and
 * each binding hands key, click and focus events back to the fragment.
 */
package app.core

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.flujo.FichaSerieFlujo
import com.ziontv.tv.R

class SerieListBinder(
    private val fragment: FichaSerieFlujo,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?) {
        when (kind) {
            0 -> {
                val item = o1 as View
                val pos = o2 as Episode
                val idx = o3 as Int

                // Numeración continua: bloque actual × 10 + índice.
                val displayNum = fragment.bloque * 10 + idx
                // An id that is null or not numeric becomes -1 for the progress lookups.
                val episodeId = pos.id?.toLongOrNull() ?: -1L
                // Barra de progreso y check ✓ para lo ya visto.
                val etaPct = fragment.progreso().fraccionVista(fragment.serieId, episodeId)
                val visto = fragment.progreso().vistos(fragment.serieId).contains(episodeId)
                val holder = item.tag as FichaSerieFlujo.VCap
                holder.titulo.text = fragment.etiquetaEpisodio(pos, displayNum) + if (visto) " \u2713" else ""
                holder.titulo.setTextColor(if (visto) 0xFFC8C8C8.toInt() else Color.WHITE)
                // The bar appears only for episodes that are not yet watched and are more than 1%
                // and less than 97% through.
                holder.progreso.visibility =
                    if (!visto && etaPct > 0.01f && etaPct < 0.97f) View.VISIBLE else View.GONE
                holder.progreso.scaleX = etaPct.coerceIn(0f, 1f)
                holder.foco.visibility = if (item.isFocused) View.VISIBLE else View.GONE
                // Nombre del capítulo para accesibilidad; si no hay, genérico con número.
                val epTitulo = pos.title?.takeIf { !it.isBlank() }
                item.contentDescription = epTitulo?.let { TitleCleaner.cleanTitle(it) }
                    ?: fragment.getString(R.string.fj_episodio_fmt, fragment.etiquetaEpisodio(pos, displayNum))
                item.setOnClickListener { fragment.abrirEpisodio(pos) }
                // Cantidad de episodios del bloque actual.
                val size = fragment.episodios().drop(fragment.bloque * 10).take(10).size
                item.setOnKeyListener { _, keyCode, event ->
                    fragment.onTeclaCapitulo(idx, size, keyCode, event)
                }
            }
            else -> {
                val item = o1 as View
                val pos = o2 as Int
                val pageHolder = item.tag as FichaSerieFlujo.VBloque

                val total = fragment.episodios().size
                // With total 23 and pos 2, desde is 21 and hasta is min(23, 30) = 23, which gives
                // "21-23"; with total 21, both are 21 and the chip shows just "21".
                val desde = pos * 10 + 1
                val hasta = minOf(total, pos * 10 + 10)
                pageHolder.rango.text = if (desde == hasta) "$desde" else "$desde-$hasta"
                pageHolder.marca.visibility =
                    if (pos == fragment.bloque) View.VISIBLE else View.INVISIBLE
                // Solo con varios bloques se señala el último.
                pageHolder.ultimo.visibility =
                    if (pos == fragment.totalBloques() - 1 && fragment.totalBloques() > 1) View.VISIBLE else View.GONE
                val chip = (item as LinearLayout).getChildAt(0)
                // Focus alone makes the fragment apply the block, and a click goes through
                // elegirBloque instead.
                chip.setOnFocusChangeListener { _, tiene ->
                    if (tiene) fragment.aplicar(pos)
                }
                chip.setOnClickListener { fragment.elegirBloque(pos) }
                chip.setOnKeyListener { _, keyCode, event ->
                    fragment.onTeclaBloque(pos, keyCode, event)
                }
            }
        }
    }

}
