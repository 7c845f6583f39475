/*
 * Builds a channel's detail state, binding it only if still current.
 */
package app.core

private suspend fun HomeFeaturedScreen.loadChannelDetails(channel: CatalogEntry) {
    val state = buildDetailState(channel)
    if (this.currentItem === channel) {
        bindDetails(channel, state)
    }
}
