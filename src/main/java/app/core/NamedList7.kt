/*
 * A display name paired with its list of media files.
 */
package app.core

class NamedList7(@JvmField val name: String, @JvmField val items: List<MediaFile>)
