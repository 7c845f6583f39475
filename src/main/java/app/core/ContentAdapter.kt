/*
 * Drives eight different list layouts from one RecyclerView adapter, and the public constructor
 * that is called picks which layout is used. Each constructor stores a fixed mode number in
 * viewType. Every callback then branches on that number and casts host and the entries of items to
 * the types that belong to that mode. onCreateViewHolder builds each card in code and keeps its
 * child views in a holder. onBindViewHolder then fills text, clears or loads images through Coil,
 * and attaches click, focus and key listeners that carry the host. In mode 2 rows also get their
 * own view types (group header, compact card, large card). onViewRecycled undoes focus effects
 * only for modes 0 and 1.
 */
package app.core

import coil.request.ImageRequest
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.EventosActivity
import com.lantatix.canales.GridActivity
import com.lantatix.canales.temas.netflix.SeriesDetailActivity
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import com.lantatix.canales.temas.original.CategoriaEo
import com.ziontv.tv.R
import java.util.Locale

/**
 * The constructor is private, so a mode can only be paired with the host type its public
 * constructor accepts. The casts like host as CategoriaCineActivity in the callbacks depend on
 * that pairing. The property viewType holds this adapter mode. It is not the RecyclerView view
 * type that onCreateViewHolder receives as a parameter with the same name.
 */
class ContentAdapter private constructor(
    val viewType: Int,
    val host: Any,
    var items: List<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Poster row for a DetailPanel (mode 4), built with DetailPanel.strokedRoundRect and click
     * code 16.
     */
    constructor(host: DetailPanel, items: List<*>) : this(4, host, items)

    /**
     * Choosing this overload gives mode 3 instead of 4. Mode 3 uses strokedRoundRectAlt, a
     * different background colour and click code 15.
     */
    constructor(host: DetailPanel, items: List<*>, variant: Byte) : this(3, host, items)

    /**
     * Modes 0 to 2 and 5 to 7 start with an empty list. Their hosts must assign items before any
     * rows appear.
     */
    constructor(host: SeriesDetailActivity) : this(6, host, emptyList<Any>())

    constructor(host: com.lantatix.canales.temas.netflix2.SeriesDetailActivity) : this(7, host, emptyList<Any>())

    constructor(host: CategoriaCineActivity) : this(0, host, emptyList<Any>())

    constructor(host: CategoriaEo) : this(1, host, emptyList<Any>())

    constructor(host: GridActivity) : this(5, host, emptyList<Any>())

    constructor(host: EventosActivity) : this(2, host, emptyList<Any>())

    override fun getItemCount(): Int = items.size

    /**
     * Only mode 2 mixes row kinds. A GroupItem gives 0 (header), a ContentHolder whose value has
     * group "rd" gives 2 (large card), and any other ContentHolder gives 1 (compact card). Every
     * other mode returns the default from super, so all its rows share one layout.
     */
    override fun getItemViewType(position: Int): Int = when (viewType) {
        2 -> when (val item = items[position] as ListRow) {
            is GroupItem -> 0
            is ContentHolder -> if (item.value.group == "rd") 2 else 1
            else -> throw NoWhenBranchMatchedException()
        }
        else -> super.getItemViewType(position)
    }

    /**
     * Builds the view tree for the current mode. Inside, this.viewType is the adapter mode. The
     * bare viewType used in mode 2 is the row kind returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val a = host as CategoriaCineActivity
                // The outer cell is 16dp taller than the card and does not clip its children. A
                // card scaled up on focus can then draw past its own bounds without being cut off.
                val c = FrameLayout(a).apply {
                    isFocusable = true
                    clipChildren = false
                    clipToPadding = false
                    layoutParams = RecyclerView.LayoutParams(-1, a.cardHeight + a.dp(16))
                }
                val r = FrameLayout(a).apply {
                    // The inner card clips to its rounded outline, so the poster and the stroke
                    // overlay follow the 6dp corners.
                    background = a.roundedBackground(0x1FFFFFFF, 6f)
                    clipToOutline = true
                }
                // FrameLayout draws children in the order they were added. This title text sits
                // under the image, so it is only seen while no poster is shown, for example after
                // a blank poster URL.
                val t = a.createTextView(0xCCFFFFFF.toInt(), 12f).apply {
                    gravity = Gravity.CENTER
                    setPadding(a.dp(8), 0, a.dp(8), 0)
                    maxLines = 4
                }
                r.addView(t, FrameLayout.LayoutParams(-1, -1))
                val i = ImageView(a).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                r.addView(i, FrameLayout.LayoutParams(-1, -1))
                // The stroke overlay starts INVISIBLE. onViewRecycled puts it back to INVISIBLE,
                // which keeps the space it takes in layout while hidden.
                val s = View(a).apply {
                    background = GradientDrawable().apply {
                        cornerRadius = a.dp(6).toFloat()
                        val width = a.dp(3)
                        val accent = a.style.style
                        // The stroke uses the theme accent, except that an accent equal to
                        // 0xFFE60012 is swapped for white.
                        setStroke(width, if (accent == 0xFFE60012.toInt()) 0xFFFFFFFF.toInt() else accent)
                    }
                    visibility = View.INVISIBLE
                }
                r.addView(s, FrameLayout.LayoutParams(-1, -1))
                c.addView(r, FrameLayout.LayoutParams(a.cardWidth, a.cardHeight, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
                // The same holder instance goes to both the focus listener and the click handler,
                // so both work on the views of the cell they were built with.
                val h = CardViewHolder2(c, r, i, t, s)
                c.onFocusChangeListener = CardFocusListener(r, c, a, s, this, h, 0)
                c.setOnClickListener(ClickHandler7(this, h, a, a, 0))
                h
            }
            1 -> {
                // Same cell layout as mode 0, but the background comes from roundedBox, the accent
                // from estilo, and the click goes to ClickDispatcher2.
                val a = host as CategoriaEo
                val c = FrameLayout(a).apply {
                    isFocusable = true
                    clipChildren = false
                    clipToPadding = false
                    layoutParams = RecyclerView.LayoutParams(-1, a.cardHeight + a.dp(16))
                }
                val r = FrameLayout(a).apply {
                    background = a.roundedBox(0x1FFFFFFF, 6f)
                    clipToOutline = true
                }
                val t = a.createTextView(0xCCFFFFFF.toInt(), 12f).apply {
                    gravity = Gravity.CENTER
                    setPadding(a.dp(8), 0, a.dp(8), 0)
                    maxLines = 4
                }
                r.addView(t, FrameLayout.LayoutParams(-1, -1))
                val i = ImageView(a).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                r.addView(i, FrameLayout.LayoutParams(-1, -1))
                val s = View(a).apply {
                    background = GradientDrawable().apply {
                        cornerRadius = a.dp(6).toFloat()
                        val width = a.dp(3)
                        val accent = a.estilo.style
                        setStroke(width, if (accent == 0xFFE60012.toInt()) 0xFFFFFFFF.toInt() else accent)
                    }
                    visibility = View.INVISIBLE
                }
                r.addView(s, FrameLayout.LayoutParams(-1, -1))
                c.addView(r, FrameLayout.LayoutParams(a.cardWidth, a.cardHeight, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
                val h = CardViewHolder2(c, r, i, t, s)
                c.onFocusChangeListener = CardFocusListener(r, c, a, s, this, h, 1)
                c.setOnClickListener(ClickDispatcher2(this, h, a, 0))
                h
            }
            2 -> {
                val a = host as EventosActivity
                val group: ViewGroup
                // A header row starts as an empty FrameLayout. Its contents depend on the group,
                // so onBindViewHolder rebuilds them on every bind.
                if (viewType == 0) {
                    group = FrameLayout(a)
                } else {
                    // n marks the large card (row kind 2). It raises the height from 62dp to 84dp,
                    // gives the first logo 72dp instead of 0dp, and enlarges the text and crest
                    // sizes.
                    val n = viewType == 2
                    val v = LinearLayout(a).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        isFocusable = true
                        isClickable = true
                        setPadding(a.dp(10), a.dp(6), a.dp(12), a.dp(6))
                        layoutParams = RecyclerView.LayoutParams(-1, a.dp(if (n) 84 else 62)).apply {
                            bottomMargin = a.dp(6)
                        }
                    }
                    val logo = ImageView(a).apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        clipToOutline = true
                        background = GradientDrawable().apply {
                            cornerRadius = a.dpFloat(8f)
                            setColor(0x22FFFFFF)
                        }
                    }
                    // In the compact card this logo is added with a 0 by 0 size and no margin, so
                    // it takes no room.
                    v.addView(logo, LinearLayout.LayoutParams(a.dp(if (n) 72 else 0), a.dp(if (n) 72 else 0)).apply {
                        marginEnd = a.dp(if (n) 10 else 0)
                    })
                    val sub = ImageView(a).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
                    // The extra 30dp icon exists only in the compact card. The large card never
                    // adds it to the layout.
                    if (!n) {
                        v.addView(sub, LinearLayout.LayoutParams(a.dp(30), a.dp(30)).apply { marginEnd = a.dp(8) })
                    }
                    val timeCol = LinearLayout(a).apply {
                        orientation = LinearLayout.VERTICAL
                        gravity = Gravity.CENTER
                    }
                    val date = a.makeText("", 8.5f, 0x99FFFFFF.toInt(), true).apply {
                        maxLines = 1
                        gravity = Gravity.CENTER
                    }
                    val time = a.makeText("", 11f, 0xFFFFD54F.toInt(), true).apply {
                        maxLines = 1
                        gravity = Gravity.CENTER
                        setPadding(a.dp(6), a.dp(1), a.dp(6), a.dp(1))
                    }
                    timeCol.addView(date)
                    timeCol.addView(time)
                    v.addView(timeCol, LinearLayout.LayoutParams(a.dp(104), -2))
                    val hc = ImageView(a).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
                    val hn = a.makeText("", if (n) 15f else 13f, 0xFFFFFFFF.toInt(), true).apply {
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        gravity = Gravity.END
                    }
                    val sc = a.makeText("", if (n) 22f else 18f, 0xFFFFFFFF.toInt(), true).apply {
                        gravity = Gravity.CENTER
                        maxLines = 1
                    }
                    val ac = a.makeText("", if (n) 15f else 13f, 0xFFFFFFFF.toInt(), true).apply {
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    val awc = ImageView(a).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
                    val size = a.dp(if (n) 44 else 34)
                    // The two name columns have width 0 and weight 1, so they share the leftover
                    // width equally. The crests and the 84dp or 96dp score column sit fixed
                    // between them.
                    v.addView(hn, LinearLayout.LayoutParams(0, -2, 1f))
                    v.addView(hc, LinearLayout.LayoutParams(size, size).apply { marginStart = a.dp(8) })
                    v.addView(sc, LinearLayout.LayoutParams(a.dp(if (n) 96 else 84), -2))
                    v.addView(awc, LinearLayout.LayoutParams(size, size).apply { marginEnd = a.dp(8) })
                    v.addView(ac, LinearLayout.LayoutParams(0, -2, 1f))
                    val st = a.makeText("", 9.5f, 0xFFFFFFFF.toInt(), true).apply {
                        gravity = Gravity.CENTER
                        maxLines = 1
                        setPadding(a.dp(8), a.dp(4), a.dp(8), a.dp(4))
                    }
                    v.addView(st, LinearLayout.LayoutParams(a.dp(92), -2).apply { marginStart = a.dp(8) })
                    // The views are bundled into a Piezas object and stored as the row's tag.
                    // onBindViewHolder reads it back from itemView.tag, and the same object goes
                    // to the focus, click and key listeners.
                    val p = EventosActivity.Piezas(logo, date, sub, time, hc, hn, sc, ac, awc, st, n)
                    v.tag = p
                    v.onFocusChangeListener = FocusTagListener(a, 10, p)
                    v.setOnClickListener(ClickDispatcher(p, 12, a))
                    v.setOnKeyListener(KeyNavListener(a, 4))
                    group = v
                }
                // Both header and card rows use a plain SimpleViewHolder, because the per-row
                // views live in the tag rather than in the holder.
                SimpleViewHolder(group)
            }
            3 -> {
                val a = host as DetailPanel
                val c = FrameLayout(a.activity).apply {
                    isFocusable = true
                    background = DetailPanel.strokedRoundRectAlt(a.toPxFloat(6f), 0xFF222225.toInt(), 0, 0xFFFFFFFF.toInt())
                    // The foreground only has a focused state, so an unfocused poster shows no
                    // border and a focused one gets a 3dp white stroke drawn over the image.
                    foreground = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused), DetailPanel.strokedRoundRectAlt(a.toPxFloat(6f), 0, a.toPx(3), 0xFFFFFFFF.toInt()))
                    }
                    // Fixed 128 by 192 dp poster with 4dp side and 6dp vertical margins. The click
                    // target is attached at bind time because it depends on the item.
                    layoutParams = RecyclerView.LayoutParams(a.toPx(128), a.toPx(192)).apply {
                        setMargins(a.toPx(4), a.toPx(6), a.toPx(4), a.toPx(6))
                    }
                    onFocusChangeListener = FocusHandler(5)
                }
                // The image repeats the cell's rounded background and clips to it, so a loaded
                // poster keeps the 6dp corners.
                val i = ImageView(a.activity).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    clipToOutline = true
                    background = DetailPanel.strokedRoundRectAlt(a.toPxFloat(6f), 0xFF222225.toInt(), 0, 0xFFFFFFFF.toInt())
                }
                c.addView(i, FrameLayout.LayoutParams(-1, -1))
                PosterViewHolder2(c, i)
            }
            4 -> {
                val a = host as DetailPanel
                val c = FrameLayout(a.activity).apply {
                    isFocusable = true
                    background = DetailPanel.strokedRoundRect(a.toPxFloat(6f), 0xFF1A1D26.toInt(), 0, 0xFFFFFFFF.toInt())
                    foreground = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused), DetailPanel.strokedRoundRect(a.toPxFloat(6f), 0, a.toPx(3), 0xFFFFFFFF.toInt()))
                    }
                    layoutParams = RecyclerView.LayoutParams(a.toPx(128), a.toPx(192)).apply {
                        setMargins(a.toPx(4), a.toPx(6), a.toPx(4), a.toPx(6))
                    }
                    onFocusChangeListener = FocusHandler(4)
                }
                val i = ImageView(a.activity).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    clipToOutline = true
                    background = DetailPanel.strokedRoundRect(a.toPxFloat(6f), 0xFF1A1D26.toInt(), 0, 0xFFFFFFFF.toInt())
                }
                c.addView(i, FrameLayout.LayoutParams(-1, -1))
                PosterViewHolder2(c, i)
            }
            5 -> {
                val a = host as GridActivity
                val c = FrameLayout(a).apply {
                    isFocusable = true
                    // The empty state list added after the focused entry matches every other
                    // state. It keeps the stroke only while the cell has focus.
                    foreground = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused), GridActivity.roundedBackground(a.dpToPxFloat(4f), 0, a.dpToPx(2), ThemeColors.focus))
                        addState(intArrayOf(), GridActivity.roundedBackground(a.dpToPxFloat(4f), 0, 0, -1))
                    }
                    background = GridActivity.roundedBackground(a.dpToPxFloat(4f), 0xFF171A22.toInt(), 0, 0xFFFFFFFF.toInt())
                    // Clipping to the background outline rounds the poster, the gradient and the
                    // text overlays to the 4dp corners.
                    clipToOutline = true
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                    // Cell height is 210dp when the host is in sidebar mode and 226dp otherwise,
                    // with 5dp margins on every side.
                    layoutParams = RecyclerView.LayoutParams(-1, a.dpToPx(if (a.sidebarMode) 210 else 226)).apply {
                        setMargins(a.dpToPx(5), a.dpToPx(5), a.dpToPx(5), a.dpToPx(5))
                    }
                }
                val tw = TextView(a).apply {
                    textSize = 9f
                    setTextColor(0x99FFFFFF.toInt())
                    gravity = Gravity.CENTER
                    maxLines = 3
                    ellipsize = TextUtils.TruncateAt.END
                    setPadding(a.dpToPx(8), 0, a.dpToPx(8), 0)
                    // This fallback text starts GONE. onBindViewHolder shows it only when the
                    // host's premium flag is set.
                    visibility = View.GONE
                }
                c.addView(tw, FrameLayout.LayoutParams(-1, -1))
                val img = ImageView(a).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                c.addView(img, FrameLayout.LayoutParams(-1, -1))
                val sc = View(a).apply {
                    // A 60dp gradient from transparent to dark behind the bottom text column, so
                    // the white meta text stays legible over bright posters.
                    background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0, 0xE6000000.toInt()))
                }
                c.addView(sc, FrameLayout.LayoutParams(-1, a.dpToPx(60), Gravity.BOTTOM))
                val tag = TextView(a).apply {
                    textSize = 7.5f
                    setTextColor(0xFFFFFFFF.toInt())
                    setTypeface(typeface, Typeface.BOLD)
                    setPadding(a.dpToPx(4), a.dpToPx(1), a.dpToPx(4), a.dpToPx(1))
                }
                c.addView(tag, FrameLayout.LayoutParams(-2, -2, Gravity.START or Gravity.TOP).apply { setMargins(a.dpToPx(5), a.dpToPx(5), 0, 0) })
                val bottom = LinearLayout(a).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(a.dpToPx(6), 0, a.dpToPx(6), a.dpToPx(5))
                }
                val sub = TextView(a).apply {
                    textSize = 8f
                    setTextColor(0xFFFFFFFF.toInt())
                    setTypeface(typeface, Typeface.BOLD)
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    // Starts GONE. FocusListener8 receives this view together with the holder, so
                    // focus changes can act on it.
                    visibility = View.GONE
                }
                val meta = TextView(a).apply {
                    textSize = 7f
                    setTextColor(0xFFFFFFFF.toInt())
                }
                bottom.addView(sub)
                bottom.addView(meta)
                c.addView(bottom, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
                val h = GridViewHolder(c, img, tag, meta, sub, tw)
                c.onFocusChangeListener = FocusListener8(sub, a, h)
                h
            }
            6 -> {
                val a = host as SeriesDetailActivity
                // Card width in pixels. onBindViewHolder computes it again with the same 192 to
                // size the progress fill.
                val w = a.ui.toPx(192)
                val c = LinearLayout(a).apply {
                    orientation = LinearLayout.VERTICAL
                    isFocusable = true
                    clipChildren = false
                    layoutParams = RecyclerView.LayoutParams(w, -2).apply { rightMargin = a.ui.toPx(14) }
                }
                val card = FrameLayout(a).apply {
                    background = DetailPanel.strokedRoundRect(a.ui.toPxFloat(6f), 0xFF1A1D26.toInt(), 0, 0xFFFFFFFF.toInt())
                    clipToOutline = true
                    // The card and the title copy the focus state of the focusable parent column.
                    // The card's focused foreground stroke and the title's white text then apply
                    // when the whole column is focused.
                    isDuplicateParentStateEnabled = true
                    foreground = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused), DetailPanel.strokedRoundRect(a.ui.toPxFloat(6f), 0, a.ui.toPx(3), 0xFFFFFFFF.toInt()))
                    }
                }
                val img = ImageView(a).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                card.addView(img, FrameLayout.LayoutParams(-1, -1))
                val badge = a.ui.createText("", 10.5f, 0xFFFFFFFF.toInt(), true).apply {
                    background = DetailPanel.strokedRoundRect(a.ui.toPxFloat(4f), 0xB3000000.toInt(), 0, 0xFFFFFFFF.toInt())
                    setPadding(a.ui.toPx(6), a.ui.toPx(2), a.ui.toPx(6), a.ui.toPx(2))
                }
                card.addView(badge, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.BOTTOM).apply { setMargins(0, 0, a.ui.toPx(6), a.ui.toPx(8)) })
                val bar = FrameLayout(a).apply { setBackgroundColor(0x99505050.toInt()) }
                val barFill = View(a).apply { setBackgroundColor(0xFFE60012.toInt()) }
                // The progress fill starts 0 wide inside a 3dp track along the bottom of the card.
                // onBindViewHolder sets its width from the saved progress.
                bar.addView(barFill, FrameLayout.LayoutParams(0, -1))
                card.addView(bar, FrameLayout.LayoutParams(-1, a.ui.toPx(3), Gravity.BOTTOM))
                c.addView(card, LinearLayout.LayoutParams(w, a.ui.toPx(108)))
                val title = a.ui.createText("", 12.5f, 0xFFA3A3A3.toInt(), true).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    isDuplicateParentStateEnabled = true
                    // The first state set matches focus and the empty second set matches
                    // everything else, so the title is white when focused and grey otherwise.
                    setTextColor(ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                        intArrayOf(0xFFFFFFFF.toInt(), 0xFFA3A3A3.toInt())
                    ))
                }
                c.addView(title, LinearLayout.LayoutParams(-1, -2).apply { topMargin = a.ui.toPx(6) })
                SeriesEpisodeHolder(c, img, barFill, badge, title)
            }
            else -> {
                // Same episode card as mode 6, but built with the screen helper of the other
                // SeriesDetailActivity and with strokedRoundRectAlt drawables.
                val a = host as com.lantatix.canales.temas.netflix2.SeriesDetailActivity
                val w = a.screen.toPx(192)
                val c = LinearLayout(a).apply {
                    orientation = LinearLayout.VERTICAL
                    isFocusable = true
                    clipChildren = false
                    layoutParams = RecyclerView.LayoutParams(w, -2).apply { rightMargin = a.screen.toPx(14) }
                }
                val card = FrameLayout(a).apply {
                    background = DetailPanel.strokedRoundRectAlt(a.screen.toPxFloat(6f), 0xFF222225.toInt(), 0, 0xFFFFFFFF.toInt())
                    clipToOutline = true
                    isDuplicateParentStateEnabled = true
                    foreground = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused), DetailPanel.strokedRoundRectAlt(a.screen.toPxFloat(6f), 0, a.screen.toPx(3), 0xFFFFFFFF.toInt()))
                    }
                }
                val img = ImageView(a).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                card.addView(img, FrameLayout.LayoutParams(-1, -1))
                val badge = a.screen.createText("", 10.5f, 0xFFFFFFFF.toInt(), true).apply {
                    background = DetailPanel.strokedRoundRectAlt(a.screen.toPxFloat(4f), 0xB3000000.toInt(), 0, 0xFFFFFFFF.toInt())
                    setPadding(a.screen.toPx(6), a.screen.toPx(2), a.screen.toPx(6), a.screen.toPx(2))
                }
                card.addView(badge, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.BOTTOM).apply { setMargins(0, 0, a.screen.toPx(6), a.screen.toPx(8)) })
                val bar = FrameLayout(a).apply { setBackgroundColor(0x99505050.toInt()) }
                val barFill = View(a).apply { setBackgroundColor(0xFFE60012.toInt()) }
                bar.addView(barFill, FrameLayout.LayoutParams(0, -1))
                card.addView(bar, FrameLayout.LayoutParams(-1, a.screen.toPx(3), Gravity.BOTTOM))
                c.addView(card, LinearLayout.LayoutParams(w, a.screen.toPx(108)))
                val title = a.screen.createText("", 12.5f, 0xFFA3A3A3.toInt(), true).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    isDuplicateParentStateEnabled = true
                    setTextColor(ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                        intArrayOf(0xFFFFFFFF.toInt(), 0xFFA3A3A3.toInt())
                    ))
                }
                c.addView(title, LinearLayout.LayoutParams(-1, -2).apply { topMargin = a.screen.toPx(6) })
                SeriesEpisodeHolder(c, img, barFill, badge, title)
            }
        }
    }

    /**
     * Fills a recycled holder for one position. Each branch resets state left by the previous item
     * (cleared image, cancelled pulse, reassigned listeners) before applying the new item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                val h = holder as CardViewHolder2
                val item = items[position] as ContentItem
                h.title.text = item.name
                val image = h.image
                // The old drawable is cleared first so a reused card does not show the previous
                // poster while the new one loads, or keep it when the new URL is blank.
                image.setImageDrawable(null)
                val imageUrl = item.poster
                if (!imageUrl.isNullOrBlank()) {
                    coil.Coil.imageLoader(image.context).enqueue(
                        ImageRequest.Builder(image.context).apply {
                            data(imageUrl)
                            target(image)
                            // A zero crossfade duration means Coil sets the image without a fade.
                            crossfade(0)
                            val a = this@ContentAdapter.host as CategoriaCineActivity
                            // Requests the image at the card's pixel size instead of full
                            // resolution.
                            size(a.cardWidth, a.cardHeight)
                        }.build()
                    )
                }
            }
            1 -> {
                val h = holder as CardViewHolder2
                val item = items[position] as CatalogItem3
                // The title is passed through GenreUtils.stripYearSuffix before display. Mode 0
                // shows item.name as it is.
                h.title.text = GenreUtils.stripYearSuffix(item.name)
                val image = h.image
                image.setImageDrawable(null)
                val imageUrl = item.image
                if (!imageUrl.isNullOrBlank()) {
                    coil.Coil.imageLoader(image.context).enqueue(
                        ImageRequest.Builder(image.context).apply {
                            data(imageUrl)
                            target(image)
                            crossfade(0)
                            val a = this@ContentAdapter.host as CategoriaEo
                            size(a.cardWidth, a.cardHeight)
                        }.build()
                    )
                }
            }
            2 -> {
                val row = items[position] as ListRow
                val a = host as EventosActivity
                val v = holder.itemView
                if (row is GroupItem) {
                    val fl = v as FrameLayout
                    // Header rows are reused across groups, so the previous header's views are
                    // removed and the layout params are replaced on every bind.
                    fl.removeAllViews()
                    fl.layoutParams = RecyclerView.LayoutParams(-1, -2).apply {
                        // The "rd" banner sits 2dp below the row above, and other headers 12dp,
                        // both with a 6dp bottom gap.
                        topMargin = a.dp(if (row.group == "rd") 2 else 12)
                        bottomMargin = a.dp(6)
                    }
                    if (row.group == "rd") {
                        val dom = LinearLayout(a).apply {
                            orientation = LinearLayout.HORIZONTAL
                            gravity = Gravity.CENTER_VERTICAL
                            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFF002D62.toInt(), 0xFF0A1530.toInt(), 0xFFCE1126.toInt())).apply {
                                cornerRadius = a.dpFloat(10f)
                            }
                            setPadding(a.dp(10), a.dp(6), a.dp(14), a.dp(6))
                            val flag = View(a).apply { background = BackgroundDrawable(4); elevation = a.dpFloat(4f) }
                            addView(flag, LinearLayout.LayoutParams(a.dp(42), a.dp(28)))
                            addView(a.makeText("  \u26be  PELOTA DOMINICANA \u00b7 LIDOM", 14f, 0xFFFFFFFF.toInt(), true), LinearLayout.LayoutParams(0, -2, 1f))
                            addView(a.makeText("\u00a1Lleg\u00f3 la pelota!  ${row.count}", 10.5f, 0xFFFFD54F.toInt(), true))
                        }
                        fl.addView(dom, FrameLayout.LayoutParams(-1, -2))
                    } else {
                        // first throws NoSuchElementException if no entry in sportFilters has this
                        // group key, so every group used in items needs a filter entry.
                        val label = EventosActivity.sportFilters.first { it.key == row.group }.label
                        val h = LinearLayout(a).apply {
                            orientation = LinearLayout.HORIZONTAL
                            gravity = Gravity.CENTER_VERTICAL
                            val dot = View(a).apply {
                                background = GradientDrawable().apply {
                                    // A group with no entry in teamColors falls back to 0xFFFFD54F
                                    // for the dot.
                                    setColor(EventosActivity.teamColors[row.group] ?: 0xFFFFD54F.toInt())
                                    cornerRadius = a.dpFloat(2f)
                                }
                            }
                            addView(dot, LinearLayout.LayoutParams(a.dp(4), a.dp(18)).apply { marginEnd = a.dp(8) })
                            addView(a.makeText(label, 13f, 0xFFFFFFFF.toInt(), true))
                            addView(a.makeText("   ${row.count}", 10.5f, 0x88FFFFFF.toInt(), true))
                        }
                        fl.addView(h, FrameLayout.LayoutParams(-1, -2))
                    }
                } else if (row is ContentHolder) {
                    val e = row.value
                    // The Piezas stored at creation holds the views. Assigning entry lets the
                    // listeners that share this object see the item now bound.
                    val p = v.tag as EventosActivity.Piezas
                    p.entry = e
                    val evt = e.keyOverride
                    val st = EventosActivity.statusOf(e)
                    val parts = EventosActivity.versusRegex.split(e.title, 2)
                    // Without event data the subtitle is cleaned. "evento" or "eventos" is removed
                    // in any case, then every character that is not a letter, digit or space, then
                    // the result is trimmed and cut to 16 characters. For example "Eventos:
                    // Fútbol-MX" becomes "FútbolMX".
                    p.titleView.text = evt?.league ?: e.subtitle.replace("(?i)eventos?".toRegex(), "").replace(Regex("[^\\p{L}\\p{N} ]"), "").trim().take(16)
                    // A recycled card may still run the pulse of a live event. It is cancelled
                    // here, and a new one starts only for status "in".
                    p.pulse?.cancel()
                    p.statusView.apply {
                        alpha = 1f
                        when (st) {
                            "in" -> {
                                text = if (evt != null && evt.liveText.isNotBlank()) "\u25cf ${evt.liveText}" else "\u25cf EN VIVO"
                                setTextColor(0xFFFFFFFF.toInt())
                                background = GradientDrawable().apply {
                                    setColor(0xFFE53935.toInt())
                                    cornerRadius = a.dpFloat(6f)
                                }
                                p.pulse = EventosActivity.startPulse(this)
                            }
                            "post" -> {
                                text = "Final"
                                setTextColor(0xAAFFFFFF.toInt())
                                background = null
                            }
                            else -> {
                                // Without event data the text falls back to the entry id. If the
                                // id is null, status "canal" gives the channel label and anything
                                // else gives "Hoy".
                                text = if (evt != null) EventosActivity.formatTime(evt) else e.id ?: if (st == "canal") "\ud83d\udcfa Canal" else "Hoy"
                                setTextColor(0xFFFFD54F.toInt())
                                background = null
                            }
                        }
                    }
                    val home = evt?.home
                    val away = evt?.away
                    // Home name priority is event home source, then the part before the versus
                    // match, then the whole title. Splitting with limit 2 keeps everything after
                    // the first match as the away part. A favourite team gets a star suffix.
                    p.homeName.text = (home?.source ?: parts.getOrNull(0)?.trim() ?: e.title) + if (a.isFavorite(home)) "  \u2b50" else ""
                    p.awayName.text = (away?.source ?: parts.getOrNull(1)?.trim() ?: "") + if (a.isFavorite(away)) "  \u2b50" else ""
                    p.scoreView.apply {
                        // A score is shown only with event data, a status other than "pre" and a
                        // non-null home score. A missing away score prints as 0. Otherwise the
                        // text is "VS" when the title split into two parts, or empty.
                        text = if (evt != null && st != "pre" && home?.score != null) {
                            "${home?.score} - ${away?.score ?: 0}"
                        } else {
                            if (parts.size < 2) "" else "VS"
                        }
                        // The size set at creation is replaced here. "VS" gets 12 times 1.25,
                        // which is 15sp. Scores get 22 or 18 times 1.25, which is 27.5 or 22.5sp,
                        // depending on p.live.
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (text == "VS") 12f else if (p.live) 22f else 18f) * 1.25f)
                        setTextColor(if (st == "in") 0xFFFFD54F.toInt() else 0xFFFFFFFF.toInt())
                    }
                    EventosActivity.loadLogo(p.homeLogo, home?.logo)
                    EventosActivity.loadLogo(p.awayLogo, away?.logo)
                    EventosActivity.loadLogo(p.matchLogo, evt?.logo)
                    @Suppress("UNCHECKED_CAST")
                    val sig = e.signals as List<com.lantatix.canales.model.LiveStream>
                    if (p.live) {
                        // Uses the icon of the first signal whose streamIcon passes IconValidator.
                        // With none, the old icon is cleared so a reused card shows nothing.
                        val logo = sig.firstOrNull { IconValidator.isValid(it.streamIcon) }?.streamIcon
                        val iconView = p.streamIcon
                        if (logo != null) {
                            coil.Coil.imageLoader(iconView.context).enqueue(
                                ImageRequest.Builder(iconView.context).apply {
                                    data(logo)
                                    target(iconView)
                                }.build()
                            )
                        } else {
                            iconView.setImageDrawable(null)
                        }
                        val homeLogoUrl = home?.logo
                        // This runs after the loadLogo calls above. With no home logo URL, both
                        // team logos are cleared again, whatever loadLogo just set.
                        if (homeLogoUrl.isNullOrBlank()) {
                            p.homeLogo.setImageDrawable(null)
                            p.awayLogo.setImageDrawable(null)
                        }
                    }
                    p.streamCount.apply {
                        text = when {
                            // With tags but no signals, the first tag is shown plus a count of the
                            // rest. For example tags A, B, C give "A +2". Otherwise the pill
                            // counts the signals in singular or plural.
                            e.tags.isNotEmpty() && sig.isEmpty() -> {
                                val mega = e.tags.first()
                                val resto = if (e.tags.size > 1) " +${e.tags.size - 1}" else ""
                                "\ud83d\udcfa $mega$resto"
                            }
                            sig.isEmpty() -> "Sin se\u00f1al"
                            sig.size == 1 -> "\u25b6 1 se\u00f1al"
                            else -> "\u25b6 ${sig.size} se\u00f1ales"
                        }
                        background = GradientDrawable().apply {
                            cornerRadius = a.dpFloat(12f)
                            setColor(if (sig.isEmpty()) 0x14FFFFFF else 0x3322C55E)
                            if (sig.isNotEmpty()) setStroke(a.dp(1), 0x8822C55E.toInt())
                        }
                        setTextColor(if (sig.isEmpty()) 0x77FFFFFF else 0xFFFFFFFF.toInt())
                    }
                    // Rows without signals or with status "post" are dimmed to 0.72 alpha.
                    v.alpha = if (sig.isNotEmpty() && st != "post") 1f else 0.72f
                    // styleCard is given the current focus state, so a card rebound while focused
                    // keeps its focused look.
                    a.styleCard(v, p, v.isFocused)
                }
            }
            3 -> {
                val h = holder as PosterViewHolder2
                val item = items[position] as ContentItem
                val image = h.image
                image.setImageDrawable(null)
                if (!item.poster.isNullOrBlank()) {
                    coil.Coil.imageLoader(image.context).enqueue(
                        ImageRequest.Builder(image.context).apply {
                            data(item.poster)
                            target(image)
                            crossfade(0)
                        }.build()
                    )
                }
                h.frame.apply {
                    contentDescription = item.name
                    // The click listener is set on each bind because the holder is reused.
                    // Attaching it at creation would keep the first item it showed.
                    setOnClickListener(ClickDispatcher(this@ContentAdapter.host as DetailPanel, 15, item))
                }
            }
            4 -> {
                val h = holder as PosterViewHolder2
                val item = items[position] as ContentItem
                val image = h.image
                image.setImageDrawable(null)
                if (!item.poster.isNullOrBlank()) {
                    coil.Coil.imageLoader(image.context).enqueue(
                        ImageRequest.Builder(image.context).apply {
                            data(item.poster)
                            target(image)
                            crossfade(0)
                        }.build()
                    )
                }
                h.frame.apply {
                    contentDescription = item.name
                    setOnClickListener(ClickDispatcher(this@ContentAdapter.host as DetailPanel, 16, item))
                }
            }
            5 -> {
                val h = holder as GridViewHolder
                val item = items[position] as ContentItem
                val a = host as GridActivity
                h.fallbackTitle.text = item.name
                // The fallback title shows only for premium hosts. Only then is ImageStateListener
                // attached to react to the load.
                h.fallbackTitle.visibility = if (a.premium) View.VISIBLE else View.GONE
                // The poster URL is passed through PosterUrls.build with "w342". Transparent
                // placeholder and error drawables keep a failed or pending load from showing
                // anything under the overlays.
                val url = PosterUrls.build(item.poster, "w342")
                val loader = coil.Coil.imageLoader(a)
                val poster = h.poster
                val request = ImageRequest.Builder(poster.context).apply {
                    data(url)
                    target(poster)
                    crossfade(0)
                    placeholder(android.R.color.transparent)
                    error(android.R.color.transparent)
                    if (a.premium) {
                        listener(ImageStateListener(h.poster, h.fallbackTitle, 7))
                    }
                }
                loader.enqueue(request.build())
                val series = item.isSeries
                h.badge.text = "\u25a3 " + a.getString(if (series) R.string.dp_badge_series else R.string.dp_badge_movie)
                // Series use a fixed badge colour and everything else uses the host's
                // selectedColor.
                h.badge.background = GridActivity.roundedBackground(a.dpToPxFloat(3f), if (series) 0xFF7B3FE4.toInt() else a.selectedColor, 0, 0xFFFFFFFF.toInt())
                val rating = item.rating
                // Spanish formatting gives a decimal comma, so removeSuffix(",0") drops
                // whole-number decimals. 7.0 shows as "★ 7" and 6.8 as "★ 6,8". A rating of 0 or
                // less leaves the text empty.
                h.rating.text = if (rating > 0.0) {
                    "\u2605 " + String.format(Locale("es"), "%.1f", rating).removeSuffix(",0")
                } else {
                    ""
                }
                h.title.text = item.name
                // The title is only visible on the focused cell. This reads the current focus so a
                // rebind matches, and FocusListener8 handles later changes.
                h.title.visibility = if (h.container.isFocused) View.VISIBLE else View.GONE
                h.container.setOnClickListener(ClickDispatcher2(a, item, h, 2))
            }
            6 -> {
                val h = holder as SeriesEpisodeHolder
                val a = host as SeriesDetailActivity
                // Episodes marked as watched override the stored partial progress.
                val w = a.prefs.getWatchedEpisodes(a.seriesId)
                val item = items[position] as EpisodeItem
                val subtitle = a.getEpisodeSubtitle(item)
                // With a subtitle the text reads "number. subtitle". Otherwise it falls back to
                // the nf_episode_n string for the number.
                h.titleView.text = subtitle?.let { "${item.number}. $it" } ?: a.getString(R.string.nf_episode_n, item.number)
                val episode = item.episode
                // The duration label is hidden when parseDurationMinutes returns null, for example
                // "45" shows "45 min", "1:05:00" shows "65 min" and "0:30" hides the label.
                val m = episode.duracion.parseDurationMinutes()?.let { "$it min" } ?: ""
                h.durationView.apply {
                    text = m
                    visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                }
                val image = h.imageView
                coil.Coil.imageLoader(image.context).enqueue(
                    ImageRequest.Builder(image.context).apply {
                        // Episodes without their own image show the series poster.
                        data(episode.imagen ?: a.posterUrl)
                        target(image)
                        crossfade(0)
                    }.build()
                )
                // A watched episode counts as 1 (full bar). Otherwise the saved fraction is used.
                val progress = if (w.contains(item.key())) 1f else a.prefs.getEpisodeProgress(a.seriesId, item.key())
                h.progressBar.apply {
                    // The fill is a fraction of the 192dp card width, so a progress of 0.5 gives a
                    // 96dp fill. The whole track is hidden when the progress is 0.
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply { width = (a.ui.toPx(192) * progress).toInt() }
                    (parent as View).visibility = if (progress > 0f) View.VISIBLE else View.GONE
                }
                h.container.apply {
                    // The 1.05 focus scale is applied from the current focus, so a view rebound
                    // while focused does not snap back to normal size.
                    scaleX = if (isFocused) 1.05f else 1f
                    scaleY = scaleX
                    setOnClickListener(ClickDispatcher3(a, 12, item))
                    onFocusChangeListener = FocusTagListener(a, 27, item)
                    // The key listener gets this adapter and the holder, so key handling can work
                    // with the adapter and the bound row.
                    setOnKeyListener(DpadKeyListener(h, this@ContentAdapter, a, 4))
                }
            }
            else -> {
                val h = holder as SeriesEpisodeHolder
                val a = host as com.lantatix.canales.temas.netflix2.SeriesDetailActivity
                val w = a.prefs.getWatchedEpisodes(a.seriesId)
                val item = items[position] as EpisodeItem
                val subtitle = a.getEpisodeSubtitle(item)
                h.titleView.text = subtitle?.let { "${item.number}. $it" } ?: a.getString(R.string.nf_episode_n, item.number)
                val episode = item.episode
                val m = episode.duracion.parseDurationMinutes()?.let { "$it min" } ?: ""
                h.durationView.apply {
                    text = m
                    visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                }
                val image = h.imageView
                coil.Coil.imageLoader(image.context).enqueue(
                    ImageRequest.Builder(image.context).apply {
                        data(episode.imagen ?: a.posterUrl)
                        target(image)
                        crossfade(0)
                    }.build()
                )
                val progress = if (w.contains(item.key())) 1f else a.prefs.getEpisodeProgress(a.seriesId, item.key())
                h.progressBar.apply {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply { width = (a.screen.toPx(192) * progress).toInt() }
                    (parent as View).visibility = if (progress > 0f) View.VISIBLE else View.GONE
                }
                h.container.apply {
                    scaleX = if (isFocused) 1.05f else 1f
                    scaleY = scaleX
                    setOnClickListener(ClickDispatcher3(a, 13, item))
                    onFocusChangeListener = FocusTagListener(a, 26, item)
                    setOnKeyListener(DpadKeyListener(h, this@ContentAdapter, a, 3))
                }
            }
        }
    }

    /**
     * Only modes 0 and 1 are reset. They undo focus effects: any running scale animation is
     * cancelled, scale and elevation are restored and the stroke is hidden. This stops a reused
     * cell from looking focused at another position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (this.viewType) {
            0 -> {
                val h = holder as CardViewHolder2
                h.container.apply {
                    animate().cancel()
                    scaleX = 1f
                    scaleY = 1f
                }
                h.itemView.translationZ = 0f
                h.separator.visibility = View.INVISIBLE
            }
            1 -> {
                val h = holder as CardViewHolder2
                h.container.apply {
                    animate().cancel()
                    scaleX = 1f
                    scaleY = 1f
                }
                h.itemView.translationZ = 0f
                h.separator.visibility = View.INVISIBLE
            }
        }
    }

    private companion object {
        // Minutes from an "m", "m:s" or "h:m:s" duration; null when not positive
        fun String?.parseDurationMinutes(): Int? {
            if (isNullOrEmpty()) return null
            // Parts that are not numbers are dropped before counting, so "1:ab:30" is treated as
            // two parts and gives 1.
            val partes = split(":").mapNotNull { it.trim().toIntOrNull() }
            val totalMinutos = when (partes.size) {
                1 -> partes[0]
                2 -> partes[0]
                // Three parts count hours times 60 plus minutes, and the seconds are ignored. Any
                // other count gives 0, which becomes null below.
                3 -> partes[0] * 60 + partes[1]
                else -> 0
            }
            return totalMinutos.takeIf { it > 0 }
        }
    }
}
