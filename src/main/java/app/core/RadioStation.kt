package app.core

/** A radio station of the Kai radio screen; id numbers the stations, directUrl identifies one across loads. */
class RadioStation(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val logoUrl: String?,
    @JvmField val directUrl: String,
    @JvmField val country: String
)
