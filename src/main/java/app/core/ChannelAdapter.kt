/*
 * Drives one RecyclerView list for one of four host screens, picked by which constructor runs: a
 * genre grid, two live-channel lists and a section list. The constructor fixes `type` and `host`
 * and, except for the grid, loads `items` from the host's group at `selectedIndex`.
 * onCreateViewHolder builds each row in code for that type, and onBindViewHolder fills it, casting
 * `host` and each item back to the matching classes. Highlighting compares `selectedIndex` and the
 * row position with indices held on the host, and clicks and keys go to host methods along with
 * the position captured at bind time.
 */
package app.core

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.GridActivity
import com.lantatix.canales.LiveActivity
import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.temas.ibo.VivoIboActivity

class ChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by the constructor; every `when` in the adapter branches on it, so one instance
     * never mixes row kinds.
     */
    val type: Int
    val host: BaseActivity
    /**
     * For the list types this is the index of the host group whose contents are shown; for the
     * grid it is instead compared with the row position to mark the selected row, and it defaults
     * to 0.
     */
    var selectedIndex: Int = 0
    /**
     * Untyped, so each bind casts entries to the class its type expects; the grid constructor
     * leaves it empty until something assigns this var.
     */
    var items: List<Any?> = emptyList()

    constructor(activity: GridActivity) {
        type = TYPE_GRID
        host = activity
        setHasStableIds(true)
    }

    constructor(index: Int, activity: LiveTvActivity) {
        type = TYPE_LIVETV
        host = activity
        selectedIndex = index
        // getOrNull plus orEmpty turn an out-of-range index or a group without items into an empty
        // list instead of an exception.
        items = activity.categoryGroups.getOrNull(index)?.items.orEmpty()
        setHasStableIds(true)
    }

    constructor(activity: LiveActivity, index: Int) {
        type = TYPE_LIVE
        host = activity
        selectedIndex = index
        items = activity.groups.getOrNull(index)?.entries.orEmpty()
        setHasStableIds(true)
    }

    constructor(activity: VivoIboActivity, index: Int) {
        type = TYPE_IBO
        host = activity
        selectedIndex = index
        items = activity.sections.getOrNull(index)?.categories.orEmpty()
        setHasStableIds(true)
    }

    /**
     * Every branch returns items.size, whatever the type.
     */
    override fun getItemCount(): Int =
        when (type) {
            TYPE_LIVETV -> items.size
            TYPE_IBO -> items.size
            TYPE_GRID -> items.size
            else -> items.size
        }

    /**
     * In every branch the id is the position itself, so with stable ids enabled an id tracks a
     * slot in the list, not the item in it.
     */
    override fun getItemId(position: Int): Long =
        when (type) {
            TYPE_GRID -> position.toLong()
            TYPE_IBO -> position.toLong()
            TYPE_LIVETV -> position.toLong()
            else -> position.toLong()
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activity = host
        when (type) {
            TYPE_GRID -> {
                // Grid entries are the genre options of GridActivity. Child 0 is the title and
                // child 1 the count, the order `onCreateViewHolder` adds them in.
                val entry = items[position] as FilterOption2
                val root = holder.itemView as LinearLayout
                (root.getChildAt(0) as TextView).text = entry.name
                (root.getChildAt(1) as TextView).text = entry.count.toString()
                // Marks the grid row whose position equals selectedIndex, which its
                // StateListDrawable then draws with the selected background.
                root.isSelected = position == selectedIndex
                val gridActivity = activity as GridActivity
                // Listeners are set again on each bind because recycled views keep the previous
                // ones; the handlers receive the holder rather than a captured position.
                root.setOnFocusChangeListener { _, hasFocus ->
                    gridActivity.onGroupFocusChanged(holder, hasFocus)
                }
                root.setOnClickListener {
                    gridActivity.onGroupClicked(holder)
                }
            }
            TYPE_LIVE -> {
                val row = holder as LiveHolder
                row.titleView.text = (items[position] as ChannelEntry4).name
                val liveActivity = activity as LiveActivity
                // A row is bold and coloured only when both this adapter's group and the position
                // match the host's current category and channel (see isSelectedItem).
                row.titleView.setTypeface(null, if (isSelectedItem(this, liveActivity, position)) Typeface.BOLD else Typeface.NORMAL)
                row.titleView.setTextColor(if (isSelectedItem(this, liveActivity, position)) SELECTED_TEXT_COLOR else Color.WHITE)
                row.subtitleView.text = ""
                row.rowView.isSelected = isSelectedItem(this, liveActivity, position)
                // Mirrors whether the row has focus right now; the listener below keeps it in step
                // as focus moves.
                row.titleView.isSelected = row.rowView.hasFocus()
                row.rowView.setOnFocusChangeListener { _, hasFocus ->
                    row.titleView.isSelected = hasFocus
                }
                // Evaluated once per bind from the host group at selectedIndex, so it is the same
                // for every row of this adapter and is passed to openSelectedChannel on click and
                // through the key handler.
                val categoryChosen = liveActivity.groups.getOrNull(selectedIndex)?.key == "__adu_pin"
                val itemClicked = { liveActivity.openSelectedChannel(categoryChosen) }
                row.rowView.setOnClickListener { itemClicked() }
                // Returns whatever the host's onChannelKey returns, so the host decides whether
                // the key event is consumed.
                row.rowView.setOnKeyListener { _, keyCode, event ->
                    liveActivity.onChannelKey(keyCode, event, position, row, itemClicked)
                }
            }
            TYPE_LIVETV -> {
                val textHolder = holder as TextViewHolder
                val viewItem = items[position] as ChannelGroup11
                val liveTvActivity = activity as LiveTvActivity
                // Highlights when focused or when this row is the host's selectedChannel; e.g.
                // with selectedChannel 4, row 4 stays highlighted after losing focus while row 2
                // turns white again.
                val textColorFor = { focused: Boolean ->
                    if (focused || position == liveTvActivity.selectedChannel) SELECTED_TEXT_COLOR else Color.WHITE
                }
                val itemTitle = viewItem.name
                val itemTextView = textHolder.textView

                itemTextView.text = itemTitle
                itemTextView.isSelected = position == liveTvActivity.selectedChannel
                itemTextView.setTextColor(textColorFor(itemTextView.hasFocus()))
                itemTextView.setOnFocusChangeListener { _, hasFocus ->
                    itemTextView.setTextColor(textColorFor(hasFocus))
                }

                // Passes the adapter itself along with the position captured at this bind.
                val itemClick = { liveTvActivity.onChannelClicked(this@ChannelAdapter, position) }

                itemTextView.setOnClickListener { itemClick() }
                itemTextView.setOnKeyListener { _, keyCode, event ->
                    liveTvActivity.onChannelKey(keyCode, event, textHolder, itemClick)
                }
            }
            else -> {
                val holderItem = holder as IboHolder
                val itemMarker = items[position] as SectionEntry
                val itemName = itemMarker.name
                val titleLabel = holderItem.titleView
                ChannelNameFormatter.setNameWithFlag(titleLabel, itemName)
                val infoLabel = holderItem.countView
                // countView is nullable; a section with 3 streams shows "3", one with none shows
                // an empty string.
                infoLabel?.text = if (itemMarker.streams.isNotEmpty()) itemMarker.streams.size.toString() else ""
                val wrapperView = holderItem.container
                val itemView = activity as VivoIboActivity

                // Colours are applied once with the current focus state, then recomputed by the
                // focus listener below whenever focus changes.
                bindIboItemColors(
                    holder = holderItem,
                    adapter = this,
                    activity = itemView,
                    position = position,
                    focused = wrapperView.hasFocus()
                )

                wrapperView.setOnFocusChangeListener { _, hasFocus ->
                    bindIboItemColors(
                        holder = holderItem,
                        adapter = this,
                        activity = itemView,
                        position = position,
                        focused = hasFocus
                    )
                }

                // Same check as the live branch, but against the section's id; the result is
                // captured for both click and key handling.
                val controlEntry = itemView.sections.getOrNull(selectedIndex)
                val controlsVisible = controlEntry?.id == "__adu_pin"
                wrapperView.setOnClickListener { itemView.openSelectedChannel(controlsVisible) }
                wrapperView.setOnKeyListener { _, keyCode, event ->
                    itemView.onChannelKey(keyCode, event, position, controlsVisible)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val activity = host
        return when (type) {
            TYPE_GRID -> {
                // run makes the GridActivity the receiver, so the unqualified dpToPx, dpToPxFloat
                // and selectedColor calls below resolve against it.
                val wrapper = (activity as GridActivity).run {
                    val content = LinearLayout(activity)
                    content.orientation = LinearLayout.HORIZONTAL
                    content.gravity = Gravity.CENTER_VERTICAL
                    content.isFocusable = true
                    content.isClickable = true
                    content.setPadding(dpToPx(10), dpToPx(7), dpToPx(10), dpToPx(7))
                    val backgroundDrawable = StateListDrawable()
                    // A StateListDrawable uses the first state that matches, so a row that is both
                    // focused and selected gets this focused variant, which passes dpToPx(2) and
                    // ThemeColors.accent where the selected one passes 0 and white.
                    backgroundDrawable.addState(
                        intArrayOf(android.R.attr.state_focused),
                        GridActivity.roundedBackground(
                            dpToPxFloat(4f),
                            selectedColor,
                            dpToPx(2),
                            ThemeColors.accent
                        )
                    )
                    backgroundDrawable.addState(
                        intArrayOf(android.R.attr.state_selected),
                        GridActivity.roundedBackground(dpToPxFloat(4f), selectedColor, 0, Color.WHITE)
                    )
                    // An empty state set matches every state, so it must come last as the
                    // fallback.
                    backgroundDrawable.addState(
                        intArrayOf(),
                        GridActivity.roundedBackground(dpToPxFloat(4f), 0, 0, Color.WHITE)
                    )
                    content.background = backgroundDrawable
                    content.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = dpToPx(2)
                    }

                    val label = TextView(activity).apply {
                        textSize = 10.5f
                        setTextColor(Color.WHITE)
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    // Width 0 with weight 1 lets the title take all width the count label leaves,
                    // ellipsizing at the end; it must be added first because bind reads it as
                    // child 0.
                    content.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    val countLabel = TextView(activity).apply {
                        textSize = 9f
                        setTextColor(0xB3FFFFFF.toInt())
                    }
                    // Added second so bind finds the count at child 1.
                    content.addView(
                        countLabel,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = dpToPx(6)
                        }
                    )
                    content
                }
                SimpleViewHolder(wrapper)
            }
            // Row construction for this type is delegated to LiveActivity with false as its flag.
            TYPE_LIVE -> LiveActivity.createChannelRow(activity as LiveActivity, false)
            TYPE_LIVETV -> {
                val liveActivity = activity as LiveTvActivity
                // The text view is itself the focusable, clickable row; it allows two lines before
                // ellipsizing and is wrapped in a TextViewHolder by let.
                liveActivity.sizer.createText("", 9.5f, Color.WHITE, true).apply {
                    isFocusable = true
                    isClickable = true
                    gravity = Gravity.CENTER_VERTICAL
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    setPadding(
                        liveActivity.sizer.dp(12),
                        liveActivity.sizer.dp(7),
                        liveActivity.sizer.dp(10),
                        liveActivity.sizer.dp(7)
                    )
                    background = LiveTvActivity.createSelectorDrawable(liveActivity)
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = liveActivity.sizer.dp(3)
                    }
                }.let(::TextViewHolder)
            }
            else -> {
                val iboActivity = activity as VivoIboActivity
                val content = LinearLayout(iboActivity)
                content.orientation = LinearLayout.HORIZONTAL
                content.gravity = Gravity.CENTER_VERTICAL
                content.isFocusable = true
                content.isClickable = true
                content.background = iboActivity.createButtonBackground()
                content.setPadding(iboActivity.dp(12), 0, iboActivity.dp(10), 0)
                // Rows have a fixed 44dp height with horizontal padding only, and the title fills
                // that height so it can centre vertically.
                content.layoutParams = RecyclerView.LayoutParams(
                    iboActivity.matchSize,
                    iboActivity.dp(44)
                ).apply {
                    bottomMargin = iboActivity.dp(3)
                }

                val titleView = iboActivity.createAutoSizeLabel(15)
                val countView = VivoIboActivity.createLabelDefault(iboActivity, 13f, COUNT_TEXT_COLOR, 4)
                content.addView(
                    titleView,
                    LinearLayout.LayoutParams(
                        0,
                        iboActivity.matchSize,
                        1f
                    )
                )
                content.addView(
                    countView,
                    LinearLayout.LayoutParams(
                        iboActivity.wrapSize,
                        iboActivity.wrapSize
                    ).apply {
                        leftMargin = iboActivity.dp(8)
                    }
                )
                // Only the title and count views are supplied; liveBundle and progressView are
                // null for these rows.
                IboHolder(
                    container = content,
                    liveBundle = null,
                    titleView = titleView,
                    countView = countView,
                    progressView = null
                )
            }
        }
    }

    companion object {
        private const val TYPE_GRID = 0

        /**
         * True only when both group and row match; e.g. selectedIndex 2, categoryIndex 2 and
         * channelIndex 5 make position 5 true, while the same position in an adapter with
         * selectedIndex 1 is false.
         */
        @JvmStatic
        fun isSelectedItem(
            adapter: ChannelAdapter,
            activity: LiveActivity,
            index: Int
        ): Boolean = adapter.selectedIndex == activity.categoryIndex && index == activity.channelIndex

        @JvmStatic
        fun bindIboItemColors(
            holder: IboHolder,
            adapter: ChannelAdapter,
            activity: VivoIboActivity,
            position: Int,
            focused: Boolean
        ) {
            val textColor = if (focused || adapter.selectedIndex == activity.sectionIndex && position == activity.categoryIndex) {
                SELECTED_TEXT_COLOR
            } else {
                Color.WHITE
            }
            val titleView = holder.titleView
            titleView.setTextColor(textColor)
            titleView.setTypeface(null, if (adapter.selectedIndex == activity.sectionIndex && position == activity.categoryIndex) Typeface.BOLD else Typeface.NORMAL)
            val countView = holder.countView
            if (countView != null) {
                val countColor = if (adapter.selectedIndex == activity.sectionIndex && position == activity.categoryIndex) SELECTED_TEXT_COLOR else COUNT_TEXT_COLOR
                countView.setTextColor(countColor)
            }
        }
        /**
         * The four type values are 0 to 3 and are only compared for equality; getItemCount's else
         * covers TYPE_LIVE, while the binding and creation else branches cover TYPE_IBO.
         */
        private const val TYPE_LIVE = 1
        private const val TYPE_LIVETV = 2
        private const val TYPE_IBO = 3

        /**
         * Colour ints given in signed ARGB form; the first marks current or focused rows, the
         * second is the normal count colour for section rows.
         */
        private const val SELECTED_TEXT_COLOR = -10752
        private const val COUNT_TEXT_COLOR = -4671292
    }
}
