/*
 * Builds and binds several TV-style card lists through one RecyclerView adapter. The constructor
 * chosen fixes kind, and every callback switches on it. The constructor stores a host, a source
 * and items. getItemViewType and getItemCount read the column mode and count from the source.
 * onCreateViewHolder builds the view tree in code, or inflates a layout for movies, and
 * onBindViewHolder fills it and attaches listeners that receive this adapter and the host. Kinds 0
 * and 1 share state with ContentRow through its pendingHolder field and through bindCard and
 * bindPoster. Progress strips read stored fractions from SettingsStore or the activity's prefs on
 * every bind, so they show the current values whenever a row is rebound.
 */
package app.core

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R
import coil.request.ImageRequest

/**
 * One adapter serves five row layouts, chosen once by kind, which never changes. host, source and
 * items are untyped and cast per kind. Kind 0 uses a ContentRow, FocusItems and
 * ChannelViewHolder8. Kind 1 uses a ContentRow, MovieSection and ChannelViewHolder8 too. Kind 2 uses a
 * Binding, IndexedItem and CardHolder3. Kind 3 uses a Function1 source with VodStream items.
 * Kind 4 uses a SeriesDetailActivity host, an Episode list as source and a set of watched episode
 * ids in items. An object of another type in these fields makes the next cast throw.
 */
class ContentAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by the constructor to a value from 0 to 4. Every callback branches on it, and the
     * else branches serve kind 4, the episode rows.
     */
    val kind: Int
    /**
     * Listeners made in onBindViewHolder get the value this field holds at bind time. If it is
     * replaced later, rows already bound keep the old host until they are bound again.
     */
    var host: Any? = null
    /**
     * For kind 4 this is the episode list, and it is reassigned from outside. The adapter never
     * calls a notify method itself, so RecyclerView only sees the new list once the caller
     * notifies it.
     */
    @JvmField var source: Any? = null
    /**
     * In kinds 0 to 2 this keeps the RecyclerView passed in, and no method here reads it. Kind 3
     * reads it as the VodStream list and kind 4 as the Set<Long> of watched episode ids.
     */
    var items: Any? = null
    /** Movies: a long press on a card (stream, position), e.g. to toggle it in My list. */
    var longClickListener: ((VodStream, Int) -> Unit)? = null

    /**
     * Counts and the column mode come from the FocusItems, and the row supplies the card sizes and
     * the host that creates views.
     */
    constructor(row: ContentRow, source: FocusItems, recyclerView: RecyclerView) {
        kind = 0
        this.host = row
        this.source = source
        this.items = recyclerView
    }

    constructor(row: ContentRow, source: MovieSection, recyclerView: RecyclerView) {
        kind = 1
        this.host = row
        this.source = source
        this.items = recyclerView
    }

    /**
     * A Binding host supplies sizes through its detailCache, so this kind uses fixed dp sizes
     * instead of the row's cardWidth and cardHeight.
     */
    constructor(binding: Binding, source: IndexedItem, recyclerView: RecyclerView) {
        kind = 2
        this.host = binding
        this.source = source
        this.items = recyclerView
    }

    /** Episodes of a series. */
    constructor(activity: SeriesDetailActivity) {
        // With an empty list, getItemCount returns 0 until source is replaced with the series'
        // episodes.
        kind = 4
        this.host = activity
        this.source = emptyList<Episode>()
        this.items = emptySet<Long>()
    }

    /** Movies; [items] holds the streams. */
    constructor(source: Function1<Any?, Any?>) {
        // Movies have no column mode, so every movie row gets view type 0 and the inflated
        // item_movie layout.
        kind = 3
        // host is not set here, so bound movies read zero progress unless host is later given a
        // Function1.
        this.source = source
        this.items = emptyList<VodStream>()
    }

    /**
     * Kinds 0 to 2 return the section's columns for every position, so one row holds a single layout.
     * Type 0 is a card filling its container, 1 a wider container with a rank number beside the
     * card, and 2 a card with a progress strip. Kinds 3 and 4 get RecyclerView's default type 0.
     */
    override fun getItemViewType(position: Int): Int = when (kind) {
        0 -> (source as FocusItems).columns
        1 -> (source as MovieSection).columns
        2 -> (source as IndexedItem).columns
        else -> super.getItemViewType(position)
    }

    override fun getItemCount(): Int = when (kind) {
        0 -> (source as FocusItems).items.size
        1 -> (source as MovieSection).items.size
        2 -> (source as IndexedItem).items.size
        // Movies count the list in items, not source, because source holds the Function1 given to
        // the constructor.
        3 -> (items as List<*>).size
        else -> (source as List<*>).size
    }

    /**
     * Cancels any running scale animation on the container and puts its scale back to 1 before the
     * holder is reused. Without this, a scale left on one card would carry over to the next item
     * shown in the same view.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val c = holder as ChannelViewHolder8
                c.container.animate().cancel()
                c.container.scaleX = 1f
                c.container.scaleY = 1f
                (host as ContentRow).let {
                    // Uses an identity check, so the row's pendingHolder is cleared only when it
                    // is this very holder, and a pending reference to another card is kept.
                    if (it.pendingHolder === holder) it.pendingHolder = null
                }
                // In column mode 0 the card is passed to ContentRow.bindCard with false and null.
                // Binding makes the same call when the card's width differs from cardWidth.
                if ((source as FocusItems).columns == 0)
                    ContentRow.bindCard(host as ContentRow, c, false, null)
            }

            1 -> {
                val c = holder as ChannelViewHolder8
                c.container.animate().cancel()
                c.container.scaleX = 1f
                c.container.scaleY = 1f
                (host as ContentRow).let {
                    if (it.pendingHolder === holder) it.pendingHolder = null
                }
                if ((source as MovieSection).columns == 0)
                    ContentRow.bindPoster(host as ContentRow, c, false, null)
            }

            // Binding rows have no pendingHolder, so only the animation and the scale are reset.
            // Movie and episode holders get no cleanup in this method.
            2 -> {
                val cv = (holder as CardHolder3).container
                cv.animate().cancel(); cv.scaleX = 1f; cv.scaleY = 1f
            }
        }
    }

    /**
     * For kinds 0 to 2, viewType equals the section's columns, so the rank number area (type 1)
     * and the progress strip (type 2) are set once for a whole row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                // Type 1 widens the slot for the rank number: the container is cardWidth plus 50
                // dp. For example, a 300 px card at density 2 sits in a 400 px container, with the
                // card frame pinned to the end.
                val hasImg = viewType == 1
                val row = host as ContentRow
                // row.host must be a ViewFactory6 here, while kind 1 expects a ChannelHolder.
                val s = row.host as ViewFactory6
                val container = FrameLayout(s.context).apply {
                    isFocusable = true; isClickable = true; clipChildren = false
                    layoutParams = RecyclerView.LayoutParams(
                        if (hasImg) row.cardWidth + s.dpToPx(50) else row.cardWidth,
                        row.cardHeight
                    ).apply { rightMargin = s.dpToPx(12) }
                }

                // The rank number is a bold outline (stroke paint with a 1.6 dp line) at size 100
                // in a 100 dp column. Its -4 dp left margin moves it 4 dp before the container's
                // start.
                val bigNumber = if (!hasImg) null else s.createTextView("", 100f, 0xFF9A9A9A.toInt(), true).apply {
                    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = s.dpToPxFloat(1.6f)
                    includeFontPadding = false; gravity = Gravity.BOTTOM or Gravity.START
                }
                bigNumber?.let {
                    container.addView(it, FrameLayout.LayoutParams(s.dpToPx(100), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START).apply {
                        leftMargin = -s.dpToPx(4)
                    })
                }

                // Only the container is focusable. Duplicating the parent's state gives this frame
                // the container's focused state, which the foreground selector turns into the
                // white 2 dp outline.
                val cardFrame = FrameLayout(s.context).apply {
                    isDuplicateParentStateEnabled = true
                    background = ViewFactory6.createStrokedDrawable(s.dpToPxFloat(6f), 0xFF1A1D26.toInt(), 0, Color.WHITE)
                    foreground = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused),
                            ViewFactory6.createStrokedDrawable(s.dpToPxFloat(6f), 0, s.dpToPx(2), Color.WHITE))
                        // The empty state set matches any state and StateListDrawable uses the
                        // first match, so this entry must come after the focused one or the
                        // outline would never appear.
                        addState(IntArray(0), ColorDrawable(Color.TRANSPARENT))
                    }
                    // Children are clipped to the outline of the background drawable, so the
                    // thumbnail and the overlay follow the card's shape.
                    clipToOutline = true; outlineProvider = ViewOutlineProvider.BACKGROUND
                }
                // Type 0 lets the card fill the whole container. Types 1 and 2 give it cardWidth
                // at the end; in type 1 that leaves the first 50 dp to the rank number, and in
                // type 2 it fills the container anyway.
                container.addView(cardFrame, FrameLayout.LayoutParams(
                    if (viewType == 0) ViewGroup.LayoutParams.MATCH_PARENT else row.cardWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))

                // The title is added before the thumbnail and so lies under it. It shows only
                // while the ImageView has no drawable, for example when the poster is empty or
                // still loading.
                val title = s.createTextView("", 11f, 0xCCFFFFFF.toInt(), true).apply {
                    gravity = Gravity.CENTER; maxLines = 4; ellipsize = TextUtils.TruncateAt.END
                    setPadding(s.dpToPx(6), 0, s.dpToPx(6), 0)
                }
                cardFrame.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val thumb = ImageView(s.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                cardFrame.addView(thumb, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                // The overlay starts hidden, and this adapter never changes its visibility; it is
                // only built here and handed to the holder with its preview image and title.
                val overlay = FrameLayout(s.context).apply { visibility = View.GONE }
                val previewImg = ImageView(s.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                overlay.addView(previewImg, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val shade = View(s.context)
                // The gradient stays transparent at the top and middle and reaches 0xCC black
                // (about 80%) at the bottom, behind the white overlay title.
                overlay.addView(shade, UiHelpers.applyBackground(shade, GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0, 0, 0xCC000000.toInt())),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val titleOverlay = s.createTextView("", 16f, Color.WHITE, true).apply {
                    maxLines = 2; ellipsize = TextUtils.TruncateAt.END
                    setShadowLayer(6f, 0f, 1f, Color.BLACK)
                }
                overlay.addView(titleOverlay, FrameLayout.LayoutParams(s.dpToPx(230), ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.START).apply { setMargins(s.dpToPx(12), 0, 0, s.dpToPx(10)) })

                cardFrame.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                // The series badge sits in the top-start corner with a red rounded background.
                // Binding shows or hides it from the item's isSeries flag.
                val badge = s.createTextView(s.context.getString(R.string.dp_badge_series), 9f, Color.BLACK, true).apply {
                    background = ViewFactory6.createStrokedDrawable(s.dpToPxFloat(3f), 0xFFE60012.toInt(), 0, Color.WHITE)
                    setPadding(s.dpToPx(5), s.dpToPx(2), s.dpToPx(5), s.dpToPx(2))
                }
                cardFrame.addView(badge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START).apply {
                    setMargins(s.dpToPx(5), s.dpToPx(5), 0, 0)
                })

                // The second badge is centred 6 dp above the bottom edge and kept to one line.
                val newBadge = s.createTextView(s.context.getString(R.string.dpm_badge_new), 8.5f, Color.WHITE, true).apply {
                    background = ViewFactory6.createStrokedDrawable(s.dpToPxFloat(2f), 0xFFE60012.toInt(), 0, Color.WHITE)
                    setPadding(s.dpToPx(5), s.dpToPx(2), s.dpToPx(5), s.dpToPx(2))
                    maxLines = 1
                }
                cardFrame.addView(newBadge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER).apply {
                    bottomMargin = s.dpToPx(6)
                })

                // Only type 2 gets a strip: a 3 dp grey track along the bottom that holds a red
                // fill starting at width 0. onBindViewHolder then sets the fill's width from the
                // stored progress.
                val divider = if (viewType == 2) View(s.context).apply { setBackgroundColor(0xFFE60012.toInt()) } else null
                divider?.let {
                    val wrapper = FrameLayout(s.context).apply { setBackgroundColor(0x99505050.toInt()) }
                    wrapper.addView(it, FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
                    cardFrame.addView(wrapper, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, s.dpToPx(3), Gravity.BOTTOM))
                }

                // bigNumber is null unless the view type is 1, and divider is null unless it is 2.
                // Binding reaches both through ?. and let, and tests divider for null to tell
                // strip cards apart.
                ChannelViewHolder8(container, thumb, title, badge, newBadge, bigNumber, divider,
                    overlay, previewImg, titleOverlay)
            }

            // Builds the same tree as kind 0, but here the row's host is a ChannelHolder, which
            // supplies the context, dp conversion, text views and stroked drawables.
            1 -> {
                val hasImg = viewType == 1
                val row = host as ContentRow
                val s = row.host as ChannelHolder
                val container = FrameLayout(s.context).apply {
                    isFocusable = true; isClickable = true; clipChildren = false
                    layoutParams = RecyclerView.LayoutParams(
                        if (hasImg) row.cardWidth + s.dpToPx(50) else row.cardWidth,
                        row.cardHeight
                    ).apply { rightMargin = s.dpToPx(12) }
                }

                val bigNumber = if (!hasImg) null else s.createTextView("", 100f, 0xFF9A9A9A.toInt(), true).apply {
                    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = s.dpToPxFloat(1.6f)
                    includeFontPadding = false; gravity = Gravity.BOTTOM or Gravity.START
                }
                bigNumber?.let {
                    container.addView(it, FrameLayout.LayoutParams(s.dpToPx(100), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START).apply {
                        leftMargin = -s.dpToPx(4)
                    })
                }

                val cardFrame = FrameLayout(s.context).apply {
                    isDuplicateParentStateEnabled = true
                    background = ChannelHolder.createStrokedDrawable(s.dpToPxFloat(6f), 0xFF1A1D26.toInt(), 0, Color.WHITE)
                    foreground = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused),
                            ChannelHolder.createStrokedDrawable(s.dpToPxFloat(6f), 0, s.dpToPx(2), Color.WHITE))
                        addState(IntArray(0), ColorDrawable(Color.TRANSPARENT))
                    }
                    clipToOutline = true; outlineProvider = ViewOutlineProvider.BACKGROUND
                }
                container.addView(cardFrame, FrameLayout.LayoutParams(
                    if (viewType == 0) ViewGroup.LayoutParams.MATCH_PARENT else row.cardWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))

                val title = s.createTextView("", 11f, 0xCCFFFFFF.toInt(), true).apply {
                    gravity = Gravity.CENTER; maxLines = 4; ellipsize = TextUtils.TruncateAt.END
                    setPadding(s.dpToPx(6), 0, s.dpToPx(6), 0)
                }
                cardFrame.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val thumb = ImageView(s.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                cardFrame.addView(thumb, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val overlay = FrameLayout(s.context).apply { visibility = View.GONE }
                val previewImg = ImageView(s.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                overlay.addView(previewImg, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val shade = View(s.context)
                overlay.addView(shade, UiHelpers.applyBackground(shade, GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0, 0, 0xCC000000.toInt())),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val titleOverlay = s.createTextView("", 16f, Color.WHITE, true).apply {
                    maxLines = 2; ellipsize = TextUtils.TruncateAt.END
                    setShadowLayer(6f, 0f, 1f, Color.BLACK)
                }
                overlay.addView(titleOverlay, FrameLayout.LayoutParams(s.dpToPx(230), ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.START).apply { setMargins(s.dpToPx(12), 0, 0, s.dpToPx(10)) })

                cardFrame.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val badge = s.createTextView(s.context.getString(R.string.dp_badge_series), 9f, Color.BLACK, true).apply {
                    background = ChannelHolder.createStrokedDrawable(s.dpToPxFloat(3f), 0xFFE60012.toInt(), 0, Color.WHITE)
                    setPadding(s.dpToPx(5), s.dpToPx(2), s.dpToPx(5), s.dpToPx(2))
                }
                cardFrame.addView(badge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START).apply {
                    setMargins(s.dpToPx(5), s.dpToPx(5), 0, 0)
                })

                val newBadge = s.createTextView(s.context.getString(R.string.dpm_badge_new), 8.5f, Color.WHITE, true).apply {
                    background = ChannelHolder.createStrokedDrawable(s.dpToPxFloat(2f), 0xFFE60012.toInt(), 0, Color.WHITE)
                    setPadding(s.dpToPx(5), s.dpToPx(2), s.dpToPx(5), s.dpToPx(2))
                    maxLines = 1
                }
                cardFrame.addView(newBadge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER).apply {
                    bottomMargin = s.dpToPx(6)
                })

                val divider = if (viewType == 2) View(s.context).apply { setBackgroundColor(0xFFE60012.toInt()) } else null
                divider?.let {
                    val wrapper = FrameLayout(s.context).apply { setBackgroundColor(0x99505050.toInt()) }
                    wrapper.addView(it, FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
                    cardFrame.addView(wrapper, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, s.dpToPx(3), Gravity.BOTTOM))
                }

                ChannelViewHolder8(container, thumb, title, badge, newBadge, bigNumber, divider,
                    overlay, previewImg, titleOverlay)
            }

            // Builds fixed-size cards from the Binding's detailCache: a 100 dp card, 150 dp high,
            // in a container that is 150 dp wide when type 1 adds the rank number. This layout has
            // no preview overlay.
            2 -> {
                val hasImg = viewType == 1
                val binding = host as Binding
                val cache = binding.detailCache as ChannelHolder
                val s = cache.context
                val container = FrameLayout(s).apply {
                    isFocusable = true; isClickable = true; clipChildren = false
                    layoutParams = RecyclerView.LayoutParams(
                        if (hasImg) cache.dp(150) else cache.dp(100),
                        cache.dp(150)
                    ).apply { rightMargin = cache.dp(12) }
                }

                // The rank number is scaled down for the smaller card: size 78 in an 80 dp column.
                val bigNumber = if (!hasImg) null else cache.createTextView("", 78f, 0xFF9A9A9A.toInt(), true).apply {
                    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = cache.dpFloat(1.6f)
                    includeFontPadding = false; gravity = Gravity.BOTTOM or Gravity.START
                }
                bigNumber?.let {
                    container.addView(it, FrameLayout.LayoutParams(cache.dp(80), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START).apply {
                        leftMargin = -cache.dp(4)
                    })
                }

                val cardFrame = FrameLayout(s).apply {
                    isDuplicateParentStateEnabled = true
                    background = UiHelpers.makeRoundedBackground(0xFF1A1D26.toInt(), cache.dpFloat(6f))
                    foreground = StateListDrawable().apply {
                        // The focused outline is built directly as a transparent rounded shape
                        // given a white stroke. The stroke is skipped if dp(2) rounds to 0.
                        addState(intArrayOf(android.R.attr.state_focused),
                            UiHelpers.makeRoundedBackground(0, cache.dpFloat(6f)).also { g ->
                                val sw = cache.dp(2)
                                if (sw > 0) g.setStroke(sw, Color.WHITE)
                            })
                        addState(IntArray(0), ColorDrawable(Color.TRANSPARENT))
                    }
                    clipToOutline = true; outlineProvider = ViewOutlineProvider.BACKGROUND
                }
                // The card is always 100 dp wide at the end. In type 1 the first 50 dp of the 150
                // dp container stay free for the number; in types 0 and 2 the card fills the 100
                // dp container.
                container.addView(cardFrame, FrameLayout.LayoutParams(
                    cache.dp(100),
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))

                val title = cache.createTextView("", 8.5f, 0xCCFFFFFF.toInt(), true).apply {
                    gravity = Gravity.CENTER; maxLines = 4; ellipsize = TextUtils.TruncateAt.END
                    setPadding(cache.dp(6), 0, cache.dp(6), 0)
                }
                cardFrame.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val thumb = ImageView(s).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                cardFrame.addView(thumb, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val badge = cache.createTextView(s.getString(R.string.dp_badge_series), 6.5f, Color.BLACK, true).apply {
                    background = UiHelpers.makeRoundedBackground(0xFFE60012.toInt(), cache.dpFloat(3f))
                    setPadding(cache.dp(4), cache.dp(2), cache.dp(4), cache.dp(2))
                }
                cardFrame.addView(badge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START).apply {
                    setMargins(cache.dp(5), cache.dp(5), 0, 0)
                })

                val newBadge = cache.createTextView(s.getString(R.string.dpm_badge_new), 6f, Color.WHITE, true).apply {
                    background = UiHelpers.makeRoundedBackground(0xFFE60012.toInt(), cache.dpFloat(2f))
                    setPadding(cache.dp(4), cache.dp(2), cache.dp(4), cache.dp(2))
                    maxLines = 1
                }
                cardFrame.addView(newBadge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER).apply {
                    bottomMargin = cache.dp(6)
                })

                // The strip is 3 dp high. Binding widens its red fill to dp(100) times the
                // fraction, so a full fill spans the card's fixed width.
                val divider = if (viewType == 2) View(s).apply { setBackgroundColor(0xFFE60012.toInt()) } else null
                divider?.let {
                    val wrapper = FrameLayout(s).apply { setBackgroundColor(0x99505050.toInt()) }
                    wrapper.addView(it, FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
                    cardFrame.addView(wrapper, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cache.dp(3), Gravity.BOTTOM))
                }

                CardHolder3(divider, container, thumb, title, badge, newBadge, bigNumber)
            }

            // The layout is inflated with the parent but not attached to it. releaseDate,
            // progressLine and progressBar are nullable on MovieViewHolder and are reached only
            // through ?. when binding.
            3 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_movie, parent, false)
                MovieViewHolder(v)
            }

            else -> {
                // An episode row is a horizontal strip 52 dp high with a 7 dp gap below it: a 76
                // by 43 dp thumbnail, then a text column that takes the rest of the width through
                // weight 1.
                val act = host as SeriesDetailActivity
                val container = LinearLayout(act).apply {
                    orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL
                    isFocusable = true
                    setPadding(act.uiFactory.dp(4), act.uiFactory.dp(4), act.uiFactory.dp(6), act.uiFactory.dp(4))
                    background = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused),
                            DetailViewBuilder.createRoundedBackground(act.uiFactory.dpFloat(5f),
                                act.uiFactory.dimColor, act.uiFactory.dp(2), 0xFFE60012.toInt()))
                        // The unfocused background keeps dimColor's RGB but forces alpha to 0xE6
                        // (about 90% opaque). The focused one uses dimColor unchanged with a 2 dp
                        // red border.
                        addState(IntArray(0),
                            DetailViewBuilder.createRoundedBackground(act.uiFactory.dpFloat(5f),
                                0xE6000000.toInt() or (act.uiFactory.dimColor and 0xFFFFFF), 0, Color.WHITE))
                    }
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, act.uiFactory.dp(52)).apply {
                        bottomMargin = act.uiFactory.dp(7)
                    }
                }

                val thumb = ImageView(act).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    background = DetailViewBuilder.createRoundedBackground(act.uiFactory.dpFloat(3f),
                        0xFF0B0C10.toInt(), 0, Color.WHITE)
                    clipToOutline = true
                }
                // The wrapper has its own rounded background and clipToOutline, so the image and
                // the progress track laid over its bottom are both clipped to that shape.
                val thumbWrapper = FrameLayout(act).apply {
                    background = DetailViewBuilder.createRoundedBackground(act.uiFactory.dpFloat(3f),
                        0xFF0B0C10.toInt(), 0, Color.WHITE)
                    clipToOutline = true
                    addView(thumb, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                // The track is hidden until binding shows it. With weightSum 1, the fill's weight
                // reads directly as a fraction: weight 0.25 fills a quarter of the 76 dp track, 19
                // dp.
                val progressBar = LinearLayout(act).apply {
                    setBackgroundColor(0x66FFFFFF)
                    weightSum = 1f; visibility = View.GONE
                }
                val progressFill = View(act).apply { setBackgroundColor(0xFFE50914.toInt()) }
                // The fill starts at weight 0, so it takes no width until binding sets a fraction.
                progressBar.addView(progressFill, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0f))
                thumbWrapper.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, act.uiFactory.dp(3), Gravity.BOTTOM))
                container.addView(thumbWrapper, LinearLayout.LayoutParams(act.uiFactory.dp(76), act.uiFactory.dp(43)))

                val info = LinearLayout(act).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(act.uiFactory.dp(8), 0, 0, 0)
                }
                val statusText = act.uiFactory.createText("", 8f, Color.WHITE, true).apply {
                    maxLines = 1; ellipsize = TextUtils.TruncateAt.END
                }
                val dateText = act.uiFactory.createText("", 8f, Color.WHITE, true).apply { maxLines = 1 }
                info.addView(statusText); info.addView(dateText)
                container.addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

                EpisodeHolder(container, thumb, statusText, dateText, progressBar, progressFill)
            }
        }
    }

    /**
     * Every branch sets its click listeners again, and kinds 0 to 2 also reset the focus and key
     * listeners, so a reused view does not keep listeners tied to its earlier item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val h = holder as ChannelViewHolder8
                val item = (source as FocusItems).items[position]

                h.title.text = item.name
                // The old drawable is cleared first, so a reused card shows its title and not the
                // previous poster until Coil's request completes. No request is made for a null or
                // empty poster.
                h.logo.setImageDrawable(null)
                item.poster?.takeIf { !it.isEmpty() }?.let {
                    val loader = coil.Coil.imageLoader(h.logo.context)
                    val request = ImageRequest.Builder(h.logo.context).data(it)
                    loader.enqueue(request.target(h.logo).build())
                }
                h.subtitle.visibility = if (item.isSeries) View.VISIBLE else View.GONE

                // The rank is one-based, so position 0 shows 1. It is set only on cards that have
                // the number view.
                h.duration?.text = (position + 1).toString()
                // On cards without a strip, h.date is visible only when the item's cacheKey is in
                // ViewFactory6.cachedSet. Cards with a strip always hide it.
                h.date.visibility = if (h.divider == null) {
                    if (ViewFactory6.cachedSet.contains(ViewFactory6.helper.cacheKey(item))) View.VISIBLE else View.GONE
                } else View.GONE

                h.divider?.let { seg ->
                    val row = host as ContentRow
                    val s = row.host as ViewFactory6
                    val store = SettingsStore(s.context)
                    // For series the fraction comes from the last chapter record. No record gives
                    // 0, and a true second value gives 1, a full strip. Otherwise the first value
                    // is read as the episode id and that episode's stored progress is used. Movies
                    // read their fraction directly.
                    val fraction = if (item.isSeries) {
                        val lastCh = store.getLastChapter(item.id)
                        if (lastCh == null) 0f
                        else if (lastCh.second as Boolean) 1f
                        else store.getEpisodeProgress(item.id, lastCh.first as Long)
                    } else store.getMovieProgressFraction(item.id)

                    // The fill width is cardWidth times the fraction, truncated to an int. A 300
                    // px card at 0.4 gives a 120 px fill, while the grey track keeps the full
                    // width.
                    seg.layoutParams = (seg.layoutParams as FrameLayout.LayoutParams).apply {
                        width = (row.cardWidth * fraction).toInt()
                    }
                }

                // Scale is reset here too, because RecyclerView can bind a holder again without
                // recycling it, for example when the same item changes.
                h.container.scaleX = 1f; h.container.scaleY = 1f
                // isLast is true in column mode 0. A card in that mode whose width differs from
                // cardWidth goes through bindCard with false before its listeners are attached.
                val isLast = (source as FocusItems).columns == 0
                if (isLast && h.container.layoutParams.width != (host as ContentRow).cardWidth)
                    ContentRow.bindCard(host as ContentRow, h, false, null)

                h.container.apply {
                    // Listeners are built on each bind with the current holder, isLast, the row
                    // and this adapter, so they act on this binding and not one from an earlier
                    // item.
                    onFocusChangeListener = FocusChangeListener3(h, isLast, host as ContentRow, this@ContentAdapter2, 2)
                    setOnClickListener(ClickDispatcher2(h, host as ContentRow, this@ContentAdapter2, 8))
                    setOnKeyListener(DpadKeyListener(h, this@ContentAdapter2, host as ContentRow, 1))
                }
            }

            // Follows the same steps as kind 0, except that the watched check uses
            // ChannelHolder.watchedKeys and column mode 0 goes through bindPoster.
            1 -> {
                val h = holder as ChannelViewHolder8
                // Each element of the section's items must be a ContentItem, or this cast throws.
                val item = (source as MovieSection).items[position] as ContentItem

                h.title.text = item.name
                h.logo.setImageDrawable(null)
                item.poster?.takeIf { !it.isEmpty() }?.let {
                    val loader = coil.Coil.imageLoader(h.logo.context)
                    val request = ImageRequest.Builder(h.logo.context).data(it)
                    loader.enqueue(request.target(h.logo).build())
                }
                h.subtitle.visibility = if (item.isSeries) View.VISIBLE else View.GONE

                h.duration?.text = (position + 1).toString()
                h.date.visibility = if (h.divider == null) {
                    if (ChannelHolder.watchedKeys.contains(ChannelHolder.helper.cacheKey(item))) View.VISIBLE else View.GONE
                } else View.GONE

                h.divider?.let { seg ->
                    val row = host as ContentRow
                    val s = row.host as ChannelHolder
                    val store = SettingsStore(s.context)
                    val fraction = if (item.isSeries) {
                        val lastCh = store.getLastChapter(item.id)
                        if (lastCh == null) 0f
                        else if (lastCh.second as Boolean) 1f
                        else store.getEpisodeProgress(item.id, lastCh.first as Long)
                    } else store.getMovieProgressFraction(item.id)

                    seg.layoutParams = (seg.layoutParams as FrameLayout.LayoutParams).apply {
                        width = (row.cardWidth * fraction).toInt()
                    }
                }

                h.container.scaleX = 1f; h.container.scaleY = 1f
                val isLast = (source as MovieSection).columns == 0
                if (isLast && h.container.layoutParams.width != (host as ContentRow).cardWidth)
                    ContentRow.bindPoster(host as ContentRow, h, false, null)

                h.container.apply {
                    onFocusChangeListener = FocusChangeListener3(h, isLast, host as ContentRow, this@ContentAdapter2, 1)
                    setOnClickListener(ClickDispatcher2(h, host as ContentRow, this@ContentAdapter2, 9))
                    setOnKeyListener(DpadKeyListener(h, this@ContentAdapter2, host as ContentRow, 2))
                }
            }

            // Follows kind 0's steps, but the second badge is always hidden and series progress
            // comes from one getSeriesProgress call instead of a last chapter lookup.
            2 -> {
                val h = holder as CardHolder3
                val item = (source as IndexedItem).items[position] as ContentItem

                val name = item.name
                h.title.text = name
                h.thumb.setImageDrawable(null)
                item.poster?.takeIf { !it.isEmpty() }?.let {
                    val loader = coil.Coil.imageLoader(h.thumb.context)
                    val request = ImageRequest.Builder(h.thumb.context).data(it)
                    loader.enqueue(request.target(h.thumb).build())
                }
                // The series badge follows isSeries, as in the other card kinds.
                h.badge.visibility = if (item.isSeries) View.VISIBLE else View.GONE

                h.bigNumber?.text = (position + 1).toString()
                if (h.divider == null) {
                    // the item's key is built here but never used
                    StringBuilder().append(if (item.isSeries) "s" else "m").append(item.id)
                }
                // Hidden for every item in this layout, whatever its watched state.
                h.newBadge.visibility = View.GONE

                h.divider?.let { seg ->
                    val cache = host as Binding
                    val dc = cache.detailCache as ChannelHolder
                    val store = SettingsStore(dc.context)
                    val fraction = if (item.isSeries) store.getSeriesProgress(item.id) else store.getMovieProgressFraction(item.id)
                    seg.layoutParams = (seg.layoutParams as FrameLayout.LayoutParams).apply {
                        // The width uses dp(100), the fixed card width. A fraction of 0.5 gives a
                        // 50 dp fill.
                        width = (dc.dp(100) * fraction).toInt()
                    }
                }

                h.container.scaleX = 1f; h.container.scaleY = 1f
                h.container.apply {
                    onFocusChangeListener = FocusListener8(h, this@ContentAdapter2, host as Binding, 7)
                    setOnClickListener(ClickDispatcher2(h, host as Binding, this@ContentAdapter2, 10))
                    setOnKeyListener(KeyHandler(h, 4, this@ContentAdapter2))
                }
            }

            3 -> {
                val h = holder as MovieViewHolder
                val item = (items as List<VodStream>)[position]

                h.nameText.text = item.name
                // When ratingText is present it is shown in the releaseDate view; a null rating
                // hides that view. Layouts without that view skip both.
                val rating = item.ratingText
                h.releaseDate?.let {
                    if (rating != null) { it.text = rating; it.visibility = View.VISIBLE }
                    else it.visibility = View.GONE
                }

                val posterUrl = item.poster
                // A null or empty poster shows no_poster at once. Otherwise Coil shows no_poster
                // while loading and poster_placeholder if the load fails.
                if (posterUrl != null && !posterUrl.isEmpty()) {
                    val loader = coil.Coil.imageLoader(h.thumbImage.context)
                    ImageRequest.Builder(h.thumbImage.context).apply {
                        data(posterUrl)
                        target(h.thumbImage)
                        error(R.drawable.poster_placeholder)
                        placeholder(R.drawable.no_poster)
                    }.build().run { loader.enqueue(this) }
                } else h.thumbImage.setImageResource(R.drawable.no_poster)

                // When host holds a mapper, it is called with the vodId and must return a Number.
                // Without one, progress is 0 and the line stays hidden.
                val mapper = host as Function1<Any?, Any?>?
                val progress = if (mapper != null) (mapper.invoke(item.vodId) as Number).toFloat() else 0f
                // The line shows only for progress above 0. The same value becomes the bar's
                // layout weight, for example 0.3.
                h.progressLine?.visibility = if (progress > 0f) View.VISIBLE else View.GONE
                h.progressBar?.let {
                    (it.layoutParams as LinearLayout.LayoutParams).weight = progress
                    it.requestLayout()
                }

                h.root.setOnClickListener(ClickRouter2(this, 25, item))
                // Returns true only when a listener is set. Without one the long press is not
                // consumed, and the view's normal long press handling goes on.
                h.root.setOnLongClickListener { longClickListener?.invoke(item, position); longClickListener != null }
            }

            else -> {
                val h = holder as EpisodeHolder
                val item = (source as List<Episode>)[position]

                // episodeNumRaw goes through substringBefore('.') and toIntOrNull. A null at any
                // step falls back to position + 1, so the first row gets 1.
                val episodeNum = item.episodeNumRaw
                    ?.toString()
                    ?.substringBefore('.')
                    ?.toIntOrNull()
                    ?: (position + 1)

                // A null or empty episode title falls back to the activity's series name.
                val rawTitle = item.title?.takeIf { !it.isEmpty() }
                    ?: (host as SeriesDetailActivity).seriesName
                // The number is added only when the title does not already contain it as a
                // separate number. Leading zeros are allowed, but neighbouring digits are not.
                // With episode 3, "Episode 03" is kept as is, while "Episode 13" and "Episode 30"
                // become "3 - Episode 13" and "3 - Episode 30".
                val displayTitle = if (Regex("(?<!\\d)0*$episodeNum(?!\\d)").containsMatchIn(rawTitle))
                    rawTitle else "$episodeNum - $rawTitle"
                h.title.text = displayTitle

                // An id that is not numeric becomes -1. Progress is then looked up under -1, and
                // the episode counts as watched only if the set holds -1.
                val epId = item.id.toLongOrNull() ?: -1L
                val isWatched = epId in items as Set<Long>
                val act = host as SeriesDetailActivity
                var progress = act.prefs.getEpisodeProgress(act.seriesId, epId)
                // Stored progress takes priority. A watched episode with no stored progress (0 or
                // below) gets a full bar.
                if (progress <= 0f && isWatched) progress = 1f

                // Watched episodes append three spaces and the watched string to the episode
                // label; unwatched ones append an empty string.
                val watchedLabel = if (isWatched) StringUtils3.concat("   ", act.getString(R.string.dp_visto)) else ""
                h.subtitle.text = StringUtils3.concat(act.getString(R.string.dp_episode, episodeNum), watchedLabel)

                // The track shows only for progress above 0. The bar's weight is the fraction of
                // the track's weightSum of 1, so 1 fills it completely.
                h.badge.visibility = if (progress > 0f) View.VISIBLE else View.GONE
                h.progressBar.let {
                    (it.layoutParams as LinearLayout.LayoutParams).weight = progress
                    it.requestLayout()
                }

                val loader = coil.Coil.imageLoader(h.thumb.context)
                ImageRequest.Builder(h.thumb.context).apply {
                    // A null episode image falls back to the series poster taken from the
                    // activity.
                    data(item.imagen ?: act.posterUrl)
                    target(h.thumb)
                }.build().run { loader.enqueue(this) }

                // This click handler gets the activity, the episode and the holder, while the
                // other kinds pass the adapter.
                h.container.setOnClickListener(ClickDispatcher2(act, item, h, 12))
            }
        }
    }
}
