package app.core

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import com.lantatix.canales.model.Series
import com.ziontv.tv.R

/**
 * SeriesAdapter — fila de pósters de series:
 *  • ítem "Ver más" opcional al final
 *  • TOP10 con número de ranking, "recomendados" en 16:9
 * Clicks: onItemClick(item).
 * Aura de foco opcional con accentColor.
 */
class SeriesAdapter(
    private val itemWidth: Int,          // 0 = sin layoutParams fijos
    @JvmField val moreAction: (() -> Unit)?, // acción del ítem "Ver más" (null = sin él)
    private val isTop: Boolean,          // TOP10: layout con número
    private val isWide: Boolean,         // landscape 16:9 para "recomendados"
    private val accentColor: Int?,       // color del aura al enfocar (null = sin aura)
    private val onItemClick: (Series) -> Unit,
    @JvmField val onFocused: ((Series) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_MORE = 1
        private const val FOCUS_SCALE = 1.08f
    }

    var items: List<Series> = emptyList()
    @JvmField val focusScale = FOCUS_SCALE

    /**
     * The "Ver más" item takes one extra slot after the last series, and only when moreAction is
     * set.
     */
    override fun getItemCount() = items.size + (if (moreAction != null) 1 else 0)

    /**
     * Only index items.size can be the "Ver más" cell. Every series position gets view type 0.
     */
    override fun getItemViewType(position: Int) =
        if (moreAction != null && position == items.size) VIEW_MORE else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_MORE) {
            val v = inf.inflate(R.layout.pro_item_movie_more, parent, false)
            applyItemStyle(v, parent)
            // Mismo aspecto del "Ver más" que los pósters (2:3 / 16:9 en recomendados)
            // y 2 líneas de texto (1 en recomendados).
            val box = v.findViewById<View>(R.id.moreBox)!!
            ((box.layoutParams) as ConstraintLayout.LayoutParams).dimensionRatio =
                if (isWide) "16:9" else "2:3"
            v.findViewById<TextView>(R.id.moreCaption)!!.apply {
                // Setting minLines and maxLines to the same value fixes the caption height, so the
                // cell matches the poster cells.
                minLines = if (isWide) 1 else 2
                maxLines = if (isWide) 1 else 2
            }
            MoreHolder(v)
        } else {
            val layout = when {
                isTop  -> R.layout.pro_item_movie_top
                isWide -> R.layout.pro_item_movie_wide
                else   -> R.layout.pro_item_movie
            }
            val v = inf.inflate(layout, parent, false)
            applyItemStyle(v, parent)
            SeriesViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MoreHolder) {
            holder.itemView.setOnClickListener { moreAction?.invoke() }
            return
        }
        // Only the VIEW_MORE type creates a MoreHolder, so every other holder here is a
        // SeriesViewHolder.
        val h = holder as SeriesViewHolder
        val s = items[position]
        // Holders are reused, so full opacity is restored on every bind.
        h.titleView.alpha = 1f

        h.cardView.setOnFocusChangeListener { _, hasFocus ->
            if (accentColor != null) return@setOnFocusChangeListener   // los que traen aura manejan su foco
            // Stops a running animation so quick focus changes don't fight over scale and
            // translationZ.
            h.cardView.animate().cancel()
            if (hasFocus) {
                onFocused?.invoke(s)   // update sidebar
                h.cardView.elevation = 24f
                h.cardView.animate()
                    .scaleX(FOCUS_SCALE).scaleY(FOCUS_SCALE)
                    .translationZ(14f)
                    .setDuration(140)
                    .start()
            } else {
                h.cardView.elevation = 0f
                h.cardView.animate()
                    .scaleX(1f).scaleY(1f)
                    .translationZ(0f)
                    .setDuration(140)
                    .start()
            }
        }

        // Número de ranking solo en TOP10
        h.numberView?.text = (position + 1).toString()
        // Sin etiqueta NUEVO en la portada
        h.badgeView?.visibility = View.GONE

        // Sin sesión de PIN activa, las series de categorías protegidas se muestran bloqueadas.
        val isAdult = !AdultContentGuard.isPinSessionActive() &&
            (GenresCache.seriesKeys == null || s.categoryId?.let { it in GenresCache.seriesKeys!! } == true)
        // If seriesKeys is null, every series is locked until a PIN session is active. If the keys
        // are present, a null categoryId is never locked.
        h.titleView.text = if (isAdult) "🔒 Contenido protegido" else TitleCleaner2.formatTitle(s.name,
            GenresCache.currentData()?.seriesNames?.get(s.seriesId.toString()))

        // Pósters: backdrop y póster de la caché de géneros, con la carátula como alternativa.
        if (isAdult) {
            DialogFactory.loadFirstPoster(h.posterView)
            h.posterView.load(R.drawable.pro_poster_placeholder)
        } else if (isWide) {
            // URL order is backdrop, then poster, then cover.
            DialogFactory.loadFirstPoster(
                h.posterView,
                GenresCache.backdropFor(s.seriesId, true),
                GenresCache.posterUrl(s.seriesId, true),
                s.cover)
        } else {
            DialogFactory.loadFirstPoster(
                h.posterView,
                GenresCache.posterUrl(s.seriesId, true),
                s.cover)
        }

        // The listener is set again on each bind so a reused card opens its current series.
        h.cardView.setOnClickListener { onItemClick(s) }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SeriesViewHolder) {
            // Cancela la carga pendiente del póster.
            holder.posterView.setTag(R.id.cineArtworkRequest, null)
            // The request tag is cleared before dispose so a reused poster view carries no stale
            // request.
            holder.posterView.dispose()
        }
        // Cancelar animación de foco que aún esté en curso.
        holder.itemView.animate().cancel()
        // A reused holder must start at rest scale and elevation even if its focus animation was
        // cut short.
        holder.itemView.scaleX = 1f
        holder.itemView.scaleY = 1f
        holder.itemView.elevation = 0f
    }

    /** Aura: el borde de la tarjeta se ILUMINA con el color (neón) + halo exterior. */
    private fun applyItemStyle(view: View, parent: ViewGroup) {
        val accent = accentColor
        if (accent != null) {
            val d = view.resources.displayMetrics.density
            val sl = StateListDrawable()
            sl.addState(
                intArrayOf(android.R.attr.state_focused),
                neonFill(d, 5f, accent, (0x55 shl 24) or (accent and 0xFFFFFF))
            )
            // The empty state set matches any state. It is added last because StateListDrawable
            // uses the first matching entry.
            sl.addState(intArrayOf(), neonFill(d, 3f, accent, 0))
            view.background = sl
            // The 6dp padding is 12px at density 2.0.
            val pad = (6 * d).toInt()
            view.setPadding(pad, pad, pad, pad)
        }
        // itemWidth is in dp, for example 120dp at density 2.0 gives 240px.
        if (itemWidth > 0) {
            val density = parent.resources.displayMetrics.density
            view.layoutParams = RecyclerView.LayoutParams(
                (itemWidth * density).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // ~7dp por lado ⇒ ~14dp entre carátulas.
                marginStart = (7 * density).toInt()
                marginEnd = (7 * density).toInt()
            }
        }
        view.setOnFocusChangeListener { v, hasFocus ->
            v.animate().scaleX(if (hasFocus) FOCUS_SCALE else 1f).scaleY(if (hasFocus) FOCUS_SCALE else 1f).setDuration(120).start()
        }
    }

    /** A rounded card: fill inside a stroke of strokeDp in color. */
    private fun neonFill(density: Float, strokeDp: Float, color: Int, fill: Int) = GradientDrawable().apply {
        cornerRadius = 8 * density
        setColor(fill)
        setStroke((strokeDp * density).toInt(), color)
    }

    class SeriesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: View = view.findViewById<View>(R.id.cardRoot)!!
        @JvmField val posterView: ImageView = view.findViewById<ImageView>(R.id.imgPoster)!!
        val titleView: TextView = view.findViewById<TextView>(R.id.txtTitle)!!
        val numberView: TextView? = view.findViewById(R.id.txtNumber)
        val badgeView: View? = view.findViewById(R.id.txtBadge)
    }

}
