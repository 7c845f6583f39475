package app.core

/** Poster addresses at a chosen TMDb image size. */
object PosterUrls {
    /**
     * A TMDb image URL gets its size segment replaced, e.g. ".../t/p/w500/x.jpg" with "w342" gives
     * ".../t/p/w342/x.jpg"; any other URL is kept as it is, and a missing one gives "".
     */
    @JvmStatic
    fun build(url: String?, size: String): String {
        if (url == null) return ""
        return CrossfadeLayout.IMAGE_URL_PATTERN.replace(url) { it.groupValues[1] + size + "/" }
    }
}
