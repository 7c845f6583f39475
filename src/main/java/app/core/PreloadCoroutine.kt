/*
 * Forwards to ChannelBundle.preload, passing the source before the bundle.
 */
package app.core

suspend fun preloadCoroutine(bundle: ChannelBundle, source: SectionSource) {
    ChannelBundle.preload(source, bundle)
}
