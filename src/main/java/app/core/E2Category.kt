package app.core

import com.lantatix.canales.model.LiveStream

/** A category of the elite2 live screen (TvE2): its name and its channels. */
class E2Category(
    @JvmField val name: String,
    @JvmField val channels: List<LiveStream>,
)
