package com.lantatix.canales.model

/** A live section of the remote config: a title, an icon, its categories and keywords. */
data class Section(
    val title: String = "",
    val icon: String? = null,
    val cats: List<String> = emptyList(),
    val keywords: List<String> = emptyList(),
    /** A hidden section drops the categories it claims (they don't fall into "General"). */
    val hidden: Boolean = false,
) {
    /** The title and icon under the names the live layout (ChannelLayout) reads. */
    val name: String get() = title
    val emoji: String get() = icon ?: ""
}
