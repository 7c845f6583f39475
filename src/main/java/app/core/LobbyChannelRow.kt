package app.core

/** A lobby row showing one catalogue section ([channelGroup]: its name and items) as a card list. */
class LobbyChannelRow(@JvmField val channelGroup: CategoryGroup4) : ChannelListBase()
