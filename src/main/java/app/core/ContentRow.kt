/*
 * Builds a vertical list of content rows in a FrameLayout with a fade over its left edge, and
 * tracks the selected row so that focus and each row's highlight follow it. Both constructors
 * create the RecyclerView, a view pool and the card sizes, then wire a MultiTypeAdapter and a
 * GlobalFocusListener back to this instance. setItems swaps the data and keeps selectedIndex in
 * range. focusItem and moveFocusBy move focus to a row, scrolling and posting a retry when the row
 * has no view yet. refreshRows reapplies the highlight to attached rows, and the companion
 * functions bind card layout and tab labels.
 */
package app.core

import coil.dispose

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.load
import kotlinx.coroutines.Job

/**
 * Two flavours share this class: variant 0 is built from a ViewFactory6 and handles ListRowHolder
 * rows, variant 1 from a ChannelHolder and handles ListRowHolder rows; focusItem, refreshRows and
 * scheduleFocusTransition branch on it.
 */
class ContentRow private constructor(
    val variant: Int,
    val host: Any,
    val tvCallback: Function2<*, *, *>,
    val mobileCallback: Function2<*, *, *>,
    val provider: Any,
) {
    /**
     * Set through setItems so that selectedIndex is re-clamped and the adapter is notified.
     * focusTvRow casts entries to FocusItems and focusMobileRow casts them to MovieSection.
     */
    @JvmField var items: List<Any> = emptyList()
    /**
     * The row that the update*RowState methods treat as selected, and the base that moveFocusBy
     * steps from; setItems keeps it within 0..size-1, or 0 when the list is empty.
     */
    @JvmField var selectedIndex: Int = 0
    @JvmField var rowListener: ContentItem? = null
    var focusListener: Job? = null
    var pendingHolder: RecyclerView.ViewHolder? = null
    /**
     * Copied into the selected row's subtitle view while its right panel is shown.
     */
    @JvmField var title: String = ""
    /**
     * Copied into the selected row's footer view while its right panel is shown.
     */
    @JvmField var subtitle: String = ""
    lateinit var recycler: RecyclerView
    /**
     * Caps view type 0 at 48 views and types 1 and 2 at 16 each; this class never attaches it to
     * recycler.
     */
    lateinit var spacing: RecyclerView.RecycledViewPool
    var headerHeight: Int = 0
    var cardHeight: Int = 0
    var cardWidth: Int = 0
    /**
     * cardHeight scaled to 16:9 with integer division: a card height of 195 px gives 195*16/9 =
     * 3120/9 = 346 px.
     */
    var landscapeWidth: Int = 0
    lateinit var root: FrameLayout

    /**
     * Variant 0. Both constructors build the same view tree and differ only in the variant and in
     * the trailing numbers passed to ExtraSpaceLayoutManager, MultiTypeAdapter and
     * GlobalFocusListener.
     */
    constructor(host: ViewFactory6, tvCallback: Function2<*, *, *>, mobileCallback: Function2<*, *, *>, provider: Any) : this(0, host, tvCallback, mobileCallback, provider) {
        recycler =
            RecyclerView(host.activity).apply {
                // The 300dp bottom padding, together with clipToPadding off, lets the last rows
                // scroll up away from the bottom edge while still being drawn in the padding.
                layoutManager = ExtraSpaceLayoutManager(host.activity, RecyclerView.VERTICAL, host.dpToPx(420), 0)
                // With no animator, notifyDataSetChanged in setItems rebinds rows without change
                // animations.
                itemAnimator = null
                clipToPadding = false
                clipChildren = false
                isVerticalScrollBarEnabled = false
                setPadding(0, 0, 0, host.dpToPx(300))
                // The list takes focus itself only when none of its rows can.
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        spacing =
            RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(0, 48)
                setMaxRecycledViews(1, 16)
                setMaxRecycledViews(2, 16)
            }
        headerHeight = host.dpToPx(48)
        cardHeight = host.dpToPx(195)
        cardWidth = host.dpToPx(130)
        landscapeWidth = cardHeight * 16 / 9

        root =
            FrameLayout(host.activity).apply {
                recycler.adapter = MultiTypeAdapter(this@ContentRow, 3)
                addView(recycler, FrameLayout.LayoutParams(-1, -1))
                // Dark fade over the left edge of the list
                addView(
                    View(host.activity).apply {
                        background =
                            android.graphics.drawable.GradientDrawable(
                                android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                                intArrayOf(0xFF07080B.toInt(), 0xE607080B.toInt(), 0x0007080B),
                            )
                    },
                    FrameLayout.LayoutParams(host.dpToPx(34), -1),
                )
                // Goes through watchGlobalFocus, so the listener is active only while recycler is
                // attached to a window.
                recycler.watchGlobalFocus(GlobalFocusListener(this@ContentRow, 5))
            }
    }

    /**
     * Variant 1, with the same layout as the variant 0 constructor.
     */
    constructor(host: ChannelHolder, tvCallback: Function2<*, *, *>, mobileCallback: Function2<*, *, *>, provider: Any) : this(1, host, tvCallback, mobileCallback, provider) {
        recycler =
            RecyclerView(host.activity).apply {
                layoutManager = ExtraSpaceLayoutManager(host.activity, RecyclerView.VERTICAL, host.dpToPx(420), 1)
                itemAnimator = null
                clipToPadding = false
                clipChildren = false
                isVerticalScrollBarEnabled = false
                setPadding(0, 0, 0, host.dpToPx(300))
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        spacing =
            RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(0, 48)
                setMaxRecycledViews(1, 16)
                setMaxRecycledViews(2, 16)
            }
        headerHeight = host.dpToPx(48)
        cardHeight = host.dpToPx(195)
        cardWidth = host.dpToPx(130)
        landscapeWidth = cardHeight * 16 / 9

        root =
            FrameLayout(host.activity).apply {
                recycler.adapter = MultiTypeAdapter(this@ContentRow, 4)
                addView(recycler, FrameLayout.LayoutParams(-1, -1))
                // Dark fade over the left edge of the list
                addView(
                    View(host.activity).apply {
                        background =
                            android.graphics.drawable.GradientDrawable(
                                android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                                intArrayOf(0xFF07080B.toInt(), 0xE607080B.toInt(), 0x0007080B),
                            )
                    },
                    FrameLayout.LayoutParams(host.dpToPx(34), -1),
                )
                recycler.watchGlobalFocus(GlobalFocusListener(this@ContentRow, 4))
            }
    }

    /**
     * Does nothing on an empty list; otherwise the index is clamped into range, so with 5 rows an
     * index of 9 becomes 4 and an index of -2 becomes 0.
     */
    fun focusItem(index: Int) {
        when (variant) {
            0 -> {
                if (items.isEmpty()) return
                val clamped = MathUtils.clamp(index, 0, (items.size - 1).coerceAtLeast(0))
                val holder = recycler.findViewHolderForAdapterPosition(clamped) as? ListRowHolder
                if (holder != null) {
                    focusTvRow(holder, clamped)
                } else {
                    // Row not laid out yet: scroll to it, then focus once it is attached
                    (recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(clamped, 0)
                    // FocusScrollTask2 runs on a later frame, after the scroll has laid out the
                    // clamped row.
                    recycler.post(FocusScrollTask2(clamped, 12, this))
                }
            }
            else -> {
                if (items.isEmpty()) return
                val clamped = MathUtils.clamp(index, 0, (items.size - 1).coerceAtLeast(0))
                val holder = recycler.findViewHolderForAdapterPosition(clamped) as? ListRowHolder
                if (holder != null) {
                    focusMobileRow(holder, clamped)
                } else {
                    (recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(clamped, 0)
                    // Same deferred retry as variant 0, with a different trailing number for
                    // FocusScrollTask2.
                    recycler.post(FocusScrollTask2(clamped, 14, this))
                }
            }
        }
    }

    /**
     * A row with a leftPanel gives focus to that panel's first child and skips its inner list.
     * Otherwise the row's remembered selectedIndex from FocusItems is clamped to that row's item
     * count and the card there is focused. A row with no inner RecyclerView is left alone.
     */
    fun focusTvRow(holder: ListRowHolder, position: Int) {
        val panel = holder.leftPanel
        if (panel != null) {
            panel.getChildAt(0)?.requestFocus()
            return
        }
        val rv = holder.recyclerView ?: return
        val child = (items[position] as FocusItems).selectedIndex
        val clamped = MathUtils.clamp(child, 0, ((items[position] as FocusItems).items.size - 1).coerceAtLeast(0))
        val viewHolder = rv.findViewHolderForAdapterPosition(clamped)
        if (viewHolder != null) {
            viewHolder.itemView.requestFocus()
        } else {
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(clamped, 0)
            // Posted so that the focus request runs after the scroll has created the card's view.
            rv.post(ScrollFocusTask(rv, clamped, 0, 4))
        }
    }

    /**
     * Same steps as focusTvRow, except that the row data is read as a MovieSection.
     */
    fun focusMobileRow(holder: ListRowHolder, position: Int) {
        val panel = holder.leftPanel
        if (panel != null) {
            panel.getChildAt(0)?.requestFocus()
            return
        }
        val rv = holder.recyclerView ?: return
        val child = (items[position] as MovieSection).selectedIndex
        val clamped = MathUtils.clamp(child, 0, ((items[position] as MovieSection).items.size - 1).coerceAtLeast(0))
        val viewHolder = rv.findViewHolderForAdapterPosition(clamped)
        if (viewHolder != null) {
            viewHolder.itemView.requestFocus()
        } else {
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(clamped, 0)
            rv.post(ScrollFocusTask(rv, clamped, 0, 4))
        }
    }

    /**
     * Visits only the rows that are currently attached children, and skips any child whose holder
     * is not a ListRowHolder.
     */
    fun refreshRows() {
        when (variant) {
            0 -> {
                for (i in 0 until recycler.childCount) {
                    val holder = recycler.getChildViewHolder(recycler.getChildAt(i)) as? ListRowHolder ?: continue
                    // For a row being removed, bindingAdapterPosition can be
                    // RecyclerView.NO_POSITION (-1), which never equals selectedIndex, so that row
                    // is styled as unselected.
                    updateTvRowState(holder, holder.bindingAdapterPosition)
                }
            }
            else -> {
                for (i in 0 until recycler.childCount) {
                    val holder = recycler.getChildViewHolder(recycler.getChildAt(i)) as? ListRowHolder ?: continue
                    updateMobileRowState(holder, holder.bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Targets out of range are ignored, not clamped: with selectedIndex 0 and delta -1 the target
     * is -1 and nothing happens. selectedIndex itself is not changed here.
     */
    fun moveFocusBy(delta: Int) {
        val target = selectedIndex + delta
        if (target in items.indices) {
            focusItem(target)
        }
    }

    /**
     * While the list holds focus, every row except the selected one gets a dimmed title and the
     * selected row gets opaque white (-1); when the list has no focus, all titles are white. The
     * right panel shows only for the selected row, only while the list is focused, and only when
     * that row has an inner list.
     */
    fun updateTvRowState(holder: ListRowHolder, position: Int) {
        val isRowFocused = recycler.hasFocus()
        holder.title.setTextColor(if (isRowFocused && position != selectedIndex) 0x99FFFFFF.toInt() else -1)
        val showPanel = isRowFocused && position == selectedIndex && holder.recyclerView != null
        holder.rightPanel.visibility = if (showPanel) View.VISIBLE else View.GONE
        if (showPanel) {
            holder.subtitle.text = title
            holder.footer.text = subtitle
        }
    }

    /**
     * Same rules as updateTvRowState.
     */
    fun updateMobileRowState(holder: ListRowHolder, position: Int) {
        val isRowFocused = recycler.hasFocus()
        holder.title.setTextColor(if (isRowFocused && position != selectedIndex) 0x99FFFFFF.toInt() else -1)
        val showPanel = isRowFocused && position == selectedIndex && holder.recyclerView != null
        holder.rightPanel.visibility = if (showPanel) View.VISIBLE else View.GONE
        if (showPanel) {
            holder.subtitle.text = title
            holder.footer.text = subtitle
        }
    }

    /**
     * Re-clamps against the new size: an index of 7 with a new 3-item list becomes 2, and an empty
     * list gives 0. The whole adapter is then rebound.
     */
    fun setItems(list: List<Any>) {
        items = list
        selectedIndex = MathUtils.clamp(selectedIndex, 0, (list.size - 1).coerceAtLeast(0))
        recycler.adapter?.notifyDataSetChanged()
    }

    /**
     * Runs the ClickActionLambda from a pre-draw listener on recycler; invalidate() forces a draw
     * pass so that the listener fires even if nothing else changed.
     */
    fun scheduleFocusTransition(requester: View, from: RecyclerView?, to: View?) {
        when (variant) {
            0 -> {
                val action = ClickActionLambda(from, to, this, requester, 8)
                recycler.viewTreeObserver.addOnPreDrawListener(PreDrawListener2(recycler, action, 1))
                recycler.invalidate()
            }
            else -> {
                val action = ClickActionLambda(from, to, this, requester, 7)
                recycler.viewTreeObserver.addOnPreDrawListener(PreDrawListener2(recycler, action, 0))
                recycler.invalidate()
            }
        }
    }

    companion object {
        /**
         * When z is true the card takes landscapeWidth, shows the badge row, fits the logo to the
         * centre and moves the date to the bottom end with an 8dp right margin. When z is false it
         * uses cardWidth, crops the logo to the centre, hides the badge row and centres the date
         * at the bottom. ic.host is cast to ChannelHolder, so ic must be a variant 1 instance.
         */
        fun bindPoster(ic: ContentRow, ec: ChannelViewHolder8, z: Boolean, m: ContentItem?) {
            ec.container.layoutParams = ec.container.layoutParams.apply { width = if (z) ic.landscapeWidth else ic.cardWidth }

            ec.badgeContainer.visibility = if (z) View.VISIBLE else View.GONE
            ec.logo.scaleType = if (z) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP

            // The badge icon is cleared and its Coil request disposed before each bind, so a
            // reused holder cannot keep showing another item's image.
            val bi = ec.badgeIcon.apply { dispose(); setImageDrawable(null); tag = null }
            var tUrl: String? = null

            if (z && m != null) {
                // Only a non-blank cached imageUrl is loaded, and the URL is kept in the view's
                // tag.
                tUrl = ContentHelper.findCached(m)?.imageUrl?.takeIf { it.isNotBlank() }
                tUrl?.let {
                    bi.tag = it
                    bi.load(it, bi.context.imageLoader) { crossfade(250) }
                }
            }

            // Falls back to the raw name when cleaning leaves it blank; portrait cards and a null
            // item get an empty label.
            val iName = if (z && m != null) TitleCleaner.cleanTitle(m.name).takeIf { it.isNotBlank() } ?: m.name else ""
            ec.badgeText.text = iName

            ec.date.layoutParams = (ec.date.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.BOTTOM or (if (z) Gravity.END else Gravity.CENTER_HORIZONTAL)
                rightMargin = if (z) (ic.host as ChannelHolder).dpToPx(8) else 0
            }
        }

        /**
         * Same binding as bindPoster, but ic.host is cast to ViewFactory6, so ic must be a variant
         * 0 instance.
         */
        fun bindCard(ic: ContentRow, dc: ChannelViewHolder8, z: Boolean, m: ContentItem?) {
            dc.container.layoutParams = dc.container.layoutParams.apply { width = if (z) ic.landscapeWidth else ic.cardWidth }

            dc.badgeContainer.visibility = if (z) View.VISIBLE else View.GONE
            dc.logo.scaleType = if (z) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP

            val bi = dc.badgeIcon.apply { dispose(); setImageDrawable(null); tag = null }
            var tUrl: String? = null

            if (z && m != null) {
                tUrl = ContentHelper.findCached(m)?.imageUrl?.takeIf { it.isNotBlank() }
                tUrl?.let {
                    bi.tag = it
                    bi.load(it, bi.context.imageLoader) { crossfade(250) }
                }
            }

            val iName = if (z && m != null) TitleCleaner.cleanTitle(m.name).takeIf { it.isNotBlank() } ?: m.name else ""
            dc.badgeText.text = iName

            dc.date.layoutParams = (dc.date.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.BOTTOM or (if (z) Gravity.END else Gravity.CENTER_HORIZONTAL)
                rightMargin = if (z) (ic.host as ViewFactory6).dpToPx(8) else 0
            }
        }

        /**
         * Child i shows the upper-cased genre at selectedIndex + i. Children past the end of
         * genres get empty text and become INVISIBLE, so they keep their space. For example, with
         * 4 children, selectedIndex 2 and 5 genres, children 0..2 show genres 2..4 and child 3 is
         * hidden. Every child must be a TextView, and an enclosing HorizontalScrollView is
         * scrolled back to its start.
         */
        fun bindTabLabels(layout: LinearLayout, wb: MovieSection) {
            for (i in 0 until layout.childCount) {
                val textView = layout.getChildAt(i) as TextView
                val rawGenre = wb.genres.getOrNull(wb.selectedIndex + i) as String? ?: ""
                textView.text = rawGenre.uppercase()
                textView.visibility = if (wb.selectedIndex + i < wb.genres.size) View.VISIBLE else View.INVISIBLE
            }
            (layout.parent as? HorizontalScrollView)?.scrollTo(0, 0)
        }
    }
}

/** Registers [listener] on the window's view tree while this view is attached, and removes it on detach. */
private fun View.watchGlobalFocus(listener: android.view.ViewTreeObserver.OnGlobalFocusChangeListener) =
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
        // Removing the listener on detach keeps it from staying on the window's view tree after
        // the list has gone.
        override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
    })
