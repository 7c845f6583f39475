package app.core

/**
 * A row of the Xuper lobby (LobbyPage.categoryStreams): either the featured ChannelListResult at
 * the top or a LobbyChannelRow of one catalogue section.
 */
abstract class ChannelListBase
