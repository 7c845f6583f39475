/*
 * Acts as a two-argument function whose behaviour is fixed by kind at construction. Kinds 0 to 6
 * ignore both arguments and build a search-result card view for the activity held in data. Kind 7
 * and above treat the arguments as a text and a start index, and return the next delimiter match
 * as a (position, length) pair or null. The large flag switches cards between landscape and
 * portrait sizes, and turns on case-insensitive matching in the delimiter search. data must
 * already have the type that the chosen kind casts it to, or the call fails.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity
import com.lantatix.canales.temas.kai.BuscadorKaiActivity
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity
import com.lantatix.canales.temas.red.BuscadorRedActivity
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity

/**
 * Según [kind]: 0..6 crean la tarjeta de resultados del buscador de cada tema;
 * 7 y el resto buscan delimitadores en un texto, y ahí [large] indica ignorar mayúsculas.
 */
class CardLayoutFactory(
    val kind: Int,
    val data: Any?,
    val large: Boolean,
) : Function2<Any?, Any?, Any?> {

    /**
     * The cast is reified, so it is checked at runtime against T. A data of another type throws
     * ClassCastException, and a null data fails the cast as well.
     */
    private inline fun <reified T> castData(): T = data as T

    /**
     * kind is read on every call. first and second matter only to the delimiter kinds, and the
     * card kinds ignore them.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Large passes 150 and 92 to createPosterLayout, otherwise 112 and 164. Kinds 2 and 3 use
        // the same pairs and differ only in the helper they pass.
        0 -> { val a = castData<BuscadorFlujoActivity>(); if (large) createPosterLayout(a, a.styles, 150, 92) else createPosterLayout(a, a.styles, 112, 164) }
        // Builds the card inline: a focusable, clickable FrameLayout sized for its RecyclerView
        // slot, with a centred title stacked over a full-size image.
        1 -> {
            val a = castData<BuscadorKaiActivity>()
            val layout = FrameLayout(a)
            layout.isFocusable = true
            layout.isClickable = true
            layout.background = a.p.createShapeDrawable(-13421773, 10)
            // Clips children to the rounded background outline, so the image corners follow the
            // shape.
            layout.clipToOutline = true
            layout.foreground = a.p.focusFrameDrawable()
            // Landscape is 300 by 170 and portrait is 216 by 324, both converted through dp.
            val width = a.p.dp(if (large) 300 else 216)
            val height = a.p.dp(if (large) 170 else 324)
            val params = RecyclerView.LayoutParams(width, height)
            params.marginEnd = a.p.dp(16)
            layout.layoutParams = params
            val image = ImageView(a)
            // Large cards fit the whole image inside 22 dp of padding. Portrait cards crop the
            // image to fill the card.
            image.scaleType = if (large) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            if (large) {
                val pad = a.p.dp(22)
                image.setPadding(pad, pad, pad, pad)
            }
            val imageSize = a.p.matchParent
            layout.addView(image, FrameLayout.LayoutParams(imageSize, imageSize))
            // The title starts empty. It covers the whole card rather than sitting below the
            // image.
            val title = a.p.label("", 24, -1644826, true, 4)
            title.gravity = Gravity.CENTER
            val start = a.p.dp(12)
            title.setPadding(start, 0, a.p.dp(12), 0)
            val titleSize = a.p.matchParent
            layout.addView(title, FrameLayout.LayoutParams(titleSize, titleSize))
            layout
        }
        2 -> { val a = castData<BuscadorLatinoActivity>(); if (large) createPosterLayout(a, a.p, 150, 92) else createPosterLayout(a, a.p, 112, 164) }
        3 -> { val a = castData<BuscadorRedActivity>(); if (large) createPosterLayout(a, a.layoutHelper, 150, 92) else createPosterLayout(a, a.layoutHelper, 112, 164) }
        // Built like kind 1, with two differences: the image is always center-cropped with no
        // padding, and the focus foreground comes from a stroked shape passed to
        // ViewFactory.createFocusSelector.
        4 -> {
            val a = castData<BuscadorSoloActivity>()
            val layout = FrameLayout(a)
            layout.isFocusable = true
            layout.isClickable = true
            layout.background = a.uiFactory.createShapeDrawable(-15064788, 10)
            layout.clipToOutline = true
            layout.foreground = ViewFactory.createFocusSelector(a.uiFactory.createShapeDrawable(0, 10, 5, -10841401), null, null)
            val width = a.uiFactory.dp(if (large) 300 else 216)
            val height = a.uiFactory.dp(if (large) 170 else 324)
            val params = RecyclerView.LayoutParams(width, height)
            params.marginEnd = a.uiFactory.dp(16)
            layout.layoutParams = params
            val image = ImageView(a)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val imageSize = a.uiFactory.matchParent
            layout.addView(image, FrameLayout.LayoutParams(imageSize, imageSize))
            val title = a.uiFactory.label("", 24, -1644826, true, 4)
            title.gravity = Gravity.CENTER
            val start = a.uiFactory.dp(12)
            title.setPadding(start, 0, a.uiFactory.dp(12), 0)
            val titleSize = a.uiFactory.matchParent
            layout.addView(title, FrameLayout.LayoutParams(titleSize, titleSize))
            layout
        }
        5 -> {
            val a = castData<BuscadorXciptvActivity>()
            if (large) {
                val factory = a.p
                // The code below depends on createCardLayout placing a FrameLayout at child index
                // 2 whose first child is a TextView. Any other child order makes the casts or
                // index lookups throw.
                val card = MediaUtils.createCardLayout(a, factory, 120, 88)
                // Tarjeta apaisada: el rótulo inferior se reduce a una sola línea.
                (card.getChildAt(0).layoutParams as FrameLayout.LayoutParams).bottomMargin = factory.dp(20)
                // The band is shrunk to the same 20 dp that child 0 now leaves free at the bottom.
                val band = card.getChildAt(2) as FrameLayout
                band.layoutParams.height = factory.dp(20)
                val caption = band.getChildAt(0) as TextView
                caption.maxLines = 1
                caption.setPadding(factory.dp(5), 0, factory.dp(5), factory.dp(4))
                card
            } else {
                MediaUtils.createCardLayout(a, a.p)
            }
        }
        // Large passes 120 and 68. Unlike kind 5, the children are not adjusted afterwards.
        6 -> { val a = castData<BuscadorXdgoActivity>(); if (large) MediaUtils.createCardLayout(a, a.p, 120, 68) else MediaUtils.createCardLayout(a, a.p) }
        7 -> {
            // Primer carácter delimitador desde la posición dada: (posición, longitud 1).
            val sequence = first as CharSequence
            // Any Number is accepted here and truncated to Int.
            val startIndex = (second as Number).toInt()
            // large acts as ignoreCase, and a negative start is clamped to 0. For example, text
            // "a,b" with the chars [','] from 0 returns 1 to 1.
            val index = sequence.indexOfAny(castData<CharArray>(), startIndex, large)
            if (index >= 0) index to 1 else null
        }
        else -> {
            // Primera cadena delimitadora desde la posición dada: (posición, longitud).
            val sequence = first as CharSequence
            val startIndex = (second as Number).toInt()
            @Suppress("UNCHECKED_CAST")
            val words = data as List<String>
            // A single word matched case-sensitively goes straight to indexOf. Every other case,
            // including an empty list (which always yields null), scans one position at a time.
            val found: Pair<Int, String>? = if (!large && words.size == 1) {
                val word = words.single()
                val index = sequence.indexOf(word, startIndex)
                if (index >= 0) index to word else null
            } else {
                var match: Pair<Int, String>? = null
                // The range includes length, so an empty word can still match at the very end. At
                // each index the first listed word that matches wins, so list order breaks ties.
                // For example, words ["ab","a"] in "xab" from 0 give (1, "ab").
                for (index in startIndex.coerceAtLeast(0)..sequence.length) {
                    val word = words.firstOrNull { it.regionMatches(0, sequence, index, it.length, large) }
                    if (word != null) {
                        match = index to word
                        break
                    }
                }
                match
            }
            // Drops the word and keeps its length, giving the same (position, length) shape that
            // kind 7 returns.
            found?.let { (pos, w) -> pos to w.length }
        }
    }
}
