/*
 * Binds lobby rows and channel cards to their views. It dispatches first on the kind fixed at
 * construction and then, for lobby rows, on the item's runtime type. A ChannelListResult either
 * lays out a featured block of one large poster beside a column of up to three smaller ones, or
 * installs a horizontal list with one indicator view per item. A LobbyChannelRow installs an
 * adapter on its shelf. Every branch rebuilds or reassigns content, adapters and listeners on each
 * call, and relies on the view's tag already holding the matching holder type.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream

class LobbyRowBinder(
    val host: LobbyPage,
    val kind: Int
) : (View, Any, Int) -> Unit {

    // kind 0 binds a lobby row, any other kind binds a channel card
    override fun invoke(p1: View, p2: Any, p3: Int) {
        when (kind) {
            0 -> {
                val row = p1
                val item = p2
                val pos = p3
                when (item) {
                    is ChannelListResult -> {
                        val homeRow = item as ChannelListResult
                        val adapter = homeRow.items
                        val activated = homeRow.rewritePaths
                        val hostActivity = host.activity as HomeActivity
                        val tokens = host.uiFactory
                        // rewritePaths selects the featured layout; otherwise the row's tag
                        // supplies a list and an indicator container.
                        if (activated) {
                            val line = row as LinearLayout
                            // Clearing first stops a repeated bind from stacking a second copy of
                            // the cards.
                            line.removeAllViews()
                            val hero = host.createPosterCard(0, 280)
                            // The items must hold at least one element, since adapter[0] throws on
                            // an empty list, and that first element must be a CatalogItem.
                            host.bindPosterCard(hero, adapter[0] as CatalogItem, false)
                            hero.setOnKeyListener(
                                KeyHandler(
                                    host,
                                    3,
                                    adapter
                                )
                            )
                            hero.setOnFocusChangeListener(FocusChangeHandler5(host, 0))
                            // Width 0 with weight 1 lets the large card take whatever width the
                            // side column leaves.
                            line.addView(
                                hero,
                                LinearLayout.LayoutParams(0, tokens.fillSize, 1f)
                            )
                            if (adapter.size > 1) {
                                val stuff = LinearLayout(hostActivity).also { zip ->
                                    zip.orientation = LinearLayout.VERTICAL
                                }
                                // up to three of the following items are stacked beside the first card
                                val packs = adapter.drop(1).take(3)
                                // With five items, indices 1 to 3 become tiles and index 4 is not
                                // shown; with two items the column holds a single tile.
                                packs.forEachIndexed { idx, obj ->
                                    val present = obj as CatalogItem
                                    val tile = host.createPosterCard(0, 0)
                                    host.bindPosterCard(tile, present, true)
                                    tile.setOnKeyListener(FocusKeyListener(hero, idx, host, packs, 2))
                                    // Height 0 with weight 1 splits the column's height equally
                                    // among the tiles.
                                    val traitsoftheLayout =
                                        LinearLayout.LayoutParams(tokens.fillSize, 0, 1f)
                                    // Only tiles after the first get a top margin, so spacing
                                    // appears between tiles and not above the top one.
                                    if (idx > 0) traitsoftheLayout.topMargin =
                                        tokens.pxValue(5)
                                    stuff.addView(tile, traitsoftheLayout)
                                }
                                // The column gets a fixed width from pxValue(200) and a start
                                // margin that separates it from the large card.
                                val note = LinearLayout.LayoutParams(
                                    tokens.pxValue(200),
                                    tokens.fillSize
                                ).also { lp -> lp.marginStart = tokens.pxValue(6) }
                                line.addView(stuff, note)
                            }
                        } else {
                            // The tag must be a Pair2 whose first value is a RecyclerView and
                            // whose second is a LinearLayout; any other tag fails these casts.
                            val labels = row.tag as Pair2<*, *>
                            val list = labels.first as RecyclerView
                            val dots = labels.second as LinearLayout
                            // Both views are stored on host so host code can reach the current
                            // list and indicator container after this bind.
                            host.secondaryList = list
                            host.tabContainer = dots
                            val factory = HomeItemLayoutFactory(host, 3)
                            val entry = ItemBinder5(host, 5, adapter)
                            val homeRow = ItemAdapter5(adapter, factory, entry)
                            list.setAdapter(homeRow)
                            // Old indicators are removed so their count matches the current item
                            // count.
                            dots.removeAllViews()
                            // map is used only for its side effect: one indicator sized pxValue(6)
                            // by pxValue(4), with an end margin, is added per item, so three items
                            // give three indicators.
                            adapter.map { _ ->
                                val dot = View(hostActivity)
                                val lparams = LinearLayout.LayoutParams(
                                    tokens.pxValue(6),
                                    tokens.pxValue(4)
                                )
                                lparams.marginEnd = tokens.pxValue(5)
                                dots.addView(dot, lparams)
                            }
                            // Called after the indicators are added, so it sees the new set.
                            host.updateTabWidths()
                        }
                    }

                    is LobbyChannelRow -> {
                        val channelItem = item
                        // The tag must be a ChannelRowHolder; a fresh ItemAdapter5 over the
                        // group's items replaces any adapter left from an earlier bind.
                        val shelf = row.tag as ChannelRowHolder
                        val entry = channelItem.channelGroup
                        shelf.title.text = entry.name
                        val factory = HomeItemLayoutFactory(host, 2)
                        // The row position is passed to the card binder together with the group.
                        val cb = CardItemBinder(host, pos, entry, 2)
                        val items = entry.items
                        val homeRow = ItemAdapter5(items, factory, cb)
                        shelf.recyclerView.setAdapter(homeRow)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val element = p1
                val stream = p2 as LiveStream
                val holder = element.tag as ChannelItemViews
                // A blank icon string becomes null, so the image request gets null data rather
                // than an empty string.
                val art = stream.streamIcon?.takeIf { it.isNotBlank() }
                val context = holder.icon.context
                context.imageLoader.enqueue(
                            ImageRequest.Builder(context)
                                .data(art)
                                .target(holder.icon)
                                .crossfade(true)
                                .size(120, 120)
                                .build()
                )
                holder.title.text = stream.name
                val cursel = host.currentStream
                // Selection is recomputed on every bind: a stream is marked only when its id
                // equals host.currentStream's id, and none is marked when currentStream is null.
                element.setSelected(cursel != null && stream.streamId == cursel.streamId)
                // Listeners are reattached on each bind so they refer to the stream bound now.
                element.setOnClickListener(ClickRouter2(stream, 20, host))
                element.setOnFocusChangeListener(FocusTagListener(host, 18, stream))
            }
        }
    }
}
