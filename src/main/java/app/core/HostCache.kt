package app.core

/** The one holder of the server host and of the URLs built on it ("http://" + host). */
object HostCache {
    @JvmField @Volatile var host: String = AppConstants.DEFAULT_HOST

    /** The update APK's address: a hidden value, left blank. */
    @JvmField val updateUrl: Lazy<String> = lazy { "" }

    @JvmStatic fun setHost(value: String) { host = value }

    @JvmStatic fun baseUrl(): String = "http://$host"

    /** A live channel as HLS. */
    @JvmStatic fun buildLiveUrl(streamId: Long, user: String, pass: String): String =
        "${baseUrl()}/live/$user/$pass/$streamId.m3u8"

    /** A live channel as MPEG-TS (the "formato_ts" choice and the fallback). */
    @JvmStatic fun buildTsUrl(streamId: Long, user: String, pass: String): String =
        "${baseUrl()}/live/$user/$pass/$streamId.ts"

    @JvmStatic fun buildMovieUrl(user: String, pass: String, id: Any, ext: String): String =
        "${baseUrl()}/movie/$user/$pass/$id.$ext"

    @JvmStatic fun buildEpisodeUrl(user: String, pass: String, id: String, ext: String): String =
        "${baseUrl()}/series/$user/$pass/$id.$ext"
}
