package com.lantatix.canales.model

/** A live section of the remote config: a title, an icon, its categories and keywords. */
data class Section(
    val title: String = "",
    val icon: String? = null,
    val cats: List<String> = emptyList(),
    val keywords: List<String> = emptyList(),
)
