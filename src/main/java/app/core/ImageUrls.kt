package app.core

import com.lantatix.canales.HomeActivity

object ImageUrls {
    /** The home's rows of [sections] (their cards load the items' posters); empty sections give none. */
    fun buildUrls(activity: HomeActivity, sections: List<FocusItems>): List<IndexedItem> =
        sections.filter { it.items.isNotEmpty() }.map { IndexedItem(it.title, it.items) }
}
