package app.core

/**
 * Stateless lambdas merged into one class and told apart by [kind]. Kind 0 ([NONE]) gives the view
 * type of a lobby row for HomeItemLayoutFactory kind 0: 2 for a featured ChannelListResult shown as
 * the hero row, 0 for one shown as the banner strip, 1 for a LobbyChannelRow.
 */
class EmptyComparator(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> if (p1 is ChannelListResult) (if (p1.rewritePaths) 2 else 0) else 1
        else -> throw IllegalArgumentException("EmptyComparator kind $kind")
    }

    companion object {
        @JvmField val NONE = EmptyComparator(0)
    }
}
