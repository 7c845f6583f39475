package app.core

/**
 * Rules for the featured panels' backdrops (HomeScreen3, HomeFeaturedScreen). When the details
 * carry no backdrop of their own, the panel loads the item's poster in its place; a poster
 * stretched over the whole screen is dimmed so the texts over it stay readable.
 */
object BackdropRules {
    @JvmStatic
    fun dimsBackdrop(backdrop: String?): Boolean = backdrop.isNullOrBlank()
}
