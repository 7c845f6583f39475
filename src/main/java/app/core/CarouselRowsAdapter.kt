/*
 * Builds a two-level list of search results: the outer adapter makes one vertical row per section,
 * and each row holds a title over its own horizontal RecyclerView. Each row's views are kept in a
 * LabelListHolder tag, so binding only sets the title and gives the list a new CardsAdapter. That
 * inner adapter picks a wide or poster card from the item's id and shows either the image or the
 * cleaned title. The row index it was built with and the card's position reach the focus callback
 * together.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load

/**
 * The result rows of the solotv search: each row is a section title over a horizontal list of
 * cards. A click on a card hands its item to [onItemClick]; a card taking focus reports its row
 * and column to [onItemFocus], so the screen can bring focus back to the same card.
 */
class CarouselRowsAdapter(
    private var items: List<CatalogItem5>,
    private val onItemClick: (FileEntry2) -> Unit,
    private val onItemFocus: (Int, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Replaces the rows; every row is drawn again. */
    fun updateItems(list: List<CatalogItem5>) {
        items = list
        // Every row is bound again, so every row's list gets a new CardsAdapter.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ui = ViewFactory(parent.context, 0)
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
            layoutParams = RecyclerView.LayoutParams(ui.matchParent, ui.wrapContent)
        }
        val title = ui.createTextWithSize("", 30, -1, true, 1)
        row.addView(title, LinearLayout.LayoutParams(ui.wrapContent, ui.wrapContent).apply {
            leftMargin = ui.scaleDimen(48); topMargin = ui.scaleDimen(18); bottomMargin = ui.scaleDimen(10)
        })
        val list = AppHelpers.createRecyclerView(4, parent.context, true)
        list.setPadding(ui.scaleDimen(48), ui.scaleDimen(10), ui.scaleDimen(80), ui.scaleDimen(10))
        row.addView(list, LinearLayout.LayoutParams(ui.matchParent, ui.wrapContent))
        // The holder is an anonymous class with no fields, so this tag is the only way
        // onBindViewHolder reaches the row's title and list.
        row.tag = LabelListHolder(title, list)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = holder.itemView.tag as LabelListHolder
        val section = items[position]
        tag.label.text = section.title
        // The row's adapter position is captured here as the row index that the focus callback
        // reports.
        tag.list.adapter = CardsAdapter(section.items, position)
    }

    /** The cards of one row: channels as wide logos, films and series as posters. */
    private inner class CardsAdapter(private val cards: List<FileEntry2>, private val row: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = cards.size

        /**
         * Items with id 2 get view type 1, the wide card; all other ids get the poster card.
         */
        override fun getItemViewType(position: Int): Int = if (cards[position].id == 2) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val ui = ViewFactory(parent.context, 0)
            val wide = viewType == 1
            val card = FrameLayout(parent.context).apply {
                isFocusable = true
                isClickable = true
                background = ui.createShapeDrawable(-15064788, 10)
                clipToOutline = true
                foreground = ViewFactory.createFocusSelector(ui.createShapeDrawable(0, 10, 5, -10841401), null, null)
                // Wide cards are 300×170 dp and posters are 216×324 dp, each with 16 dp spacing at
                // the end.
                layoutParams = RecyclerView.LayoutParams(ui.dp(if (wide) 300 else 216), ui.dp(if (wide) 170 else 324)).apply {
                    marginEnd = ui.dp(16)
                }
            }
            val image = ImageView(parent.context).apply { scaleType = if (wide) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP }
            card.addView(image, FrameLayout.LayoutParams(ui.matchParent, ui.matchParent))
            val title = ui.label("", 24, -1644826, true, 4).apply {
                gravity = Gravity.CENTER
                setPadding(ui.dp(12), 0, ui.dp(12), 0)
            }
            // The title is added after the image so it is drawn on top and fills the whole card.
            card.addView(title, FrameLayout.LayoutParams(ui.matchParent, ui.matchParent))
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = holder.itemView as FrameLayout
            val item = cards[position]
            // Children are read by index in the order onCreateViewHolder added them: 0 is the
            // image and 1 is the title. Changing that order breaks these casts.
            val image = card.getChildAt(0) as ImageView
            val title = card.getChildAt(1) as TextView
            val url = item.source
            // The title stands in for a missing image.
            title.text = if (url.isNullOrBlank()) TitleCleaner3.cleanTitle(item.name) else ""
            // A recycled card may still show the previous item's image. Clearing it stops that
            // when the new URL is blank and while the new image loads.
            image.setImageDrawable(null)
            if (!url.isNullOrBlank()) image.load(url)
            card.setOnClickListener { onItemClick(item) }
            // The position is read when focus arrives, not when the card is bound. It can be -1
            // (no position) while the card is detached, so it is raised to 0.
            card.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) onItemFocus(row, holder.bindingAdapterPosition.coerceAtLeast(0))
            }
        }
    }
}
