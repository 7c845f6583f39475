package app.core

import com.lantatix.canales.model.LiveStream

/**
 * The sports schedule grid built by SportsHelper.buildSchedule: the games to show, in screen
 * order; the live channels found for each game (by Topic.key()); the live streams that show a
 * game in progress and those that show one starting within 24 hours (by stream id); and the
 * user's frequent teams the order was built with.
 */
class CardOptions(
    @JvmField val games: List<Topic>,
    @JvmField val channelsByGame: Map<String, List<Pair<String, LiveStream>>>,
    @JvmField val liveByStream: Map<Long, Topic>,
    @JvmField val upcomingByStream: Map<Long, Topic>,
    @JvmField val favorites: Set<String>,
)
