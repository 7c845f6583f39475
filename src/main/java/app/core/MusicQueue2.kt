package app.core

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.original.NetEo
import java.util.Locale

/**
 * The rows of the NetEo page. The page's adapter holds the rows: each is its title over a
 * horizontal card list (the row view's tag is its HeaderListHolder) whose adapter is a MusicQueue2
 * holding that row's items ([entries]). Cards come from [createChip] with the row's card type; a
 * card that takes focus reports (item, row) to [onSelect], a clicked card goes to [onOpen].
 */
class MusicQueue2 private constructor(
    private var rows: List<TitledItems>,
    @JvmField val entries: List<CatalogItem3>,
    private val row: Int,
    private val cardType: Char,
    private val createChip: (Char) -> PosterCard,
    private val onSelect: (CatalogItem3, Int) -> Unit,
    private val onOpen: (NetEo, CatalogItem3) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(
        rows: List<TitledItems>,
        createChip: (Char) -> PosterCard,
        onSelect: (CatalogItem3, Int) -> Unit,
        onOpen: (NetEo, CatalogItem3) -> Unit,
    ) : this(rows, emptyList(), -1, 'p', createChip, onSelect, onOpen)

    private val holdsRows get() = row < 0

    /** Replaces the rows and redraws them. */
    fun submitRows(rows: List<TitledItems>) {
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (holdsRows) rows.size else entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = if (holdsRows) {
            val styler = ViewStyler(context)
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                clipChildren = false
                clipToPadding = false
                val title = styler.createText(26, Color.WHITE, "", 1, 1)
                val subtitle = styler.createText(18, ColorPalettes.whiteWithAlpha(0.6f), "", 0, 1).apply { visibility = View.GONE }
                val list = RecyclerFactory.create(6, context, true).apply {
                    setPadding(styler.scaled(96), styler.scaled(16), styler.scaled(96), styler.scaled(24))
                }
                addView(title, LinearLayout.LayoutParams(styler.matchParent, styler.wrapContent).apply { leftMargin = styler.scaled(96) })
                addView(subtitle, LinearLayout.LayoutParams(styler.matchParent, styler.wrapContent).apply { leftMargin = styler.scaled(96) })
                addView(list, LinearLayout.LayoutParams(styler.matchParent, styler.wrapContent))
                tag = HeaderListHolder(title, subtitle, list)
                layoutParams = RecyclerView.LayoutParams(styler.matchParent, styler.wrapContent)
            }
        } else {
            createChip(cardType)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holdsRows) {
            val r = rows[position]
            val views = holder.itemView.tag as HeaderListHolder
            views.title.text = r.titulo
            views.list.adapter = MusicQueue2(emptyList(), r.items, position, r.separator, createChip, onSelect, onOpen)
            return
        }
        val item = entries[position]
        val card = holder.itemView as PosterCard
        // Films and series show year and rating, a channel its group; the "all" card (type 3) only
        // its title.
        val subtitle = when (item.type) {
            0, 1 -> listOfNotNull(
                item.year.takeIf { it > 0 }?.toString(),
                item.rating.takeIf { it > 0.0 }?.let { String.format(Locale.ROOT, "\u2605 %.1f", it) },
            ).joinToString("  \u00b7  ")
            2 -> TitleCleaner3.cleanTitle(item.group)
            else -> ""
        }
        card.bindCard(TitleCleaner3.cleanTitle(item.name), subtitle, item.image)
        card.setSinPlay(item.type == 2 || item.type == 3)
        card.setAlFoco { hasFocus -> if (hasFocus) onSelect(item, row) }
        card.setOnClickListener { onOpen(card.context as NetEo, item) }
    }
}
