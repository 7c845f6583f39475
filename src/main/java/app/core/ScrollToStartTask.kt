package app.core

/**
 * Posted by FeaturedBanner2.scrollToStart once the carousel is back at the hero (kind 1, the only
 * one): focus goes to the hero's play button. Without a hero panel nothing is focused.
 */
class ScrollToStartTask(private val banner: FeaturedBanner2, private val kind: Int) : Runnable {
    override fun run() {
        if (banner.heroPanel == null) return
        banner.hVer.requestFocus()
    }
}
