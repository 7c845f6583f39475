/*
 * Builds the rows of a vertical section list from host.menuItems: an item marked selected becomes
 * a header with a label and two icon buttons, and any other item becomes a titled row with its own
 * horizontal list of covers. onCreateViewHolder stores each root's child views in its tag, and
 * onBindViewHolder reads that tag back to fill the row.
 */
package app.core

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R

/** Lists the browse sections: a header with sort and star buttons, or a titled horizontal row of covers. */
class SectionAdapter(val host: VodBrowseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = host.menuItems.size

    /**
     * Type 1 is the header and type 0 a cover row; onBindViewHolder checks the same selected flag,
     * so the two checks must stay in step.
     */
    override fun getItemViewType(position: Int): Int =
        if (host.menuItems[position].selected) 1 else 0

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) {
        val holder = h as ItemHolder
        val item = holder.itemView

        // Header views carry no per-position data, so binding stops here; this also keeps the
        // HeaderListViews cast below from running on a header, whose tag is a FrameHolder.
        if (host.menuItems[pos].selected) return

        val data = host.menuItems[pos]

        val headerList = item.tag as HeaderListViews
        headerList.titleView.text = data.name

        // A fresh inner adapter is made on every bind, so a recycled row never keeps the previous
        // section's items; covers are built through host.crearCaratula.
        val catAdapter =
            ChannelListAdapter<Any>(
                data.items as List<Any>,
                host::crearCaratula,
                CarouselItemBinder(host, pos, 0),
            )
        headerList.recyclerView.adapter = catAdapter
    }

    /**
     * The second parameter is the view type from getItemViewType, not a view: 1 builds the header,
     * anything else a cover row.
     */
    override fun onCreateViewHolder(parentView: ViewGroup, itemView: Int): RecyclerView.ViewHolder {
        val view =
            if (itemView == 1) {
                val container = LinearLayout(host)
                container.orientation = LinearLayout.VERTICAL
                container.layoutParams =
                    RecyclerView.LayoutParams(
                        host.uiHelper.fillSize,
                        host.uiHelper.wrapSize,
                    )

                val lt =
                    host.uiHelper.textViewCore(
                        host.getString(R.string.cr_preferencia),
                        15f,
                        Color.WHITE,
                        false,
                        24,
                    )
                val lm =
                    LinearLayout.LayoutParams(
                        host.uiHelper.wrapSize,
                        host.uiHelper.wrapSize,
                    )
                lm.leftMargin = host.uiHelper.pxValue(4)
                lm.bottomMargin = host.uiHelper.pxValue(8)
                lm.topMargin = host.uiHelper.pxValue(4)
                container.addView(lt, lm)

                val actionRow = LinearLayout(host)
                actionRow.orientation = LinearLayout.HORIZONTAL

                // Both buttons open through SortDialogAction and differ only by the index: 0 for
                // the sort icon, 1 for the star icon.
                val btnSort =
                    host.buildIconButton(
                        R.drawable.cr_ic_ordenar,
                        SortDialogAction(host, 0),
                    )

                val btnStar =
                    host.buildIconButton(
                        R.drawable.cr_ic_estrella,
                        SortDialogAction(host, 1),
                    )

                val lp1 =
                    LinearLayout.LayoutParams(
                        host.uiHelper.pxValue(36),
                        host.uiHelper.pxValue(36),
                    )
                lp1.leftMargin = host.uiHelper.pxValue(4)

                actionRow.addView(btnSort, lp1)

                val lp2 =
                    LinearLayout.LayoutParams(
                        host.uiHelper.pxValue(36),
                        host.uiHelper.pxValue(36),
                    )
                lp2.leftMargin = host.uiHelper.pxValue(4)

                actionRow.addView(btnStar, lp2)

                val btnList = listOf(btnSort, btnStar)
                // Each key listener gets the button's index in btnList, 0 for sort and 1 for star,
                // so it knows which button it is on.
                btnList.forEachIndexed { idx, btn ->
                    btn.onFocusChangeListener =
                        FocusChangeHandler3(host, 0)
                    btn.setOnKeyListener(DpadKeyListener4(idx, host))
                }

                val row =
                    LinearLayout.LayoutParams(
                        host.uiHelper.wrapSize,
                        host.uiHelper.wrapSize,
                    )
                row.bottomMargin = host.uiHelper.pxValue(4)

                container.addView(actionRow, row)

                // The FrameHolder tag keeps both buttons reachable from the header view;
                // onBindViewHolder never reads it.
                container.tag =
                    FrameHolder(
                        btnSort,
                        btnStar,
                    )
                container
            } else {
                val itemView =
                    LinearLayout(host)
                itemView.orientation = LinearLayout.VERTICAL
                // Clipping is turned off so children of this row may draw outside its bounds and
                // padding.
                itemView.clipChildren = false
                itemView.clipToPadding = false

                // The title starts empty and gets the section name in onBindViewHolder.
                val title =
                    host.uiHelper.textViewCore(
                        "",
                        15f,
                        Color.WHITE,
                        false,
                        1,
                    )

                val lpt =
                    LinearLayout.LayoutParams(
                        host.uiHelper.wrapSize,
                        host.uiHelper.wrapSize,
                    )
                lpt.leftMargin = host.uiHelper.pxValue(4)
                lpt.bottomMargin = host.uiHelper.pxValue(2)

                lpt.topMargin = host.uiHelper.pxValue(8)

                itemView.addView(title, lpt)

                val recyclerView =
                    BuildFlags.createListRecyclerView(host, true)
                // Every cover row uses host.pageRange as its recycled view pool, so cover views
                // can move between rows instead of each row keeping its own.
                recyclerView.setRecycledViewPool(host.pageRange)

                // Padding order is left, top, right, bottom; the wide right padding leaves room
                // after the last cover.
                recyclerView.setPadding(
                    host.uiHelper.pxValue(4),
                    host.uiHelper.pxValue(10),
                    host.uiHelper.pxValue(60),
                    host.uiHelper.pxValue(12),
                )

                itemView.addView(
                    recyclerView,
                    LinearLayout.LayoutParams(
                        host.uiHelper.fillSize,
                        host.uiHelper.wrapSize,
                    ),
                )

                val lastText =
                    HeaderListViews(
                        title,
                        recyclerView,
                    )

                // The tag holds the title and inner list so onBindViewHolder can reach them
                // without findViewById.
                itemView.tag = lastText

                itemView.layoutParams =
                    RecyclerView.LayoutParams(
                        host.uiHelper.fillSize,
                        host.uiHelper.wrapSize,
                    )
                itemView
            }

        return ItemHolder(view)
    }
}
