/*
 * Binds a list of VodStream entries to RecyclerView cells, with one trailing "more" cell when
 * moreListener is set. onCreateViewHolder picks a layout from the view type and the topStyle and
 * wideStyle flags, then styles it through applyItemStyle. onBindViewHolder fills the rank,
 * progress, title and poster, and masks entries whose category is protected while no PIN session
 * is active. onViewRecycled cancels image work and resets focus scaling. movies is a plain public
 * var, so after replacing it the caller must notify the adapter itself.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.graphics.drawable.GradientDrawable
import coil.dispose
import coil.request.ImageRequest
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R

/**
 * itemWidth is in dp, and a value of 0 or less keeps the inflated width. A null borderColor skips
 * the focus border. progressProvider must return a Number for each movie.
 */
class MovieAdapter(
    val itemWidth: Int,
    val moreListener: ResultSupplier?,
    val topStyle: Boolean,
    val wideStyle: Boolean,
    val borderColor: Int?,
    val progressProvider: Function1<Any?, Any?>?,
    @JvmField val onFocused: Function1<Any?, Any?>?,
    val overlayProvider: Function1<Any?, Any?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val focusScale = 1.08f
    var movies: List<VodStream> = emptyList()
    /**
     * Only position movies.size maps to this type, and only when moreListener exists.
     */
    val moreViewType = 1

    /**
     * One extra slot for the "more" cell. For example, 10 movies with a listener give 11 items.
     */
    override fun getItemCount(): Int = movies.size + if (moreListener != null) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (moreListener != null && position == movies.size) moreViewType else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == moreViewType) {
            val v = inflater.inflate(R.layout.pro_item_movie_more, parent, false)
            applyItemStyle(v, parent)
            // Proporción consistente con las películas del mismo carril
            // (grid = 2:3, carril wideStyle = 16:9).
            v.findViewById<View>(R.id.moreBox)!!.apply {
                val p = layoutParams as ConstraintLayout.LayoutParams
                p.dimensionRatio = if (wideStyle) "16:9" else "2:3"
            }
            // Una línea de texto en el carril ancho, dos en el grid.
            v.findViewById<TextView>(R.id.moreCaption)!!.apply {
                minLines = if (wideStyle) 1 else 2
                maxLines = if (wideStyle) 1 else 2
            }
            MoreHolder(v)
        } else {
            // topStyle wins when both style flags are set.
            val resId = when {
                topStyle -> R.layout.pro_item_movie_top
                wideStyle -> R.layout.pro_item_movie_wide
                else -> R.layout.pro_item_movie
            }
            val v = inflater.inflate(resId, parent, false)
            applyItemStyle(v, parent)
            VodHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MoreHolder -> {
                holder.itemView.setOnClickListener { moreListener?.invoke() }
            }
            else -> {
                // Every holder that is not a MoreHolder was created as a VodHolder above.
                holder as VodHolder
                val movie = movies[position]
                // Alpha is restored on every bind, so a reused cell starts fully opaque.
                holder.titleView.alpha = 1.0f

                // A new focus listener on each bind ties the card to the movie now shown.
                val listener = FocusListener8(this, holder, movie, 8)
                holder.card.onFocusChangeListener = listener

                // The rank is the 1-based position, and it appears only in layouts that have a
                // number view.
                holder.numberView?.text = (position + 1).toString()

                // Progreso guardado; se oculta si no está entre 1 y 99.
                val progress = if (progressProvider != null) (progressProvider.invoke(movie) as Number).toInt() else 0
                // With no provider, progress is 0 and the bar is hidden. A value of 100 hides it
                // too, while 45 shows the bar at 45.
                holder.progressBar?.let { bar ->
                    if (progress in 1..99) {
                        bar.progress = progress
                        bar.visibility = View.VISIBLE
                    } else {
                        bar.visibility = View.GONE
                    }
                }
                holder.badge?.visibility = View.GONE

                // Protegido si no está desbloqueado y la categoría figura entre las
                // protegidas (o aún no hay lista de categorías).
                val isRestricted = !AdultContentGuard.isPinSessionActive() && run {
                    // A movie with no categoryId is restricted only while the protected list is
                    // still null.
                    val categoryId = movie.categoryId
                    val protectedIds = GenresCache.movieKeys
                    protectedIds == null || (categoryId != null && protectedIds.contains(categoryId))
                }

                val cleanName = if (isRestricted) {
                    "\uD83D\uDD12 Contenido protegido"
                } else {
                    // The second argument is looked up by vodId as a string. It is null when no
                    // cached data or entry exists.
                    TitleCleaner2.formatTitle(
                        movie.name,
                        GenresCache.currentData()?.movieNames?.get(movie.vodId.toString())
                    )
                }

                holder.titleView.text = cleanName

                val imgTarget = holder.poster
                if (isRestricted) {
                    // For restricted entries, only a placeholder drawable is enqueued through
                    // Coil's shared loader, so none of the movie's artwork URLs are requested.
                    DialogFactory.loadFirstPoster(imgTarget)
                    val loader = coil.Coil.imageLoader(imgTarget.context)
                    val req = ImageRequest.Builder(imgTarget.context)
                    req.data(R.drawable.pro_poster_placeholder)
                    req.target(imgTarget)
                    loader.enqueue(req.build())
                } else {
                    // Carril ancho: primero el fondo 16:9, luego el póster.
                    if (wideStyle) {
                        DialogFactory.loadFirstPoster(
                            imgTarget,
                            GenresCache.backdropFor(movie.vodId, false),
                            GenresCache.posterUrl(movie.vodId, false),
                            movie.poster
                        )
                    } else {
                        // Grid cells try the cached poster URL first, then the stream's own
                        // poster.
                        DialogFactory.loadFirstPoster(
                            imgTarget,
                            GenresCache.posterUrl(movie.vodId, false),
                            movie.poster
                        )
                    }
                }

                // The click listener is rebound with the current movie, so a reused cell never
                // acts on the previous one.
                holder.card.setOnClickListener(ClickRouter2(this, 26, movie))
            }
        }
    }

    /**
     * Cancela la carga pendiente del póster y devuelve la celda a su estado sin foco.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Clears the request tag and disposes Coil's pending request, so a late image cannot land
        // in a reused cell.
        if (holder is VodHolder) {
            holder.poster.setTag(R.id.cineArtworkRequest, null)
            holder.poster.dispose()
        }
        // Componente reciclado: la celda del carril llega lista para su próxima película.
        holder.itemView.animate().cancel()
        // The animation is cancelled first because a running animation would otherwise keep
        // overwriting these reset values.
        holder.itemView.scaleX = 1.0f
        holder.itemView.scaleY = 1.0f
        holder.itemView.elevation = 0.0f
    }

    /**
     * This runs once per created view, so border, width and margins are fixed at creation rather
     * than on each bind.
     */
    private fun applyItemStyle(view: View, parent: ViewGroup) {
        // Borde de foco opcional del color indicado.
        borderColor?.let { color ->
            val density = view.resources.displayMetrics.density
            // The focused state uses a 5 dp stroke, filled with the border color at alpha 0x55.
            // For example, color 0xFF2196F3 gives fill 0x552196F3. The empty state set matches
            // every other state, so it must be added last.
            view.background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_focused),
                    shapeDrawable(density, 5f, color, color and 0xFFFFFF or 0x55000000)
                )
                addState(
                    IntArray(0),
                    shapeDrawable(density, 3f, color, 0)
                )
            }
            // Adds 6 dp of padding on every side, around the stroke.
            val p = (6 * density).toInt()
            view.setPadding(p, p, p, p)
        }
        // itemWidth 120 at density 2.0 gives 240 px. The 7 dp margins on each side put 14 dp
        // between neighbouring cards.
        if (itemWidth > 0) {
            val density = parent.resources.displayMetrics.density
            val w = (itemWidth * density).toInt()
            val h = ViewGroup.LayoutParams.WRAP_CONTENT
            // Espacio entre tarjetas del carril.
            val margin = (7 * density).toInt()
            view.layoutParams = (RecyclerView.LayoutParams(w, h)).apply {
                setMarginStart(margin)
                setMarginEnd(margin)
            }
        }
        // Sets the root's focus listener at creation. The card also gets its own per-movie
        // listener in onBindViewHolder.
        view.onFocusChangeListener = FocusChangeHandler5(this, 2)
    }

    /** A rounded card: fill inside a stroke of strokeDp in color. */
    private fun shapeDrawable(density: Float, strokeDp: Float, color: Int, fill: Int) = GradientDrawable().apply {
        // Corners are 8 dp, and the stroke width is truncated to whole pixels.
        cornerRadius = 8 * density
        setColor(fill)
        setStroke((strokeDp * density).toInt(), color)
    }

}
