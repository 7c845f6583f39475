package app.core

/**
 * Stateless lambdas merged into one class and told apart by [kind]. Kind 0 ([NONE]) gives the view
 * type of a lobby row for HomeItemLayoutFactory kind 0: 2 for a featured ChannelListResult shown as
 * the hero row, 0 for one shown as the banner strip, 1 for a LobbyChannelRow. Kind 1
 * ([ITEM_SIGNATURE]) gives the text a home menu item is compared by (id, title, subtitle). Kinds 2 to 4
 * ([FIRST], [SECOND], [THIRD]) give the key an item of the carousel home's three rows (events,
 * most watched channels: a LiveStream's id; top of the day: a FileEntry's type and id; HomeViewFactory)
 * is compared by when CategoryRow rebinds.
 */
class EmptyComparator(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> if (p1 is ChannelListResult) (if (p1.rewritePaths) 2 else 0) else 1
        1 -> (p1 as ItemModel).let { "${it.itemId}:${it.title}:${it.subtitle}" }
        2, 3 -> (p1 as com.lantatix.canales.model.LiveStream).streamId
        // The top row holds catalogue entries (LobbyStadioBinder's poster kind; loadHeroList binds
        // it): its key is the type and id, as HomeCarouselScreen's details cache key.
        4 -> (p1 as FileEntry).let { it.id.toLong() * 10000000000L + it.fecha }
        // MatchesLoader's order of the home live matches: live first, then upcoming, then the rest;
        // then by start time; then by league.
        5 -> when ((p1 as MatchItem).status) { "in" -> 0; "pre" -> 1; else -> 2 }
        6 -> (p1 as MatchItem).startTime
        7 -> (p1 as MatchItem).league
        // The master home's tile art (HomeDataLoader): a section's items, an item's poster, a paired tile's poster.
        8 -> (p1 as NamedList3).items
        9 -> (p1 as MasterItem).posterUrl ?: ""
        10 -> (p1 as Pair2<*, *>).second.let { (it as MasterItem).posterUrl ?: "" }
        else -> throw IllegalArgumentException("EmptyComparator kind $kind")
    }

    companion object {
        @JvmField val NONE = EmptyComparator(0)
        @JvmField val ITEM_SIGNATURE = EmptyComparator(1)
        @JvmField val FIRST = EmptyComparator(2)
        @JvmField val SECOND = EmptyComparator(3)
        @JvmField val THIRD = EmptyComparator(4)
        @JvmField val keyA = EmptyComparator(5)
        @JvmField val keyB = EmptyComparator(6)
        @JvmField val keyC = EmptyComparator(7)
        @JvmField val FLATTEN_ITEMS = EmptyComparator(8)
        @JvmField val ITEM_TO_LINE = EmptyComparator(9)
        @JvmField val PAIR_TO_TEXT = EmptyComparator(10)
    }
}
