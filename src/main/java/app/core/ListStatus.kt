package app.core

/** Where the live screen of the netflix2 theme is: on the channel sections, or in the side menu. */
enum class ListStatus {
    SECCION,
    MENU,
}
