/*
 * One RecyclerView adapter serves several screens. The integer kind picks which host object
 * supplies the list, and it sets which holders, layouts and bind steps apply; every override
 * switches on kind and casts host to the matching type. Counts, ids and view types are read
 * straight from the host's list, so the host has to notify the adapter after it changes that list.
 * onCreateViewHolder builds rows in code or inflates a layout, and onBindViewHolder fills them
 * from the item at the position. The payload overload turns "foco" and "guia" notifications into
 * partial refreshes for the card and live-channel kinds, and images load through Coil requests
 * aimed at the holder's ImageView.
 */
package app.core

import coil.request.ImageRequest
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.LiveActivity
import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibo.VivoIboActivity
import com.lantatix.canales.temas.netflix2.SearchActivity
import com.ziontv.tv.R
import java.util.Locale
import kotlin.math.min

/**
 * kind codes are: 0 for KeyNavigator cards, 1 for LiveActivity channels, 2 for LiveTvActivity
 * channels, 3 and 4 for ContentRow rows, 5 for Binding rows, and 6 and 7 for the two
 * SearchActivity result lists. The fall-through branches treat host as a VivoIboActivity, which
 * the constructor passes as 8. A host that does not match its kind fails with ClassCastException
 * at the first cast. Only the three secondary constructors turn on stable ids; the primary
 * constructor leaves them off.
 */
class MultiTypeAdapter(val host: Any, val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kind 1 lines up with the getItemId branch that returns each channel's streamId, and stable
     * ids need that value to stay unique and unchanged across list updates.
     */
    constructor(activity: LiveActivity) : this(activity, 1) {
        setHasStableIds(true)
    }

    /**
     * Kind 2 works the same way, with ids taken from the streamId of each entry in
     * currentChannels.
     */
    constructor(activity: LiveTvActivity) : this(activity, 2) {
        setHasStableIds(true)
    }

    /**
     * Kind 8 mixes stream rows and section headers, and getItemId keeps both in one id space.
     */
    constructor(activity: VivoIboActivity) : this(activity, 8) {
        setHasStableIds(true)
    }

    /**
     * Each kind counts the same list that onBindViewHolder indexes, so every position passed to
     * bind is a valid index there. Kinds 3 and 4 both count ContentRow.items.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> (host as KeyNavigator).cardOrder.size
            1 -> (host as LiveActivity).channels.size
            2 -> (host as LiveTvActivity).currentChannels.size
            3 -> (host as ContentRow).items.size
            4 -> (host as ContentRow).items.size
            5 -> (host as Binding).items.size
            6 -> (host as SearchActivity).tmdbResults.size
            7 -> (host as com.lantatix.canales.SearchActivity).tmdbResults.size
            else -> (host as VivoIboActivity).channelRows.size
        }
    }

    /**
     * Two channels with the same streamId in one list would give duplicate stable ids. Other
     * kinds, and kind-8 items that are neither StreamItem nor TextItem, get super's result, which
     * is RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return when (kind) {
            1 -> ((host as LiveActivity).channels[position] as LiveStream).streamId
            2 -> ((host as LiveTvActivity).currentChannels[position] as LiveStream).streamId
            // For example, a header at position 3 gets Long.MIN_VALUE + 3. Positions are never
            // negative, so the sum stays far below any ordinary streamId.
            8 -> when (val item = (host as VivoIboActivity).channelRows[position] as BaseItem) {
                is StreamItem -> item.stream.streamId
                // Section headers get ids far away from any real stream id
                is TextItem -> Long.MIN_VALUE + position
                else -> super.getItemId(position)
            }
            else -> super.getItemId(position)
        }
    }

    /**
     * The returned numbers are the viewType values that onCreateViewHolder switches on. Kind 0
     * gives 1 for a ParsedRule card and 0 for any other card. Kinds 3 and 4 give 3 for a row with
     * exactly three columns and 0 otherwise. Kind 8 gives 1 for a TextItem and 2 for anything
     * else. All other kinds return super's 0 and use a single layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> when ((host as KeyNavigator).cardOrder[position]) {
                !is ParsedRule -> {
                    0
                }
                else -> {
                    1
                }
            }
            3 -> when (((host as ContentRow).items[position] as FocusItems).columns) {
                // "!in setOf(3)" holds for any columns value except 3. A row with 4 columns gets
                // type 0 and a card list; a row with 3 gets type 3 and the tab strip.
                !in setOf(3) -> {
                    0
                }
                else -> {
                    3
                }
            }
            // This is the same test on a MovieSection, so every item of a kind-4 ContentRow must
            // be a MovieSection or the cast throws.
            4 -> when (((host as ContentRow).items[position] as MovieSection).columns) {
                !in setOf(3) -> {
                    0
                }
                else -> {
                    3
                }
            }
            8 -> if ((host as VivoIboActivity).channelRows[position] is TextItem) 1 else 2
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Holders are recycled between positions, so each branch writes every view it uses on each
     * call. Kinds 0 to 4 and the TextItem case leave by return; kinds 5, 6 and 7 end at the close
     * of the when.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val card = (host as KeyNavigator).cardOrder[position]
                // Both type checks must hold. A ParsedRule bound to a FeaturedHolder, or a header
                // bound to a CardViewHolder4, leaves the holder untouched. getItemViewType already
                // sends each ParsedRule to the CardViewHolder4 type, so this mismatch only appears
                // if cardOrder changed without a notify.
                if (holder is CardViewHolder4 && card is ParsedRule) {
                    val cardHolder = holder as CardViewHolder4
                    val parsed = card as ParsedRule
                    // The style switch keys on category being exactly "lidom", compared
                    // case-sensitively.
                    val lidom = parsed.j.category == "lidom"
                    // stateFlag records which style the holder last received. Padding, sizes and
                    // the header color are rewritten only when a recycled holder flips between a
                    // lidom card and an ordinary one. A holder whose flag already matches keeps
                    // its views as they are, so a new holder's starting flag must agree with how
                    // its views were built.
                    if (cardHolder.stateFlag != lidom) {
                        cardHolder.stateFlag = lidom
                        // The stripe shows only on lidom cards, with a background from
                        // createBackground(true, false, 0f). Ordinary cards drop that background.
                        cardHolder.stripe.visibility = if (lidom) View.VISIBLE else View.GONE
                        cardHolder.stripe.background = if (lidom) cardHolder.navigator.createBackground(
                                true, false, 0f
                            ) else null
                        // Left padding widens from 12 to 26 scaled units on lidom cards. Top,
                        // right and bottom stay at 12, 22 and 12.
                        cardHolder.contentRow.setPadding(
                            cardHolder.navigator.scale(if (lidom) 26 else 12),
                            cardHolder.navigator.scale(12),
                            cardHolder.navigator.scale(22),
                            cardHolder.navigator.scale(12)
                        )
                        // The avatar side is 48 or 40 scaled units, and the row height below is 52
                        // or 46. The avatar therefore fits in its row in both styles, with 52 - 48
                        // = 4 units spare for lidom and 46 - 40 = 6 otherwise.
                        val avatarSize = cardHolder.navigator.scale(if (lidom) 48 else 40)
                        val rowView = listOf(
                            Pair2(cardHolder.firstRow, cardHolder.firstItem),
                            Pair2(cardHolder.secondRow, cardHolder.secondItem)
                        )
                        for ((layout, avatar) in rowView) {
                            // Assigning layoutParams back, rather than only changing the existing
                            // object, makes the view request a new layout. The cast requires both
                            // rows and both avatar containers to sit inside LinearLayouts.
                            layout.layoutParams = (layout.layoutParams as LinearLayout.LayoutParams).apply {
                                height = cardHolder.navigator.scale(if (lidom) 52 else 46)
                            }
                            avatar.container.layoutParams = (avatar.container.layoutParams as LinearLayout.LayoutParams).apply {
                                width = avatarSize
                                height = avatarSize
                            }
                        }
                        // Sizes are set in raw pixels as size times density; for example, 29 on a
                        // density of 2.0 gives 58 px.
                        val titleSize = if (lidom) 29f else 27f
                        val labelViews = listOf<TextView>(cardHolder.firstNameText, cardHolder.secondNameText)
                        for (textView in labelViews) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize * cardHolder.navigator.density)
                        }
                        // Lidom cards use a fixed color constant for the header, and ordinary
                        // cards use navigator.colorHighlight.
                        cardHolder.headerText.setTextColor(if (lidom) -3155713 else cardHolder.navigator.colorHighlight)
                    }
                    // The status block takes one of three shapes. "canal" hides the badge row, the
                    // center text and the subtitle. A live rule shows an "EN VIVO" badge with a
                    // dot and det as its subtitle. "post" shows a finished badge, and every other
                    // kind shows path in the center with falta below it.
                    when (parsed.kind) {
                        "canal" -> {
                            // This branch only hides titleRow, centerText and subtitleText. Their
                            // text, colors and the dot keep whatever a previous bind wrote, so
                            // other branches must set them again when they show these views.
                            cardHolder.titleRow.visibility = View.GONE
                            cardHolder.centerText.visibility = View.GONE
                            cardHolder.subtitleText.visibility = View.GONE
                        }
                        else -> {
                            // isIn() is tested before kind "post", so a rule that is live and also
                            // has kind "post" is drawn as live.
                            if (parsed.isIn()) {
                                cardHolder.titleRow.visibility = View.VISIBLE
                                cardHolder.centerText.visibility = View.GONE
                                // The badge box is rebuilt on each bind, with a 9-unit corner
                                // radius times density and a navigator.backgroundColor fill.
                                cardHolder.titleRow.background = KeyNavigator.createStrokedBox(
                                    9f * cardHolder.navigator.density, cardHolder.navigator.backgroundColor, 0, 0
                                )
                                cardHolder.dot.visibility = View.VISIBLE
                                cardHolder.titleText.text = "EN VIVO"
                                cardHolder.titleText.setTextColor(cardHolder.navigator.textColor)
                                // The live subtitle uses det at 20 units with a 9-unit top margin.
                                // The top margin is changed on the existing params object without
                                // assigning it back.
                                cardHolder.subtitleText.text = parsed.det
                                cardHolder.subtitleText.setTextColor(cardHolder.navigator.palette.subtitleColor)
                                cardHolder.subtitleText.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX, 20f * cardHolder.navigator.density
                                )
                                // The subtitle disappears when det is empty, and the badge row
                                // stays visible.
                                cardHolder.subtitleText.visibility =
                                    if (parsed.det.isEmpty()) View.GONE else View.VISIBLE
                                (cardHolder.subtitleText.layoutParams as LinearLayout.LayoutParams).topMargin =
                                    cardHolder.navigator.scale(9)
                            } else if ("post" == parsed.kind) {
                                cardHolder.titleRow.visibility = View.VISIBLE
                                cardHolder.centerText.visibility = View.GONE
                                cardHolder.subtitleText.visibility = View.GONE
                                cardHolder.titleRow.background = KeyNavigator.createStrokedBox(
                                    9f * cardHolder.navigator.density, cardHolder.navigator.palette.finishedBackground, 0, 0
                                )
                                cardHolder.dot.visibility = View.GONE
                                // A postponed match shows det in uppercase using Locale.ROOT, so
                                // the result does not change with the device language. Any other
                                // finished match shows "FINAL".
                                cardHolder.titleText.text = if (MatchUtils.postponed(parsed.j)) {
                                    parsed.det.uppercase(Locale.ROOT)
                                } else "FINAL"
                                cardHolder.titleText.setTextColor(cardHolder.navigator.colorHighlight)
                            } else {
                                // Kinds other than "canal" and "post" that are not live, such as
                                // "pre", hide the badge and show path centered. falta goes below
                                // it in accentTextColor when flag is set and colorHighlight
                                // otherwise, at 18 units with a 7-unit margin, smaller than the
                                // live subtitle's 20 and 9.
                                cardHolder.titleRow.visibility = View.GONE
                                cardHolder.centerText.visibility = View.VISIBLE
                                cardHolder.centerText.text = parsed.path
                                cardHolder.subtitleText.text = parsed.falta
                                cardHolder.subtitleText.visibility =
                                    if (parsed.falta.isEmpty()) View.GONE else View.VISIBLE
                                cardHolder.subtitleText.setTextColor(
                                    if (parsed.flag) cardHolder.navigator.accentTextColor else cardHolder.navigator.colorHighlight
                                )
                                cardHolder.subtitleText.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX, 18f * cardHolder.navigator.density
                                )
                                (cardHolder.subtitleText.layoutParams as LinearLayout.LayoutParams).topMargin =
                                    cardHolder.navigator.scale(7)
                            }
                        }
                    }
                    // The header line is hidden when the rule's name is empty.
                    cardHolder.headerText.text = parsed.name
                    cardHolder.headerText.visibility = if (parsed.name.isEmpty()) View.GONE else View.VISIBLE
                    // Each side's item view is bound with its channel and its own flag: enabled
                    // for A and active for B.
                    cardHolder.firstItem.bind(parsed.channelA, parsed.enabled)
                    cardHolder.secondItem.bind(parsed.channelB, parsed.active)
                    // A long name is swapped for the code only when overrideKey is set. For
                    // example, a 30-character name with a null overrideKey shows in full, while
                    // the same name with overrideKey present shows channelA.code. A name of
                    // exactly 24 characters is always shown as it is.
                    cardHolder.firstNameText.text = if (parsed.channelA.name.length > 24 && parsed.j.overrideKey != null)
                        parsed.channelA.code
                    else parsed.channelA.name
                    cardHolder.secondNameText.text = if (parsed.channelB.name.length > 24 && parsed.j.overrideKey != null)
                        parsed.channelB.code
                    else parsed.channelB.name
                    // Only "canal" cards carry a logo. Every other kind yields "", which clears
                    // the image below.
                    val logoUrl = if ("canal" == parsed.kind) parsed.channelA.logoUrl else ""
                    // imageUrl caches the last requested URL, so rebinding the same card does not
                    // enqueue the same request again. hideImage is reset only when the URL
                    // actually changes.
                    if (logoUrl != cardHolder.imageUrl) {
                        cardHolder.imageUrl = logoUrl
                        cardHolder.hideImage = false
                        if (logoUrl.isEmpty()) {
                            cardHolder.imageView.setImageDrawable(null)
                        } else {
                            val thumbnail = cardHolder.imageView
                            val imageLoader = coil.Coil.imageLoader(thumbnail.context)
                            val request = ImageRequest.Builder(thumbnail.context)
                            request.data(logoUrl)
                            request.target(thumbnail)
                            request.crossfade(0)
                            request.listener(LogoLoadListener(cardHolder, 29, logoUrl))
                            imageLoader.enqueue(request.build())
                        }
                    }
                    // updateImageVisibility runs on every bind, after imageUrl and hideImage have
                    // been settled for this card.
                    cardHolder.updateImageVisibility()
                    // The second row is hidden whenever channelB has an empty name.
                    cardHolder.secondRow.visibility = if (parsed.channelB.name.isEmpty()) View.GONE else View.VISIBLE
                    // Scores show only when kind is not "pre" and tagAsInt() parses. In that case
                    // both badges take their raw tag text; otherwise both are blank.
                    val showScores = parsed.kind != "pre" && parsed.tagAsInt() != null
                    cardHolder.firstBadge.text = if (showScores) parsed.channelA.tag else ""
                    cardHolder.secondBadge.text = if (showScores) parsed.channelB.tag else ""
                    // A missing or non-numeric tag counts as 0 in the comparison. The lower score
                    // is drawn in mutedText, and a tie leaves both in textColor. For example, A
                    // "3" and B " 1 " gives scoreB 1 after trim, so the second badge is muted.
                    val scoreA = parsed.tagAsInt() ?: 0
                    val scoreB = parsed.channelB.tag?.trim()?.toIntOrNull() ?: 0
                    cardHolder.firstBadge.setTextColor(
                        if (showScores && scoreA < scoreB) cardHolder.navigator.palette.mutedText else cardHolder.navigator.textColor
                    )
                    cardHolder.secondBadge.setTextColor(
                        if (showScores && scoreB < scoreA) cardHolder.navigator.palette.mutedText else cardHolder.navigator.textColor
                    )
                    // Each side's extra label is hidden when its text is empty.
                    cardHolder.firstLabel.text = parsed.ra
                    cardHolder.secondLabel.text = parsed.rb
                    cardHolder.firstLabel.visibility = if (parsed.ra.isEmpty()) View.GONE else View.VISIBLE
                    cardHolder.secondLabel.visibility = if (parsed.rb.isEmpty()) View.GONE else View.VISIBLE
                    cardHolder.indicator.setItem(parsed.obj)
                    // bind(parsed) runs last, after every view has its content. The payload path
                    // calls this same method on its own for "foco" updates.
                    cardHolder.bind(parsed)
                } else if (holder is FeaturedHolder && card is HeaderItem) {
                    holder.titleView.text = card.title
                    holder.subtitleView.text = card.subtitle
                    val divider = holder.divider
                    val params = divider.layoutParams as LinearLayout.LayoutParams
                    val highlighted = card.highlighted
                    // The divider is 4 scaled units tall when highlighted and 2 otherwise. The
                    // params are assigned back so the new height is laid out.
                    params.height = holder.navigator.scale(if (highlighted) 4 else 2)
                    divider.layoutParams = params
                    val background: Drawable
                    if (highlighted) {
                        background = holder.navigator.createBackground(true, true, 0f)
                    } else {
                        // Plain headers get a new flat GradientDrawable in palette.dividerColor on
                        // each bind. Highlighted ones use createBackground(true, true, 0f).
                        val plain = GradientDrawable()
                        background = plain
                        plain.setColor(holder.navigator.palette.dividerColor)
                    }
                    divider.background = background
                    // Margins apply only while the container still carries RecyclerView.LayoutParams. The
                    // first header sits 2 units from the top and later ones sit 22 units down.
                    val outerParams = holder.container.layoutParams as? RecyclerView.LayoutParams
                    if (outerParams != null) {
                        outerParams.topMargin = holder.navigator.scale(if (card.isFirst) 2 else 22)
                        outerParams.bottomMargin = holder.navigator.scale(6)
                    }
                }
                return
            }
            1 -> {
                // The same helper serves the payload overload when a full bind is needed.
                bindLiveItem(holder as LiveHolder, position)
                return
            }
            2 -> {
                bindLiveTvItem(holder as LiveTvHolder, position)
                return
            }
            // The title and row state are set first. The tab panel, when the holder has one, is
            // then emptied and rebuilt with one button per genre, because the same holder may have
            // shown another row's genres.
            3 -> {
                val vh = holder as ListRowHolder
                val contentRow = host as ContentRow
                val row = contentRow.items[position] as FocusItems
                vh.title.text = row.title
                contentRow.updateTvRowState(vh, position)
                vh.leftPanel?.let { panel ->
                    panel.removeAllViews()
                    var index = 0
                    for (label in row.genres) {
                        // Each button carries its own label in its click callback. Its 0-based
                        // position in genres goes to the focus and key listeners through index.
                        val listener = ActionCallback2(contentRow, 26, label)
                        val factory = contentRow.host as ViewFactory6
                        val fab = factory.createButton(
                            label.uppercase(Locale.ROOT), 17f, 0, listener
                        )
                        // In a StateListDrawable the first matching state set wins, so the focused
                        // entry must come before the empty catch-all set; in the other order the
                        // focused look would never show. Both entries use the same top-to-bottom
                        // gradient with 10 dp corners, and only the stroke changes: 3 dp in one
                        // color when focused, 1 dp in another otherwise.
                        fab.background = StateListDrawable().apply {
                            addState(intArrayOf(android.R.attr.state_focused), GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(-11908534, -13948117)
                            ).apply {
                                cornerRadius = factory.dpToPxFloat(10f)
                                setStroke(factory.dpToPx(3), -1)
                            })
                            addState(IntArray(0), GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(-11908534, -13948117)
                            ).apply {
                                cornerRadius = factory.dpToPxFloat(10f)
                                setStroke(factory.dpToPx(1), 872415231)
                            })
                        }
                        fab.typeface = Typeface.create("sans-serif-condensed", 1)
                        fab.setTextColor(-1)
                        fab.maxLines = 2
                        fab.letterSpacing = 0.04f
                        // Buttons get 10 dp of side padding and no vertical padding. Each one is a
                        // fixed 150 by 68 dp with a 12 dp gap to the next.
                        fab.setPadding(factory.dpToPx(10), 0, factory.dpToPx(10), 0)
                        fab.onFocusChangeListener = MultiFocusListener(index, panel, contentRow, vh)
                        fab.setOnKeyListener(DpadListener(index, row, contentRow, 9))
                        val params = LinearLayout.LayoutParams(factory.dpToPx(150), factory.dpToPx(68))
                        params.rightMargin = factory.dpToPx(12)
                        panel.addView(fab, params)
                        index++
                    }
                }
                // A new ContentAdapter2 is attached on each bind, and the list then jumps to
                // row.selectedIndex at offset 0. A recycled RecyclerView therefore shows this
                // row's cards at this row's saved position, not the last row's.
                vh.recyclerView?.let { rv ->
                    rv.adapter = ContentAdapter2(contentRow, row, rv)
                    (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row.selectedIndex, 0)
                }
                return
            }
            4 -> {
                val vh = holder as ListRowHolder
                val contentRow = host as ContentRow
                val section = contentRow.items[position] as MovieSection
                vh.title.text = section.title
                // updateMobileRowState runs before the tabs are rebuilt, in the same order kind 3
                // uses with updateTvRowState.
                contentRow.updateMobileRowState(vh, position)
                vh.leftPanel?.let { panel ->
                    panel.removeAllViews()
                    if (section.genres.isNotEmpty()) {
                        // The index is clamped to a valid genre index before the tabs and the
                        // scroll read it. For example, a selectedIndex of 7 with 5 genres becomes
                        // 4, and -1 becomes 0. The clamped value is written back into the section.
                        section.selectedIndex = MathUtil.clamp(
                            section.selectedIndex, 0, if (section.genres.size - 1 < 0) 0 else section.genres.size - 1
                        )
                        // Only the first tab takes focus; the key listener moves the selection
                        for (index in 0 until min(6, section.genres.size)) {
                            // At most six tab views are built, so 9 genres give 6 views. Each is
                            // created with empty text and gets its label later from bindTabLabels.
                            val factory = contentRow.host as ChannelHolder
                            val fab = factory.createTextView("", 21f, -1, true)
                            fab.gravity = 17
                            fab.maxLines = 2
                            fab.typeface = Typeface.create("sans-serif-condensed", 1)
                            fab.isFocusable = index == 0
                            fab.isClickable = index == 0
                            fab.setPadding(factory.dpToPx(18), 0, factory.dpToPx(18), 0)
                            // Focused-first order applies here too, with 12 dp corners. The
                            // unfocused stroke has width 0, so only the focused tab shows a
                            // border.
                            fab.background = StateListDrawable().apply {
                                addState(intArrayOf(android.R.attr.state_focused), GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(-14277082, -15461356)
                                ).apply {
                                    cornerRadius = factory.dpToPxFloat(12f)
                                    setStroke(factory.dpToPx(3), -1)
                                })
                                addState(IntArray(0), GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(-14277082, -15461356)
                                ).apply {
                                    cornerRadius = factory.dpToPxFloat(12f)
                                    setStroke(0, -1)
                                })
                            }
                            // All tabs share a click listener built from the section, not from
                            // their own index. The key listener also receives the panel and the
                            // factory.
                            fab.setOnClickListener(ClickRouter2(contentRow, 24, section))
                            fab.onFocusChangeListener = FocusTagListener(contentRow, 20, vh)
                            fab.setOnKeyListener(DpadKeyListener3(section, panel, contentRow, factory))
                            val params = LinearLayout.LayoutParams(factory.dpToPx(204), factory.dpToPx(88))
                            params.rightMargin = factory.dpToPx(14)
                            panel.addView(fab, params)
                        }
                        // bindTabLabels runs after every tab has been added, so it finds them all
                        // in the panel.
                        ContentRow.bindTabLabels(panel, section)
                    }
                }
                // The scroll uses section.selectedIndex, which the clamp above has already
                // corrected whenever the holder has a panel and genres exist.
                vh.recyclerView?.let { rv ->
                    rv.adapter = ContentAdapter2(contentRow, section, rv)
                    (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(section.selectedIndex, 0)
                }
                return
            }
            // Binding rows have no tabs. Each bind attaches a new ContentAdapter2 for the
            // IndexedItem and restores its selectedIndex.
            5 -> {
                val vh = holder as BindingRowHolder
                val binding = host as Binding
                val row = binding.items[position] as IndexedItem
                vh.titleView.text = row.title
                vh.recyclerView.adapter = ContentAdapter2(binding, row, vh.recyclerView)
                (vh.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row.selectedIndex, 0)
            }
            6 -> {
                val vh = holder as TmdbHolder
                val searchActivity = host as SearchActivity
                val item = searchActivity.tmdbResults[position] as TmdbItem
                vh.title.text = item.title
                val year = item.year
                // The badge text follows four cases. A year with type "movie" uses
                // badge_movie_year, and a year with any other type uses badge_series_year. With no
                // year, the same type test picks badge_movie or badge_series. For example, type
                // "tv" with year "2019" gets the series-year string.
                val badgeText = if (!year.isEmpty() && item.type == "movie") {
                    vh.context.getString(R.string.badge_movie_year, year)
                } else if (!year.isEmpty()) {
                    vh.context.getString(R.string.badge_series_year, year)
                } else if (item.type == "movie") {
                    vh.context.getString(R.string.badge_movie)
                } else vh.context.getString(R.string.badge_series)
                vh.badge.text = badgeText
                val posterPath = item.posterPath
                val poster = vh.poster
                // posterPath is appended to the fixed w154 image base and loaded at 154 by 154,
                // with a placeholder while loading and no_poster on failure. An empty path
                // disposes any request still running on the view, so a late poster from an earlier
                // result cannot land on this row, and then shows no_poster.
                if (!posterPath.isEmpty()) {
                    val imageLoader = coil.Coil.imageLoader(poster.context)
                    val request = ImageRequest.Builder(poster.context)
                    request.data("https://image.tmdb.org/t/p/w154$posterPath")
                    request.target(poster)
                    request.crossfade(0)
                    request.size(154, 154)
                    request.placeholder(R.drawable.poster_placeholder)
                    request.error(R.drawable.no_poster)
                    imageLoader.enqueue(request.build())
                } else { coil.util.CoilUtils.dispose(poster); poster.setImageResource(R.drawable.no_poster) }
                // Click and focus listeners are rebuilt on each bind around this item. Kind 7
                // passes 6 and 7 where this branch passes 5 and 6.
                val clickListener = ClickDispatcher3(vh.context, 5, item)
                vh.itemView.setOnClickListener(clickListener)
                vh.itemView.onFocusChangeListener = FocusChangeHandler5(vh, 6)
            }
            // Kind 7 repeats the kind-6 binding for the other SearchActivity class and differs
            // only in those listener codes.
            7 -> {
                val vh = holder as TmdbHolder
                val searchActivity = host as com.lantatix.canales.SearchActivity
                val item = searchActivity.tmdbResults[position] as TmdbItem
                vh.title.text = item.title
                val year = item.year
                val badgeText = if (!year.isEmpty() && item.type == "movie") {
                    vh.context.getString(R.string.badge_movie_year, year)
                } else if (!year.isEmpty()) {
                    vh.context.getString(R.string.badge_series_year, year)
                } else if (item.type == "movie") {
                    vh.context.getString(R.string.badge_movie)
                } else vh.context.getString(R.string.badge_series)
                vh.badge.text = badgeText
                val posterPath = item.posterPath
                val poster = vh.poster
                if (!posterPath.isEmpty()) {
                    val imageLoader = coil.Coil.imageLoader(poster.context)
                    val request = ImageRequest.Builder(poster.context)
                    request.data("https://image.tmdb.org/t/p/w154$posterPath")
                    request.target(poster)
                    request.crossfade(0)
                    request.size(154, 154)
                    request.placeholder(R.drawable.poster_placeholder)
                    request.error(R.drawable.no_poster)
                    imageLoader.enqueue(request.build())
                } else { coil.util.CoilUtils.dispose(poster); poster.setImageResource(R.drawable.no_poster) }
                val clickListener = ClickDispatcher3(vh.context, 6, item)
                vh.itemView.setOnClickListener(clickListener)
                vh.itemView.onFocusChangeListener = FocusChangeHandler5(vh, 7)
            }
            else -> {
                val vh = holder as HighlightHolder
                val vivoActivity = host as VivoIboActivity
                val item = vivoActivity.channelRows[position] as BaseItem
                // Header rows only receive their text. Their label was built non-focusable, so
                // they get no listeners.
                if (item is TextItem) {
                    vh.textView.text = (item as TextItem).text
                    return
                } else {
                    val canalItem = item as StreamItem
                    // A row counts as selected when its streamId equals currentStream's. With no
                    // current stream, no row is selected.
                    val isSelected = vivoActivity.currentStream?.let { canalItem.stream.streamId == it.streamId } ?: false
                    vh.textView.text = ChannelStatusFormatter.formatTitle(canalItem.stream)
                    vh.secondaryLabel?.let { label ->
                        vivoActivity.nowPlayingUpdater.bindStatus(label, canalItem.stream)
                    }
                    vh.textView.setTextColor(if (isSelected) -10752 else -1)
                    // Favorite status wins over selection: a favorite that is playing shows the
                    // star, not the play mark. The status color uses the same favorite test.
                    vh.statusView?.text = when {
                        StringUtils3.isFavorite(canalItem.stream, vivoActivity.favoriteIds) -> "\u2605"
                        isSelected -> "\u25b6"
                        else -> ""
                    }
                    vh.statusView?.setTextColor(
                        if (StringUtils3.isFavorite(canalItem.stream, vivoActivity.favoriteIds)) -16121 else -10752
                    )
                    // Only stream rows have a logo view. A null or empty icon becomes null data,
                    // and because the request sets no fallback, Coil shows the error drawable, so
                    // rows without an icon show R.drawable.logo.
                    val logoView = vh.logo
                    if (logoView != null) {
                        val logoUrl: String? = if (canalItem.stream.streamIcon == null || canalItem.stream.streamIcon.isEmpty()) {
                            null
                        } else {
                            canalItem.stream.streamIcon
                        }
                        val imageLoader = coil.Coil.imageLoader(logoView.context)
                        val request = ImageRequest.Builder(logoView.context)
                        request.data(logoUrl)
                        request.target(logoView)
                        request.crossfade(true)
                        request.error(R.drawable.logo)
                        request.placeholder(R.drawable.logo)
                        imageLoader.enqueue(request.build())
                    }
                    // The listeners are replaced on each bind so they act on this row's stream and
                    // not on the one the recycled view showed before. The focus listener receives
                    // this bind's isSelected.
                    vh.root.isSelected = isSelected
                    vh.root.onFocusChangeListener = FocusHighlightListener2(2, vh, isSelected)
                    vh.root.setOnClickListener(ClickListenerFactory(vivoActivity, 3, canalItem.stream))
                    vh.root.setOnLongClickListener(LongClickListenerFactory(vivoActivity, 22, canalItem.stream))
                    vh.root.setOnKeyListener(VivoIboKeyListener(2, vivoActivity, false))
                }
            }
        }
    }

    /**
     * RecyclerView may merge several payloads into one list. This overload only skips part of the
     * work when every payload is a marker the kind knows.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        when (kind) {
            0 -> {
                val card = (host as KeyNavigator).cardOrder[position]
                // An empty list, or any payload other than "foco", leads to a full bind. A list
                // made only of "foco" entries, with a matching holder and card, runs
                // holder.bind(card) alone. For example, ["foco","foco"] takes the partial path
                // while ["foco","guia"] does a full bind.
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position)
                    return
                } else if (payloads.any { "foco" != it }) {
                    onBindViewHolder(holder, position)
                    return
                } else if (holder is CardViewHolder4 && card is ParsedRule) {
                    // Only focus changed: refresh the focus state without a full rebind
                    holder.bind(card)
                    return
                }
                // A mismatched holder or card falls back to the full bind, which itself skips
                // mismatched pairs.
                onBindViewHolder(holder, position)
            }
            1 -> {
                val vh = holder as LiveHolder
                // Only a list made entirely of "guia" refreshes the EPG on its own. For example,
                // ["guia"] calls updateRowEpg, while ["guia","x"] rebinds the whole row.
                if (payloads.isEmpty() || payloads.any { "guia" != it }) {
                    bindLiveItem(vh, position)
                    return
                } else {
                    // Only the guide changed: refresh the EPG info
                    val liveActivity = host as LiveActivity
                    // updateRowEpg is the same call bindLiveItem makes during a full bind, so both
                    // paths draw the guide the same way.
                    LiveActivity.updateRowEpg(liveActivity, vh, liveActivity.channels[position] as LiveStream)
                    return
                }
            }
            2 -> {
                val vh = holder as LiveTvHolder
                if (payloads.isEmpty() || payloads.any { "guia" != it }) {
                    bindLiveTvItem(vh, position)
                    return
                } else {
                    val liveTvActivity = host as LiveTvActivity
                    // Kind 2 mirrors kind 1 with bindEpgInfo and reaches the end of the when
                    // instead of returning. The else branch forwards to RecyclerView.Adapter's
                    // default, which calls the two-argument bind, so other kinds get a full bind
                    // for any payload.
                    LiveTvActivity.bindEpgInfo(liveTvActivity, vh, liveTvActivity.currentChannels[position] as LiveStream)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val navigator = host as KeyNavigator
                if (viewType == 1) {
                    val container = FrameLayout(navigator.activity).apply {
                        // -1 and -2 are match-parent width and wrap-content height. Card holders
                        // get a FrameLayout root, and headers a LinearLayout.
                        layoutParams = RecyclerView.LayoutParams(-1, -2)
                    }
                    CardViewHolder4(navigator, container)
                } else {
                    val container = LinearLayout(navigator.activity).apply {
                        layoutParams = RecyclerView.LayoutParams(-1, -2)
                    }
                    FeaturedHolder(navigator, container)
                }
            }
            1 -> {
                // Kind 1 rows are built entirely by LiveActivity.createChannelRow.
                LiveActivity.createChannelRow((host as LiveActivity), true)
            }
            2 -> {
                val liveTvActivity = host as LiveTvActivity
                // Rows are 66 dp tall with a 3 dp gap below. They are focusable, clickable and
                // long-clickable so D-pad focus, clicks and long presses reach the listeners set
                // in bindLiveTvItem.
                val root = LinearLayout(liveTvActivity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = 16
                    isFocusable = true
                    isClickable = true
                    isLongClickable = true
                    setPadding(liveTvActivity.sizer.dp(8), liveTvActivity.sizer.dp(5), liveTvActivity.sizer.dp(10), liveTvActivity.sizer.dp(5))
                    background = LiveTvActivity.createSelectorDrawable(liveTvActivity)
                    layoutParams = RecyclerView.LayoutParams(-1, liveTvActivity.sizer.dp(66)).apply {
                        bottomMargin = liveTvActivity.sizer.dp(3)
                    }
                }
                // The logo is a 56 dp square on a rounded background, inset by 3 dp on each side.
                val logoImage = ImageView(liveTvActivity).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    background = UiHelpers.makeRoundedBackground(
                        -15395042, liveTvActivity.sizer.dpFloat(6f)
                    )
                    setPadding(
                        liveTvActivity.sizer.dp(3), liveTvActivity.sizer.dp(3),
                        liveTvActivity.sizer.dp(3), liveTvActivity.sizer.dp(3)
                    )
                }
                root.addView(logoImage, LinearLayout.LayoutParams(liveTvActivity.sizer.dp(56), liveTvActivity.sizer.dp(56)))
                val nameText = liveTvActivity.sizer.createText("", 10f, -1, true).apply {
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
                // The date line starts hidden and takes a single ellipsized line. The name above
                // it may wrap to two lines.
                val dateText = liveTvActivity.sizer.createText("", 8f, -1711276033, false).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    visibility = View.GONE
                }
                val textColumn = LinearLayout(liveTvActivity).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(nameText, LinearLayout.LayoutParams(-1, -2))
                    addView(dateText, LinearLayout.LayoutParams(-1, -2))
                }
                // Width 0 with weight 1 gives the text column all the width left after the logo
                // and the EPG text, so long names ellipsize instead of pushing the EPG off the
                // row.
                root.addView(
                    textColumn, LinearLayout.LayoutParams(0, -2, 1f).apply {
                        leftMargin = liveTvActivity.sizer.dp(12)
                    }
                )
                val epgText = liveTvActivity.sizer.createText("", 10f, 0xFFE60012.toInt(), true)
                root.addView(
                    epgText, LinearLayout.LayoutParams(-2, -2).apply {
                        leftMargin = liveTvActivity.sizer.dp(6)
                    }
                )
                // The holder takes its views in the order logo, root, name, EPG text, date.
                LiveTvHolder(logoImage, root, nameText, epgText, dateText)
            }
            // Kind 3 rows stack a title, then either a tab strip or a card list, then a hidden
            // description panel, in one vertical container.
            3 -> {
                val contentRow = host as ContentRow
                val factory = contentRow.host as ViewFactory6
                val container = LinearLayout(factory.activity).apply {
                    orientation = LinearLayout.VERTICAL
                    clipChildren = false
                    clipToPadding = false
                    layoutParams = RecyclerView.LayoutParams(-1, -2).apply {
                        bottomMargin = factory.dpToPx(6)
                    }
                }
                val titleView = factory.createTextView("", 15f, -1, true).apply {
                    setPadding(contentRow.headerHeight, 0, 0, 0)
                }
                container.addView(titleView, LinearLayout.LayoutParams(-1, -2))
                val context = factory.activity
                var leftPanel: LinearLayout? = null
                val recyclerView: RecyclerView?
                val handle: LinearLayout?
                // View type 3 shows a row of tab buttons instead of a card list
                if (viewType == 3) {
                    titleView.visibility = View.GONE
                    leftPanel = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        clipChildren = false
                        clipToPadding = false
                        isBaselineAligned = false
                        setPadding(contentRow.headerHeight, factory.dpToPx(10), factory.dpToPx(40), factory.dpToPx(10))
                    }
                    // The HorizontalScrollView lets a strip wider than the screen scroll. It takes
                    // a single child, the panel.
                    val scroller = HorizontalScrollView(context).apply {
                        isHorizontalScrollBarEnabled = false
                        clipChildren = false
                        clipToPadding = false
                        addView(leftPanel)
                    }
                    container.addView(scroller, LinearLayout.LayoutParams(-1, -2))
                    recyclerView = null
                    handle = leftPanel
                } else {
                    // In the card list, setRecycledViewPool receives contentRow.spacing, so the
                    // card lists of all rows share one pool of recycled card views.
                    recyclerView = RecyclerView(context, null).apply {
                        layoutManager = ExtraSpaceLayoutManager(context, 0, 0, 0)
                        setRecycledViewPool(contentRow.spacing)
                        itemAnimator = null
                        clipToPadding = false
                        clipChildren = false
                        isHorizontalScrollBarEnabled = false
                        // The left padding equals the title's, so cards line up under the title.
                        // With clipToPadding off, the 400 dp end padding leaves scroll room past
                        // the last card.
                        setPadding(contentRow.headerHeight, factory.dpToPx(10), factory.dpToPx(400), factory.dpToPx(10))
                        descendantFocusability = 262144
                    }
                    // The list height is 20 dp plus cardHeight, which covers the 10 dp top and
                    // bottom padding. For example, a cardHeight of 300 px with dpToPx(20) = 40 px
                    // gives 340 px.
                    container.addView(recyclerView, LinearLayout.LayoutParams(-1,
                            factory.dpToPx(20) + contentRow.cardHeight))
                    handle = null
                }
                // The description panel starts hidden. Its name line is single-line, and the
                // description wraps to two lines within 620 dp with 3 dp of extra line spacing.
                val descriptionPanel = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    visibility = View.GONE
                    setPadding(contentRow.headerHeight, factory.dpToPx(2), 0, factory.dpToPx(12))
                }
                val channelName = factory.createTextView("", 12.5f, -1, true).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                val channelDescription = ViewFactory6.createTextViewWithDefaults(
                    factory, "", 12.5f, -1275068417, 8
                ).apply {
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    setLineSpacing(factory.dpToPxFloat(3f), 1f)
                }
                descriptionPanel.addView(channelName)
                descriptionPanel.addView(
                    channelDescription, LinearLayout.LayoutParams(factory.dpToPx(620), -2).apply {
                        topMargin = factory.dpToPx(6)
                    }
                )
                container.addView(descriptionPanel, LinearLayout.LayoutParams(-1, -2))
                // Exactly one of recyclerView and handle is non-null, matching the viewType chosen
                // above.
                ListRowHolder(container, titleView, recyclerView, handle, descriptionPanel, channelName, channelDescription)
            }
            // Kind 4 repeats the kind-3 layout with a ChannelHolder factory. Its
            // ExtraSpaceLayoutManager gets 1 as the last argument where kind 3 passes 0.
            4 -> {
                val contentRow = host as ContentRow
                val factory = contentRow.host as ChannelHolder
                val container = LinearLayout(factory.activity).apply {
                    orientation = LinearLayout.VERTICAL
                    clipChildren = false
                    clipToPadding = false
                    layoutParams = RecyclerView.LayoutParams(-1, -2).apply {
                        bottomMargin = factory.dpToPx(6)
                    }
                }
                val titleView = factory.createTextView("", 15f, -1, true).apply {
                    setPadding(contentRow.headerHeight, 0, 0, 0)
                }
                container.addView(titleView, LinearLayout.LayoutParams(-1, -2))
                val context = factory.activity
                var leftPanel: LinearLayout? = null
                val recyclerView: RecyclerView?
                val handle: LinearLayout?
                if (viewType == 3) {
                    titleView.visibility = View.GONE
                    leftPanel = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        clipChildren = false
                        clipToPadding = false
                        isBaselineAligned = false
                        setPadding(contentRow.headerHeight, factory.dpToPx(10), factory.dpToPx(40), factory.dpToPx(10))
                    }
                    val scroller = HorizontalScrollView(context).apply {
                        isHorizontalScrollBarEnabled = false
                        clipChildren = false
                        clipToPadding = false
                        addView(leftPanel)
                    }
                    container.addView(scroller, LinearLayout.LayoutParams(-1, -2))
                    recyclerView = null
                    handle = leftPanel
                } else {
                    recyclerView = RecyclerView(context, null).apply {
                        layoutManager = ExtraSpaceLayoutManager(context, 0, 0, 1)
                        setRecycledViewPool(contentRow.spacing)
                        itemAnimator = null
                        clipToPadding = false
                        clipChildren = false
                        isHorizontalScrollBarEnabled = false
                        setPadding(contentRow.headerHeight, factory.dpToPx(10), factory.dpToPx(400), factory.dpToPx(10))
                        descendantFocusability = 262144
                    }
                    container.addView(recyclerView, LinearLayout.LayoutParams(-1,
                            factory.dpToPx(20) + contentRow.cardHeight))
                    handle = null
                }
                val descriptionPanel = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    visibility = View.GONE
                    setPadding(contentRow.headerHeight, factory.dpToPx(2), 0, factory.dpToPx(12))
                }
                val channelName = factory.createTextView("", 12.5f, -1, true).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                val channelDescription = ChannelHolder.createTextViewWithDefaults(
                    factory, "", 12.5f, -1275068417, 8
                ).apply {
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    setLineSpacing(factory.dpToPxFloat(3f), 1f)
                }
                descriptionPanel.addView(channelName)
                descriptionPanel.addView(
                    channelDescription, LinearLayout.LayoutParams(factory.dpToPx(620), -2).apply {
                        topMargin = factory.dpToPx(6)
                    }
                )
                container.addView(descriptionPanel, LinearLayout.LayoutParams(-1, -2))
                ListRowHolder(container, titleView, recyclerView, handle, descriptionPanel, channelName, channelDescription)
            }
            5 -> {
                val binding = host as Binding
                // detailCache must be a ChannelHolder, or the cast throws before any view is made.
                val cache = binding.detailCache as ChannelHolder
                val container = LinearLayout(cache.activity).apply {
                    orientation = LinearLayout.VERTICAL
                    clipChildren = false
                    clipToPadding = false
                    layoutParams = RecyclerView.LayoutParams(-1, -2).apply {
                        bottomMargin = cache.dp(6)
                    }
                }
                val titleView = cache.createTextView("", 10.5f, -1, true).apply {
                    setPadding(binding.indent, 0, 0, 0)
                }
                container.addView(titleView, LinearLayout.LayoutParams(-1, -2))
                val recyclerView = RecyclerView(cache.activity, null).apply {
                    // Orientation 0 is horizontal and the list is not reversed. The same indent
                    // pads both the title and the list.
                    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(cache.activity, 0, false)
                    // scrollState must be a RecycledViewPool, and it serves as the pool shared by these
                    // rows.
                    setRecycledViewPool(binding.scrollState as RecyclerView.RecycledViewPool)
                    itemAnimator = null
                    clipToPadding = false
                    clipChildren = false
                    isHorizontalScrollBarEnabled = false
                    setPadding(binding.indent, cache.dp(10), cache.dp(400), cache.dp(10))
                    descendantFocusability = 262144
                }
                // Binding rows have a fixed 170 dp height, unlike ContentRow rows, which size from
                // cardHeight.
                container.addView(recyclerView, LinearLayout.LayoutParams(-1, cache.dp(170)))
                BindingRowHolder(container, titleView, recyclerView)
            }
            6 -> {
                val searchActivity = host as SearchActivity
                // Inflating with the parent and attachToRoot set to false takes layout params from
                // the RecyclerView but leaves attaching the view to it.
                val view = searchActivity.layoutInflater.inflate(R.layout.item_tmdb, parent, false)
                TmdbHolder(searchActivity, view)
            }
            7 -> {
                val searchActivity = host as com.lantatix.canales.SearchActivity
                val view = searchActivity.layoutInflater.inflate(R.layout.item_tmdb, parent, false)
                TmdbHolder(searchActivity, view)
            }
            else -> {
                // Kind 8 headers are non-focusable labels, so D-pad navigation skips them. The
                // same TextView serves as both the root and the text of the holder.
                val vivoActivity = host as VivoIboActivity
                if (viewType == 1) {
                    val title = vivoActivity.createLabel(13f, -10752, true).apply {
                        isSingleLine = true
                        ellipsize = TextUtils.TruncateAt.END
                        setPadding(vivoActivity.dp(8), vivoActivity.dp(10), vivoActivity.dp(8), vivoActivity.dp(4))
                        isFocusable = false
                        layoutParams = RecyclerView.LayoutParams(vivoActivity.matchSize, vivoActivity.wrapSize)
                    }
                    HighlightHolder(title, null, title, null, null)
                } else {
                    // Stream rows are 52 dp tall with a 3 dp gap below. The icon is 46 dp, and the
                    // EPG label sits at the right end.
                    val root = LinearLayout(vivoActivity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = 16
                        isFocusable = true
                        isClickable = true
                        background = vivoActivity.createButtonBackground()
                        setPadding(vivoActivity.dp(8), 0, vivoActivity.dp(10), 0)
                        layoutParams = RecyclerView.LayoutParams(vivoActivity.matchSize, vivoActivity.dp(52)).apply {
                            bottomMargin = vivoActivity.dp(3)
                        }
                    }
                    val icon = ImageView(vivoActivity).apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    val title = vivoActivity.createAutoSizeLabel(16)
                    val epg = VivoIboActivity.createLabelDefault(vivoActivity, 13f, -4671292, 4)
                    val hint = VivoIboActivity.createLabelDefault(vivoActivity, 8.5f, -5723976, 4).apply {
                        isSingleLine = true
                        ellipsize = TextUtils.TruncateAt.END
                        includeFontPadding = false
                        visibility = View.GONE
                    }
                    val textColumn = LinearLayout(vivoActivity).apply {
                        orientation = LinearLayout.VERTICAL
                        gravity = 16
                        // The title takes the column's height minus the hint line through weight
                        // 1. The hint starts hidden.
                        addView(title, LinearLayout.LayoutParams(vivoActivity.matchSize, 0, 1f))
                        addView(hint, LinearLayout.LayoutParams(vivoActivity.matchSize, vivoActivity.wrapSize))
                    }
                    root.addView(icon, LinearLayout.LayoutParams(vivoActivity.dp(46), vivoActivity.dp(46)).apply {
                        rightMargin = vivoActivity.dp(10)
                    })
                    root.addView(textColumn, LinearLayout.LayoutParams(0, vivoActivity.matchSize, 1f))
                    root.addView(epg, LinearLayout.LayoutParams(vivoActivity.wrapSize, vivoActivity.wrapSize).apply {
                        leftMargin = vivoActivity.dp(6)
                    })
                    HighlightHolder(root, icon, title, epg, hint)
                }
            }
        }
    }

    /**
     * The star shows a filled mark for a favorite. A non-favorite that has focus or is playing at
     * bind time gets a hollow mark, and any other row is blank.
     */
    fun bindLiveItem(vh: LiveHolder, position: Int) {
        val liveActivity = host as LiveActivity
        val channel = liveActivity.channels[position] as LiveStream
        val isSelected = liveActivity.currentStream?.let { channel.streamId == it.streamId } ?: false
        vh.name.text = ChannelStatusFormatter.formatTitle(channel)
        LiveActivity.updateRowEpg(liveActivity, vh, channel)
        val shouldAdd = StringUtils3.isFavorite(channel, liveActivity.favoriteIds) || vh.root.hasFocus() || isSelected
        vh.favoriteText.text = when {
            StringUtils3.isFavorite(channel, liveActivity.favoriteIds) -> "\u2605"
            shouldAdd -> "\u2606"
            else -> ""
        }
        // An empty icon string becomes null data, so the request shows logo_small through its
        // error drawable.
        val logoUrl = channel.streamIcon?.takeUnless { it.isEmpty() }
        val imageLoader = coil.Coil.imageLoader(vh.logo.context)
        val request = ImageRequest.Builder(vh.logo.context)
        request.data(logoUrl)
        request.target(vh.logo)
        request.crossfade(true)
        request.error(R.drawable.logo_small)
        request.placeholder(R.drawable.logo_small)
        imageLoader.enqueue(request.build())
        // root.isSelected marks the playing row, and name.isSelected follows the row's focus at
        // bind time.
        vh.root.isSelected = isSelected
        vh.name.isSelected = vh.root.hasFocus()
        // Each listener is built around this bind's channel, so a recycled row never acts on the
        // channel it showed before.
        vh.root.onFocusChangeListener = FocusListener8(vh, liveActivity, channel, 3)
        vh.root.setOnClickListener(ClickRouter2(liveActivity, 9, channel))
        vh.root.setOnLongClickListener(LongClickListenerFactory(liveActivity, 4, channel))
        vh.root.setOnKeyListener(KeyHandler(liveActivity, 1, vh))
    }

    /**
     * bindLiveTvItem matches bindLiveItem but keeps its focus styling in one RowStateUpdater.
     */
    fun bindLiveTvItem(vh: LiveTvHolder, position: Int) {
        val liveTvActivity = host as LiveTvActivity
        val channel = liveTvActivity.currentChannels[position] as LiveStream
        val isSelected = liveTvActivity.currentStream?.let { channel.streamId == it.streamId } ?: false
        vh.name.text = ChannelStatusFormatter.formatTitle(channel)
        LiveTvActivity.bindEpgInfo(liveTvActivity, vh, channel)
        val logoUrl = channel.streamIcon?.takeUnless { it.isEmpty() }
        val imageLoader = coil.Coil.imageLoader(vh.logo.context)
        val request = ImageRequest.Builder(vh.logo.context)
        request.data(logoUrl)
        request.target(vh.logo)
        request.crossfade(0)
        request.error(R.drawable.logo_small)
        request.placeholder(R.drawable.logo_small)
        imageLoader.enqueue(request.build())
        // The updater is called once with the current focus so a recycled row matches its state at
        // once. The same instance then becomes the callback for later focus changes.
        val onFocusChange = RowStateUpdater(vh, isSelected, liveTvActivity, channel)
        vh.root.isSelected = isSelected
        onFocusChange(vh.root.hasFocus())
        vh.root.onFocusChangeListener = FocusListener8(onFocusChange, liveTvActivity, vh, 4)
        vh.root.setOnClickListener(ClickRouter2(liveTvActivity, 10, channel))
        vh.root.setOnLongClickListener(LongClickListenerFactory(liveTvActivity, 5, channel))
        vh.root.setOnKeyListener(KeyHandler(liveTvActivity, 2, vh))
    }
}
