/*
 * Binds each AppFeatures item to a card built entirely in code: a rounded frame stacking a poster,
 * a title box, a row of three bars, a badge and a focus overlay, plus a name line below it. When a
 * drawable named from the item's versionName exists, Coil loads it into the poster; otherwise the
 * frame gets a gradient from the item's priority used as a color, and the title text shows
 * instead. Focus changes and binding both go through applyFocusStyle, which swaps the overlay
 * between two drawables that every card shares. Clicks are passed to extraProvider and focus gains
 * to focusProvider.
 */
package app.core

import coil.request.ImageRequest
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Adaptador de las fichas verticales: imagen local "vitrina_*" cuando existe; si no,
 * gradiente del color del ítem con luz radial y el nombre encima.
 */
class ChannelCardAdapter(
    val items: List<AppFeatures>,
    private val actual: String,
    private val titleProvider: (AppFeatures) -> String,
    private val cardWidth: Int,
    private val cardHeight: Int,
    private val rowHeight: Int,
    private val progressProvider: (AppFeatures) -> Pair<String, Int>?,
    private val dpConverter: (Int) -> Int,
    private val extraProvider: (AppFeatures) -> Unit,
    val focusProvider: (AppFeatures) -> Unit,
) : RecyclerView.Adapter<ChannelCardHolder>() {

    /**
     * Computed once when the adapter is built and used for both shared overlay drawables.
     */
    val cornerRadiusPx = dpConverter(10)

    // Drawables REUSADOS para todas las celdas.
    private val normalBackground = GradientDrawable().apply {
        cornerRadius = cornerRadiusPx.toFloat()
        setColor(0x4D000000)
    }
    /**
     * Has a stroke but no fill, so a focused card shows its content without the unfocused tint and
     * with a white outline.
     */
    private val focusedBackground = GradientDrawable().apply {
        cornerRadius = cornerRadiusPx.toFloat()
        setStroke(dpConverter(3), android.graphics.Color.WHITE)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ChannelCardHolder, position: Int) {
        val v = items[position]
        val title = titleProvider(v)

        val context = holder.root.context
        // Resource names can't contain hyphens, so "a-b" becomes vitrina_a_b; getIdentifier
        // returns 0 when no such drawable exists, which picks the gradient branch.
        val artRes = context.resources.getIdentifier(
            "vitrina_" + v.versionName.replace('-', '_'), "drawable", context.packageName
        )

        val hasArt = artRes != 0
        if (hasArt) {
            holder.infoBox.visibility = android.view.View.GONE
            // A new solid background is set on each bind, replacing any gradient left on this
            // recycled frame by an earlier item.
            holder.frame.background = GradientDrawable().apply { setColor(0xFF1C1C1F.toInt()) }
            holder.poster.apply {
                // Imagen local de la ficha, cargada al tamaño de la card.
                visibility = View.VISIBLE

                val loader = coil.Coil.imageLoader(context)
                val iq = ImageRequest.Builder(context).apply {
                    data(artRes)
                    target(holder.poster)
                    // Decoding at card size keeps the bitmap no larger than the view needs.
                    size(cardWidth, cardHeight)
                    crossfade(0)
                }
                loader.enqueue(iq.build())
            }

        } else {
            // A recycled holder may still have a load in flight from an earlier item with art;
            // without cancelling it and clearing the drawable, that image could appear on this
            // card.
            BuildFlags.cancelImageLoad(holder.poster)
            holder.poster.setImageDrawable(null)
            holder.poster.visibility = android.view.View.GONE

            val p = v.priority
            // priority is treated as an RGB value and forced opaque, e.g. 0x3366CC becomes
            // 0xFF3366CC.
            val a = 0xFF000000.toInt() or p
            // The starting color is the item color scaled to 55%, e.g. red 0x33 (51) becomes 28;
            // the gradient then runs diagonally to a fixed dark color.
            val grad = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    android.graphics.Color.rgb(
                        (android.graphics.Color.red(a) * 0.55f).toInt(),
                        (android.graphics.Color.green(a) * 0.55f).toInt(),
                        (android.graphics.Color.blue(a) * 0.55f).toInt()
                    ),
                    0xFF0C0C0E.toInt(),

                    )
            )
            // Luz radial arriba-izquierda: el color "brilla"

            val glow = GradientDrawable().apply {
                gradientType = GradientDrawable.RADIAL_GRADIENT
                // Fades from the full color to the same RGB at zero alpha, so the light has no
                // hard edge.
                colors = intArrayOf(a, a and 0x00FFFFFF)
                // The radius scales with the card width, e.g. 120 px for a 160 px card, centred
                // near the top-left corner.
                gradientRadius = cardWidth * 0.75f
                setGradientCenter(0.15f, 0.1f)
            }

            // The glow is drawn over the darker diagonal gradient.
            holder.frame.background = LayerDrawable(arrayOf(grad, glow))

            holder.infoBox.visibility = android.view.View.VISIBLE
            // Only the first " · " splits, e.g. "Liga · Jornada 3 · A" gives "Liga" and "Jornada 3
            // · A"; with no separator the subtitle is hidden.
            val parts = title.split(" · ", limit = 2)
            holder.titleText.text = parts[0]
            holder.subtitleText.apply {
                text = parts.getOrElse(1) { "" }
                visibility =
                    if (parts.size > 1) android.view.View.VISIBLE else android.view.View.GONE
            }

        }

        // The bars are shown only on gradient cards, never over poster art.
        holder.progressRow.visibility =
            if (hasArt) android.view.View.GONE else android.view.View.VISIBLE
        // Non-null gives the badge text and its fill color; null hides the badge. The cast on the
        // next lines holds because onCreateViewHolder gives every badge a GradientDrawable.
        val progreseal = progressProvider(v)
        holder.badge.apply {
            visibility = if (progreseal != null) android.view.View.VISIBLE else android.view.View.GONE
            progreseal?.let {
                text = it.first
                (background as GradientDrawable).setColor(it.second)
            }
        }
        // The item whose versionName equals actual gets a check mark in the name line.
        holder.nameText.text = if (v.versionName == actual) "✓ $title" else title
        // Rebinding a recycled view must reapply scale, elevation and overlay to match its real
        // focus state.
        applyFocusStyle(holder, holder.root.hasFocus())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelCardHolder {
        val ctx = parent.context
        val poster = ImageView(ctx).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP

        }

        val titleText = TextView(ctx).apply {
            textSize = 17f
            setTextColor(Color.WHITE)
            setTypeface(typeface, Typeface.BOLD)
            gravity = Gravity.CENTER
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setShadowLayer(dpConverter(6).toFloat(), 0f, dpConverter(2).toFloat(), 0x66000000)
        }
        val subtitleText = TextView(ctx).apply {
            textSize = 10f
            setTextColor(0xD9FFFFFF.toInt())
            setTypeface(typeface, Typeface.BOLD)
            gravity = Gravity.CENTER
            isAllCaps = true
            letterSpacing = 0.12f
            setPadding(0, dpConverter(3), 0, 0)
        }
        val infoBox = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(dpConverter(10), 0, dpConverter(10), 0)
            addView(titleText)
            addView(subtitleText)
        }

        val progressRow = LinearLayout(ctx)
        // Gap between the three equal-weight bars, e.g. 10 px for a 160 px card; the first bar has
        // no left margin.
        val inset = cardWidth / 16
        repeat(3) { i ->
            val dot = android.view.View(ctx).apply {
                background = GradientDrawable().apply {
                    cornerRadius = dpConverter(4).toFloat()
                    setColor(0x24FFFFFF)
                }
            }

            progressRow.addView(dot, LinearLayout.LayoutParams(0, dpConverter(10), 1f).apply {
                if (i > 0) leftMargin = inset
            })
        }
        val badge = TextView(ctx).apply {
            textSize = 11f
            setTextColor(Color.WHITE)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(dpConverter(7), dpConverter(2), dpConverter(8), dpConverter(2))
            background = GradientDrawable().apply {
                cornerRadius = dpConverter(20).toFloat()
            }
        }

        val overlay = android.view.View(ctx)
        val nameText = TextView(ctx).apply {
            textSize = 14f
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        val frame = FrameLayout(ctx).apply {
            // Clipping to the outline makes the poster and gradient follow the frame's shape.
            outlineProvider = RoundedOutlineProvider(this@ChannelCardAdapter, 3)
            clipToOutline = true
            addView(poster, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            ))

            addView(infoBox, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            ))
            addView(progressRow, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            ).apply { leftMargin = cardWidth / 10; rightMargin = cardWidth / 10; bottomMargin = cardHeight / 10 })
            addView(badge, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { leftMargin = dpConverter(7); topMargin = dpConverter(7) })
            // Added last so it draws above every other child and can carry the focus outline.
            addView(overlay, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        // The root is the focusable and clickable view; its padding and the scale-up on focus must
        // fit inside rowHeight.
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            isFocusable = true
            isClickable = true
            setPadding(0, dpConverter(6), 0, 0)
            addView(frame, LinearLayout.LayoutParams(cardWidth, cardHeight))
            addView(nameText, LinearLayout.LayoutParams(cardWidth, dpConverter(22)).apply { topMargin = dpConverter(6) })

            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
        }
        val holder =
            ChannelCardHolder(root, frame, poster, infoBox, titleText, subtitleText, progressRow, badge, overlay, nameText)
        // The position is read at click time, not captured at creation, because the holder is
        // reused for other items.
        root.setOnClickListener { extraProvider(items[holder.adapterPosition]) }
        // The style is applied on both gain and loss, while focusProvider is told only on gain.
        root.setOnFocusChangeListener { _, hasFocus ->
            applyFocusStyle(holder, hasFocus)
            if (hasFocus) focusProvider(items[holder.adapterPosition])
        }
        return holder
    }

    override fun onViewRecycled(holder: ChannelCardHolder) {
        // Cancela la carga de imagen de la celda reciclada.
        BuildFlags.cancelImageLoad(holder.poster)
    }

    /**
     * The animation is restarted on each call, so repeated binds of an already focused card keep
     * it at the focused scale.
     */
    fun applyFocusStyle(holder: ChannelCardHolder, focused: Boolean) {
        holder.root.apply {
            // Focused cards grow 6% over 130 ms; unfocused ones return to normal size.
            animate().scaleX(if (focused) 1.06f else 1.0f).scaleY(if (focused) 1.06f else 1.0f).setDuration(130).start()

            // Raising translationZ draws the focused card above its neighbours while it is scaled
            // up.
            translationZ = if (focused) dpConverter(6).toFloat() else 0f
        }
        // El estilo de foco va al overlay (drawables compartidos) y al nombre.
        holder.overlay.background = if (focused) focusedBackground else normalBackground
        holder.nameText.apply {
            // The name turns white and bold on focus and goes back to grey normal text when focus
            // leaves.
            setTextColor(if (focused) 0xFFFFFFFF.toInt() else 0xFF8E8E93.toInt())
            setTypeface(Typeface.DEFAULT, if (focused) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
