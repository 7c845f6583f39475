package app.core

/** Load state of the netflix2 live screen; LLENO once its channel lists are filled. */
enum class LoadState {
    LLENO,
}
