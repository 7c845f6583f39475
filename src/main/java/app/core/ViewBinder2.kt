package app.core

import android.view.View

/**
 * Row binder of the Apple TV home (FeaturedBanner2), kind 8: the hero slot (FeaturedBanner2.EMPTY_ITEM)
 * is filled by the banner itself (shiftHero), and every other item is a ChannelGroup15 row whose
 * title and cards go into the row that CardFactory built (tagged with a CarouselTag). The cards are
 * built by CardFactory kind 0 with the row's type as view type, and bound by CardItemBinder.
 */
class ViewBinder2(private val banner: FeaturedBanner2, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(view: Any?, item: Any?, position: Any?): Any? {
        if (item === FeaturedBanner2.EMPTY_ITEM) return Unit
        val row = item as ChannelGroup15
        val tag = (view as View).tag as CarouselTag
        val index = (position as Number).toInt()
        tag.title.text = row.name
        tag.list.adapter = StreamListAdapter(
            row.items,
            CardFactory(banner, 0),
            CardItemBinder(banner, index, row, 3),
            { _: Any? -> row.type },
        )
        return Unit
    }
}
